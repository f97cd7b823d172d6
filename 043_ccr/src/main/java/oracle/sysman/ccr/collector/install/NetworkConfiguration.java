/*
 * Response file part holding how the collector reaches the service. Commands fill it through
 * setProxy and setRepeaterURL before it is serialized. -verify reads it back through the getters,
 * and addConfigurationProperties copies it to the system configuration writer. Only the encrypted
 * proxy password and its seed are kept, so the plain password exists only while setProxy runs and
 * after getProxyPassword decrypts it.
 */
package oracle.sysman.ccr.collector.install;

import java.security.GeneralSecurityException;
import java.util.Vector;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.util.crypt.OCMCrypt;
import oracle.sysman.ccr.util.crypt.OCMEncryptedObject;

/**
 * How the collector reaches the service: an optional proxy (with login; the
 * password is kept encrypted) and an optional repeater URL.
 */
public class NetworkConfiguration extends ConfigurationResponseInfo
{
    /**
     * Fixed so that response files written earlier still deserialize after compatible field
     * changes.
     */
    static final long serialVersionUID = 1L;

    private String m_strProxyHost;
    private String m_strProxyPort;
    private String m_strProxyUser;
    private String m_strProxyPasswordEnc;
    private String m_strProxySeed;
    private String m_strRepeaterURL;

    public void setProxy(String host, String port, String user, String password)
    {
        m_strProxyHost = host;
        m_strProxyPort = port;
        m_strProxyUser = user;
        // Only a non-null password replaces the seed and cipher text; with null, any earlier ones
        // stay.
        if (password != null)
        {
            OCMCrypt crypt = new OCMCrypt();
            // A new seed is generated on each call and kept next to the cipher text, since
            // decryption needs both.
            m_strProxySeed = crypt.genOCMProxyKey();
            OCMEncryptedObject enc = crypt.encrypt(password, m_strProxySeed);
            m_strProxyPasswordEnc = enc.getencryptData();
        }
    }

    public void setRepeaterURL(String url)
    {
        m_strRepeaterURL = url;
    }

    public String getProxyHost()
    {
        return m_strProxyHost;
    }

    public String getProxyPort()
    {
        return m_strProxyPort;
    }

    public String getProxyUser()
    {
        return m_strProxyUser;
    }

    /** The proxy password, decrypted; null if none. */
    public String getProxyPassword() throws GeneralSecurityException
    {
        // The seed goes in the second seed position, which matches its storage under
        // CCR_PROXY_PSWD_SEED_V2; GeneralSecurityException is thrown when decryption fails.
        return (m_strProxyPasswordEnc == null) ? null
               : new OCMCrypt().decrypt(m_strProxyPasswordEnc, null, m_strProxySeed);
    }

    public String getRepeaterURL()
    {
        return m_strRepeaterURL;
    }

    void addConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys)
    {
        // All five proxy properties are set even when null; the repeater properties are set only
        // when a URL is present.
        configWriterSys.setProperty(UplinkSystemConfig.PROXY_HOST, m_strProxyHost);
        configWriterSys.setProperty(UplinkSystemConfig.PROXY_PORT, m_strProxyPort);
        configWriterSys.setProperty(UplinkSystemConfig.PROXY_USER, m_strProxyUser);
        configWriterSys.setProperty(UplinkSystemConfig.PROXY_PASSWORD, m_strProxyPasswordEnc);
        configWriterSys.setProperty(UplinkSystemConfig.CCR_PROXY_PSWD_SEED_V2, m_strProxySeed);
        if (m_strRepeaterURL != null)
        {
            configWriterSys.setProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_PROP, m_strRepeaterURL);
            configWriterSys.setProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_ISREPEATER_PROP, "true");
        }
    }

    Vector verboseDisplay()
    {
        Vector v = new Vector();
        // The port is shown through String.valueOf, so a missing port prints as "null"; a missing
        // user prints "-".
        if (m_strProxyHost == null)
            v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_NO_PROXY, false));
        else
            v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_PROXY, false, new String[] {
                                             m_strProxyHost, String.valueOf(m_strProxyPort),
                                             m_strProxyUser == null ? "-" : m_strProxyUser }));
        if (m_strRepeaterURL != null)
            v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REPEATER, false,
                                         new String[] { m_strRepeaterURL }));
        return v;
    }
}
