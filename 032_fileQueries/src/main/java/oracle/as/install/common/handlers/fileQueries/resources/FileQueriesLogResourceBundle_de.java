/*
 * Gives the German text for the same seven keys as the default log bundle; getBundle selects it
 * for German-language locales, and a key missing here would resolve from the default bundle.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_de extends ListResourceBundle {
  public FileQueriesLogResourceBundle_de() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and a pattern; {0} is replaced by the first format argument, so the exit
   * message for argument X becomes "Methode X wird beendet".
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Methode {0} wird eingegeben"},
    {"LOG-EXIT-METHOD", "Methode {0} wird beendet"},
    {"LOG-FETCH-VALUE", "Wert von {0} wird abgerufen"},
    {"LOG-VALUE-OBTAINED", "Wert der Eingabe {0}"},
    {"LOG-OUTPUT-OBTAINED", "Berechneter Wert von {0} ist {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "Standard {0} ist null. Der Wert wird als {1} übernommen"},
    {"FAT_FILESYSTEM_ERROR_MSG","VORSICHT: Speicherort {0} befindet sich im " +
                      "FAT-Dateisystem. Das Windows FAT-Dateisystem ermöglicht Benutzern das " +
                      "Erstellen, Verändern und Löschen aller Dateien im Dateisystem. Oracle " +
                      "empfiehlt die Verwendung von NTFS in Windows-Betriebssystemen, weil dadurch " +
                      "die Berechtigungen für Dateien erhalten bleiben. "}
  };
}
