/*
 * Gives the Italian text for the seven log and warning keys, chosen by getBundle for
 * Italian-language locales; keys not found here resolve from the default bundle.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_it extends ListResourceBundle {
  public FileQueriesLogResourceBundle_it() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * The doubled quote in l''uso is MessageFormat escaping for one apostrophe, while the accented
   * letters are plain characters that rely on the source being compiled in the encoding it was
   * saved in.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Accesso a metodo {0}"},
    {"LOG-EXIT-METHOD", "Uscita dal metodo {0}"},
    {"LOG-FETCH-VALUE", "Recupero del valore di {0}"},
    {"LOG-VALUE-OBTAINED", "Valore di input {0}"},
    {"LOG-OUTPUT-OBTAINED", "Il valore calcolato di {0} è {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "Il valore predefinito {0} è nullo. Verrà utilizzato il valore come {1}."},
    {"FAT_FILESYSTEM_ERROR_MSG","AVVERTENZA: la posizione {0} si trova nel file system FAT. Il file " +
                      "system FAT di Windows consente a qualsiasi utente di creare, modificare ed eliminare " +
                      "tutti i file presenti nel file system. Oracle consiglia l''uso di NTFS sui sistemi " +
                      "operativi Windows poiché preserva le limitazioni delle autorizzazioni sui file. "}
  };
}
