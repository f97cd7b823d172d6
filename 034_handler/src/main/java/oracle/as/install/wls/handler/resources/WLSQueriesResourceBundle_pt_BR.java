/*
 * Brazilian Portuguese installer messages, selected by getBundle for the pt_BR suffix; each of the
 * three codes maps to an ERR headline, a CAUSE and an ACTION.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_pt_BR extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Each inner pair is key then value. A duplicate key lets the later entry replace the earlier
   * one when the lookup map is built, and a null key or value throws NullPointerException.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "Erro ao validar Detalhes de Depend\u00eancia do Componente" },
  { "INST-10001-CAUSE", "A depend\u00eancia de {0} est\u00e1 faltando. Os ids dos componentes dependentes que est\u00e3o faltando s\u00e3o {1}." },
  { "INST-10001-ACTION", "Certifique-se de selecionar/especificar todos os componentes dependentes" },

  { "INST-10002-ERR", "Erro ao validar Detalhes de Depend\u00eancia do Componente" },
  { "INST-10002-CAUSE", "Os Ids de componentes {0} s\u00e3o inv\u00e1lidas" },
  { "INST-10002-ACTION", "Forne\u00e7a um id de componente v\u00e1lido" },

  { "INST-10003-ERR", "Erro ao validar Detalhes de Depend\u00eancia do Componente" },
  { "INST-10003-CAUSE", "Ocorreu um erro inesperado ao validar os Detalhes de Depend\u00eancia do Componente." },
  { "INST-10003-ACTION", "Verifique os valores" }

  };

}
