/*
 * Brazilian Portuguese log patterns under the same keys as the base log bundle. For a pt_BR
 * locale, ResourceBundle looks first here, then for a plain pt bundle, then in the base bundle.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesLogResourceBundle_pt_BR
  extends ListResourceBundle
{
  public WLSQueriesLogResourceBundle_pt_BR() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base strings exactly, and every pattern keeps the placeholders of its base
   * text so the values passed in still land in it.
   */
  public static final Object[][] contents = new Object[][] { { "LOG-ENTER-METHOD", "Informando o método {0}" }, 
      { "LOG-EXIT-METHOD", "Saindo do método {0}" }, 
      { "LOG-FETCH-VALUE", "Extraindo o valor de {0}" }, 
      { "LOG-VALUE-OBTAINED", "Valor de entrada {0}" }, 
      { "LOG-OUTPUT-OBTAINED", "O Valor Calculado de {0} é {1}" }, 
      { "LOG-DEFAULT-VALUE-NULL", "O default {0} é nulo. Considerando o valor como {1}" }, 
      { "SPACE_REQUIRED", "Espaço necessário para" }, 
      { "TOAL_SPACE_REQUIRED", "Espaço Total necessário para" }, 
      { "SPACE_AVAILABLE", "Tamanho Disponível" } };
}
