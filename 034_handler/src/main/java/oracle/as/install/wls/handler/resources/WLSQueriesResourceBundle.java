/*
 * Default error texts for the dependency-validation handler. The handler loads this bundle by name
 * through MessageUtil before looking up ids INST-10001 to INST-10003.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle extends ListResourceBundle
{
  public WLSQueriesResourceBundle() {}
  
  protected Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each id is grouped into ERR, CAUSE and ACTION entries, matching the text, cause and action the
   * handler reads for that id. The CAUSE patterns of INST-10001 and INST-10002 are also handed to
   * CheckDependency as its format.
   */
  public static final Object[][] contents = new Object[][] { { "INST-10001-ERR", "Error in validating Component Dependency Details" }, 
    
      { "INST-10001-CAUSE", "Dependency for {0} is missing. Missing dependent component ids are {1}." }, 
      { "INST-10001-ACTION", "Make sure to select / specify all dependent components" }, 
      



      { "INST-10002-ERR", "Error in validating Component Dependency Details" }, 
      { "INST-10002-CAUSE", "Component Ids {0} are invalid" }, 
      { "INST-10002-ACTION", "Provide valid component id" }, 
      



      { "INST-10003-ERR", "Error in validating Component Dependency Details" }, 
      { "INST-10003-CAUSE", "An unexpected error occurred while validating Component Dependency Details" }, 
      { "INST-10003-ACTION", "Check the values" } };
}
