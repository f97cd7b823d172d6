// Stand-in for the installer host: the dependency (install type) choice of a component.
package oracle.sysman.oii.oiis;

public class OiisDepInfo {
    private final String m_mode;

    public OiisDepInfo(String depModeName) {
        m_mode = depModeName;
    }

    public String getDepModeName() {
        return m_mode;
    }
}
