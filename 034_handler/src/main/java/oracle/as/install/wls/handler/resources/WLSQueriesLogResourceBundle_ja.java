/*
 * Japanese log patterns under the same keys as the base log bundle, chosen by ResourceBundle for
 * Japanese locales, with the base bundle as fallback.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_ja
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_ja() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly; the placeholders sit where Japanese word order needs
   * them, e.g. {0} comes first in LOG-ENTER-METHOD.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "メソッド{0}の開始" }, 
      { "LOG-EXIT-METHOD", "メソッド{0}の終了" }, 
      { "LOG-FETCH-VALUE", "{0}の値のフェッチ" }, 
      { "LOG-VALUE-OBTAINED", "入力{0}の値" }, 
      { "LOG-OUTPUT-OBTAINED", "{0}の計算された値は{1}です" }, 
      { "LOG-DEFAULT-VALUE-NULL", "デフォルトの{0}はnullです。{1}の値をとります" }, 
      { "SPACE_REQUIRED", "必要な領域" }, 
      { "TOAL_SPACE_REQUIRED", "必要な領域の合計" }, 
      { "SPACE_AVAILABLE", "使用可能な領域" } };
}
