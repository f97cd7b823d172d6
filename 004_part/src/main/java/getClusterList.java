/*
 * Install query that reports the cluster node list. Its description is the "getClusterList_desc"
 * resource text, its result is the string from OiixGeneralQueries.getClusterList, and neither
 * method reads the inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class getClusterList implements OiilDescQuery
{
     public getClusterList(){}
     
     public String getDescription(Vector inputs)
     {
          String descStr = OiQueryGeneralRes.getString("getClusterList_desc");
          return descStr;
     }
     
     public Object performQuery(Vector inputs) throws OiilQueryException
     {
          String sSelectedNodes = OiixGeneralQueries.getClusterList();
          return sSelectedNodes;
     }
}
