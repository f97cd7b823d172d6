/*
 * Sends diagnostic requests for one upload package and reports failures with messages tagged by
 * service-request number and package name. The constructor rejects an empty registration key,
 * stores the host, home, organization and package details, and opens an OCMEndPoint. send passes
 * either a session id or the full header set built from those fields, then parses the reply into a
 * DiagnosticResponse. Network failures from both go through convertToDiagnosticException, which
 * logs the cause chain and chooses the exception type.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.NVPair;
import HTTPClient.URI;

import java.io.IOException;
import java.util.ArrayList;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.exception.CCRException;
import oracle.sysman.ccr.common.exception.KeyMismatchException;
import oracle.sysman.ccr.common.exception.network.InvalidResponseException;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.diagnostic.common.DiagnosticUtil;

public class UploadConnection
{
	private String m_hostName = null;
	private String m_oracleHome = null;
	private String m_configHome = null;
	private String m_orgID = null;
	private String m_regKey = null;
	private OCMEndPoint m_endPoint = null;
	private URI m_uri = null;
	private boolean m_isRepeater = false;
	private String m_SRNumber = null;
	private String m_packageName = null;
	private long m_packageSize = -1;
	private String m_packageDigest = null;

	private static Logger s_logger = Logger.getInstance(UploadConnection.class);
	private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

	public UploadConnection(URI uri, String hostName, String oracleHome,
			String configHome, String orgID, String regKey, String srNumber,
			String packageName, long packageSize, String packageDigest,
			boolean isRepeater) throws NetworkException, ServerAccessException,
			KeyMismatchException
	{
		// Checked first, so a null or empty key fails with KeyMismatchException and no endpoint is
		// opened.
		if ((regKey == null) || (regKey.length() <= 0))
		{
			String msg =
				s_msgBundle.getMessage(OCMNetworkMsgID.MISSING_REG_KEY, false);
			throw new KeyMismatchException(DiagnosticUtil.prefixMsg(msg,
					srNumber, packageName));
		}
		if (s_logger.isDebugEnabled())
		{
			s_logger.debug(DiagnosticUtil.prefixMsg(
					"Establishing connection to diagnostic server: "
							+ uri.toExternalForm(), srNumber, packageName));
		}
		m_hostName = hostName;
		m_oracleHome = oracleHome;
		m_configHome = configHome;
		m_orgID = orgID;
		m_regKey = regKey;
		m_SRNumber = srNumber;
		m_packageName = packageName;
		m_packageSize = packageSize;
		m_packageDigest = packageDigest;
		m_uri = uri;
		m_isRepeater = isRepeater;
		try
		{
			m_endPoint = new OCMEndPoint(m_uri, m_isRepeater);
		}
		catch (NetworkException nexp)
		{
			throw convertToDiagnosticException(nexp);
		}
	}

	/**
	 * Returns rather than throws, so callers write throw convertToDiagnosticException(e); every
	 * message along the cause chain is logged as an error and printed to standard error.
	 */
	private NetworkException convertToDiagnosticException(NetworkException nexp) {
		NetworkException netExp = null;
		String msg = nexp.getMessage();
		s_logger.error(OCMNetworkMsgID.EXIT_ERROR_WRAPPER,
				new String[]{msg});
		System.err.println(msg);
		/** processing all the errors */
		Throwable nested = ((CCRException) nexp).getCause();
		// The chain is followed only through CCRExceptions; the first other cause decides the
		// result. An IOException gives a NetworkException with the network-access message,
		// anything else a ServerAccessException naming the URI. For example, a NetworkException
		// caused by a CCRException caused by a SocketException logs three messages and returns a
		// NetworkException.
		while (nested != null)
		{
			msg = nested.getMessage();
			s_logger.error(OCMNetworkMsgID.EXIT_ERROR_WRAPPER,
					new String[]{msg});
			System.err.println(msg);
			if (nested instanceof CCRException)
			{
				nested = ((CCRException)nested).getCause();
			}
			else if (nested instanceof IOException)
			{
				msg = s_msgBundle.getMessage(OCMNetworkMsgID.NETWORK_ACCESS_ERR, false);
				netExp = new NetworkException(DiagnosticUtil.prefixMsg(msg,
						m_SRNumber, m_packageName));
				break;
			}
			else
			{
				msg =
					s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR,
							false,
							new Object[]{ m_uri.toExternalForm() });
				netExp = new ServerAccessException(DiagnosticUtil.prefixMsg(msg,
						m_SRNumber, m_packageName));
				break;
			}
		}
		// When the chain holds only CCRExceptions, the fallback is the same server-access error as
		// for an unknown cause.
		if (netExp != null) {
			return netExp;
		}
		else {
			msg =
				s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR,
						false,
						new Object[]{ m_uri.toExternalForm() });
			return new ServerAccessException(DiagnosticUtil.prefixMsg(msg,
					m_SRNumber, m_packageName));
		}
	}

  public DiagnosticResponse send(String uri, DiagnosticRequest request, String sessionId)
      throws NetworkException, ServerAccessException, InvalidResponseException
  {
    byte [] rawResponseData = null;
    NVPair [] headers = null;
    // If session id is not null, then we are going to use it otherwise use the headers
    if(sessionId == null)
    {
      headers = setupHeaders();
    }
    else
    {
      // With a session id only two headers go out: the id and the same protocol version string the
      // full set uses.
      headers = new NVPair[2];
      headers[0] = new NVPair("X-ORCL-DIAGSID",
                              sessionId);
      headers[1] = new NVPair("X-ORCL-CCRDIAGPROT",
                              "2.0.0.0.0");
    }

    try
    {
      // The request goes out as the bytes of its toString text in the platform default charset;
      // the DiagnosticResponse constructor parses the raw reply bytes.
      rawResponseData = m_endPoint.sendDiagnosticRequest(uri,
                                              request.toString().getBytes(), headers);
      return new DiagnosticResponse(rawResponseData);
    }
    catch (NetworkException cee)
    {
			// Only NetworkException is converted; other exceptions from the endpoint or the
			// response parsing propagate as thrown.
			throw convertToDiagnosticException(cee);
    }
  }

	/**
	 * Builds ten headers in a fixed order from the stored fields, each added unconditionally.
	 * Where the file separator is '\', a package name "inc\pkg1.zip" is sent as "inc/pkg1.zip".
	 */
	private NVPair[] setupHeaders()
	{
		ArrayList headerList = new ArrayList();
		headerList.add(new NVPair(
				"X-ORCL-HOST", m_hostName));
		headerList.add(new NVPair(
				"X-ORCL-ORGI",
				m_orgID));
		headerList.add(new NVPair(
				"X-ORCL-HOME",
				m_oracleHome));
		headerList.add(new NVPair(
				"X-ORCL-CFGHOME",
				m_configHome));
		headerList.add(new NVPair(
				"X-ORCL-REGKEY", m_regKey));
		headerList.add(new NVPair(
				"X-ORCL-CCRDIAGPROT",
				"2.0.0.0.0"));
		headerList.add(new NVPair(
				"X-ORCL-SR", m_SRNumber));
		/**
		 * The package name is sent with '/' as the path separator.
		 */
		headerList.add(new NVPair(
				"X-ORCL-PKGNAME", m_packageName.replace(
						(System.getProperty("file.separator")).charAt(0),'/')));
		// The size is sent as a decimal string, so 1048576 becomes "1048576".
		headerList.add(new NVPair(
				"X-ORCL-PKGSIZE", Long.toString(m_packageSize)));
		headerList.add(new NVPair(
				"X-ORCL-PKGDIGEST", m_packageDigest));
		// The list is copied into an array of exactly its size, the form the endpoint takes.
		NVPair [] nvpArray = new NVPair[headerList.size()];
		headerList.toArray(nvpArray);
		return nvpArray;
	}

}
