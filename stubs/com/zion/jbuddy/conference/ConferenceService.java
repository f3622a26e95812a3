// Stand-in for the bot server's API: makes conferences, which live in memory here.
package com.zion.jbuddy.conference;

public class ConferenceService {
    /**
     * A new conference each call.
     */
    public IConference conferenceFactory() {
        return new Conference();
    }
}
