// Stand-in for the bot server's API: a chat conference.
package com.zion.jbuddy.conference;

public interface IConference {
    void addListener(ConferenceAdapter listener);

    void create(String name) throws Exception;

    boolean isOnline();

    void invite(String name, String message) throws Exception;

    void invite(String[] names, String message) throws Exception;
}
