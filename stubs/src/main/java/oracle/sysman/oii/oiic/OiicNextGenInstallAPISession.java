// Stand-in for the installer host: an install session started through the next-generation install API.
package oracle.sysman.oii.oiic;

import com.oracle.cie.gdr.installation.Installer;

public class OiicNextGenInstallAPISession extends OiicPullSession implements OiicIOUIAPISession {
    private Installer m_installer;

    /** The installer of the distribution being installed, or null when none was handed to the session. */
    public Installer getNextGenInstaller() {
        return m_installer;
    }

    public void setNextGenInstaller(Installer installer) {
        m_installer = installer;
    }
}
