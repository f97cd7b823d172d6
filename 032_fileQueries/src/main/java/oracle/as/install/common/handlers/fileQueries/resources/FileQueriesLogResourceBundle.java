/*
 * Holds the default-language text for the file query log messages and the FAT file system warning,
 * keyed by fixed strings; ResourceBundle.getBundle loads it by class name and falls back to it
 * when no locale class matches or a key is absent there.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle extends ListResourceBundle {
  /**
   * Must stay public and argument-free so getBundle can create the class reflectively.
   */
  public FileQueriesLogResourceBundle() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Entering method {0}"},
    {"LOG-EXIT-METHOD", "Exiting method {0}"},
    {"LOG-FETCH-VALUE", "Fetching the value of {0}"},
    {"LOG-VALUE-OBTAINED", "Value of input {0}"},
    {"LOG-OUTPUT-OBTAINED", "Computed Value of {0} is {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "Default {0} is null. Taking the value as {1}"},
    {"FAT_FILESYSTEM_ERROR_MSG","WARNING: Location {0} is in FAT FileSystem. The Windows FAT " +
                      "file system allows any user to " +
                      "create, modify and delete all files on the file system. " +
                      "Oracle recommends use of NTFS on windows operating systems because it " +
                      "preserves permission restrictions on files. "}
};
}
