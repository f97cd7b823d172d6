/*
 * Fetches the list of available upgrades from a content server and wraps each returned component
 * as a Package tied to the endpoint that was queried. setConnectionInfo stores the endpoint, proxy
 * and credentials in static fields that every later getUpdates call reads, so it must run first
 * for those settings to apply. getUpdates turns the parameters into name-value pairs, builds the
 * request URL, installs the credential prompter, runs the request through a
 * ComponentResponseParser and converts the parsed components into packages.
 */
package oracle.sysman.ccr.ocmSDK.websvc.content;

import HTTPClient.DefaultAuthHandler;
import HTTPClient.NVPair;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import oracle.sysman.ccr.ocmSDK.component.Component;
import oracle.sysman.ccr.ocmSDK.component.ComponentResponseParser;
import oracle.sysman.ccr.ocmSDK.websvc.CommunicationsException;
import oracle.sysman.ccr.ocmSDK.websvc.HttpClientException;
import oracle.sysman.ccr.ocmSDK.websvc.HttpServerException;
import oracle.sysman.ccr.ocmSDK.websvc.UnexpectedWebsvcException;
import oracle.sysman.ccr.ocmSDK.websvc.Webservice;
import oracle.sysman.ccr.ocmSDK.websvc.WebsvcInitException;

public class OCMContent extends Webservice {
    private static final String URI = "/emccr/contentServer/getUpgrades";

    private static final String defEndPoint = "https://ccr.oracle.com/";

    private static String m_endPoint = null;

    private static String m_proxyHost = null;

    private static String m_proxyPort = null;

    private static String m_proxyUser = null;

    private static byte m_proxyPass[] = null;

    private OCMContent() throws WebsvcInitException {
        super(false);
    }

    /**
	 * @param params
	 * @return URL-NV-PAIR array given Hashtable
	 */
    private static NVPair[] getURLParams(Hashtable params) {
        Vector temp = new Vector();
        String key;

        NVPair[] out;

        if (params != null) {
            Set keySet = params.keySet();
            Iterator it = keySet.iterator();

            while (it.hasNext()) {
                // Keys and values are cast to String, so a table holding other types fails here
                // with a ClassCastException.
                key = (String) it.next();

                if (params.get(key) == null) {

                    // Skip null values
                    continue;
                }

                temp.add(new NVPair(key, (String) params.get(key)));
            }
        }

        // A null or empty table yields a zero-length array rather than null.
        out = new NVPair[temp.size()];
        temp.copyInto(out);

        return out;
    }

    public static Package[] getUpdates(Hashtable params)
			throws WebsvcInitException, CommunicationsException,
			UnexpectedWebsvcException, HttpClientException,
			HttpServerException, ContentException {
        OCMContent svc = new OCMContent();

        NVPair[] urlParams = getURLParams(params);

	// A null or empty endpoint falls back to the default, and the URI is appended with no
	// separator added.
	String tempEndPoint = (m_endPoint == null || m_endPoint.length() == 0) 
				? defEndPoint : m_endPoint;

        String url = new StringBuffer(tempEndPoint)
			.append(URI)
			.toString();

	ComponentResponseParser parser = new ComponentResponseParser(url);

	// The prompter is installed globally before the request so any authentication challenge is
	// answered with the stored credentials.
	DefaultAuthHandler.setAuthorizationPrompter(
				OCMContentAuthHandler.getInstance());

        svc.doRequest(url, m_proxyHost, m_proxyPort, urlParams, parser);

	// The parser is filled during doRequest, so the components are only read after it returns.
	Component[] pkgInfo = parser.getFilesForDownload();

	Package pkgs[] = new Package[pkgInfo.length];

	for (int i = 0; i < pkgInfo.length; i++) {
		// Each package keeps the endpoint actually used, so later downloads go to the same server.
		pkgs[i] = new Package(pkgInfo[i], tempEndPoint);
	}

        return pkgs;
    }

    /**
	 * Sets the endpoint, the proxy and the proxy credentials used for requests.
	 */
    public static void setConnectionInfo(String endPoint, String proxyHost, String proxyPort, String username, byte[] password) {
	m_endPoint = endPoint;
        m_proxyHost = proxyHost;
        m_proxyPort = proxyPort;
	// A null or empty username or password leaves the previously stored value in place.
	if (username != null && username.length() > 0) {
		OCMContentAuthHandler.setUsername(username);
	}
	if (password != null && password.length > 0) {
		OCMContentAuthHandler.setPassword(password);
	}
    }
}
