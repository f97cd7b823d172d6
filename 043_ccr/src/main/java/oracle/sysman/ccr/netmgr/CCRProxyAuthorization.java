package oracle.sysman.ccr.netmgr;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

import java.security.GeneralSecurityException;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * This implementation of HTTPClient.AuthorizationPrompter supplies the
 * configured proxy user name and password when a proxy asks for them.
 */
public class CCRProxyAuthorization implements AuthorizationPrompter
{

	private String m_strProxyUser = null;

	private byte m_arrayProxyP[] = null;

	private static final Logger s_logger = Logger.getInstance(CCRProxyAuthorization.class);

	/**
	 * Initialize authorization data
	 */
	CCRProxyAuthorization()
	{
		Config config = UplinkSystemConfig.getInstance();
		m_strProxyUser = config.getProperty("http.proxyUser");
		String proxyPassword = config.getProperty("http.proxyPassword");
		OCMCrypt crypt = new OCMCrypt();
		try
		{
			final String pswdseed = config.getProperty("ccr.proxypswd.seed");
			final String pswdseedV2 = config.getProperty("ccr.proxypswd.seed.v2");
			if (proxyPassword != null && (pswdseed != null || pswdseedV2 != null))
			{
				// When a seed is configured, the stored password is run through decrypt with both
				// seeds; a null seed is passed on as read.
				String encrypted = crypt.decrypt(proxyPassword, pswdseed, pswdseedV2);
				m_arrayProxyP = encrypted.getBytes();
			}
			else if (proxyPassword != null)
			{
				m_arrayProxyP = proxyPassword.getBytes();
			}
			else
			{
				// No password configured leaves an empty array, which getUsernamePassword treats
				// as "no credentials".
				m_arrayProxyP = new byte[0];
			}
		}
		catch (GeneralSecurityException e)
		{
			if (s_logger.isDebugEnabled())
			{
				s_logger.debug("Error occured while decrypting proxy password");
			}
			// A decryption failure is treated the same as no password, so no credentials are
			// offered rather than the encrypted text.
			m_arrayProxyP = new byte[0];
		}
	}

	/**
	 * Constructs the user name and password for a proxy server
	 * 
	 * @param info
	 *            Auth info
	 * @param bForProxy
	 *            whether the request is for a proxy
	 * @return the user name and password, or null if none is configured or
	 *         the request is not for a proxy
	 */
	public NVPair getUsernamePassword(AuthorizationInfo info, boolean bForProxy)
	{
		NVPair up = null;
		if (bForProxy && m_strProxyUser != null)
		{
			// Both a user and a non-empty password are required; a user alone yields null.
			if (m_arrayProxyP.length > 0)
				up = new NVPair(m_strProxyUser, new String(m_arrayProxyP));
		}
		return up;
	}

}
