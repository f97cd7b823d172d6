/*
 * Gives the Simplified Chinese text for the seven log and warning keys; getBundle picks it for the
 * zh_CN locale, and a zh locale with no country does not select it.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_zh_CN extends ListResourceBundle {
  public FileQueriesLogResourceBundle_zh_CN() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Placeholders keep the same indices as the default text.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "输入方法 {0}"},
    {"LOG-EXIT-METHOD", "退出方法 {0}"},
    {"LOG-FETCH-VALUE", "提取 {0} 的值"},
    {"LOG-VALUE-OBTAINED", "输入 {0} 的值"},
    {"LOG-OUTPUT-OBTAINED", "{0} 的计算值为 {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "默认 {0} 为空值。将值视为 {1}"},
    {"FAT_FILESYSTEM_ERROR_MSG", "警告: 位置 {0} 位于 FAT 文件系统中。" +
     "Windows FAT 文件系统允许任意用户创建, 修改和删除文件系统上的所有文件。" +
     "Oracle 建议在 Windows 操作系统中使用 NTFS, 因为它保留了对文件的权限限制。"}
  };
}
