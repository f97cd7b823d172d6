/*
 * Gives the Japanese text for the seven log and warning keys, selected by getBundle for
 * Japanese-language locales.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_ja extends ListResourceBundle {
  public FileQueriesLogResourceBundle_ja() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * The warning is split mid-word across several literals; + joins them with nothing between, so
   * the breaks never appear in the message.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "メソッド{0}の開始"},
    {"LOG-EXIT-METHOD", "メソッド{0}の終了"},
    {"LOG-FETCH-VALUE", "{0}の値のフェッチ"},
    {"LOG-VALUE-OBTAINED", "入力{0}の値"},
    {"LOG-OUTPUT-OBTAINED", "{0}の計算された値は{1}です"},
    {"LOG-DEFAULT-VALUE-NULL", "デフォルトの{0}はnullです。{1}の値をとります"},
    {"FAT_FILESYSTEM_ERROR_MSG",
     "警告: 場所{0}はFAT FileSystemにあります。Windows FATファイル" +
     "システムでは、すべてのユーザーがファイルシステムのすべてのファイ" +
     "ルを作成、変更および削除できます。" +
     "ファイルに権限の制限が保持されるため、Windowsオペレ" +
     "ーティング・システムではNTFSを使用することをお" +
     "薦めします。 "
    }
  };
}
