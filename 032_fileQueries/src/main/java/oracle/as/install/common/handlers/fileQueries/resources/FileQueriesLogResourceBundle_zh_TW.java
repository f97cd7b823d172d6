/*
 * Gives the Traditional Chinese text for the seven log and warning keys, picked by getBundle for
 * the zh_TW locale.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_zh_TW extends ListResourceBundle {
  public FileQueriesLogResourceBundle_zh_TW() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * zh_CN and zh_TW are separate bundles, and neither falls back to the other.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "正在進入 {0}"},
    {"LOG-EXIT-METHOD", "正在結束 {0}"},
    {"LOG-FETCH-VALUE", "正在擷取 {0} 的值"},
    {"LOG-VALUE-OBTAINED", "{0} 的輸入值"},
    {"LOG-OUTPUT-OBTAINED", "{0} 的計算值為 {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "預設的 {0} 為空值. 使用 {1} 當作值."},
    {"FAT_FILESYSTEM_ERROR_MSG", "警告: 位置 {0} 在 FAT 檔案系統中. Windows FAT 檔案系統允許讓使用者建立或修改檔案, 以及刪除檔案系統上的所有檔案. Oracle 建議在 Windows 作業系統上使用 NTFS, 因為它可保留檔案的權限限制. "}
  };
}
