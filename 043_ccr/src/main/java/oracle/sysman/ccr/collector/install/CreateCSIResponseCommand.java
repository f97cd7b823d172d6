/*
 * Builds a response file that registers the collector by Customer Support Identifier. The
 * constructor takes the given CSI and account, or falls back to the defaults. execute checks both
 * values, asks for the password and hands a CSIPrincipal to the inherited write, which adds the
 * license and network parts. CSIPrincipal is the registration part stored in the file, and it
 * later becomes home configuration properties.
 */
package oracle.sysman.ccr.collector.install;

import java.util.Vector;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.ConfigWriter;

/**
 * Writes a response file registering with a Customer Support Identifier
 * (digits only) and the support-site account (e-mail address) it belongs
 * to; the account's password is asked for. Values not given come from the
 * current configuration (-reconfig).
 */
class CreateCSIResponseCommand extends CreateResponseCommand
{
    private String m_strCSI;
    private String m_strMetaLinkId;

    CreateCSIResponseCommand(String strOutput, String strOCMRoot, String strCSI, String strMetaLinkId,
                             String strDefaultCSI, String strDefaultMetaLinkId)
    {
        super(strOutput, strOCMRoot);
        // A value given on the command line wins; the default may itself be null, which execute
        // reports as missing arguments.
        m_strCSI = (strCSI != null) ? strCSI : strDefaultCSI;
        m_strMetaLinkId = (strMetaLinkId != null) ? strMetaLinkId : strDefaultMetaLinkId;
    }

    void execute() throws ConfigCommandException
    {
        if (m_strCSI == null || m_strMetaLinkId == null)
            throw new InsufficientArgumentsException();
        // The whole string must be 1 to 20 digits: "12345" passes, while "12a", an empty string or
        // 21 digits fail with exit 5.
        if (!m_strCSI.matches("\\d{1,20}"))
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_CSI, false,
                                                                    new String[] { m_strCSI }), EXIT_INVALID_CSI);
        if (!MetaLinkEmailPrincipal.validAddress(m_strMetaLinkId))
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_ACCOUNT, false,
                                                                    new String[] { m_strMetaLinkId }),
                                             EXIT_INVALID_ACCOUNT);
        // Asked only after both values pass, so a bad argument fails before any prompt; end of
        // input gives an empty password.
        String password = readPassword();
        // getBytes uses the platform's default charset.
        write(new CSIPrincipal(m_strCSI, m_strMetaLinkId, password.getBytes()));
    }

    /**
     * A registration by CSI: the support-site account with its password,
     * and the CSI.
     */
    static class CSIPrincipal extends MetaLinkEmailPrincipal
    {
        static final long serialVersionUID = 1L;

        private String m_strCSI;

        CSIPrincipal(String strCSI, String strMetaLinkId, byte[] password)
        {
            super(strMetaLinkId, password);
            m_strCSI = strCSI;
        }

        String getCSI()
        {
            return m_strCSI;
        }

        void addConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys)
        {
            // All four properties go to the home writer; the system writer is not used.
            configWriter.setProperty(UplinkSystemConfig.REGISTRATION_METHOD, UplinkSystemConfig.REGISTRATION_METHOD_CSI);
            configWriter.setProperty(UplinkSystemConfig.REGISTRATION_CIPHERTEXT, getCipherText());
            configWriter.setProperty(UplinkSystemConfig.LIVELINK_SUPPORTID_PROP, m_strCSI);
            configWriter.setProperty(UplinkSystemConfig.LIVELINK_METALINKID_PROP, getMetaLinkUsername());
        }

        Vector verboseDisplay()
        {
            Vector v = new Vector();
            // Two lines: the registration type, then the CSI with the account name.
            v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_TYPE, false, new String[] {
                                             s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_TYPE_CSI, false) }));
            v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_CSI_VALUES, false,
                                         new String[] { m_strCSI, getMetaLinkUsername() }));
            return v;
        }
    }
}
