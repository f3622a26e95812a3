// Stand-in for the bot server's API: the base of every action task, as the console runs it.
package com.zion.jbuddy.bots;

import java.util.HashMap;
import java.util.Map;

public abstract class BotActionTask {
    /** The user who typed the command. */
    protected BotUser user;
    /** The text typed after the command, "" when none. */
    protected String commandValue = "";
    /** Named parameter values, filled by the console. */
    Map values = new HashMap();

    public abstract Object execute() throws Exception;

    /**
     * The named parameter's value, "" when unset.
     */
    protected String getStringValue(String name) {
        String value = (String)values.get(name);
        return value == null? "" : value;
    }

    protected int getIntValue(String name) {
        return Integer.parseInt(getStringValue(name));
    }
}
