// Stand-in for the bot server's API: formatted text, kept here as plain text.
package com.zion.jbuddy.richcontent;

public class RichContent {
    private StringBuffer text = new StringBuffer();

    public void append(String s) {
        text.append(s);
    }

    public String toString() {
        return text.toString();
    }
}
