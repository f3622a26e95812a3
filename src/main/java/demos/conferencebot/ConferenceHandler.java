/*
 * Manages one named conference for one bot user. It creates the conference, invites users, and
 * removes itself from the user's shared handler map when the connection drops. Invites asked for
 * before the conference is online are queued in usersToInvite and sent from the online callback.
 * Network calls run on new threads so the caller never waits. This object's lock guards the
 * pending set between inviteUser and online.
 */
package demos.conferencebot;

import com.zion.jbuddy.bots.BotClient;
import com.zion.jbuddy.bots.BotUser;
import com.zion.jbuddy.conference.ConferenceAdapter;
import com.zion.jbuddy.conference.ConferenceEvent;
import com.zion.jbuddy.conference.IConference;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class ConferenceHandler extends ConferenceAdapter implements BotConstants {
    Set usersToInvite = new HashSet();
    IConference conference;
    String name;
    Map handlers;
    
    ConferenceHandler(String name, BotUser user) throws Exception {
        this.name = name;
        BotClient userClient = user.getClient();
        // This is the map JoinActionTask stores on the user's client, so the handler can later
        // remove itself by name.
        handlers = (Map)userClient.getCustomProperty("handlers");
        conference = userClient.getJBuddyClient().getConferenceService().conferenceFactory();
        conference.addListener(this);
    }
            
    public synchronized void online(ConferenceEvent evt) {
        if (!usersToInvite.isEmpty()) invitePendingUsers();
    }
    
    public void lostConnection(ConferenceEvent evt) {
        // Takes the map's lock, as JoinActionTask and ListActionTask do, so this removal cannot
        // interleave with their check-then-put or iteration.
        synchronized (handlers) {
            handlers.remove(name); // discard handler, will be recreated if needed
        }
    }
    
    void create() {
        Runnable task = new Runnable() {
            public void run() {
                try {
                    conference.create(name);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dropping the name on failure lets a later join build a new handler instead
                    // of reusing this one.
                    handlers.remove(name);
                }
            }
        };
        new Thread(task).start();
    }
    
    synchronized void inviteUser(final String name) {
        // While offline the name is only queued; online() sends it once the conference comes up.
        if (!conference.isOnline()) usersToInvite.add(name);
        else {
            Runnable task = new Runnable() {
                public void run() {
                    try {
                        conference.invite(name, resourceBundle.getString("PLEASE_JOIN"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(task).start();
        }
    }

    void invitePendingUsers() {
        // The set is copied and cleared before the hand-off, so the background thread never
        // touches it.
        final String[] names = (String[])usersToInvite.toArray(new String[0]);
        usersToInvite.clear();
        
        Runnable task = new Runnable() {
            public void run() {
                try {
                    conference.invite(names, resourceBundle.getString("PLEASE_JOIN"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(task).start();
    }
}
