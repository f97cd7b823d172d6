/*
 * German error texts for the dependency-validation handler, chosen by ResourceBundle for German
 * locales, with the base WLSQueriesResourceBundle as fallback for any key not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_de extends ListResourceBundle
{
  public WLSQueriesResourceBundle_de() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base entries exactly. The CAUSE patterns keep the base placeholders, since
   * the handler passes them to CheckDependency as a format: INST-10001 has {0} and {1}, and
   * INST-10002 has {0}.
   */
  public static final Object[][] contents = new Object[][] { { "INST-10001-ERR", "Fehler beim Validieren der Komponentenabhängigkeitsdetails" }, 
      { "INST-10001-CAUSE", "Abhängigkeit für {0} fehlt. Fehlende abhängige Komponenten-IDs sind {1}." }, 
      { "INST-10001-ACTION", "Stellen Sie sicher, dass Sie alle abhängigen Komponenten wählen/angeben" }, 
      



      { "INST-10002-ERR", "Fehler beim Validieren der Komponentenabhängigkeitsdetails" }, 
      { "INST-10002-CAUSE", "Komponenten-IDs {0} sind ungültig" }, 
      { "INST-10002-ACTION", "Geben Sie eine gültige Komponenten-ID an" }, 
      



      { "INST-10003-ERR", "Fehler beim Validieren der Komponentenabhängigkeitsdetails" }, 
      { "INST-10003-CAUSE", "Beim Validieren der Komponentenabhängigkeitsdetails ist ein unerwarteter Fehler aufgetreten" }, 
      { "INST-10003-ACTION", "Überprüfen Sie die Werte" } };
}
