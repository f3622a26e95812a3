// Stand-in for the bot server's API: a named parameter value set by a menu target.
package com.zion.jbuddy.bots;

public class BotParameter {
    private BotParameterType type;
    private String name;
    private boolean hidden;
    private String value;

    public BotParameter(BotParameterType type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
