// Stand-in for the installer host: a component of the stage (the install source).
package oracle.sysman.oii.oiii;

public class OiiiStageCompInvEntry extends OiiiCompInvEntry {
    private final String m_groupsLoc;
    private final OiiiStageArchiveInfo m_archive;

    public OiiiStageCompInvEntry(OiiiCompInstallID id, String groupFilesLoc, OiiiStageArchiveInfo archive) {
        super(id);
        m_groupsLoc = groupFilesLoc;
        m_archive = archive;
    }

    /** Where the component's file groups lie, relative to the source root. */
    public String getGroupFilesLoc() {
        return m_groupsLoc;
    }

    public OiiiStageArchiveInfo getStageArchiveInfo() {
        return m_archive;
    }
}
