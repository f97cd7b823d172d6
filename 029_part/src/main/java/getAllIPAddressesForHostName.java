/*
 * Answers an installer description query by resolving the "hostName" input into an array of IP
 * address strings. The description and error texts are looked up by key in OiQueryNetRes.
 * performQuery reads the named input and passes it to a static helper. The helper calls OiixNetOps
 * and turns an UnknownHostException into an OiilQueryException.
 */
import java.net.UnknownHostException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixNetOps;

public 
class getAllIPAddressesForHostName implements OiilDescQuery
{

   public getAllIPAddressesForHostName()
   {
   }

/***********************************************************************
 *
 * METHOD:  getDescription 
 *
 **********************************************************************/
   public String getDescription(Vector inputs)
   {
         return (OiQueryNetRes.getString("getAllIPAddressesForHostName_desc"));

   }

/***********************************************************************
*
* METHOD:   performQuery 
*
**********************************************************************/
    public Object performQuery(Vector inputs)
                               throws OiilQueryException
    {
      String              retVal[] = null;
      String hostName     = null;

      // The cast requires the "hostName" input to be a String; any other type fails with a
      // ClassCastException.
      hostName = (String) OiilActionInputElement.getNamedParam(inputs,
                                                "hostName");

      try
      {
         // The catch below only rethrows, so a lookup failure reaches the caller unchanged.
         retVal = getAllIPAddressesForHostName(hostName);
      }
      catch (OiilQueryException mue)
      {
         throw mue;
      }

       return (Object) retVal;

    }



   private static String[] getAllIPAddressesForHostName(String hostname) throws
         OiilQueryException
   {
      String retStrs[] = null;

      try
      {
    		retStrs = OiixNetOps.getAllIPAddressesForHostName(hostname);
        if(retStrs != null)
        {
          System.err.println("retStrs wont be null"+retStrs[0]);
          (new Throwable()).printStackTrace();
        }
      }
      catch (UnknownHostException uhe)
      {
         // The exception carries a fixed type label plus a localized description rather than the
         // original UnknownHostException.
         String exName =  "UnknownHostException";
         String exString = OiQueryNetRes.
                           getString("UnknownHostException_desc");
         throw new OiilQueryException(exName,exString);

      }

      // The array from OiixNetOps is returned as is, including null.
      return retStrs;

   }


}
