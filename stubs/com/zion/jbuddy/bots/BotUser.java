// Stand-in for the bot server's API: a user talking to the bot.
package com.zion.jbuddy.bots;

import java.util.HashMap;
import java.util.Map;

public class BotUser {
    private String name;
    private String displayName;
    private BotClient client;
    private Map customProperties = new HashMap();

    public BotUser(String name, String displayName, BotClient client) {
        this.name = name;
        this.displayName = displayName;
        this.client = client;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BotClient getClient() {
        return client;
    }

    public Object getCustomProperty(String key) {
        return customProperties.get(key);
    }

    public void setCustomProperty(String key, Object value) {
        customProperties.put(key, value);
    }
}
