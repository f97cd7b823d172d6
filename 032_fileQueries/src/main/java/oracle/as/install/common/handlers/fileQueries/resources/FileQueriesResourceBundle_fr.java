/*
 * Provides the French texts for the installer's location-validation errors as a
 * ListResourceBundle, selected for French locales by ResourceBundle.getBundle through the _fr
 * suffix. The bundle reads its key/text table once from getContents and answers string lookups
 * from that table. Each error code appears as three keys, -ERR, -CAUSE and -ACTION, which together
 * give the short message, its reason and the suggested step. Callers fill the numbered
 * placeholders after fetching a text.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * All behavior is inherited from ListResourceBundle; this class only contributes the table, and a
 * key missing here is resolved through a parent bundle only if getBundle set one up.
 */
public class FileQueriesResourceBundle_fr extends ListResourceBundle {

  /**
   * ListResourceBundle calls this to build the map it searches, so the sequence of rows below has
   * no bearing on the text a key returns.
   */
  protected Object[][] getContents() {
    // Gives back the same static array object, not a copy, so the field and the bundle share one
    // table.
    return contents;
  }

  /**
   * Rows pair a key with French text, three per code, with the codes not in numeric order.
   * Apostrophes written doubled, as in l''emplacement, print as one once the text passes through
   * java.text.MessageFormat, the syntax the {n} markers follow. For 07002, {1} is the location
   * entered and {2} the maximum length, so arguments ("instance", "/a/b", 100) make the action ask
   * for at most 100 characters. Codes 07317 and 07528 share identical texts, and 07000-ERR equals
   * 07009-ERR, so only the key separates them.
   */
  public static final Object[][] contents = {
    {   "INST-07000-ERR",
        "Erreur lors de la validation de l''emplacement {0}"
    },
    {   "INST-07000-CAUSE",
        "L''emplacement {0} indiqué est NULL ou contient des caractères non valides"
    },
    {   "INST-07000-ACTION",
        "Le nom de répertoire ne peut contenir que des caractères alphanumériques, "+
        "le trait de soulignement (_), le trait d'union (-) ou le point (.). En outre, "+
        "il doit commencer par un caractère alphanumérique. Indiquez un autre nom de répertoire."
    },
    {   "INST-07001-ERR",
        "Echec de la validation de l''emplacement {0}. Valeur NULL"
    },
    {   "INST-07001-CAUSE",
        "Indiquez une valeur valide pour l''emplacement {0}."
    },
    {   "INST-07001-ACTION",
        ""
    },
    {   "INST-07002-ERR", 
        "Echec de la validation de l''emplacement {0}. La chaîne est trop longue."
    },
    {   "INST-07002-CAUSE", 
        "L''emplacement {0} indiqué, {1}, est trop long"
    },
    {   "INST-07002-ACTION", 
        "Remplacez le chemin par une valeur contenant {2} caractères au maximum"
    },
    {   "INST-07003-ERR",
        "Echec de la validation de l''emplacement {0}. Il n''est pas absolu."
    },
    {   "INST-07003-CAUSE",
        "L''emplacement {0} n''est pas un chemin absolu"
    },
    {   "INST-07003-ACTION",
        "Indiquez un chemin absolu"
    },
    {   "INST-07004-ERR",
        "Echec de la validation de l''emplacement {0}. Caractères non valides."
    },
    {   "INST-07004-CAUSE",
        "L''emplacement {0} contient des caractères non valides"
    },
    {   "INST-07004-ACTION",
        "Le nom de répertoire ne peut contenir que des caractères alphanumériques, "+
        "le trait de soulignement (_), le trait d'union (-) ou le point (.). En outre, "+
        "il doit commencer par un caractère alphanumérique. Indiquez un autre nom de répertoire."
    },
    {   "INST-07005-ERR",
        "Echec de la validation de l''emplacement {0}. Le répertoire existe déjà."
    },
    {   "INST-07005-CAUSE",
        "Echec de la validation de l''emplacement {0}. "+
        "L''emplacement indiqué existe déjà et il ne s''agit pas d''un répertoire vide"
    },
    { "INST-07005-ACTION", 
        "Indiquez un emplacement de répertoire vide ou inexistant"
    },
    {   "INST-07006-ERR",
        "Echec de la validation de l''emplacement {0}. Aucun droit d''accès en lecture/écriture."
    },
    {   "INST-07006-CAUSE",
        "Echec de la validation de l''emplacement {0}. "+
        "L''emplacement indiqué ne présente aucun droit d''accès en lecture/écriture"
    },
    {   "INST-07006-ACTION",
        "Indiquez un emplacement présentant un droit d'accès en lecture/écriture"
    },
    {   "INST-07007-ERR", 
        "Echec de la validation de l''emplacement {0}. Le répertoire existe comme fichier."
    },
    {   "INST-07007-CAUSE", 
        "Echec de la validation de l''emplacement {0}. "+
        "L''emplacement indiqué existe déjà et il s''agit d''un fichier"
    },
    {   "INST-07007-ACTION", 
        "Indiquez un emplacement de répertoire vide ou inexistant"
    },
    {   "INST-07008-ERR",
        "Echec de la validation de l''emplacement de {0}. Aucun droit de création."
    },
    {   "INST-07008-CAUSE",
        "Echec de la validation de l''emplacement {0}. "+
        "L''utilisateur n''est pas autorisé à créer un emplacement de répertoire d''origine Oracle Home/d''instance"
    },
    {   "INST-07008-ACTION",
        "Assurez-vous que vous disposez du droit requis pour créer ce répertoire"
    },
    { "INST-07009-ERR",
      "Erreur lors de la validation de l''emplacement {0}"
    },
    { "INST-07009-CAUSE", 
      "Une erreur inattendue s''est produite lors de la validation de l''emplacement {0}" 
    },
    { "INST-07009-ACTION", 
      "Entrer un répertoire valide" 
    },
    {   "INST-07317-ERR",
        "Echec de la validation de l''emplacement {0}. Le répertoire n''existe pas."
    },
    {   "INST-07317-CAUSE",
        "Echec de la validation de l''emplacement {0}. L''emplacement indiqué n''existe pas."
    },
    {   "INST-07317-ACTION",
        "Entrez un répertoire existant valide"
    },
    {   "INST-07318-ERR",
        "Echec de la validation de l''emplacement {0}. Le répertoire est vide."
    },
    {   "INST-07318-CAUSE",
        "Echec de la validation de l''emplacement {0}. L''emplacement spécifié est vide."
    },
    {   "INST-07318-ACTION",
        "Entrez un répertoire non vide"
    },
    {
        "INST-07069-ERR",
        "Echec de la validation de l''emplacement {0}. Répertoire d''origine Oracle Home existant"
    },
    {
        "INST-07069-CAUSE",
        "Echec de la validation de l''emplacement {0}. "+
        "L''emplacement indiqué est un répertoire d''origine Oracle Home existant"
    },
    {
        "INST-07069-ACTION",
        "Indiquez un emplacement de répertoire vide ou inexistant"
    },
    {
        "INST-07528-ERR",
        "Echec de la validation de l''emplacement {0}. Le répertoire n''existe pas."
    },
    {
        "INST-07528-CAUSE",
        "Echec de la validation de l''emplacement {0}. L''emplacement indiqué n''existe pas."
    },
    {
        "INST-07528-ACTION",
        "Entrez un répertoire existant valide"
    },
    {
        "INST-08001-ERR",
        "Echec de la validation de l'emplacement du répertoire d'origine Oracle Home Middleware. Chemin de répertoire non valide"
    },
    {
        "INST-08001-CAUSE",
        "Echec de la validation de l'emplacement du répertoire d'origine Oracle Home Middleware. "+
        "Des répertoires obligatoires sont manquants dans l'emplacement indiqué"
    },
    {
        "INST-08001-ACTION",
        "Veillez à ce que le chemin contienne Oracle/Middleware"
    }
  };
}
