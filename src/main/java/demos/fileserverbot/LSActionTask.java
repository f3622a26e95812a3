/*
 * Bot action that shows a directory as a chain of paged menus, each with at most MAX_BROWSE
 * entries numbered from 1. Choosing an entry runs this action again for a subdirectory, or
 * GetActionTask for a file, and passes the absolute path in a hidden "path" parameter. A second
 * pass gives each page its title and links neighbouring pages with next and previous targets. The
 * first page is returned. Listing an explicit path also makes it the user's working directory.
 */
package demos.fileserverbot;

import com.zion.jbuddy.bots.BotAction;
import com.zion.jbuddy.bots.BotActionTask;
import com.zion.jbuddy.bots.BotActionType;
import com.zion.jbuddy.bots.BotMenu;
import com.zion.jbuddy.bots.BotParameter;
import com.zion.jbuddy.bots.BotParameterType;
import com.zion.jbuddy.bots.BotTarget;
import com.zion.jbuddy.richcontent.RichContent;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;

public class LSActionTask extends BotActionTask implements BotConstants {
    /**
     * These titles are built once from the bundle and shared by the navigation targets of every
     * menu.
     */
    private static RichContent nextTitle = new RichContent();
    private static RichContent previousTitle = new RichContent();
    /**
     * Page size from MAX_BROWSE. A non-integer value fails class initialisation. A value of 0
     * makes i % maxBrowse throw, and the catch in execute turns that into its message.
     */
    private static int maxBrowse;
    
    static {
        nextTitle.append(resourceBundle.getString("NEXT_PAGE"));
        previousTitle.append(resourceBundle.getString("PREVIOUS_PAGE"));
        try {
            maxBrowse = Integer.parseInt(resourceBundle.getString("MAX_BROWSE"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
   
    public Object execute() throws Exception {
        String path = getStringValue("path");
        // Same precedence as GetActionTask: a hidden "path" from a menu entry first, then the
        // typed command text.
        if (path.length() == 0) path = commandValue;
        
        path = path.trim();
        
        try {
            File dir;
            
            // An empty path lists the current working directory and leaves it unchanged.
            if (path != null && path.length() != 0) {
                dir = Utilities.getDirectory(user, path);
                user.setCustomProperty("workingDirectory", dir);
            } else {
                dir = Utilities.getWorkingDirectory(user);
            }
            
            File[] files = dir.listFiles();
            
            // listFiles returns null when the path cannot be listed; that case and an empty
            // directory get the same reply.
            if (files == null || files.length == 0) {
                return resourceBundle.getString("ERROR_EMPTY_DIRECTORY");
            }
            
            BotMenu firstMenu = null;
            BotMenu lastMenu = null;
            BotTarget target;
            
            LinkedList menus = new LinkedList();
            
            for (int i=0; i<files.length; i++) {
                File file = files[i];
                
                // pos is the entry's index within its page. For example, with maxBrowse 10, entry
                // index 23 gets pos 3 and command "4" on the third page.
                int pos = i % maxBrowse;
                
                // A new page starts at every multiple of maxBrowse, and firstMenu keeps the first
                // one for the return value.
                if (pos == 0) {
                    lastMenu = new BotMenu();
                    lastMenu.setShowBack(false); // Pagination
                    if (firstMenu == null) firstMenu = lastMenu;
                    menus.add(lastMenu);
                }
                
                target = new BotTarget();
                // Commands are 1-based within each page, so the same numbers recur on every page.
                target.setCommand(String.valueOf(pos + 1));
                
                RichContent title = new RichContent();
                title.append(file.getName());
                target.setTitle(title);
                
                // Hidden 'path' parameter to set path for the call action.
                BotParameter param = new BotParameter(BotParameterType.STRING, "path");
                param.setHidden(true);
                param.setValue(file.getAbsolutePath());
                target.getCalls().add(param);

                // Directories lead back into this action for further browsing; files go to
                // GetActionTask.
                BotAction action = new BotAction(
                        BotActionType.JAVA,
                        file.isDirectory()? LSActionTask.class.getName() : GetActionTask.class.getName()
                );
                target.getCalls().add(action);

                lastMenu.getTargets().add(target);
            }
            
            BotMenu previousMenu = null;
            // Reset so the second pass can track the current page and the one before it.
            lastMenu = null;
            int pageNumber = 1;
            
            // pageNumber rises with each page. BROWSE_TITLE receives the directory name, this
            // page's number and the total page count.
            for (Iterator iter = menus.iterator(); iter.hasNext(); pageNumber++) {
                previousMenu = lastMenu;
                lastMenu = (BotMenu)iter.next();
                
                String title = MessageFormat.format(resourceBundle.getString("BROWSE_TITLE"), new Object[] { dir.getName(), new Integer(pageNumber), new Integer(menus.size()) });
                RichContent richTitle = new RichContent();
                richTitle.append(title);
                lastMenu.setTitle(richTitle);
                
                // Links are added only between a page and its predecessor, so the first page gets
                // no previous link and the last gets no next link.
                if (previousMenu != null) {
                    // Navigate forward.
                    target = new BotTarget();
                    target.setCommand(resourceBundle.getString("NEXT_PAGE_COMMAND"));
                    target.getCalls().add(lastMenu);
                    target.setTitle(nextTitle);
                    previousMenu.getTargets().add(target);
                    
                    // Navigate back.
                    target = new BotTarget();
                    target.setCommand(resourceBundle.getString("PREVIOUS_PAGE_COMMAND"));
                    target.getCalls().add(previousMenu);
                    target.setTitle(previousTitle);
                    lastMenu.getTargets().add(target);
                }
            }

            // Non-null here, since files had at least one entry and the first entry opens a page.
            return firstMenu;
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
