/*
 * Shared write path for commands that produce a response file. A subclass's execute builds a
 * registration part and calls write. write first checks that AES/GCM is available, then asks the
 * overridable getLicenseAgreement and getNetworkConfiguration for the other parts and serializes
 * all three through createResponseFile. m_strOutput names the file written. The command's
 * qualifiers decide license acceptance and the repeater, and the JVM's proxy system properties
 * decide the proxy.
 */
package oracle.sysman.ccr.collector.install;

import java.io.IOException;
import java.util.Vector;

import javax.crypto.Cipher;

import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.JCEInitializationException;

/**
 * The base of the commands that write a response file: license agreement,
 * network configuration (-repeater, and the proxy of the http.proxy* system
 * properties) and registration.
 */
abstract class CreateResponseCommand extends ConfigResponseCommand
{
    protected String m_strOutput;
    protected String m_strOCMRoot;

    CreateResponseCommand(String strOutput, String strOCMRoot)
    {
        m_strOutput = strOutput;
        m_strOCMRoot = strOCMRoot;
    }

    /**
     * Parts are stored in the order license, network, registration, and a null one is left out, so
     * a file may hold fewer than three parts; being static, it needs no command instance.
     */
    public static void createResponseFile(String strResponsePathname, LicenseAgreement agreement,
                                          NetworkConfiguration cfg, OCMRegistrationPrincipal registrationPrincipal)
        throws IOException
    {
        Vector parts = new Vector();
        if (agreement != null)
            parts.add(agreement);
        if (cfg != null)
            parts.add(cfg);
        if (registrationPrincipal != null)
            parts.add(registrationPrincipal);
        writeResponseFile(strResponsePathname, parts);
    }

    /** The license counts as accepted with -license (or when called by the installer); -reconfig keeps the configured signer. */
    LicenseAgreement getLicenseAgreement()
    {
        // Only with -reconfig is the signer already in the home configuration reused; without it,
        // or when none is configured, acceptance comes from the qualifiers.
        String strSigner = m_qualifiers.containsKey(ConfigResponse.RECONFIG_QUAL)
                           ? UplinkHomeConfig.getInstance().getProperty(UplinkHomeConfig.AGREEMENT_SIGNER_PROP) : null;
        if (strSigner != null)
            return new LicenseAgreement(strSigner);
        // true records the current user (user.name) as signer; false gives an agreement that is
        // not accepted.
        return new LicenseAgreement(m_qualifiers.containsKey(ConfigResponse.LICENSE_QUAL)
                                    || m_qualifiers.containsKey(ConfigResponse.INSTALL_CODEPATH));
    }

    NetworkConfiguration getNetworkConfiguration() throws ConfigCommandException
    {
        NetworkConfiguration cfg = new NetworkConfiguration();
        String repeater = (String) m_qualifiers.get(ConfigResponse.REPEATER_QUAL);
        if (repeater != null)
        {
            int colon = repeater.indexOf("://");
            if (colon <= 0 || !EndPoint.isValidScheme(repeater.substring(0, colon)))
                throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_REPEATER, false,
                                                                        new String[] { repeater }),
                                                 EXIT_SYNTAX_ERROR);
            cfg.setRepeaterURL(repeater);
        }
        // The proxy comes from the JVM's system properties, not from qualifiers; port, user and
        // password may each be null.
        String proxyHost = System.getProperty(EndPoint.PROXY_HOST);
        if (proxyHost != null)
            cfg.setProxy(proxyHost, System.getProperty(EndPoint.PROXY_PORT), System.getProperty(EndPoint.PROXY_USER),
                         System.getProperty(EndPoint.PROXY_PASSWORD));
        return cfg;
    }

    /** Passwords are stored encrypted; without a working AES there is no response file. */
    static void checkCrypto()
    {
        try
        {
            // Only the lookup of the transformation is tried; JCEInitializationException is
            // unchecked, so it reaches the caller outside ConfigCommandException.
            Cipher.getInstance("AES/GCM/NoPadding");
        }
        catch (Exception e)
        {
            throw new JCEInitializationException("The Java cryptography extension is not available", e);
        }
    }

    void write(OCMRegistrationPrincipal principal) throws ConfigCommandException
    {
        // Done before anything is written, so without the cipher no output file is created.
        checkCrypto();
        try
        {
            // getNetworkConfiguration may throw ConfigCommandException for a bad -repeater, which
            // also happens before the file is opened.
            createResponseFile(m_strOutput, getLicenseAgreement(), getNetworkConfiguration(), principal);
        }
        catch (IOException e)
        {
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.FILE_WRITE_ERR, false,
                                                                    new String[] { m_strOutput, e.getMessage() }),
                                             EXIT_FILE_ERROR, e);
        }
        // setNoConfirmationMsg turns this message off.
        if (m_bConfirmationMsg)
            System.out.println(s_msgBundle.getMessage(ConfigResponseMsgID.RESPONSE_CREATED, false,
                                                      new String[] { m_strOutput }));
    }

    static String readPassword() throws ConfigCommandException
    {
        try
        {
            String pw = promptPassword(ConfigResponseMsgID.PROMPT_PASSWORD);
            // End of input yields an empty password instead of null, so callers can call getBytes
            // directly.
            return (pw == null) ? "" : pw;
        }
        catch (IOException e)
        {
            throw new ConfigCommandException(e.getMessage(), EXIT_GENERAL_ERROR, e);
        }
    }
}
