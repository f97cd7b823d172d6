/*
 * Exports the collector's current settings as a response file. It overrides the license and
 * network sources of the inherited write so that they read UplinkHomeConfig and UplinkSystemConfig
 * instead of qualifiers and system properties. execute rebuilds the registration part from the
 * stored registration method. Stored passwords are decrypted here, and
 * NetworkConfiguration.setProxy encrypts the proxy password again with a new seed.
 */
package oracle.sysman.ccr.collector.install;

import java.security.GeneralSecurityException;

import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * Writes the collector's current configuration (registration, proxy,
 * repeater, license signer) as a response file (-export file).
 */
class ExportResponseCommand extends CreateResponseCommand
{
    ExportResponseCommand(String strOutput)
    {
        super(strOutput, null);
    }

    /**
     * No qualifier is consulted: a configured signer exports as accepted, and none exports as not
     * accepted.
     */
    LicenseAgreement getLicenseAgreement()
    {
        return new LicenseAgreement(UplinkHomeConfig.getInstance().getProperty(UplinkHomeConfig.AGREEMENT_SIGNER_PROP));
    }

    /**
     * Declared without the inherited throws clause, since no qualifier is parsed here; a proxy is
     * exported only when a proxy host is configured.
     */
    NetworkConfiguration getNetworkConfiguration()
    {
        Config sys = UplinkSystemConfig.getInstance();
        NetworkConfiguration cfg = new NetworkConfiguration();
        if (sys.getProperty(UplinkSystemConfig.PROXY_HOST) != null)
            cfg.setProxy(sys.getProperty(UplinkSystemConfig.PROXY_HOST), sys.getProperty(UplinkSystemConfig.PROXY_PORT),
                         sys.getProperty(UplinkSystemConfig.PROXY_USER),
                         decrypt(sys, UplinkSystemConfig.PROXY_PASSWORD, UplinkSystemConfig.CCR_PROXY_PSWD_SEED,
                                 UplinkSystemConfig.CCR_PROXY_PSWD_SEED_V2));
        // A missing or non-"true" flag reads as false, so the endpoint is exported as a repeater
        // only when it is marked so.
        if (Boolean.valueOf(sys.getProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_ISREPEATER_PROP)).booleanValue())
            cfg.setRepeaterURL(sys.getProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_PROP));
        return cfg;
    }

    /**
     * Returns null when the property is absent or decryption fails, so an unreadable password is
     * dropped instead of stopping the export.
     */
    private static String decrypt(Config sys, String key, String seed, String seedV2)
    {
        String value = sys.getProperty(key);
        if (value == null)
            return null;
        try
        {
            return new OCMCrypt().decrypt(value, sys.getProperty(seed), sys.getProperty(seedV2));
        }
        catch (GeneralSecurityException e)
        {
            return null;
        }
    }

    void execute() throws ConfigCommandException
    {
        Config sys = UplinkSystemConfig.getInstance();
        String mode = sys.getProperty(UplinkSystemConfig.REGISTRATION_METHOD);
        OCMRegistrationPrincipal principal = null;
        // The CSI registration carries no password bytes; its stored cipher text is copied below.
        if (UplinkSystemConfig.REGISTRATION_METHOD_CSI.equals(mode))
            principal = new CreateCSIResponseCommand.CSIPrincipal(sys.getProperty(UplinkSystemConfig.LIVELINK_SUPPORTID_PROP),
                                                                  sys.getProperty(UplinkSystemConfig.LIVELINK_METALINKID_PROP),
                                                                  new byte[0]);
        else if (UplinkSystemConfig.REGISTRATION_METHOD_EMAIL.equals(mode))
        {
            String pw = decrypt(sys, UplinkSystemConfig.LIVELINK_METALINK_PWD_PROP,
                                UplinkSystemConfig.LIVELINK_METALINK_PWDSEED_PROP,
                                UplinkSystemConfig.LIVELINK_METALINK_PWDSEED_PROP_V2);
            // A password that cannot be decrypted is exported as empty.
            principal = new MetaLinkEmailPrincipal(sys.getProperty(UplinkSystemConfig.LIVELINK_METALINK_EMAILID_PROP),
                                                   (pw == null ? "" : pw).getBytes());
        }
        // Any other registration method leaves principal null, so the file gets no registration
        // part, and -verify rejects such a file.
        if (principal != null)
            principal.setCipherText(sys.getProperty(UplinkSystemConfig.REGISTRATION_CIPHERTEXT));
        write(principal);
    }
}
