// Stand-in for the installer host: access to the install source (the stage).
package oracle.sysman.oii.oiii;

public class OiiiSourceAccess {
    private final String m_root;
    private final OiiiStageInventory m_inv = new OiiiStageInventory();

    public OiiiSourceAccess(String root) {
        m_root = root;
    }

    public String getSourceRoot() {
        return m_root;
    }

    public OiiiStageInventory getStageInventory() {
        return m_inv;
    }
}
