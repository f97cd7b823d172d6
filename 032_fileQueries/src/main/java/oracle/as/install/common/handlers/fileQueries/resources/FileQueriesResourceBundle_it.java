/*
 * Supplies Italian texts for the installer's location-validation messages as a
 * java.util.ListResourceBundle. Each message code owns three keys: the code followed by -ERR,
 * -CAUSE or -ACTION, holding the error summary, its cause and the suggested remedy. ResourceBundle
 * fetches the key-value pairs through getContents and answers getString lookups from them. The {n}
 * markers are positional arguments filled in by whatever formats the returned text.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix on the class name is what lets ResourceBundle.getBundle choose this class for an
 * Italian locale. A key not listed here is looked up in the parent bundle of the fallback chain.
 */
public class FileQueriesResourceBundle_it extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when it builds its lookup map and casts each row's first element
   * to String, so every row must be a two-element key/value pair.
   */
  @Override
  protected Object[][] getContents() {
    // The shared static array is returned as is, not copied.
    return contents;
  }

  /**
   * Rows come in triples by code, and their order does not affect lookup, though a key listed
   * twice would have its later value replace the earlier one in the map. INST-07002 takes three
   * arguments: {0} in the summary and cause, {1} for the path and {2} for the limit, so formatting
   * its action with 255 as the third argument gives a limit of 255 caratteri. The INST-07001
   * action is an empty string, so getString returns it instead of throwing
   * MissingResourceException. Doubled apostrophes in the INST-07008 cause are the
   * java.text.MessageFormat escape for one apostrophe.
   */
  public static final Object[][] contents = {
    {"INST-07000-ERR", "Errore durante la convalida della posizione {0}"},
    {"INST-07000-CAUSE", "La posizione {0} specificata è nulla o contiene caratteri non validi"},
    {"INST-07000-ACTION", "I nomi di directory possono contenere solo caratteri alfanumerici e di sottolineatura (_) , il trattino (-)  o il punto (.) e devono iniziare con un carattere alfanumerico. Fornire un altro nome directory."},

    {"INST-07001-ERR", "Convalida della posizione {0} non riuscita. Valore nullo."},
    {"INST-07001-CAUSE", "Fornire un valore valido per la posizione {0}."},
    {"INST-07001-ACTION", ""},

    {"INST-07002-ERR", "Convalida della posizione {0} non riuscita. Stringa troppo lunga."},
    {"INST-07002-CAUSE", "La posizione {0} {1} specificata è troppo lunga"},
    {"INST-07002-ACTION", "Impostare il percorso su un valore minore o uguale a {2} caratteri."},

    {"INST-07003-ERR", "Convalida della posizione {0} non riuscita. Non assoluta."},
    {"INST-07003-CAUSE", "La posizione {0} non è un percorso assoluto"},
    {"INST-07003-ACTION", "Fornire un percorso assoluto"},

    {"INST-07004-ERR", "Convalida della posizione {0} non riuscita. Caratteri non validi."},
    {"INST-07004-CAUSE", "La posizione {0} contiene uno o più caratteri non validi"},
    {"INST-07004-ACTION", "I nomi di directory possono contenere solo caratteri alfanumerici e di sottolineatura (_) , il trattino (-)  o il punto (.) e devono iniziare con un carattere alfanumerico. Fornire un altro nome directory."},

    {"INST-07005-ERR", "Convalida della posizione {0} non riuscita. La directory esiste già."},
    {"INST-07005-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata esiste già ed è una directory non vuota"},
    {"INST-07005-ACTION", "Fornire una posizione vuota o non ancora esistente per la directory."},

    {"INST-07006-ERR", "Convalida della posizione {0} non riuscita. Nessuna autorizzazione di lettura/scrittura."},
    {"INST-07006-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata non dispone di autorizzazioni di lettura/scrittura."},
    {"INST-07006-ACTION", "Fornire una posizione con autorizzazioni di lettura/scrittura"},

    {"INST-07007-ERR", "Convalida della posizione {0} non riuscita. Directory già esistente come file."},
    {"INST-07007-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata esiste già ed è un file."},
    {"INST-07007-ACTION", "Fornire una posizione vuota o non ancora esistente per la directory."},

    {"INST-07008-ERR", "Convalida della posizione {0} non riuscita. Nessuna autorizzazione di creazione."},
    {"INST-07008-CAUSE", "Convalida della posizione{0} non riuscita. L''utente non dispone dell''autorizzazione per creare la posizione di una home o di un''istanza."},
    {"INST-07008-ACTION", "Accertarsi di disporre dell'autorizzazione necessaria per creare la directory"},

    {"INST-07009-ERR", "Errore durante la convalida della posizione {0}"},
    {"INST-07009-CAUSE", "Si è verificato un errore imprevisto durante la convalida della posizione {0}"},
    {"INST-07009-ACTION", "Immettere una directory valida"},

    {"INST-07317-ERR", "Convalida della posizione {0} non riuscita. La directory non esiste."},
    {"INST-07317-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata non esiste."},
    {"INST-07317-ACTION", "Immettere una directory esistente valida"},

    {"INST-07318-ERR", "Convalida della posizione {0} non riuscita. La directory è vuota."},
    {"INST-07318-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata è vuota."},
    {"INST-07318-ACTION", "Immettere una directory non vuota"},

    {"INST-07069-ERR", "Convalida della posizione {0} non riuscita. Oracle home già esistente"},
    {"INST-07069-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata è una Oracle home esistente"},
    {"INST-07069-ACTION", "Fornire una posizione vuota o non ancora esistente per la directory."},

    {"INST-07528-ERR", "Convalida della posizione {0} non riuscita. La directory non esiste."},
    {"INST-07528-CAUSE", "Convalida della posizione {0} non riuscita. La posizione specificata non esiste."},
    {"INST-07528-ACTION", "Immettere una directory esistente valida"},

    {"INST-08001-ERR", "Convalida della posizione della home Middleware non riuscita. Percorso della directory non valido"},
    {"INST-08001-CAUSE", "Convalida della posizione della home Middleware non riuscita. La posizione specificata non contiene alcune directory obbligatorie"},
    {"INST-08001-ACTION", "Assicurarsi che Oracle/Middleware si trovi nel percorso"},


  };
}
