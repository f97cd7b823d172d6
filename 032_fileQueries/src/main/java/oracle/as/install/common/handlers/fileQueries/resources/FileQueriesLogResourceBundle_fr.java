/*
 * Gives the French text for the seven log and warning keys, chosen by getBundle for
 * French-language locales.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_fr extends ListResourceBundle {
  public FileQueriesLogResourceBundle_fr() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Apostrophes are written as '' because MessageFormat treats a single quote as the start of
   * quoted text; with one quote, "l'emplacement {0}" would print {0} literally instead of the
   * location, while '' prints one apostrophe.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Entrée de la méthode {0}"},
    {"LOG-EXIT-METHOD", "Sortie de la méthode {0}"},
    {"LOG-FETCH-VALUE", "Extraction de la valeur de l''élément {0}"},
    {"LOG-VALUE-OBTAINED", "Valeur de l''entrée {0}"},
    {"LOG-OUTPUT-OBTAINED", "La valeur calculée pour {0} est {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "La valeur par défaut {0} est NULL. Elle est considérée comme {1}"},
    {"FAT_FILESYSTEM_ERROR_MSG","AVERTISSEMENT : l''emplacement {0} se trouve dans le " +
                      "système de fichiers FAT. Le système de fichiers Windows FAT permet à tout " +
                      "utilisateur de créer, modifier et supprimer tous les fichiers de ce système " +
                      "de fichiers. Oracle recommande d''utiliser NTFS sur les systèmes d''exploitation Windows " +
                      "car il conserve les restrictions de droit d''accès sur les fichiers. "}
  };
}
