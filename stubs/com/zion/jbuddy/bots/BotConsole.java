// Stand-in for the bot server: a console that runs the bots' commands for one user, a typed line at
// a time, and prints the replies. The commands come from commands.properties.
package com.zion.jbuddy.bots;

import com.zion.jbuddy.JBuddyClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class BotConsole {
    private Properties commands = new Properties();
    private BotUser user;
    private BotMenu lastMenu;

    public BotConsole(BotUser user) throws Exception {
        this.user = user;
        commands.load(BotConsole.class.getResourceAsStream("/commands.properties"));
    }

    /**
     * Runs one typed line and returns the reply: a target's command of the menu last shown runs
     * that target's calls; otherwise the first word picks the command, and the rest is its
     * commandValue and, word by word, its named parameters. An exception gives its message.
     */
    public Object run(String line) {
        line = line.trim();
        try {
            BotTarget target = findTarget(line);
            Object reply;
            if (target != null) {
                reply = runCalls(target);
            } else {
                String[] words = line.split("\\s+", 2);
                String definition = commands.getProperty(words[0]);
                if (definition == null) return "Unknown command: " + words[0];
                String commandValue = words.length > 1? words[1] : "";

                StringTokenizer names = new StringTokenizer(definition);
                String className = names.nextToken();
                StringTokenizer typed = new StringTokenizer(commandValue);
                Map values = new HashMap();
                while (names.hasMoreTokens() && typed.hasMoreTokens()) {
                    values.put(names.nextToken(), typed.nextToken());
                }
                reply = execute(className, commandValue, values);
            }
            if (reply instanceof BotMenu) lastMenu = (BotMenu)reply;
            return reply;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private BotTarget findTarget(String line) {
        if (lastMenu == null) return null;
        for (Iterator iter = lastMenu.getTargets().iterator(); iter.hasNext();) {
            BotTarget target = (BotTarget)iter.next();
            if (line.equals(target.getCommand())) return target;
        }
        return null;
    }

    /**
     * Runs the calls in order: a parameter sets its value, an action runs its task, and a menu is
     * shown. The last action or menu is the reply.
     */
    private Object runCalls(BotTarget target) throws Exception {
        Map values = new HashMap();
        Object reply = null;
        for (Iterator iter = target.getCalls().iterator(); iter.hasNext();) {
            Object call = iter.next();
            if (call instanceof BotParameter) {
                BotParameter param = (BotParameter)call;
                values.put(param.getName(), param.getValue());
            } else if (call instanceof BotAction) {
                reply = execute(((BotAction)call).getClassName(), "", values);
            } else {
                reply = call;
            }
        }
        return reply;
    }

    private Object execute(String className, String commandValue, Map values) throws Exception {
        BotActionTask task = (BotActionTask)Class.forName(className).newInstance();
        task.user = user;
        task.commandValue = commandValue;
        task.values = values;
        return task.execute();
    }

    /**
     * Text as it is; a menu as its title and its targets' commands and titles; a file as sent.
     */
    static String format(Object reply) {
        if (reply instanceof BotMenu) {
            BotMenu menu = (BotMenu)reply;
            StringBuffer sb = new StringBuffer().append(menu.getTitle());
            for (Iterator iter = menu.getTargets().iterator(); iter.hasNext();) {
                BotTarget target = (BotTarget)iter.next();
                sb.append("\n  ").append(target.getCommand()).append("  ").append(target.getTitle());
            }
            return sb.toString();
        } else if (reply instanceof File) {
            File file = (File)reply;
            return "Sent file " + file.getPath() + " (" + file.length() + " bytes)";
        }
        return String.valueOf(reply);
    }

    public static void main(String[] args) throws Exception {
        String name = System.getProperty("user.name");
        BotConsole console = new BotConsole(new BotUser(name, name, new BotClient(new JBuddyClient())));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Type a command (random, time, join, list, pwd, cd, ls, get); Ctrl-D quits.");
        System.out.print("> ");
        for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
            if (line.trim().length() != 0) System.out.println(format(console.run(line)));
        }
    }
}
