/*
 * Supplies the German texts for the installer's file-location validation messages through
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for German locales from
 * the _de suffix on the base name, asks getContents for the table, and answers getString calls
 * from it. Each message code is stored under three keys ending in -ERR, -CAUSE and -ACTION, so a
 * caller builds a full report by looking up all three with one code prefix. The caller fills the
 * numbered placeholders after the lookup.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own; every key and text it offers sits in the contents table, and
 * the inherited ListResourceBundle code does all searching. A key missing here goes on to whatever
 * parent bundle getBundle linked, if any.
 */
public class FileQueriesResourceBundle_de extends ListResourceBundle {

  /**
   * ListResourceBundle calls this to build its own key-to-text lookup, so the order of the rows
   * has no effect on which text a key returns.
   */
  protected Object[][] getContents() {
    // Hands back the shared static array itself, not a copy, so the bundle and any code reading
    // contents directly see the very same rows.
    return contents;
  }

  /**
   * Each row pairs a key with its German text, three rows per code, and the codes run out of
   * numeric order (07069 follows 07318), which lookups ignore. The {n} markers use
   * java.text.MessageFormat pattern syntax: for 07002 the arguments fill {0} with the location
   * label, {1} with the given directory and {2} with the length limit, so arguments ("Instanz",
   * "/a/b", 100) make the action text ask for a path of at most 100 characters. Codes 07317 and
   * 07528 carry identical texts, as do 07000-ERR and 07009-ERR, so only the key tells them apart.
   */
  public static final Object[][] contents = {
    {   "INST-07000-ERR",
        "Fehler beim Überprüfen des {0}-Speicherorts"
    },
    {   "INST-07000-CAUSE",
        "Angegebener {0}-Speicherort ist null oder enthält ungültige Zeichen"
    },
    {   "INST-07000-ACTION",
        "Der Verzeichnisname darf nur alphanumerische Zeichen, Unterstrich (_), Bindestrich (-) "+
        "oder Punkt (.) enthalten und muss mit einem alphanumerischen Zeichen beginnen. "+
        "Geben Sie einen anderen Verzeichnisnamen an."
    },
    {   "INST-07001-ERR",
        "Überprüfung des {0}-Speicherorts fehlgeschlagen. Nullwert"
    },
    {   "INST-07001-CAUSE",
        "Geben Sie einen gültigen Wert für den {0}-Speicherort an."
    },
    {   "INST-07001-ACTION",
        ""
    },
    {   "INST-07002-ERR", 
        "Validierung von {0}-Speicherort nicht erfolgreich. Zeichenfolge ist zu lang."
    },
    {   "INST-07002-CAUSE", 
        "Angegebenes {0}-Verzeichnis: {1} ist zu lang"
    },
    {   "INST-07002-ACTION", 
        "Ändern Sie den Pfad zu einem Wert, der weniger als oder {2} Zeichen enthält"
    },
    {   "INST-07003-ERR",
        "Überprüfung des {0}-Speicherorts nicht erfolgreich. Nicht absolut."
    },
    {   "INST-07003-CAUSE",
        "{0}-Speicherort ist kein absoluter Pfad"
    },
    {   "INST-07003-ACTION",
        "Geben Sie einen absoluten Pfad an"
    },
    {   "INST-07004-ERR",
        "Überprüfung des {0}-Speicherorts nicht erfolgreich. Ungültige Zeichen."
    },
    {   "INST-07004-CAUSE",
        "{0}-Speicherort enthält ein oder mehrere ungültige Zeichen"
    },
    {   "INST-07004-ACTION",
        "Der Verzeichnisname darf nur alphanumerische Zeichen, Unterstrich (_), Bindestrich (-) "+
        "oder Punkt (.) enthalten und muss mit einem alphanumerischen Zeichen beginnen. "+
        "Geben Sie einen anderen Verzeichnisnamen an."
    },
    {   "INST-07005-ERR",
        "Überprüfung des {0}-Speicherorts nicht erfolgreich. Verzeichnis ist bereits vorhanden."
    },
    {   "INST-07005-CAUSE",
        "Validierung des Speicherortes {0} war nicht erfolgreich. "  +
        "Der angegebene Speicherort ist bereits vorhanden und kein leeres Verzeichnis" 
    },
    { "INST-07005-ACTION", 
        "Geben Sie ein leeres oder nicht vorhandenes Verzeichnis an"
    },
    {   "INST-07006-ERR",
        "Überprüfung des {0}-Speicherorts nicht erfolgreich. Keine Lese-/Schreibberechtigung."
    },
    {   "INST-07006-CAUSE",
        "Überprüfung des {0}-Speicherorts fehlgeschlagen. "+
        "Für den angegebenen Speicherort ist keine Lese-/Schreibberechtigung vorhanden"
    },
    {   "INST-07006-ACTION",
        "Geben Sie einen Speicherort mit Lese-/Schreibberechtigung an"
    },
    {   "INST-07007-ERR", 
        "Validierung des Speicherortes {0} war nicht erfolgreich. Verzeichnis ist als Datei vorhanden."
    },
    {   "INST-07007-CAUSE", 
        "Überprüfung des {0}-Speicherorts nicht erfolgreich. "+
        "Der angegebene Speicherort existiert bereits und ist eine Datei"
    },
    {   "INST-07007-ACTION", 
        "Geben Sie ein leeres oder nicht vorhandenes Verzeichnis an"
    },
    {   "INST-07008-ERR",
        "Überprüfung des {0}-Speicherort nicht erfolgreich. Keine Berechtigung zum Erstellen."
    },
    {   "INST-07008-CAUSE",
        "Validierung von Speicherort {0} nicht erfolgreich. "+
        "Benutzer ist nicht berechtigt, Standardverzeichnis/Instanzspeicherort zu erstellen"
    },
    {   "INST-07008-ACTION",
        "Stellen Sie sicher, dass Sie über die erforderliche Berechtigung zum Erstellen "+
        "des Verzeichnisses verfügen"
    },
    { "INST-07009-ERR",
      "Fehler beim Überprüfen des {0}-Speicherorts"
    },
    { "INST-07009-CAUSE",
      "Unerwarteter Fehler beim Überprüfen des {0}-Speicherorts"
    },
    { "INST-07009-ACTION",
      "Geben Sie ein gültiges Verzeichnis ein"
    },
    {
        "INST-07317-ERR",
        "Validierung von {0}-Speicherort nicht erfolgreich. Verzeichnis ist nicht vorhanden."
    },
    {
        "INST-07317-CAUSE",
        "Validierung von {0}-Speicherort nicht erfolgreich. Der angegebene Speicherort ist nicht vorhanden."
    },
    {
        "INST-07317-ACTION",
        "Geben Sie ein gültiges vorhandenes Verzeichnis ein"
    },
    {   "INST-07318-ERR",
        "Validierung von Verzeichnis {0} nicht erfolgreich. Verzeichnis ist leer."
    },
    {   "INST-07318-CAUSE",
        "Validierung von Verzeichnis {0} nicht erfolgreich. Das angegebene Verzeichnis ist leer."
    },
    {   "INST-07318-ACTION",
        "Geben Sie ein Verzeichnis ein, das nicht leer ist"
    },
    {
        "INST-07069-ERR",
        "Validierung des Speicherortes {0} war nicht erfolgreich. Vorhandenes Oracle Home"
    },
    {
        "INST-07069-CAUSE",
        "Validierung des Speicherortes {0} war nicht erfolgreich. Der angegebene Speicherort ist ein "+
        "vorhandenes Oracle Home"
    },
    {
        "INST-07069-ACTION",
        "Geben Sie ein leeres oder nicht vorhandenes Verzeichnis an"
    },
    {
        "INST-07528-ERR",
        "Validierung von {0}-Speicherort nicht erfolgreich. Verzeichnis ist nicht vorhanden."
    },
    {
        "INST-07528-CAUSE",
        "Validierung von {0}-Speicherort nicht erfolgreich. Der angegebene Speicherort ist nicht vorhanden."
    },
    {
        "INST-07528-ACTION",
        "Geben Sie ein gültiges vorhandenes Verzeichnis ein"
    },
    {
        "INST-08001-ERR",
        "Validierung des Middleware-Standardverzeichnisses war nicht erfolgreich. Verzeichnispfad ungültig"
    },
    {
        "INST-08001-CAUSE",
        "Validierung des Middleware-Standardverzeichnisses war nicht erfolgreich. Am angegebenen Speicherort fehlen obligatorische Verzeichnisse"
    },
    {
        "INST-08001-ACTION",
        "Stellen Sie sicher, dass Oracle/Middleware im Pfad angegeben ist"
    }
  };
}
