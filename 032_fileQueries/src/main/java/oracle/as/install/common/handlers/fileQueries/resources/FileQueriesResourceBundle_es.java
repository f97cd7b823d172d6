/*
 * Holds the Spanish versions of the installer's location-validation messages as a
 * ListResourceBundle that ResourceBundle.getBundle chooses for Spanish locales by the _es suffix.
 * The bundle machinery fetches the key/text table from getContents and then serves getString
 * lookups from it. Every code has an -ERR summary, a -CAUSE explanation and an -ACTION hint, so
 * reporting one failure takes three lookups with the same prefix. The caller substitutes the
 * numbered placeholders.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * Carries no logic beyond handing its table to the inherited ListResourceBundle code; lookups of
 * keys absent here fall back to a parent bundle only if getBundle attached one.
 */
public class FileQueriesResourceBundle_es extends ListResourceBundle {

  /**
   * Used by ListResourceBundle to fill its internal lookup, which is why the row order in contents
   * does not matter to callers.
   */
  protected Object[][] getContents() {
    // Returns the public static array directly, without copying, so edits made through the field
    // and the bundle's view share the same rows.
    return contents;
  }

  /**
   * Rows are key/Spanish-text pairs, grouped three per code in the order ERR, CAUSE, ACTION.
   * Placeholders follow MessageFormat syntax; code 07002 takes three arguments, with {1} as the
   * directory given and {2} as the character limit, so arguments ("instancia", "/a/b", 100) make
   * the action ask for a value of at most 100 characters. Codes 07317 and 07528 have word-for-word
   * the same texts, and 07000-ERR matches 07009-ERR, so callers must rely on the key to
   * distinguish them.
   */
  public static final Object[][] contents = {
    {   "INST-07000-ERR",
        "Error al validar la ubicación {0}"
    },
    {   "INST-07000-CAUSE",
        "La ubicación especificada {0} es nula o contiene caracteres no válidos"
    },
    {   "INST-07000-ACTION",
        "El nombre del directorio sólo puede contener caracteres alfanuméricos, de subrayado (_), "+
        "guiones (-) o puntos (.) y debe empezar por un carácter alfanumérico. Proporcione otro "+
        "nombre de directorio."
    },
    {   "INST-07001-ERR",
        "Fallo de validación de la ubicación {0}. Valor nulo"
    },
    {   "INST-07001-CAUSE",
        "Proporcione un valor válido para la ubicación {0}."
    },
    {   "INST-07001-ACTION",
        ""
    },
    {   "INST-07002-ERR", 
        "Fallo al validar la ubicación {0}. La cadena es demasiado larga."
    },
    {   "INST-07002-CAUSE", 
        "Se ha especificado la ubicación de {0}: {1} es demasiado largo"
    },
    {   "INST-07002-ACTION", 
        "Cambie la ruta de acceso a un valor que sea menor o igual a {2} caracteres"
    },
    {   "INST-07003-ERR",
        "Fallo de validación de la ubicación {0}. No es absoluta."
    },
    {   "INST-07003-CAUSE",
        "La ubicación {0} no es una ruta de acceso absoluta"
    },
    {   "INST-07003-ACTION",
        "Proporcione una ruta de acceso absoluta"
    },
    {   "INST-07004-ERR",
        "Fallo de validación de la ubicación {0}. Caracteres no válidos."
    },
    {   "INST-07004-CAUSE",
        "La ubicación {0} contiene uno o más caracteres no válidos"
    },
    {   "INST-07004-ACTION",
        "El nombre del directorio sólo puede contener caracteres alfanuméricos, de subrayado (_), "+
        "guiones (-) o puntos (.) y debe empezar por un carácter alfanumérico. Proporcione "+
        "otro nombre de directorio."
    },
    {   "INST-07005-ERR",
        "Fallo de validación de la ubicación {0}. Ya existe el directorio."
    },
    {   "INST-07005-CAUSE",
        "Fallo de validación de la ubicación de {0}. "+
        "La ubicación especificada ya existe y es un directorio que no está vacío"
    },
    { "INST-07005-ACTION", 
        "Proporcione una ubicación de directorio vacía o que no exista"
    },
    {   "INST-07006-ERR",
        "Fallo de validación de la ubicación {0}. No existe permiso de lectura/escritura."
    },
    {   "INST-07006-CAUSE",
        "Fallo de validación de la ubicación {0}. "+
        "La ubicación especificada no tiene permisos de lectura/escritura"
    },
    {   "INST-07006-ACTION",
        "Proporcione una ubicación con permiso de lectura/escritura"
    },
    {   "INST-07007-ERR", 
        "Fallo de validación de la ubicación de {0}. El directorio existe como archivo."
    },
    {   "INST-07007-CAUSE", 
        "Fallo de validación de la ubicación {0}. "+
        "Ya existe la ubicación especificada y es un archivo"
    },
    {   "INST-07007-ACTION", 
        "Proporcione una ubicación de directorio vacía o que no exista"
    },
    {   "INST-07008-ERR",
        "Fallo de validación de la ubicación {0}. No tiene permiso de creación."
    },
    {   "INST-07008-CAUSE",
        "Fallo de validación de la ubicación {0}. "+
        "El usuario no tiene permiso para crear la ubicación del directorio raíz o de la instancia"
    },
    {   "INST-07008-ACTION",
        "Asegúrese de que dispone del permiso necesario para crear el directorio"
    },
    { "INST-07009-ERR",
      "Error al validar la ubicación {0}"
    },
    { "INST-07009-CAUSE", 
      "Se ha producido un error inesperado al validar la ubicación {0}" 
    },
    { "INST-07009-ACTION", 
      "Introduzca un directorio válido" 
    },
    {   "INST-07317-ERR",
        "Fallo al validar la ubicación {0}. El directorio no existe."
    },
    {   "INST-07317-CAUSE",
        "Fallo al validar la ubicación {0}. La ubicación especificada no existe."
    },
    {   "INST-07317-ACTION",
        "Introduzca un directorio existente válido"
    },
    {   "INST-07318-ERR",
        "Fallo de validación de la ubicación {0}. El directorio está vacío."
    },
    {   "INST-07318-CAUSE",
        "Fallo de validación de la ubicación {0}. La ubicación especificada está vacía."
    },
    {   "INST-07318-ACTION",
        "Introduzca un directorio que no esté vacío"
    },
    {
        "INST-07069-ERR",
        "Fallo de validación de la ubicación de {0}. Ya existe el directorio raíz de Oracle"
    },
    {
        "INST-07069-CAUSE",
        "Fallo de validación de la ubicación de {0}. "+
        "La ubicación especificada es un directorio raíz de Oracle que ya existe"
    },
    {
        "INST-07069-ACTION",
        "Proporcione una ubicación de directorio vacía o que no exista"
    },
    {
        "INST-07528-ERR",
        "Fallo al validar la ubicación {0}. El directorio no existe."
    },
    {
        "INST-07528-CAUSE",
        "Fallo al validar la ubicación {0}. La ubicación especificada no existe."
    },
    {
        "INST-07528-ACTION",
        "Introduzca un directorio existente válido"
    },
    {
        "INST-08001-ERR",
        "Fallo de validación de la ubicación del directorio raíz de Middleware. Ruta de acceso de directorio no válida"
    },
    {
        "INST-08001-CAUSE",
        "Fallo de validación de la ubicación del directorio raíz de Middleware. Faltan directorios obligatorios en la ubicación especificada"
    },
    {
        "INST-08001-ACTION",
        "Asegúrese de que Oracle/Middleware está en la ruta de acceso"
    }
  };
}
