// Stand-in for the bot server's API: the types of a BotParameter.
package com.zion.jbuddy.bots;

public final class BotParameterType {
    public static final BotParameterType STRING = new BotParameterType();

    private BotParameterType() {
    }
}
