/*
 * Supplies the default-locale patterns for log messages as key-to-text rows that ResourceBundle
 * lookups read. Classes with the same base name plus a locale suffix override these keys for one
 * language, and any key they lack falls back to this class.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle extends ListResourceBundle{
 
   
  
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
  /**
   * The {0} and {1} placeholders are java.text.MessageFormat argument indices, so callers pass the
   * first and second values in that order. The three space keys have no placeholder, and their
   * text is used exactly as written.
   */
  public static final Object[][] contents=
    {         
        {"LOG-ENTER-METHOD", "Entering method {0}"},
        {"LOG-EXIT-METHOD", "Exiting method {0}"} ,
        {"LOG-FETCH-VALUE", "Fetching the value of {0}"},
        {"LOG-VALUE-OBTAINED", "Value of input {0}"},
        {"LOG-OUTPUT-OBTAINED", "Computed Value of {0} is {1}"},
        {"LOG-DEFAULT-VALUE-NULL", "Default {0} is null. Taking the value as {1}"},
        {"SPACE_REQUIRED","Space required for"},
        {"TOAL_SPACE_REQUIRED","Total Space required for"},
        {"SPACE_AVAILABLE","Space Available"}
    } ; 
    
  }
