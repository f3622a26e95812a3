/*
 * Bot action that replies with the current time, formatted by Date's default toString.
 */
package demos.actionbot;

import com.zion.jbuddy.bots.BotActionTask;

import java.util.Date;

public class TimeActionTask extends BotActionTask {
        
    public Object execute() {
        return new StringBuffer()
                .append("The current time is: ")
                .append(new Date())
                .toString();
    }
}
