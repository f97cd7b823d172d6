/*
 * Simplified Chinese log patterns for the zh_CN locale, picked by language plus country code, with
 * the base bundle as fallback for keys not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_zh_CN
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_zh_CN() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly; in LOG-OUTPUT-OBTAINED {0} leads and {1} ends the
   * sentence, as in the base order.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "进入方法 {0}" }, 
      { "LOG-EXIT-METHOD", "退出方法 {0}" }, 
      { "LOG-FETCH-VALUE", "提取{0}的值" }, 
      { "LOG-VALUE-OBTAINED", "输入{0}的值" }, 
      { "LOG-OUTPUT-OBTAINED", "{0}的计算值为{1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "默认的{0}为空值。将值取为{1}" }, 
      { "SPACE_REQUIRED", "空间需求" }, 
      { "TOAL_SPACE_REQUIRED", "所需总空间" }, 
      { "SPACE_AVAILABLE", "可用的空间" } };
}
