/*
 * Bot action that sets the user's working directory to the given path and replies with its
 * absolute path, or with the error message.
 */
package demos.fileserverbot;

import com.zion.jbuddy.bots.BotActionTask;

import java.io.File;

public class CDActionTask extends BotActionTask implements BotConstants {
    public Object execute() throws Exception {
        String path = commandValue.trim();
        
        if (path == null || path.length() == 0) {
            return resourceBundle.getString("ERROR_NO_PATH");
        }
        
        try {
            // Utilities resolves the path against the current working directory and rejects
            // anything outside the root, so only checked directories are stored.
            File file = Utilities.getDirectory(user, path);
            user.setCustomProperty("workingDirectory", file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
