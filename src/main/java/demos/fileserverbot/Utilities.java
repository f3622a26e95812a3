/*
 * Resolves paths typed by users of the file server bot and confines them to a root directory. The
 * root comes from ROOT_PATH, or from the user's home directory when that is empty. Each user's
 * current directory is kept as the "workingDirectory" custom property and falls back to the root.
 * getDirectory builds on getFile.
 */
package demos.fileserverbot;

import com.zion.jbuddy.bots.BotUser;

import java.io.File;

public class Utilities implements BotConstants {
    private static File rootFile;
    
    static {
        try {
            String rootPath = resourceBundle.getString("ROOT_PATH");
            if (rootPath == null || rootPath.length() == 0) rootPath = System.getProperty("user.home");
            // The root is made canonical once, so the prefix check in getFile compares canonical
            // path with canonical path.
            rootFile = new File(rootPath).getCanonicalFile();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static File getFile(BotUser user, String path) throws Exception {
        File workingDirectory = Utilities.getWorkingDirectory(user);
        
        File file = new File(workingDirectory, path);
        // A relative path is tried against the working directory first. Failing that, the path is
        // taken as given, which makes a relative one resolve against the process's current
        // directory.
        if (!file.exists()) file = new File(path);
        
        if (!file.exists()) {
            throw new Exception(resourceBundle.getString("ERROR_PATH_DOES_NOT_EXIST"));
        } else {
            // The canonical form removes ".." segments and symbolic links, so the check below sees
            // the real location.
            file = file.getCanonicalFile();
            
            // The file must be the root itself or lie below it, not merely share its name prefix.
            String rootPath = rootFile.getAbsolutePath();
            // For example, root /srv/files admits /srv/files/a but not /srv/filesX, which shares
            // the bare root string.
            String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            String filePath = file.getAbsolutePath();
            if (!filePath.equals(rootPath) && !filePath.startsWith(rootPrefix)) {
                throw new Exception(resourceBundle.getString("ERROR_ACCESS_DENIED"));
            }
        }
        
        return file;
    }
    
    static File getDirectory(BotUser user, String path) throws Exception {
        File file = getFile(user,path);
        
        // Existence and root checks in getFile run first, so their errors take precedence over
        // this one.
        if (!file.isDirectory()) {
            throw new Exception(resourceBundle.getString("ERROR_NOT_A_DIRECTORY"));
        }
        
        return file;
    }

    static File getWorkingDirectory(BotUser user) {
        File workingDirectory = (File)user.getCustomProperty("workingDirectory");
        if (workingDirectory == null) workingDirectory = rootFile;
        return workingDirectory;
    }
}
