import java.util.Vector;

import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixClusterQueries;

/**
 * This is a derived Query. This class gets the CRS Location (Oracle_Home).
 */
public class getCRSLocation implements OiilDescQuery
{

    public String getDescription (Vector v)
    {
        String descStr = OiQueryClusterRes.getString("getCRSLocation_desc");
        return (descStr);
    }


    /**
     * This method performs the query.The signature reflects that a String
     * value is expected
     *
     * @param p_ActionInputs the inputs
     *
     * @return  a String value of the corresponding method
     *
     */
    public Object performQuery(Vector p_ActionInputs)
            throws OiilQueryException
    {
        String sCRSLoc = null;
        sCRSLoc = OiixClusterQueries.getCRSLocation();
        // A null location means no CRS home was found, so it is reported as a query failure
        // instead of being returned.
        if (sCRSLoc == null )
        {
            String exName   = "CRSHomeNotFoundException";
            // The "_desc" key is looked up with a "_runtime" variant first, then the plain key.
            String exString = OiQueryClusterRes.getString("CRSHomeNotFoundException_desc");
            throw new OiilQueryException(exName, exString);
        }

        return (Object)sCRSLoc;
 }

   /**
    * Test the class
    */
   public static void main(String[] args)
   {
      OiicStandardInventorySession invSession = new OiicStandardInventorySession("wrapper", "10.1.0.0.0");
      try
      {
         invSession.initSession(1);
      }
      catch(Exception e){}
      // performQuery never reads its inputs, so null is enough here.
      Vector inputs = null;
      getCRSLocation crsLoc = new getCRSLocation();
      try
      {
         // The cast holds because performQuery returns only a String or throws.
         String sCRSLoc = (String)crsLoc.performQuery(inputs);
         System.out.println("The CRS Loc is " + sCRSLoc);
      }
      catch(OiilQueryException qe)
      {
           qe.printStackTrace();
      }
   }
}
