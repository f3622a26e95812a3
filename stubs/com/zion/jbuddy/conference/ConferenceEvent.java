// Stand-in for the bot server's API: an event of a conference, its source.
package com.zion.jbuddy.conference;

import java.util.EventObject;

public class ConferenceEvent extends EventObject {
    public ConferenceEvent(IConference source) {
        super(source);
    }
}
