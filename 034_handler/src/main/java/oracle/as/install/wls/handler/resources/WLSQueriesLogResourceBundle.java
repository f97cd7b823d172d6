/*
 * Default log message patterns, served by key through ListResourceBundle; {0} and {1} mark the
 * values put in when a line is logged.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * The handler passes one value, the method name, to LOG-ENTER-METHOD and LOG-EXIT-METHOD, which
   * use only {0}.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Entering method {0}" }, 
      { "LOG-EXIT-METHOD", "Exiting method {0}" }, 
      { "LOG-FETCH-VALUE", "Fetching the value of {0}" }, 
      { "LOG-VALUE-OBTAINED", "Value of input {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "Computed Value of {0} is {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "Default {0} is null. Taking the value as {1}" }, 
      { "SPACE_REQUIRED", "Space required for" }, 
      { "TOAL_SPACE_REQUIRED", "Total Space required for" }, 
      { "SPACE_AVAILABLE", "Space Available" } };
}
