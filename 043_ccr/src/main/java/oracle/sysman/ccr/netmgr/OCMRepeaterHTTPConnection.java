package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;

/**
 * The connection to a repeater (a relay in front of the collector service).
 * It speaks the same requests; its HTTPConnection trusts through the
 * NaiveTrustManager, which checks against the trusted keystore too.
 */
public class OCMRepeaterHTTPConnection extends OCMHTTPConnection
{
   OCMRepeaterHTTPConnection(HTTPConnection httpc)
   {
      super(httpc);
   }
}
