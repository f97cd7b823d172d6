/*
 * Install query that passes the "selectedNodes" input string to OiixGeneralQueries.setClusterList
 * and returns the Boolean that call produces. The same string is placed as {0} into the
 * "setClusterList_desc" text, so the description names the nodes being set.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;

public class setClusterList implements OiilDescQuery
{
     public setClusterList()
     {
     }
     
     public String getDescription(Vector inputs)
     {
          String descStr = OiQueryGeneralRes.getString("setClusterList_desc");
          String selectedNodes = (String) OiilActionInputElement.getNamedParam(inputs, "selectedNodes");
          Object[] values = {selectedNodes};
          return MessageFormat.format(descStr, values);
     }
     
     public Object performQuery(Vector inputs) throws OiilQueryException
     {
          String sSelectedNodes = (String) OiilActionInputElement.getNamedParam(inputs, "selectedNodes");
          Boolean retVal = OiixGeneralQueries.setClusterList(sSelectedNodes);
          return retVal;
     }
}
