/*
 * Korean log patterns under the same keys as the base log bundle, chosen by ResourceBundle for
 * Korean locales, with the base bundle as fallback.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_ko
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_ko() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly; {0} and {1} keep their numbers but move to fit
   * Korean word order, e.g. {0} leads LOG-EXIT-METHOD.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "{0} 메소드를 입력하는 중" }, 
      { "LOG-EXIT-METHOD", "{0} 메소드를 종료하는 중" }, 
      { "LOG-FETCH-VALUE", "{0}의 값을 인출하는 중" }, 
      { "LOG-VALUE-OBTAINED", "{0} 입력 값" }, 
      { "LOG-OUTPUT-OBTAINED", "{0}의 계산된 값은 {1}입니다." }, 
      { "LOG-DEFAULT-VALUE-NULL", "기본값 {0}이(가) 널입니다. {1}을(를) 값으로 사용하는 중입니다." }, 
      { "SPACE_REQUIRED", "필요한 공간" }, 
      { "TOAL_SPACE_REQUIRED", "총 필요한 공간" }, 
      { "SPACE_AVAILABLE", "사용 가능한 공간" } };
}
