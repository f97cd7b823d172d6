import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixClusterQueries;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getHostNames implements OiilDescQuery
{
    /**
     * Obtains the description of the query action.
     *
     * @return the description for the query
     */
    public String getDescription(Vector v)
    {
        String descStr = OiQueryClusterRes.getString("getHostNames_desc");
        return(descStr);
    }

    /**
     * This method performs the query, the signature reflects that a String[]
     * value is expected
     *
     * @param p_ActionInputs the inputs
     * @return a String array of the corresponding method
     */
    public Object performQuery(Vector p_ActionInputs)
            throws OiilQueryException
    {
        // The "nodeNames" input must hold a String[], or this cast throws ClassCastException.
        String[] nodeNames  = (String []) retItem(p_ActionInputs, "nodeNames");
        String[] hostNames  = null;
        // Null or empty node names return null without calling the cluster queries.
        if (nodeNames != null && nodeNames.length > 0 )
        {
            hostNames   = new String[nodeNames.length];
            try
            {
                hostNames = OiixClusterQueries.getHostNames(nodeNames);
            }
            catch(ClusterInfoException cie)
            {
                // The cluster error's toString becomes the exception name and its message becomes
                // the description.
                throw new OiilQueryException(cie.toString(),cie.getMessage());
            }
        }
        return hostNames;
    }

    /**
     * Returns the object of the named input element, or null if it is absent.
     */
    private Object retItem(Vector inputs,String param)
   {
      // The position is -1 when no input element carries this name.
      int pos=OiixVectorOps.vectIndexOf(inputs,param);
      if( pos == -1 )
         return null;
      OiilActionInputElement aie = null;
      aie=(OiilActionInputElement) inputs.elementAt(pos);
      // Every element in the inputs is assumed to be an OiilActionInputElement.
      return aie.getObject();
   }

   /**
    * Test the class
    */
   public static void main(String[] args)
   {
   }
}
