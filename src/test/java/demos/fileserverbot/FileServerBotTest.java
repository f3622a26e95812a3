/*
 * Checks the pwd, cd, ls and get commands against a small tree that setUp builds under the root.
 * The tree holds an empty folder, a folder of 13 files and one subfolder, a readme, and a
 * secret.txt in a sibling folder named after the root with "2" appended. The working directory
 * lasts across the commands of one console, so tests chain commands and then check pwd. Replies
 * are resource texts, a File to send, or a BotMenu whose targets carry BotParameter and BotAction
 * calls, run when a target's command is typed.
 */
package demos.fileserverbot;

import com.zion.jbuddy.JBuddyClient;
import com.zion.jbuddy.bots.BotAction;
import com.zion.jbuddy.bots.BotClient;
import com.zion.jbuddy.bots.BotConsole;
import com.zion.jbuddy.bots.BotMenu;
import com.zion.jbuddy.bots.BotParameter;
import com.zion.jbuddy.bots.BotTarget;
import com.zion.jbuddy.bots.BotUser;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import junit.framework.TestCase;

/**
 * The root is the test JVM's user.home, a folder under target/ that these tests fill.
 */
public class FileServerBotTest extends TestCase {
    private File root;
    private BotConsole console;

    protected void setUp() throws Exception {
        // Canonical, so that its path can equal, as a string, the paths the commands reply with.
        root = new File(System.getProperty("user.home")).getCanonicalFile();
        new File(root, "empty").mkdirs();
        new File(root, "many/sub").mkdirs();
        // 13 files plus "sub" give "many" 14 entries, enough for two pages.
        for (int i = 1; i <= 13; i++) write(new File(root, "many/f" + i + ".txt"));
        write(new File(root, "readme.txt"));
        // A sibling whose name starts with the root's name.
        write(new File(root.getPath() + "2", "secret.txt"));
        console = new BotConsole(new BotUser("tester", "Tester", new BotClient(new JBuddyClient())));
    }

    private static void write(File file) throws Exception {
        // Creates missing parents, which also makes the sibling folder outside the root.
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write("data of " + file.getName());
        out.close();
    }

    private static String text(String key) {
        return BotConstants.resourceBundle.getString(key);
    }

    private static BotTarget target(BotMenu menu, String title) {
        for (int i = 0; i < menu.getTargets().size(); i++) {
            BotTarget target = (BotTarget)menu.getTargets().get(i);
            // Titles are RichContent, so they are compared through toString.
            if (title.equals(target.getTitle().toString())) return target;
        }
        throw new AssertionError("no target " + title);
    }

    public void testPwdIsTheRootUntilCd() {
        // Before any cd, the working directory is the root itself.
        assertEquals(root.getPath(), console.run("pwd"));
        assertEquals(new File(root, "many").getPath(), console.run("cd many"));
        assertEquals(new File(root, "many").getPath(), console.run("pwd"));
    }

    /**
     * Each refused cd leaves the working directory as it was.
     */
    public void testCdErrors() {
        // Starts in many, so a refused cd that moved anywhere else would show up in pwd.
        console.run("cd many");
        // "../.." climbs above the root. The root's path plus "2" starts with the root's text but
        // lies outside it, so a test of the string prefix alone would let it through.
        String[][] cases = {
            { "cd", "ERROR_NO_PATH" },
            { "cd missing", "ERROR_PATH_DOES_NOT_EXIST" },
            { "cd f1.txt", "ERROR_NOT_A_DIRECTORY" },
            { "cd ../..", "ERROR_ACCESS_DENIED" },
            { "cd " + root.getPath() + "2", "ERROR_ACCESS_DENIED" },
        };
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][0], text(cases[i][1]), console.run(cases[i][0]));
            // The pwd check after each case proves the refused cd left the directory alone.
            assertEquals(new File(root, "many").getPath(), console.run("pwd"));
        }
    }

    /**
     * Pages of MAX_BROWSE entries linked both ways; each entry hides its path and names LS for a
     * directory and GET for a file.
     */
    public void testLsPages() {
        // ls with a path also moves the working directory, as the pwd check shows.
        BotMenu first = (BotMenu)console.run("ls many");
        assertEquals(new File(root, "many").getPath(), console.run("pwd"));
        assertEquals("many (page 1 of 2)", first.getTitle().toString());
        // Page 1 holds 10 numbered entries plus the next-page target: 11. The other 4 entries go
        // on page 2.
        assertEquals(11, first.getTargets().size());
        assertEquals("1", ((BotTarget)first.getTargets().get(0)).getCommand());
        assertEquals("10", ((BotTarget)first.getTargets().get(9)).getCommand());

        BotMenu second = (BotMenu)console.run("n");
        assertEquals("many (page 2 of 2)", second.getTitle().toString());
        assertEquals(5, second.getTargets().size());
        // Numbering restarts at 1 on page 2, whose 5 targets are 4 entries and a previous-page
        // target.
        assertEquals("1", ((BotTarget)second.getTargets().get(0)).getCommand());
        // "n" is the next-page target's command, and that target's first call is the very menu
        // object returned, so a page is not built again.
        assertSame(second, target(first, text("NEXT_PAGE")).getCalls().get(0));
        // "p" is looked up in page 2, now the last menu shown, and gives back the same page-1
        // object.
        assertSame(first, console.run("p"));

        for (int page = 0; page < 2; page++) {
            List targets = (page == 0? first : second).getTargets();
            // size() - 1 skips the last target, the link to the other page.
            for (int i = 0; i < targets.size() - 1; i++) {
                BotTarget target = (BotTarget)targets.get(i);
                // Titles are bare names, resolved here against many.
                File file = new File(root, "many/" + target.getTitle());
                List calls = target.getCalls();
                // Calls are the path parameter first, then the action that uses it.
                assertEquals(file.getPath(), ((BotParameter)calls.get(0)).getValue());
                // "sub" is the only directory among the entries.
                String task = file.isDirectory()? "LSActionTask" : "GetActionTask";
                assertEquals("demos.fileserverbot." + task, ((BotAction)calls.get(1)).getClassName());
            }
        }
    }

    /**
     * Typing an entry's number lists a directory or fetches a file.
     */
    public void testLsEntries() {
        BotMenu menu = (BotMenu)console.run("ls");
        // Typing a target's command runs its calls; for a file the reply is the File to send.
        assertEquals(new File(root, "readme.txt"), console.run(target(menu, "readme.txt").getCommand()));
        BotMenu many = (BotMenu)console.run(target(menu, "many").getCommand());
        assertEquals("many (page 1 of 2)", many.getTitle().toString());
        // "../empty" resolves only because listing many through its entry moved the working
        // directory there; an empty folder gives an error text, not a menu.
        assertEquals(text("ERROR_EMPTY_DIRECTORY"), console.run("ls ../empty"));
    }

    public void testGet() {
        // get replies with the File itself, compared by path through File.equals.
        assertEquals(new File(root, "readme.txt"), console.run("get readme.txt"));
        assertEquals(text("ERROR_NOT_A_FILE"), console.run("get many"));
        assertEquals(text("ERROR_NO_PATH"), console.run("get"));
        // A relative path out of the root into the sibling folder is refused, even though the file
        // exists.
        assertEquals(text("ERROR_ACCESS_DENIED"), console.run("get ../" + root.getName() + "2/secret.txt"));
    }
}
