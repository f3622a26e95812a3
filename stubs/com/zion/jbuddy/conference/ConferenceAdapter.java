// Stand-in for the bot server's API: a conference listener whose events do nothing until overridden.
package com.zion.jbuddy.conference;

public abstract class ConferenceAdapter {
    public void online(ConferenceEvent evt) {
    }

    public void lostConnection(ConferenceEvent evt) {
    }
}
