/*
 * Gives the Brazilian Portuguese text for the seven log and warning keys; getBundle selects it
 * only when the locale's country is BR, so a Portuguese locale with another country or none does
 * not get it.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_pt_BR extends ListResourceBundle {
  public FileQueriesLogResourceBundle_pt_BR() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * {0} and {1} take the first and second format arguments, so arguments A and B give "O Valor
   * Calculado de A é B".
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "Informando o método {0}"},
    {"LOG-EXIT-METHOD", "Saindo do método {0}"},
    {"LOG-FETCH-VALUE", "Extraindo o valor de {0}"},
    {"LOG-VALUE-OBTAINED", "Valor de entrada {0}"},
    {"LOG-OUTPUT-OBTAINED", "O Valor Calculado de {0} é {1}"},
    {"LOG-DEFAULT-VALUE-NULL", "O default {0} é nulo. Considerando o valor como {1}"},
    {"FAT_FILESYSTEM_ERROR_MSG",
     "ADVERTÊNCIA: A localização {0} está no FileSystem do FAT. O arquivo Windows FAT " +
     "permite que qualquer usuário crie, modifique e delete todos os arquivos no sistema de arquivos. " +
     "A Oracle recomenda usar NTFS nos sistemas operacionais Windows porque preserva restrições de " +
     "permissão nos arquivos. "}
  };
}
