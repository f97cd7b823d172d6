/*
 * Response file part recording license acceptance as a signer name; when applied, it writes that
 * signer into the home configuration.
 */
package oracle.sysman.ccr.collector.install;

import java.util.Vector;

import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.common.ConfigWriter;

/**
 * Whether the license agreement was accepted, and by whom.
 */
public class LicenseAgreement extends ConfigurationResponseInfo
{
    static final long serialVersionUID = 1L;

    private boolean m_bAccepted;
    private String m_strSigner;

    public LicenseAgreement(boolean bAccepted)
    {
        // Accepting records the user.name system property as signer; if that property were absent,
        // the agreement would count as not accepted.
        this(bAccepted ? System.getProperty("user.name") : null);
    }

    /** Accepted by the given signer; null: not accepted. */
    public LicenseAgreement(String strSigner)
    {
        // Acceptance is derived from the signer, so an accepted agreement always has a non-null
        // signer.
        m_bAccepted = strSigner != null;
        m_strSigner = strSigner;
    }

    public boolean isAccepted()
    {
        return m_bAccepted;
    }

    void addConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys)
    {
        // When not accepted, no setProperty call is made.
        if (m_bAccepted)
            configWriter.setProperty(UplinkHomeConfig.AGREEMENT_SIGNER_PROP, m_strSigner);
    }

    Vector verboseDisplay()
    {
        Vector v = new Vector();
        v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_LICENSE, false,
                                     new String[] { m_bAccepted ? m_strSigner : "-" }));
        return v;
    }
}
