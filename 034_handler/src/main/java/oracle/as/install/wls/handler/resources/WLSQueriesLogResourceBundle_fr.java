/*
 * French log patterns under the same keys as the base log bundle, chosen by ResourceBundle for
 * French locales, with the base bundle as fallback for any key not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_fr
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_fr() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * In LOG-VALUE-OBTAINED the doubled apostrophe follows MessageFormat quoting, where '' stands
   * for a single apostrophe; the keys must stay identical to the base ones.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Entrée de la méthode {0}" }, 
      { "LOG-EXIT-METHOD", "Sortie de la méthode {0}" }, 
      { "LOG-FETCH-VALUE", "Extraction de la valeur de {0}" }, 
      { "LOG-VALUE-OBTAINED", "Valeur de l''entrée {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "La valeur calculée de {0} est {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "La valeur par défaut de {0} est NULL. Utilisation de la valeur en tant que {1}" }, 
      { "SPACE_REQUIRED", "Espace requis pour" }, 
      { "TOAL_SPACE_REQUIRED", "Espace total requis pour" }, 
      { "SPACE_AVAILABLE", "Espace disponible" } };
}
