/*
 * Bot action that replies to the user, by display name, with a random integer drawn from the
 * inclusive range between parameters n1 and n2.
 */
package demos.actionbot;

import com.zion.jbuddy.bots.BotActionTask;

import java.util.Random;

public class RandomActionTask extends BotActionTask {
        
    public Object execute() {
        int n1 = getIntValue("n1");
        int n2 = getIntValue("n2");
        
        int lo = Math.min(n1,n2);
        int hi = Math.max(n1,n2);
        
        // For example, n1=9 and n2=3 give lo=3 and hi=9, and nextInt(7) adds 0..6, so the result
        // lies in 3..9 inclusive.
        int random = lo + new Random().nextInt(hi - lo + 1);
        
        return new StringBuffer()
                .append(user.getDisplayName())
                .append(", your random number is: ")
                .append(random)
                .toString();
    }
}
