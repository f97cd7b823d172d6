/*
 * Wraps an HTTPClient connection so that GET and POST requests come back as OCMHTTPResponse
 * objects; each request method forwards to the held connection and hands the raw reply to
 * OCMHTTPResponse.createResponse. For the upload and diagnostic-upload paths the headers are also
 * appended as a query string. createConnection either wraps the connection directly or builds the
 * repeater subtype by reflection.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EndPoint;

public class OCMHTTPConnection
{
  private static Logger s_log = Logger.getInstance(OCMHTTPConnection.class);

  protected static final int PACKAGE_SIZE = 4096;

  /**
   * Set once by the constructor; every request method sends through it.
   */
  protected HTTPConnection m_connection = null;

  protected OCMHTTPConnection(HTTPConnection intpc)
  {
    m_connection = intpc;
  }

  public OCMHTTPResponse Get(String uri) throws ModuleException, IOException,
    GeneralSecurityException, NetworkException
  {
    HTTPResponse hhpr = m_connection.Get(uri);
    OCMHTTPResponse hpr = OCMHTTPResponse.createResponse(hhpr, 
    		2, null);
    return hpr;
  }

  public OCMHTTPResponse Post(String uri, CollectionInputStream is, long length, NVPair[] headers)
    throws ModuleException, IOException, GeneralSecurityException,
    NetworkException
  {

	byte [] barray = new byte[PACKAGE_SIZE];
	HTTPResponse hr = null;

	/**
	 * For uploads the headers are also passed as URL parameters.
	 */
	if(uri.equals("/em/upload"))
	{	
		// Only an exact path match gets the query string, and only when the header string is
		// non-empty; "/em/upload" then becomes "/em/upload?" followed by it.
		String headerString = EndPoint.getURLParamString(headers);
		if(headerString.length() > 0)
		{
			uri = uri + "?" + headerString;
		}
	}

	// The stream is sized to the given length, the number of bytes the body holds.
	HttpOutputStream os = new HttpOutputStream((int) length);
	try{
		int n;
		// The stream is handed to Post before any body byte is written, and the loop then fills
		// it. A read of 0 or -1 ends the loop, so a 10000-byte body goes out as chunks of 4096,
		// 4096 and 1808.
		hr = m_connection.Post(uri, os, headers);
		while((n = is.read(barray)) > 0)
		{
			os.write(barray, 0, n);
		}
	}
	finally
	{
		// Flush and close run even when reading or writing fails; their own IOExceptions are
		// dropped, so an exception from the try block is the one that propagates.
		try {
			os.flush();
		} catch (IOException e) {
			
		} finally{
			try{
				os.close();
			}
			catch(IOException e){
				
			}
		}
	}
    OCMHTTPResponse ocmhr = OCMHTTPResponse.createResponse(hr, 1, null);
    return ocmhr;
  }

  public OCMHTTPResponse Post(String uri, byte[] data, NVPair[] headers)
    throws ModuleException, IOException, GeneralSecurityException,
    NetworkException
  {
	/**
	 * For diagnostic uploads the headers are also passed as URL parameters.
	 */
	final String diagURI = uri;
	// Three diagnostic paths, matched exactly, get the headers as a query string too; here a null
	// header string leaves the URI unchanged.
	if (diagURI.equals("/emdiag/upload") ||
	        diagURI.equals("/emdiag/restartUpload") ||
	        diagURI.equals("/emdiag/continuation")) {
		String headerString = EndPoint.getURLParamString(headers);
		if (headerString != null && headerString.length() > 0) {
			uri = uri + "?" + headerString;
		}
	}
    HTTPResponse hr = m_connection.Post(uri, data, headers);
    OCMHTTPResponse hpr = OCMHTTPResponse.createResponse(hr, 
    		1, null);
    return hpr;
  }
  
  public OCMHTTPResponse Post(String uri, NVPair[] args) throws ModuleException,
      IOException, GeneralSecurityException, NetworkException
  {
    HTTPResponse hr = m_connection.Post(uri, args);
    OCMHTTPResponse hpr = OCMHTTPResponse.createResponse(hr, 1, null);
    return hpr;
  }
  
  public static OCMHTTPConnection createConnection(HTTPConnection httpc,
    boolean useRepeater) throws NetworkException
  {
    if (useRepeater)
    {
      s_log.debug("Creating a OCMRepeaterHTTPConnection object");
      try
      {
        // The class is loaded by name and built with its first declared constructor, given the
        // HTTPConnection; any failure in loading, constructing or casting becomes a
        // NetworkException with the cause.
        Class cls = Class.forName("oracle.sysman.ccr.netmgr.OCMRepeaterHTTPConnection");
        Constructor c = (cls.getDeclaredConstructors())[0];
        Object object = c.newInstance(httpc);
        return ((OCMHTTPConnection)object);
      }
      catch (Exception e)
      {
        s_log.debug("Can't create a repeater response object", e);
        throw new NetworkException(
          "Can't create a repeater connection object", e);
      }
    }
    else
    {
      s_log.debug("Creating a OCMHTTPConnection object");
      return new OCMHTTPConnection(httpc);
    }
  }
}
