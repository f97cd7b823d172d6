package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;

/**
 * The connection to a repeater (a relay in front of the collector service).
 * It speaks the same requests; what differs is the trust set up on its
 * HTTPConnection (the naive trust manager).
 */
public class OCMRepeaterHTTPConnection extends OCMHTTPConnection
{
   /**
    * Package-private, so only code of this package creates it.
    */
   OCMRepeaterHTTPConnection(HTTPConnection httpc)
   {
      super(httpc);
   }
}
