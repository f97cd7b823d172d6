/*
 * German-language text for the PRKH messages, held as one resource bundle that Java's
 * ResourceBundle machinery selects for German locales. The bundle maps numeric string keys to
 * three-string arrays: the message text, a cause line and an action line. ListResourceBundle reads
 * the static table through getContents and answers key lookups from it. Keys this table lacks are
 * searched in the parent bundle that ResourceBundle.getBundle chains above it. Text uses Java
 * Unicode escapes for umlauts and the sharp s, so the source file itself stays plain ASCII.
 */
package oracle.ops.mgmt.has.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the "_de" suffix on the base name when the
 * requested locale's language is German, and puts the unsuffixed base bundle behind it as the
 * parent. Because every value is a String array and not a String, callers must fetch entries with
 * getStringArray or getObject. getString casts the value to String and throws ClassCastException
 * for every key here. A key found in neither this bundle nor any parent makes the lookup throw
 * MissingResourceException.
 */
public class PrkhMsg_de extends ListResourceBundle implements PrkhMsgID
{
  /**
   * ListResourceBundle calls this method when it builds its lookup map on the first key request,
   * and it takes each inner array as a key and value pair. A null key or value in the table would
   * make that build throw NullPointerException. If the same key appeared twice, the later pair
   * would replace the earlier one in the map.
   */
  public Object[][] getContents()
  {
    // Returns the one static table itself rather than a copy, so every call hands back the same
    // array object.
    return contents;
  }

