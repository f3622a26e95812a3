/*
 * Bot action that adds the requesting user to a named conference, creating the conference first if
 * no handler holds that name. Handlers live in a case-insensitive map kept as the "handlers"
 * custom property of the user's client, shared with ListActionTask and ConferenceHandler.
 */
package demos.conferencebot;

import com.zion.jbuddy.bots.BotActionTask;
import com.zion.jbuddy.bots.BotClient;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class JoinActionTask extends BotActionTask implements BotConstants {
        
    public Object execute() throws Exception {
        BotClient userClient = this.user.getClient();
        
        if (userClient.getJBuddyClient() == null) {
            return resourceBundle.getString("ERROR_NO_CLIENT_GATEWAY");
        }
        
        Map handlers;
        
        // Locking the client means two racing joins create the map only once.
        synchronized (userClient) {
            handlers = (Map)userClient.getCustomProperty("handlers");
        
            if (handlers == null) {
                // Case-insensitive keys make "Team" and "team" the same conference.
                handlers = Collections.synchronizedMap(new TreeMap(String.CASE_INSENSITIVE_ORDER));
                userClient.setCustomProperty("handlers", handlers);
            }
        }
        
        // Lookup and insert happen under the map's lock, so two joins for one name cannot both
        // create a handler.
        synchronized (handlers) {
            String name = getStringValue("name");
            ConferenceHandler handler = (ConferenceHandler)handlers.get(name);
            
            if (handler != null) {
                synchronized (handler) {
                    handler.inviteUser(this.user.getName());
                    return handler.conference.isOnline()? resourceBundle.getString("INVITING") : resourceBundle.getString("CREATING");
                }
            } else {
                handler = new ConferenceHandler(name, this.user);
                handlers.put(name, handler);
                
                synchronized (handler) {
                    // Holding the handler's lock across create and inviteUser keeps online() from
                    // running between them. create works on another thread, so if the conference
                    // is not online yet the user is queued.
                    handler.create();
                    handler.inviteUser(this.user.getName());
                    return resourceBundle.getString("CREATING");
                }
            }
        }
    }
}
