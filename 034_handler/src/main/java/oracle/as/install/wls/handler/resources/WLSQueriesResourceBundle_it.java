/*
 * Italian key/value table for the same three installer message codes, reached through getBundle by
 * the _it suffix; ListResourceBundle calls getContents to build its lookup.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_it extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // Returns the shared static array itself, not a copy, so every lookup reads these same pairs.
    return contents;
  }

  /**
   * Keys must be non-null Strings and values non-null, or building the lookup fails.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "Errore durante la convalida dei dettagli di dipendenza del componente" },
  { "INST-10001-CAUSE", "Dipendenza per {0} mancante. Gli ID dei componenti dipendenti mancanti sono {1}." },
  { "INST-10001-ACTION", "Assicurarsi di selezionare/specificare tutti i componenti dipendenti" },

  { "INST-10002-ERR", "Errore durante la convalida dei dettagli di dipendenza del componente" },
  { "INST-10002-CAUSE", "ID componente {0} non validi" },
  { "INST-10002-ACTION", "Fornire un ID componente valido" },

  { "INST-10003-ERR", "Errore durante la convalida dei dettagli di dipendenza del componente" },
  { "INST-10003-CAUSE", "Si \u00E8 verificato un errore imprevisto durante la convalida dei dettagli di dipendenza del componente" },
  { "INST-10003-ACTION", "Controllare i valori" }
  };

}