  /**
   * Each row is {key, String[]{text, cause, action}}. The key is the number after the PRKH-
   * prefix, kept as a string, so "1014" stands for PRKH-1014 as the inline comments show. Row
   * order has no effect on lookup, since the rows are loaded into a map. Numbers between blocks,
   * such as 1017 to 1049, have no row and fall through to the parent bundle. Many rows carry only
   * the bare "*Ursache:" and "*Maßnahme:" labels with no text after them, so a caller that prints
   * all three elements shows empty cause and action headings for those messages.
   */
  private static final Object[][] contents =
  {
   {"1000",                                                                                                                                                                                                                                                     /*       PRKH-1000: Shared Library SRVM HAS kann nicht geladen werden     */
    new String[]{"Shared Library SRVM HAS kann nicht geladen werden", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1001",                                                                                                                                                                                                                                                     /*       PRKH-1001: Interner HASContext-Fehler                            */
    new String[]{"Interner HASContext-Fehler", "*Ursache:", "*Ma\u00dfnahme:"}}, 
   {"1002",                                                                                                                                                                                                                                                     /*       PRKH-1002: Interner HASContext-Fehler: Fehler bei JNI Native Call*/
    new String[]{"Interner HASContext-Fehler: Fehler bei JNI Native Call", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1003",                                                                                                                                                                                                                                                     /*       PRKH-1003: Speicher in Native Layer konnte nicht zugewiesen werden:*/
    new String[]{"Speicher in Native Layer konnte nicht zugewiesen werden:", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1004",                                                                                                                                                                                                                                                     /*       PRKH-1004: Knoten konnten Verkn\u00fcpfung mit dem Cluster-Alias {0} nicht vornehmen: */
    new String[]{"Knoten konnten Verkn\u00fcpfung mit dem Cluster-Alias {0} nicht vornehmen: ", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1005",
    new String[]{"Knoten konnten Cluster-Alias {0} nicht verlassen: ", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1006",                                                                                                                                                                                                                                                     /*       PRKH-1006: Die folgenden Knoten sind nicht aktiv oder nicht konfiguriert:*/
    new String[]{"Die folgenden Knoten sind nicht aktiv oder nicht konfiguriert:", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1007",                                                                                                                                                                                                                                                     /*       PRKH-1007: Exception verursacht durch: */
    new String[]{"Exception verursacht durch: ", "*Ursache:", "*Ma\u00dfnahme:"}},
    {"1008",
    new String[]{"Interner HASContext-Fehler: Argument {0} muss festgelegt werden.", "*Ursache:", "*Ma\u00dfnahme:"}},
    {"1009",                                                                                                                                                                                                                                                     /*       PRKH-1009: CRS HOME muss in der Umgebung oder in Oracle Cluster-Registrierung definiert sein */
    new String[]{"CRS HOME muss in der Umgebung oder in Oracle Cluster-Registrierung definiert sein", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1010",
    new String[]{"Kommunikation mit CRS-Services nicht m\u00f6glich.", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1011",
    new String[]{"Prozess verf\u00fcgt nicht \u00fcber ausreichende Berechtigungen zur Ausf\u00fchrung des angeforderten Vorgangs. {0}", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1012",
    new String[]{"Benutzer {0} kann nicht gefunden oder entschl\u00fcsselt werden.", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1013",
    new String[]{"Das Oracle-Standardverzeichnis {0} ist nicht vorhanden.", "*Ursache:", "*Ma\u00dfnahme:"}},
   {"1014",
    new String[]{"Aktueller Benutzer \"{0}\" ist nicht identisch mit dem Oracle-Eigent\u00fcmer (Benutzer) \"{1}\" von Oracle Home \"{2}\"",
                 "*Ursache: Der Befehl wurde als ein anderer Benutzer als der Eigent\u00fcmer (Benutzer) des Oracle Homes ausgef\u00fchrt.",
                 "*Ma\u00dfnahme: F\u00fchren Sie den Befehl noch einmal aus, und zwar als der Benutzer, der Eigent\u00fcmer des angegebenen Oracle Homes ist."}},
   {"1015",
    new String[]{"Erstellung von Daemon-Prozess mithilfe von ausf\u00fchrbarem Programm {0} mit Argumenten {1} und Umgebungen {2}, {3} nicht erfolgreich", "*Ursache:", "*Ma\u00dfnahme:"}},
    {"1016",
    new String[]{"CSS-Modus konnte nicht abgerufen werden",
                 "*Ursache: Bei einer Cluster Synchronization Services-Anforderung ist ein Fehler aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist.\n         Wenden Sie sich andernfalls an den Oracle Support."}},
   {"1050",
    new String[]{"Der Puffer ist zu klein", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"1051",                                                                                                                                                                                                                                                     /* PRKH-1051: Cluster-Softwarefehler (skgxn) */
    new String[]{"Cluster-Softwarefehler (skgxn)",
                 "*Ursache: Fehler beim Versuch der Cluster Synchronization Services, Clusterware von anderen Anbietern als Oracle zu verwenden. Diese Meldung kann durch weitere erg\u00e4nzt werden, die speziell auf das Problem hinweisen.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"1052",
    new String[]{"Ung\u00fcltige Argumente", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"1053",
    new String[]{"Cluster Synchronization Services sind nicht aktiv",
                 "*Ursache: CSS-Daemon wird nicht ausgef\u00fchrt, oder Authentifizierung bei CSS-Daemon ist nicht m\u00f6glich",
                 "*Ma\u00dfnahme: Verwenden Sie 'crsctl check css', um sicherzustellen, dass der CSS-Daemon ausgef\u00fchrt wird. Wenn der CSS-Daemon nicht ausgef\u00fchrt wird, f\u00fchren Sie den Befehl 'crsctl start crs' aus."}},
   {"1054",
    new String[]{"Kommunikationsfehler",
                 "*Ursache: CSS-Daemon wird auf dem lokalen Knoten nicht ausgef\u00fchrt, oder Authentifizierung mit CSS-Daemon ist nicht m\u00f6glich",
                 "*Ma\u00dfnahme: Verwenden Sie 'crsctl check css', um sicherzustellen, dass der CSS-Daemon ausgef\u00fchrt wird. Wenn der CSS-Daemon nicht ausgef\u00fchrt wird, f\u00fchren Sie den Befehl 'crsctl start crs' aus."}},
   {"1055",
    new String[]{"Oracle Cluster-Registrierungsfehler",
                 "*Ursache: OCR gab beim Verarbeiten einer CSS-Anforderung einen Fehler aus",
                 "*Ma\u00dfnahme: Stellen Sie sicher, dass der CRSD-Daemon ausgef\u00fchrt wird, beispielsweise mit der crsctl-Pr\u00fcfungs-Clusterware"}},
   {"1056",
    new String[]{"Unerwarteter CSS-Fehler", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"1057",
    new String[]{"Pr\u00fcfung auf Knoten mit Knotennummer 0 nicht erfolgreich.",
                 "*Ursache: CSS-Daemon wird auf dem lokalen Knoten nicht ausgef\u00fchrt, oder Authentifizierung mit CSS-Daemon ist nicht m\u00f6glich.",
                 "*Ma\u00dfnahme: Verwenden Sie 'crsctl check css', um sicherzustellen, dass der CSS-Daemon ausgef\u00fchrt wird. Wenn der CSS-Daemon nicht ausgef\u00fchrt wird, f\u00fchren Sie den Befehl 'crsctl start crs' aus."}},
   {"1058",
    new String[]{"Die Knotennummer, die f\u00fcr die Suche nach dem Knotenname angegeben wurde, liegt au\u00dferhalb des zul\u00e4ssigen Bereichs der Knotennummern", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"1059",
    new String[]{"ASM-Modus konnte nicht abgerufen werden",
                 "*Ursache: Bei einer Oracle Clusterware-Anforderung ist ein Fehler aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3002",                                                                                                                                                                                                                                                     /* PRKH-3002: Hersteller-Clustersoftwarefehler in Cluster Synchronization Services aufgetreten */
    new String[]{"Hersteller-Clustersoftwarefehler in Cluster Synchronization Services aufgetreten",
                 "*Ursache: Fehler beim Versuch der Cluster Synchronization Services, Clusterware von anderen Anbietern als Oracle zu verwenden. Diese Meldung kann durch weitere erg\u00e4nzt werden, die speziell auf das Problem hinweisen.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3003",
    new String[]{"Ein Versuch, mit dem CSS-Daemon zu kommunizieren, war nicht erfolgreich", "*Ursache: CSS-Daemon ist nicht gestartet.", "*Ma\u00dfnahme: Stellen Sie sicher, dass der CSS-Daemon gestartet ist."}},
   {"3004",
    new String[]{"Vorgang wegen nicht ausreichendem Speicher f\u00fcr Cluster Synchronization Services nicht erfolgreich", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3005",
    new String[]{"Entity {0} war nicht mit CSS registriert", "*Ursache: Die angegebene Entity (z.B. Instanz) wurde nicht mit CSS registriert.", "*Ma\u00dfnahme: Starten Sie die Entity, bevor Sie den Vorgang wiederholen."}},
   {"3009",
    new String[]{"Cluster Synchronization Services hat versucht, eine Sperre freizugeben, die nicht gehalten wurde", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3011",
    new String[]{"Cluster Synchronization Services wurde gestartet, das Hochfahren wurde jedoch nicht abgeschlossen", "*Ursache: Ein Versuch, sich bei CSS anzumelden, war nicht erfolgreich, weil die Initialisierung noch erfolgt.", "*Ma\u00dfnahme: Keine"}},
   {"3013",
    new String[]{"Ein ung\u00fcltiges Pufferargument wurde f\u00fcr Cluster Synchronization Services angegeben", "*Ursache: Dies ist ein interner Fehler.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3016",
    new String[]{"Ung\u00fcltige Argumente", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3050",
    new String[]{"Unerwarteter Fehler ({0}) von Cluster Synchronization Services zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3101",
    new String[]{"GIPC-Fehler von DHCP-Modul zur\u00fcckgegeben",
                 "*Ursache: Bei einem DHCP-Vorgang ist ein Kommunikationsfehler aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3150",
    new String[]{"Unerwarteter Fehler ({0}) von DHCP-Modul zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3202",
    new String[]{"In Oracle Clusterware ist w\u00e4hrend eines Aufrufs oder einer Anforderung einer Betriebssystemfunktion ein Fehler aufgetreten",
                 "*Ursache: In Oracle Clusterware ist ein Fehler aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3203",
    new String[]{"Erforderliches Kennwort wurde nicht angegeben",
                 "*Ursache: Ein angeforderter Vorgang erfordert ein Kennwort. Es wurde jedoch kein Kennwort angegeben. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3204",
    new String[]{"Ein ung\u00fcltiges Pufferargument wurde f\u00fcr Oracle Clusterware angegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3205",
    new String[]{"Interner Fehler in Oracle Clusterware", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3250",
    new String[]{"Unerwarteter Fehler ({0}) von Oracle Clusterware zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3301",
    new String[]{"Ung\u00fcltige Argumente", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3302",
    new String[]{"Support-Ebene von Oracle Clusterware-Datenbank hat OCR-Fehler zur\u00fcckgegeben",
                 "*Ursache: Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3303",
    new String[]{"Support-Ebene von Oracle Clusterware-Datenbank hat OSD-Fehler zur\u00fcckgegeben",
                 "*Ursache: Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3304",
    new String[]{"Interner Fehler von Support-Ebene der Oracle Clusterware-Datenbank zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3306",
    new String[]{"Interner Fehler von Support-Ebene der Oracle Clusterware-Datenbank zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3307",
    new String[]{"Interner Fehler von Support-Ebene der Oracle Clusterware-Datenbank zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3340",
    new String[]{"Der folgende VIP-Fehler ist in der Supportebene der Oracle Clusterware-Datenbank aufgetreten",
                 "*Ursache: Bei der Verarbeitung einer VIP-Anforderung ist ein Fehler aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3350",
    new String[]{"Unerwarteter Fehler von Support-Ebene der Oracle Clusterware-Datenbank zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3401",
    new String[]{"Ein ung\u00fcltiges Pufferargument wurde f\u00fcr eine interne Schnittstelle angegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"3402",
    new String[]{"OCR-Fehler wurde von einer internen Schnittstelle zur\u00fcckgegeben",
                 "*Ursache: In einer internen Schnittstelle ist ein Fehler bei der OCR-Verarbeitung aufgetreten. Mit dieser Meldung werden m\u00f6glicherweise weitere angezeigt, in denen das Problem genau beschrieben wird.",
                 "*Ma\u00dfnahme: Beheben Sie das Problem, auf das durch die begleitenden Fehlermeldungen hingewiesen wird, wenn dies m\u00f6glich ist. Wenden Sie sich andernfalls an den Oracle Support."}},
   {"3450",
    new String[]{"Unerwarteter Fehler ({0}) wurde von einer internen Schnittstelle zur\u00fcckgegeben", "*Ursache: Ein interner Fehler ist aufgetreten.", "*Ma\u00dfnahme: Wenden Sie sich an Oracle Support."}},
   {"99999",
    new String[]{"Dummy-Meldung", "Ursache", "Ma\u00dfnahme"}},
  };
}
