// Stand-in for the installer host: one queued relink (make) step.
package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

public class OiisRelinkInfo {
    public String m_makePath, m_makeFileName, m_target, m_logFileName, m_progMsg;
    public String[] m_arguments, m_paramArguments;
    public boolean m_backUpMakeFile;
    public OiiiCompInstallID m_cid;

    public void setMakePath(String s) {
        m_makePath = s;
    }

    public void setMakeFileName(String s) {
        m_makeFileName = s;
    }

    public void setTarget(String s) {
        m_target = s;
    }

    public void setArguments(String[] a) {
        m_arguments = a;
    }

    public void setParamArguments(String[] a) {
        m_paramArguments = a;
    }

    public void setLogFileName(String s) {
        m_logFileName = s;
    }

    public void setProgMsg(String s) {
        m_progMsg = s;
    }

    public void setBackUpMakeFile(boolean b) {
        m_backUpMakeFile = b;
    }

    public void setCID(OiiiCompInstallID cid) {
        m_cid = cid;
    }

    public String toString() {
        return "make -f " + m_makePath + "/" + m_makeFileName + " " + m_target + " "
                + String.join(" ", m_paramArguments == null ? new String[0] : m_paramArguments);
    }
}
