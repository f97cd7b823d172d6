/*
 * Gives the Spanish text for the seven log and warning keys; getBundle picks it for
 * Spanish-language locales, country variants included, and keys absent here resolve from the
 * default bundle.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_es extends ListResourceBundle {
  public FileQueriesLogResourceBundle_es() {
    super();
  }

  /**
   * Returns the shared static array itself; ListResourceBundle copies its rows into a lookup map
   * once, on first access, so later edits to the array are not seen.
   */
  protected Object[][] getContents() {
    return contents;
  }

  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Entrando en el método {0}"},
    {"LOG-EXIT-METHOD", "Saliendo del método {0}"},
    {"LOG-FETCH-VALUE", "Recuperando el valor de {0}"},
    {"LOG-VALUE-OBTAINED", "Valor de entrada {0}"},
    {"LOG-OUTPUT-OBTAINED", "El valor calculado de {0} es {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "{0} por defecto es nulo. Tomando el valor como {1}"},
    {"FAT_FILESYSTEM_ERROR_MSG","ADVERTENCIA: La ubicación {0} está en el sistema de " +
                      "archivos FAT. El sistema de archivos FAT de Windows permite a cualquier usuario " +
                      "crear, modificar y suprimir todos los archivos del sistema de archivos. Oracle " +
                      "recomienda utilizar NTFS en los sistemas operativos de Windows porque mantiene " +
                      "las restricciones de los permisos en los archivos."}
  };
}
