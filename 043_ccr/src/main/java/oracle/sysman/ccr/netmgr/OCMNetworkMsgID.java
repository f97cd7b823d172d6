/*
 * Message ids of the network code; each constant equals its own name, and MessageBundle returns
 * the id itself when the bundle lacks it.
 */
package oracle.sysman.ccr.netmgr;

/**
 * Message ids of the collector's network code (bundle oracle.sysman.ccr.netmgr.OCMNetwork).
 */
public interface OCMNetworkMsgID
{
   String EXIT_ERROR_WRAPPER = "EXIT_ERROR_WRAPPER";
   String MISSING_REG_KEY = "MISSING_REG_KEY";
   String NETWORK_ACCESS_ERR = "NETWORK_ACCESS_ERR";
   String SERVER_ACCESS_ERR = "SERVER_ACCESS_ERR";
   String HTTP_STATUS_ERR = "HTTP_STATUS_ERR";
   String CONNECT_ERR = "CONNECT_ERR";
   String AUTH_FAILED = "AUTH_FAILED";
}
