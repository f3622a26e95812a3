/*
 * Runs the random and time commands through a console for a test user and checks only the start of
 * each reply. The random test reads the number after the first ": " of the reply and needs every
 * value from 3 to 7 to appear in one batch of draws.
 */
package demos.actionbot;

import com.zion.jbuddy.JBuddyClient;
import com.zion.jbuddy.bots.BotClient;
import com.zion.jbuddy.bots.BotConsole;
import com.zion.jbuddy.bots.BotUser;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class ActionBotTest extends TestCase {
    private BotConsole console;

    protected void setUp() throws Exception {
        console = new BotConsole(new BotUser("tester", "Tester", new BotClient(new JBuddyClient())));
    }

    /**
     * Both bounds are reached and nothing outside them, whichever order they are typed in.
     */
    public void testRandomIsBetweenBothBoundsInclusive() {
        // Each batch types the same bounds, low first and then high first.
        String[] lines = { "random 3 7", "random 7 3" };
        for (int i = 0; i < lines.length; i++) {
            Set seen = new HashSet();
            // 300 draws make a miss unlikely if draws are uniform: one given value is missed with
            // chance (4/5)^300.
            for (int j = 0; j < 300; j++) {
                String reply = (String)console.run(lines[i]);
                assertTrue(reply, reply.startsWith("Tester, your random number is: "));
                int random = Integer.parseInt(reply.substring(reply.indexOf(": ") + 2));
                assertTrue(reply, random >= 3 && random <= 7);
                seen.add(new Integer(random));
            }
            // 3 to 7 inclusive holds 5 values, so a size of 5 means both bounds were reached.
            assertEquals(lines[i], 5, seen.size());
        }
    }

    public void testTime() {
        assertTrue(((String)console.run("time")).startsWith("The current time is: "));
    }
}
