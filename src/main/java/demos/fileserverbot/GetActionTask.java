/*
 * Bot action that returns the resolved File object itself as the reply, or a message when the path
 * is missing, outside the root, or not a regular file.
 */
package demos.fileserverbot;

import com.zion.jbuddy.bots.BotActionTask;

import java.io.File;

public class GetActionTask extends BotActionTask implements BotConstants {
    public Object execute() throws Exception {
        String path = getStringValue("path");
        // A hidden "path" parameter, as set by LSActionTask menu entries, takes priority;
        // otherwise the typed command text is used.
        if (path.length() == 0) path = commandValue;
        
        path = path.trim();
        
        if (path.length() == 0) {
            return resourceBundle.getString("ERROR_NO_PATH");
        }
        
        try {
            File file = Utilities.getFile(user, path);
            
            // Directories resolve without error but are refused here; LSActionTask handles them.
            if (file.isFile()) {
                return file;
            } else {
                return resourceBundle.getString("ERROR_NOT_A_FILE");
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
