// Stand-in for the bot server's API: a call that runs an action task class.
package com.zion.jbuddy.bots;

public class BotAction {
    private BotActionType type;
    private String className;

    public BotAction(BotActionType type, String className) {
        this.type = type;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
