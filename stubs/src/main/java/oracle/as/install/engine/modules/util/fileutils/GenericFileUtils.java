// Stand-in for the install engine's file helper (oracle.as.install.engine): whether this process may write a file or directory.
package oracle.as.install.engine.modules.util.fileutils;

import java.io.File;
import java.nio.file.Files;

public class GenericFileUtils {

    public static boolean canWrite(File file) {
        return Files.isWritable(file.toPath());
    }
}
