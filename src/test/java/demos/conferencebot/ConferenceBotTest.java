/*
 * Drives the join and list commands through a console and inspects the state they leave behind.
 * That state is the handler map stored under "handlers" on the user's client, and the stub
 * Conference each handler holds. Replies are compared with texts from BotConstants.resourceBundle
 * rather than with literals. Invitations may be recorded after join has returned, so tests poll
 * for them within a bound.
 */
package demos.conferencebot;

import com.zion.jbuddy.JBuddyClient;
import com.zion.jbuddy.bots.BotClient;
import com.zion.jbuddy.bots.BotConsole;
import com.zion.jbuddy.bots.BotUser;
import com.zion.jbuddy.conference.Conference;

import java.util.Map;

import junit.framework.TestCase;

public class ConferenceBotTest extends TestCase {
    /**
     * Kept in a field so tests can read the client's custom properties after commands run.
     */
    private BotUser user = new BotUser("tester", "Tester", new BotClient(new JBuddyClient()));
    private BotConsole console;

    protected void setUp() throws Exception {
        console = new BotConsole(user);
    }

    private static String text(String key) {
        return BotConstants.resourceBundle.getString(key);
    }

    private ConferenceHandler handler(String name) {
        // Looks a handler up by the name as typed; testJoinCreatesThenInvites needs the map to
        // answer for "Team" and "team" alike.
        return (ConferenceHandler)((Map)user.getClient().getCustomProperty("handlers")).get(name);
    }

    /**
     * Waits, a bounded time, until the conference has sent the given number of invitations.
     */
    private static void awaitInvitations(ConferenceHandler handler, int count) throws Exception {
        // Cast to the stub Conference, the type here that records its invitations.
        Conference conference = (Conference)handler.conference;
        // At most 500 naps of 10 ms, about 5 seconds, before the count is asserted.
        for (int i = 0; i < 500 && conference.invitations.size() < count; i++) Thread.sleep(10);
        assertEquals(count, conference.invitations.size());
        // Only the newest invitation is checked; each is recorded as "name: message" with the
        // user's name.
        assertEquals("tester: " + text("PLEASE_JOIN"), conference.invitations.get(count - 1));
    }

    /**
     * The first join creates the conference and invites once online; a join of the name in another
     * case invites to the same conference at once.
     */
    public void testJoinCreatesThenInvites() throws Exception {
        assertEquals(text("CREATING"), console.run("join Team"));
        ConferenceHandler handler = handler("Team");
        awaitInvitations(handler, 1);

        assertEquals(text("INVITING"), console.run("join team"));
        assertSame(handler, handler("team"));
        awaitInvitations(handler, 2);
    }

    public void testListIsSortedWithoutRegardToCase() {
        assertEquals(text("ERROR_NO_CONFERENCES"), console.run("list"));
        console.run("join beta");
        console.run("join Alpha");
        console.run("join gamma");
        // Joined out of order; the names come back one per line, with no trailing newline.
        assertEquals("Alpha\nbeta\ngamma", console.run("list"));
    }

    public void testNoGateway() throws Exception {
        // A client built with a null gateway, so both commands must give the gateway error.
        console = new BotConsole(new BotUser("tester", "Tester", new BotClient(null)));
        assertEquals(text("ERROR_NO_CLIENT_GATEWAY"), console.run("join Team"));
        assertEquals(text("ERROR_NO_CLIENT_GATEWAY"), console.run("list"));
    }

    /**
     * A lost connection drops the handler, and the next join creates the conference again.
     */
    public void testLostConnectionDropsTheHandler() throws Exception {
        console.run("join Team");
        ConferenceHandler handler = handler("Team");
        // Called directly with a null event, since the stub conference only ever reports going
        // online.
        handler.lostConnection(null);
        assertEquals(text("ERROR_NO_CONFERENCES"), console.run("list"));

        assertEquals(text("CREATING"), console.run("join Team"));
        // A different handler shows that the old one was removed rather than reused.
        assertNotSame(handler, handler("Team"));
        awaitInvitations(handler("Team"), 1);
    }
}
