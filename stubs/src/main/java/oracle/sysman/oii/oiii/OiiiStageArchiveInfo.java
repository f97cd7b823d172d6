// Stand-in for the installer host: the platforms for which the stage holds archived file groups.
package oracle.sysman.oii.oiii;

public class OiiiStageArchiveInfo {
    private final int[] m_plats;

    public OiiiStageArchiveInfo(int... platforms) {
        m_plats = platforms;
    }

    public boolean isArchiveForPlat(int platform) {
        for (int p : m_plats)
            if (p == platform)
                return true;
        return false;
    }
}
