// Stand-in for the installer host: the space an install needs on one volume.
package oracle.sysman.oii.oiio.oiiod;

public class OiiodVolumeInfo {
    private final String m_volume;
    private long m_required;

    public OiiodVolumeInfo(String volume) {
        m_volume = volume;
    }

    public String getVolumeName() {
        return m_volume;
    }

    public void addRequiredSpace(long bytes) {
        m_required += bytes;
    }

    /** The bytes needed on the volume (the stand-in keeps no separate temporary figure). */
    public long getTotalRequiredSpace(boolean withTemp) {
        return m_required;
    }

    public boolean equals(Object o) {
        return o instanceof OiiodVolumeInfo && m_volume.equals(((OiiodVolumeInfo) o).m_volume);
    }

    public int hashCode() {
        return m_volume.hashCode();
    }
}
