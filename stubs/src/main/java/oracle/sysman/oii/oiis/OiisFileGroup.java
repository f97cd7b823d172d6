// Stand-in for the installer host: a file group of a component.
package oracle.sysman.oii.oiis;

public class OiisFileGroup {
    private final String m_loc;
    private final boolean m_archived;

    public OiisFileGroup(String location, boolean archived) {
        m_loc = location;
        m_archived = archived;
    }

    public String getGroupLocation() {
        return m_loc;
    }

    public boolean isGroupArchived() {
        return m_archived;
    }
}
