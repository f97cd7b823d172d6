/*
 * Traditional Chinese log patterns for the zh_TW locale, picked by language plus country code,
 * with the base bundle as fallback for keys not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_zh_TW
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_zh_TW() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly; these patterns hold the same placeholders as the
   * base texts, e.g. both {0} and {1} in LOG-DEFAULT-VALUE-NULL.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "進入方法 {0}" }, 
      { "LOG-EXIT-METHOD", "結束方法 {0}" }, 
      { "LOG-FETCH-VALUE", "擷取 {0} 的值" }, 
      { "LOG-VALUE-OBTAINED", "輸出 {0} 的值" }, 
      { "LOG-OUTPUT-OBTAINED", "{0} 的計算值為 {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "預設值 {0} 為空值. 將把值視為 {1}" }, 
      { "SPACE_REQUIRED", "空間需求" }, 
      { "TOAL_SPACE_REQUIRED", "右列項目所需的空間總計:" }, 
      { "SPACE_AVAILABLE", "可用的空間" } };
}
