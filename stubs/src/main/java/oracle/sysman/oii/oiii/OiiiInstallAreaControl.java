// Stand-in for the installer host: the install area: the inventory, its location and the files registered to components.
package oracle.sysman.oii.oiii;

import java.util.LinkedHashMap;
import java.util.Map;

public class OiiiInstallAreaControl {
    private static OiiiInstallAreaControl s_control = new OiiiInstallAreaControl(System.getProperty("oracle.installer.invLoc"));
    private final String m_root;
    private final OiiiInstallInventory m_inv = new OiiiInstallInventory();
    /** Registered files: path to the component that installed it. */
    private final Map<String, OiiiCompInstallID> m_files = new LinkedHashMap<>();

    public OiiiInstallAreaControl(String root) {
        m_root = root;
    }

    public static OiiiInstallAreaControl getInstallAreaControl() {
        return s_control;
    }

    public static OiiiInstallAreaControl getInventoryAreaControl() {
        return s_control;
    }

    /** Makes control the one the host uses (the example and tests set up their inventory so). */
    public static void setInstallAreaControl(OiiiInstallAreaControl control) {
        s_control = control;
    }

    public OiiiInstallInventory getInstallInventory() {
        return m_inv;
    }

    /** The inventory directory. */
    public String getAreaRoot() {
        return m_root;
    }

    public void registerFile(String file, OiiiCompInstallID id) {
        m_files.put(file, id);
    }

    public void deregisterFile(String home, String file, OiiiCompInstallID id) {
        m_files.remove(file, id);
    }

    public Map<String, OiiiCompInstallID> getRegisteredFiles() {
        return m_files;
    }
}
