// Stand-in for the bot server's API: the kinds of a BotAction.
package com.zion.jbuddy.bots;

public final class BotActionType {
    public static final BotActionType JAVA = new BotActionType();

    private BotActionType() {
    }
}
