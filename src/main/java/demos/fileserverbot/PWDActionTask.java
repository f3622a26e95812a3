/*
 * Bot action that replies with the canonical path of the user's working directory, which is the
 * root until CD or LS sets one.
 */
package demos.fileserverbot;

import com.zion.jbuddy.bots.BotActionTask;

public class PWDActionTask extends BotActionTask {
    public Object execute() throws Exception {
        return Utilities.getWorkingDirectory(user).getCanonicalPath();
    }
}
