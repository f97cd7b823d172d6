/*
 * Spanish error texts for the dependency-validation handler, chosen by ResourceBundle for Spanish
 * locales, with the base WLSQueriesResourceBundle as fallback for any key not found here.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_es extends ListResourceBundle
{
  public WLSQueriesResourceBundle_es() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Keys must match the base entries exactly. The CAUSE patterns keep the base placeholders
   * because they are passed to CheckDependency as its format, e.g. {0} and {1} in INST-10001.
   */
  public static final Object[][] contents = new Object[][] { { "INST-10001-ERR", "Error al validar los detalles de dependencia de componente" }, 
      { "INST-10001-CAUSE", "Falta la dependencia para {0}. Los ID de componente dependiente que faltan son {1}." }, 
      { "INST-10001-ACTION", "Asegúrese de seleccionar o especificar todos los componentes dependientes" }, 
      



      { "INST-10002-ERR", "Error al validar los detalles de dependencia de componente" }, 
      { "INST-10002-CAUSE", "Los ID de componente {0} no son válidos" }, 
      { "INST-10002-ACTION", "Proporcione un ID de componente válido" }, 
      



      { "INST-10003-ERR", "Error al validar los detalles de dependencia de componente" }, 
      { "INST-10003-CAUSE", "Se ha producido un error inesperado al validar los detalles de dependencia de componente" }, 
      { "INST-10003-ACTION", "Compruebe los valores" } };
}
