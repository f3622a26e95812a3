// Stand-in for the bot server's conference: lives in memory, goes online on create, and records
// and prints its invitations.
package com.zion.jbuddy.conference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conference implements IConference {
    private List listeners = Collections.synchronizedList(new ArrayList());
    /** Each invitation as "name: message", in the order sent. */
    public final List invitations = Collections.synchronizedList(new ArrayList());
    private volatile String name;
    private volatile boolean online;

    public void addListener(ConferenceAdapter listener) {
        listeners.add(listener);
    }

    /**
     * Goes online, then tells the listeners, holding no lock that isOnline needs.
     */
    public void create(String name) {
        this.name = name;
        online = true;
        Object[] copy = listeners.toArray();
        for (int i = 0; i < copy.length; i++) {
            ((ConferenceAdapter)copy[i]).online(new ConferenceEvent(this));
        }
    }

    public boolean isOnline() {
        return online;
    }

    public void invite(String name, String message) {
        invitations.add(name + ": " + message);
        System.out.println("[" + this.name + "] invited " + name + ": " + message);
    }

    public void invite(String[] names, String message) {
        for (int i = 0; i < names.length; i++) invite(names[i], message);
    }
}
