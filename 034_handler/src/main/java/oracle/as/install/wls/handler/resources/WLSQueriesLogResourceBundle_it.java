/*
 * Italian log patterns under the same keys as the base log bundle, chosen by ResourceBundle for
 * Italian locales, with the base bundle as fallback for any key not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_it
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_it() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly. Each pattern keeps the base placeholders, e.g.
   * LOG-OUTPUT-OBTAINED still carries both {0} and {1}.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Immissione del metodo {0}" }, 
      { "LOG-EXIT-METHOD", "Chiusura del metodo {0}" }, 
      { "LOG-FETCH-VALUE", "Recupero del valore di {0}" }, 
      { "LOG-VALUE-OBTAINED", "Valore di input {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "Il valore calcolato di {0} è {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "Il valore predefinito {0} è nullo. Il valore verrà considerato come {1}" }, 
      { "SPACE_REQUIRED", "Spazio richiesto per" }, 
      { "TOAL_SPACE_REQUIRED", "Spazio totale richiesto per" }, 
      { "SPACE_AVAILABLE", "Spazio disponibile" } };
}
