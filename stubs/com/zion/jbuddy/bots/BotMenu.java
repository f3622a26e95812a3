// Stand-in for the bot server's API: a menu of targets sent as a reply.
package com.zion.jbuddy.bots;

import com.zion.jbuddy.richcontent.RichContent;

import java.util.ArrayList;
import java.util.List;

public class BotMenu {
    private boolean showBack = true;
    private RichContent title;
    private List targets = new ArrayList();

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public RichContent getTitle() {
        return title;
    }

    public void setTitle(RichContent title) {
        this.title = title;
    }

    public List getTargets() {
        return targets;
    }
}
