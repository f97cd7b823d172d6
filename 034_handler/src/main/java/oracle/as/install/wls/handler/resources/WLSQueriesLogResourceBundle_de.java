/*
 * German log patterns under the same keys as the base log bundle; ResourceBundle picks this class
 * for German locales and falls back to the base bundle for any key it cannot find here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_de
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_de() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base bundle exactly for lookup to find them, and each pattern keeps the
   * same placeholders as its base text, even where German word order moves them.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Methode {0} wird aufgerufen" }, 
      { "LOG-EXIT-METHOD", "Methode {0} wird beendet" }, 
      { "LOG-FETCH-VALUE", "Wert für {0} wird abgerufen" }, 
      { "LOG-VALUE-OBTAINED", "Wert der Eingabe {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "Berechneter Wert von {0} ist {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "Standard {0} ist null. Wert wird als {1} angenommen" }, 
      { "SPACE_REQUIRED", "Erforderlicher Speicherplatz für" }, 
      { "TOAL_SPACE_REQUIRED", "Gesamter erforderlicher Speicherplatz für" }, 
      { "SPACE_AVAILABLE", "Verfügbarer Speicherplatz" } };
}
