/*
 * Spanish log patterns under the same keys as the base log bundle, chosen by ResourceBundle for
 * Spanish locales; any key not found here falls back to the base bundle.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_es
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_es() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly. LOG-DEFAULT-VALUE-NULL moves {0} to the front of the
   * sentence, which is allowed because placeholders are matched by number, not by position.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Entrando en el método {0}" }, 
      { "LOG-EXIT-METHOD", "Saliendo del método {0}" }, 
      { "LOG-FETCH-VALUE", "Recuperando el valor de {0}" }, 
      { "LOG-VALUE-OBTAINED", "Valor de la entrada {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "El valor calculado de {0} es {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "{0} por defecto es nulo. Tomando el valor como {1}" }, 
      { "SPACE_REQUIRED", "Espacio necesario para" }, 
      { "TOAL_SPACE_REQUIRED", "Espacio total necesario para" }, 
      { "SPACE_AVAILABLE", "Espacio Disponible" } };
}
