// Stand-in for the bot server's API: the bot's client, with its gateway to the chat server.
package com.zion.jbuddy.bots;

import com.zion.jbuddy.JBuddyClient;

import java.util.HashMap;
import java.util.Map;

public class BotClient {
    private JBuddyClient jbuddyClient;
    private Map customProperties = new HashMap();

    /**
     * A null gateway means the client has none.
     */
    public BotClient(JBuddyClient jbuddyClient) {
        this.jbuddyClient = jbuddyClient;
    }

    public JBuddyClient getJBuddyClient() {
        return jbuddyClient;
    }

    public synchronized Object getCustomProperty(String key) {
        return customProperties.get(key);
    }

    public synchronized void setCustomProperty(String key, Object value) {
        customProperties.put(key, value);
    }
}
