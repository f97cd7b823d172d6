// Stand-in for the installer host: one data type of the installer's variables.
package oracle.sysman.oii.oiis;

public class OiisDataTypeDetails {
    private final int m_id;
    private final String m_name;

    public OiisDataTypeDetails(int id, String name) {
        m_id = id;
        m_name = name;
    }

    public int getID() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }
}
