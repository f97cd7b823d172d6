// Stand-in for the installer host: network lookups.
package oracle.sysman.oii.oiix;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class OiixNetOps {
    public static String[] getAllIPAddressesForHostName(String host) throws UnknownHostException {
        InetAddress[] all = InetAddress.getAllByName(host);
        String[] out = new String[all.length];
        for (int i = 0; i < all.length; i++)
            out[i] = all[i].getHostAddress();
        return out;
    }
}
