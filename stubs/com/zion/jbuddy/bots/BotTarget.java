// Stand-in for the bot server's API: a menu entry; typing its command runs its calls in order.
package com.zion.jbuddy.bots;

import com.zion.jbuddy.richcontent.RichContent;

import java.util.ArrayList;
import java.util.List;

public class BotTarget {
    private String command;
    private RichContent title;
    /** BotParameter, BotAction and BotMenu calls. */
    private List calls = new ArrayList();

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public RichContent getTitle() {
        return title;
    }

    public void setTitle(RichContent title) {
        this.title = title;
    }

    public List getCalls() {
        return calls;
    }
}
