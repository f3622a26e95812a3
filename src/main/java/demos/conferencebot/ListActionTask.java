/*
 * Bot action that lists, one per line, the names of conferences for which the user's client holds
 * handlers. It reads the map JoinActionTask creates, so names come out in case-insensitive sorted
 * order.
 */
package demos.conferencebot;

import com.zion.jbuddy.bots.BotActionTask;
import com.zion.jbuddy.bots.BotClient;

import java.util.Iterator;
import java.util.Map;

public class ListActionTask extends BotActionTask implements BotConstants {
    
    public Object execute() throws Exception {
        BotClient userClient = this.user.getClient();
        
        if (userClient.getJBuddyClient() == null) {
            return resourceBundle.getString("ERROR_NO_CLIENT_GATEWAY");
        }
        
        Map handlers = (Map)userClient.getCustomProperty("handlers");
        
        // A missing map means no join has run on this client yet.
        if (handlers == null) {
            return resourceBundle.getString("ERROR_NO_CONFERENCES");
        }
        
        // Iterating a synchronized map needs its lock held; otherwise a concurrent join or lost
        // connection could change it mid-loop.
        synchronized (handlers) {
            if (handlers.isEmpty()) {
                return resourceBundle.getString("ERROR_NO_CONFERENCES");
            }
            
            StringBuffer sb = new StringBuffer();
            
            for (Iterator iter = handlers.keySet().iterator(); iter.hasNext();) {
                String name = (String)iter.next();
                // A newline goes only between names, so the reply has no trailing line break.
                if (sb.length() != 0) sb.append('\n');
                sb.append(name);
            }
            
            return sb.toString();
        }
    }
}
