// Stand-in for the bot server's API: the client's gateway to the chat server and its services.
package com.zion.jbuddy;

import com.zion.jbuddy.conference.ConferenceService;

public class JBuddyClient {
    private ConferenceService conferenceService = new ConferenceService();

    public ConferenceService getConferenceService() {
        return conferenceService;
    }
}
