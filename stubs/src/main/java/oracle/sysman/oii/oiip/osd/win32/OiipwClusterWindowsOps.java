// Stand-in for the installer host: the registry of other Windows cluster nodes. Not available here: every call throws OiipgRemoteOpsException.
package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;

public class OiipwClusterWindowsOps {
    public static String getRegStringDataOnNode(String key, String value, String node) {
        throw new OiipgRemoteOpsException("No remote registry is available here (node " + node + ")");
    }
}
