/*
 * Builds an e-mail account registration: prompts for the address, checks it, prompts for the
 * password, then writes the response file through the inherited write.
 */
package oracle.sysman.ccr.collector.install;

import java.io.IOException;


/**
 * Writes a response file registering with a support-site account (e-mail
 * address) and its password, both asked for.
 */
class CreateMetaLinkEmailResponseCommand extends CreateResponseCommand
{
    CreateMetaLinkEmailResponseCommand(String strOutput, String strOCMRoot)
    {
        super(strOutput, strOCMRoot);
    }

    void execute() throws ConfigCommandException
    {
        String email;
        try
        {
            email = prompt(ConfigResponseMsgID.PROMPT_EMAIL);
        }
        catch (IOException e)
        {
            throw new ConfigCommandException(e.getMessage(), EXIT_GENERAL_ERROR, e);
        }
        // End of input gives a null address, which the invalid-account message shows as "null"
        // with exit 6.
        if (email == null || !MetaLinkEmailPrincipal.validAddress(email))
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_ACCOUNT, false,
                                                                    new String[] { String.valueOf(email) }),
                                             EXIT_INVALID_ACCOUNT);
        String password = readPassword();
        // The address is stored trimmed of surrounding whitespace.
        write(new MetaLinkEmailPrincipal(email.trim(), password.getBytes()));
    }
}
