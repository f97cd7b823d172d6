/*
 * Install query that calls OiixGeneralQueries.setClusterOFF and returns its Boolean result. Its
 * description is the "setClusterOFF_desc" resource text, and the inputs are not read.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class setClusterOFF implements OiilDescQuery
{
  public setClusterOFF()
  {
  }
  
  public String getDescription(Vector inputs)
  {
    String descStr = OiQueryGeneralRes.getString("setClusterOFF_desc");
    return descStr;
  }
  
  public Object performQuery(Vector inputs) throws OiilQueryException
  {
    Boolean retVal = OiixGeneralQueries.setClusterOFF();
    return retVal;
  }
}
