/*
 * Checks a response file by sending its registration to the service. execute reads the parts and
 * takes the registration part and the optional network part. It builds an EndPoint from the file's
 * repeater, or from the configured service endpoint, plus any proxy, and lets the principal
 * validate itself. Each failure is mapped to an exit code, and the success message is printed only
 * after validation returns.
 */
package oracle.sysman.ccr.collector.install;

import java.security.GeneralSecurityException;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.EndPointAddr;
import oracle.sysman.ccr.common.network.EndPointAuthHandler;
import oracle.sysman.ccr.netmgr.NetworkException;
import oracle.sysman.ccr.netmgr.ServerAccessException;

/**
 * Checks a response file (-verify file): it must be readable and hold a
 * registration, which the collector service must accept (reached through
 * the file's repeater or the configured endpoint, and its proxy).
 */
class VerifyResponseCommand extends ConfigResponseCommand
{
    private String m_strFile;

    VerifyResponseCommand(String strFile)
    {
        m_strFile = strFile;
    }

    void execute() throws ConfigCommandException
    {
        Vector parts = readResponseFile(m_strFile);
        // findPart returns the first part of the class, so with several registrations only the
        // first is checked.
        OCMRegistrationPrincipal principal = (OCMRegistrationPrincipal) findPart(parts, OCMRegistrationPrincipal.class);
        if (principal == null)
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.NO_REGISTRATION, false,
                                                                    new String[] { m_strFile }),
                                             EXIT_INVALID_RESPONSE_FILE);
        NetworkConfiguration net = (NetworkConfiguration) findPart(parts, NetworkConfiguration.class);
        try
        {
            // A repeater in the file takes precedence over the configured service endpoint.
            EndPointAddr addr = (net != null && net.getRepeaterURL() != null)
                                ? new EndPointAddr(net.getRepeaterURL(), true)
                                : UplinkSystemConfig.getOCMServiceEndPoint();
            Properties http = new Properties();
            if (net != null && net.getProxyHost() != null)
            {
                http.put(EndPoint.PROXY_HOST, net.getProxyHost());
                if (net.getProxyPort() != null)
                    http.put(EndPoint.PROXY_PORT, net.getProxyPort());
                // The handler is set through a static call, so it stays in effect for later
                // endpoints in the same process; a failing getProxyPassword is reported as a
                // network error.
                EndPoint.setAuthorizationHandler(new EndPointAuthHandler(net.getProxyUser(), net.getProxyPassword()));
            }
            // net is null here when the file has no network part.
            principal.validatePrincipal(new EndPoint(addr, http), net);
        }
        catch (ServerAccessException e)
        {
            // The service refused the account: exit 6, naming the principal.
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_ACCOUNT, false,
                                                                    new String[] { principal.getMetaLinkPrincipal() }),
                                             EXIT_INVALID_ACCOUNT, e);
        }
        catch (NetworkException | GeneralSecurityException | HTTPClient.ParseException | java.io.IOException e)
        {
            // Transport, parsing, I/O and decryption failures end with exit 9; a null message is
            // shown as "null".
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.NETWORK_ERR, false,
                                                                    new String[] { String.valueOf(e.getMessage()) }),
                                             EXIT_NETWORK_ERROR, e);
        }
        catch (oracle.sysman.ccr.common.network.SSLInitializationException e)
        {
            // SSL setup failures also use exit 9 but keep their own message.
            throw new ConfigCommandException(e.getMessage(), EXIT_NETWORK_ERROR, e);
        }
        System.out.println(s_msgBundle.getMessage(ConfigResponseMsgID.RESPONSE_VERIFIED, false, new String[] { m_strFile }));
    }
}
