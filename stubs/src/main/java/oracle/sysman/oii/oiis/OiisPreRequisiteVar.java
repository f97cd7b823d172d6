// Stand-in for the installer host: the PRE_REQUISITE variable of a component.
package oracle.sysman.oii.oiis;

public class OiisPreRequisiteVar extends OiisVariable {
    private int m_failureID;
    private String m_failureMessage;

    public OiisPreRequisiteVar() {
        super("PRE_REQUISITE", Boolean.TRUE, OiisDataTypes.BOOLEAN.getID());
    }

    public void setFailureID(int id) {
        m_failureID = id;
    }

    public void setFailureMessage(String msg) {
        m_failureMessage = msg;
    }

    public int getFailureID() {
        return m_failureID;
    }

    public String getFailureMessage() {
        return m_failureMessage;
    }
}
