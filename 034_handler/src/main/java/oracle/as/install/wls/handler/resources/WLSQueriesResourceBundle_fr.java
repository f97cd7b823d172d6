/*
 * Supplies French text for three installer message codes as a fixed key/value table.
 * ResourceBundle.getBundle picks this class by its _fr name suffix and reads the table through
 * getContents.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_fr extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Each code has ERR, CAUSE and ACTION keys. CAUSE values carry positional placeholders the
   * caller must fill: {0} and {1} in INST-10001, and only {0} in INST-10002.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "Erreur lors de la validation des d\u00e9tails de d\u00e9pendance de composant" },
  { "INST-10001-CAUSE", "La d\u00e9pendance pour {0} est manquante. Les ID de composant d\u00e9pendant manquants sont {1}." },
  { "INST-10001-ACTION", "Veillez \u00e0 s\u00e9lectionner/indiquer tous les composants d\u00e9pendants" },

  { "INST-10002-ERR", "Erreur lors de la validation des d\u00e9tails de d\u00e9pendance de composant" },
  { "INST-10002-CAUSE", "Les ID de composant {0} ne sont pas valides" },
  { "INST-10002-ACTION", "Indiquez un ID de composant valide" },

  { "INST-10003-ERR", "Erreur lors de la validation des d\u00e9tails de d\u00e9pendance de composant" },
  { "INST-10003-CAUSE", "Une erreur inattendue s'est produite lors de la validation des d\u00e9tails de d\u00e9pendance de composant" },
  { "INST-10003-ACTION", "V\u00e9rifiez les valeurs" }
  };

}
