/*
 * Wraps one HTTPClient response: the constructor records the status line, rejects 4xx and 5xx
 * codes, then SAX-parses the body text with this object as its own ContentHandler. With
 * interception on, which is the default, it reads the STATUS element's CODE attribute and the
 * MESSAGE text itself, and passes to the caller's handler only the events nested inside
 * REQUEST_DATA. With interception off, every event is passed through. A level counter and a stack
 * of open element names, shared by the callbacks, track where the parser is. All the work runs
 * inside the constructor, so the getters report a finished parse.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.ParseException;

import java.io.StringReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebsvcResponse implements ContentHandler
{
   /**
    * These names are compared with the qualified name, so a prefixed tag such as ns:STATUS would
    * not match.
    */
   private final String STATUS_ELEMENT         = "STATUS";
   private final String STATUS_CODE_ATTR       = "CODE";
   private final String STATUS_MESSAGE_ELEMENT = "MESSAGE";
   private final String REQUEST_DATA_ELEMENT   = "REQUEST_DATA";

   // Success status code
   //
   public static final int SUCCESS = 0;

   private ContentHandler m_responseDataHandler = null;

   /**
    * The two-argument constructor keeps true; Webservice passes false when it posts name/value
    * pairs.
    */
   private boolean m_intercept        = true;

   /**
    * Stays at -1 until doWork reads the status line.
    */
   private int    m_intHttpResponseCode = -1;
   private String m_strHttpResponseLine = null;

   /**
    * Set only when a STATUS element is seen outside REQUEST_DATA while intercepting; otherwise it
    * stays null.
    */
   private Integer m_IntRequestStatusCode = null;
   private StringBuffer m_sbRequestStatusLine = new StringBuffer();

   /**
    * Holds the qName of the innermost open element, or null once the root element has closed.
    */
   private String  m_strCurrentElement    = null;

   // store current elements in last-in-first-out data structure
   private Vector m_vectorLifoElements = new Vector();

   static private final int REQUEST_LIST_UNINITIALIZED = -1;
   /**
    * -1 means outside REQUEST_DATA. Opening REQUEST_DATA makes it 0, each forwarded start adds one
    * and each forwarded end subtracts one.
    */
   private int    m_intRequestLevel = REQUEST_LIST_UNINITIALIZED;


   WebsvcResponse( HTTPResponse        a_httpresponse_cnn, 
                       ContentHandler   a_responseHandler )
          throws HttpClientException, HttpServerException, 
          CommunicationsException, UnexpectedWebsvcException
   {
      doWork( a_httpresponse_cnn, a_responseHandler );
   }

   WebsvcResponse( HTTPResponse        a_httpresponse_cnn, 
                       ContentHandler   a_responseHandler,
                       boolean a_intercept )
          throws HttpClientException, HttpServerException, 
                 CommunicationsException, UnexpectedWebsvcException
   {
     m_intercept = a_intercept;
     doWork( a_httpresponse_cnn, a_responseHandler );
   }

   private void beginRequestSubDocument()
   {
     m_intRequestLevel++;
   }

  public void characters( char [] chars, int start, int length ) throws SAXException
  {
    // Forwards text when interception is off or the parser is inside REQUEST_DATA; otherwise only
    // MESSAGE text is kept.
    if ( !m_intercept || inRequestSubDocument() )
    {
      if ( m_responseDataHandler != null )
        m_responseDataHandler.characters( chars, start, length );
    }
    else // intercept == true
    {
      // The parser may deliver MESSAGE text in several chunks, so each chunk is appended. Text
      // inside any other intercepted element is dropped.
      if ( m_strCurrentElement.equals( STATUS_MESSAGE_ELEMENT ) )
      {
        m_sbRequestStatusLine.append( chars, start, length );
      }
    }
  }
  private void checkHttpResponseCode( int a_responsecode )
          throws HttpClientException, HttpServerException, 
          UnexpectedWebsvcException
  {
    // check for 404 explicitly. 404 means far-end URL does not exist, which
    // signals misconfiguration of an end-point URL.
    //
    if ( a_responsecode ==  HttpURLConnection.HTTP_NOT_FOUND )
    {
      // 404 is tested before the 4xx range that contains it. For example, 404 gives
      // UnexpectedWebsvcException, 403 gives HttpClientException and 503 gives
      // HttpServerException, while 200, 302 or 600 pass without an exception.
      throw new UnexpectedWebsvcException( new HttpClientException(a_responsecode) );
    }
    // 4XX - Client Error
    else if ( a_responsecode >= HttpURLConnection.HTTP_BAD_REQUEST &&
        a_responsecode < HttpURLConnection.HTTP_INTERNAL_ERROR ) 
    {
      throw new HttpClientException( a_responsecode );
    }
    // 5XX - Server Error
    else if ( a_responsecode >= HttpURLConnection.HTTP_INTERNAL_ERROR &&
        a_responsecode < 600 )
    {
      throw new HttpServerException( a_responsecode );
    }
  }

  private void doWork(
    HTTPResponse a_response, 
    ContentHandler a_responseHandler ) 
      throws HttpClientException, HttpServerException, 
             CommunicationsException, UnexpectedWebsvcException
   {
       try 
       {
         /* Track http response code/line */
         m_intHttpResponseCode = a_response.getStatusCode();
         m_strHttpResponseLine = a_response.getReasonLine();
         // An error code throws before parsing, so an error body is never parsed and the handler
         // is never stored.
         checkHttpResponseCode( m_intHttpResponseCode );

         m_responseDataHandler = a_responseHandler;

         // getText decodes the whole body into one string before parsing starts.
         parseResponse( a_response.getText() );
       }
       catch (IOException ioe) 
       { // End-of-file or Unknown content-encoding
          throw new CommunicationsException( ioe );
       }
       catch ( ModuleException me ) 
       {
         throw new UnexpectedWebsvcException( me );
       }
       catch ( SAXException se )
       {
         throw new UnexpectedWebsvcException( se );
       }
       catch( ParseException pe )
       {
         throw new UnexpectedWebsvcException( pe );
       }
   }

   public void endDocument()
        throws SAXException
   {
   }

   public void endElement( String a_nsUri, String a_lName, String a_qName )
               throws SAXException
   {
     if( !m_intercept || inRequestSubDocument() )
     {
       // notify listener
       if( m_responseDataHandler != null )
         m_responseDataHandler.endElement( a_nsUri, a_lName, a_qName );
       // The decrement follows forwarding. In intercept mode the end of REQUEST_DATA arrives at
       // level 0 and returns the counter to -1, which stops further forwarding.
       endRequestSubDocument();
     }
     // remove element from LIFO stack
     m_vectorLifoElements.remove( m_vectorLifoElements.size() - 1 );

     // update current element
     if ( m_vectorLifoElements.size() != 0 )
     {
       // Restoring the enclosing element means text that follows a nested child still counts
       // toward MESSAGE.
       m_strCurrentElement = 
         (String) m_vectorLifoElements.elementAt(
           m_vectorLifoElements.size()-1 );
     }
     else
     {
       m_strCurrentElement = null;
     }
   }
   public void endPrefixMapping( String prefix )
          throws SAXException
   {
     if ( !m_intercept || inRequestSubDocument() )
     {
       // notify listener
       if( m_responseDataHandler != null )
         m_responseDataHandler.endPrefixMapping( prefix );
     }
   }
   private void endRequestSubDocument()
   {
      m_intRequestLevel--;
   }
   public String getCurrentElement()
   {
     return m_strCurrentElement;
   }

  /** getHttpResponseMessage - getter access to the HTTP response reason line
   *
   * @return the reason line of the HTTP response.
   */
   public String getHttpResponseMessage()
   {
      return m_strHttpResponseLine;
   }

  /** getHttpStatusCode - getter access to the HTTP response status code.
   *
   * @return the HTTP status code, for example 200 for 'OK'.
   */
   public int getHttpStatusCode()
   {
      return m_intHttpResponseCode;
   }

  /** getRequestResponseMessage - getter access to OCM response message<br>
   *
   * @return the text of the MESSAGE element as a string.
   */
   public String getRequestResponseMessage()
   {
      return m_sbRequestStatusLine.toString();
   }

  /** getRequestStatusCode - getter access to OCM response status code<br>
   *
   * @return the CODE attribute of the STATUS element.
   */
   public int getRequestStatusCode()
   {
      return m_IntRequestStatusCode.intValue();
   }

   public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
       if( !m_intercept || inRequestSubDocument() )
       {
       // notify listener
       if( m_responseDataHandler != null )
         m_responseDataHandler.ignorableWhitespace( ch, start, length );
       }
   }

   private boolean inRequestSubDocument()
   {
      if ( m_intRequestLevel >= 0 )
      {
        return true;
      }
      else
      {
        return false;
      }
   }

   private void initializeRequestSubDocumentCounter()
   {
      m_intRequestLevel = REQUEST_LIST_UNINITIALIZED;
   }

   void parseResponse( String a_cnnResponseString )
          throws SAXException
   {
     XMLReader xmlReader;
     try
     {
       // A fresh namespace-aware parser is built for each response, yet element names are still
       // matched by qName.
       javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
       factory.setNamespaceAware( true );
       xmlReader = factory.newSAXParser().getXMLReader();
     }
     catch ( javax.xml.parsers.ParserConfigurationException pce )
     {
       throw new SAXException( pce );
     }

    // Do not resolve external entities, where the parser supports it
    try
    {
      // A parser that lacks these features throws SAXException, which is ignored so that parsing
      // still goes ahead.
      xmlReader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      xmlReader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    }
    catch ( SAXException se )
    {
    }

    // Every callback comes to this object, which decides what reaches m_responseDataHandler.
    xmlReader.setContentHandler( this );

    StringReader char_stream = 
        new StringReader( a_cnnResponseString );

    InputSource inputSource =
        new InputSource( char_stream );

    try
    {
      xmlReader.parse( inputSource );
    }
    catch ( IOException ioe )
    {
      // Will not occur with character stream
    }
  }

   public void processingInstruction(String target, String data) throws SAXException {
     if( !m_intercept || inRequestSubDocument() )
     {
     // notify listener
     if( m_responseDataHandler != null )
       m_responseDataHandler.processingInstruction( target, data );
     }
   }

   public void setDocumentLocator( Locator d )
   {
   }

   public void skippedEntity( String name ) throws SAXException 
   {
     if( !m_intercept || inRequestSubDocument() )
     {
     // notify listener
     if( m_responseDataHandler != null )
       m_responseDataHandler.skippedEntity( name );
     }
     
   }

   public void startDocument()
        throws SAXException
   {
     // Resets the counter so that each parse starts outside REQUEST_DATA.
     initializeRequestSubDocumentCounter();
   }

   public void startElement( String a_nsUri, String a_lName, 
                             String a_qName, Attributes a_attributes )
               throws SAXException
   {
     /*------------------------------------------------*
     * track current element
     *--------------------------------------------------*/
     m_strCurrentElement = a_qName;

    // store current elements in LIFO data structure
    m_vectorLifoElements.add( m_strCurrentElement );

    // In intercept mode the REQUEST_DATA start tag is handled below and not forwarded. A STATUS
    // element nested inside REQUEST_DATA is forwarded instead of being read.
    if ( !m_intercept || inRequestSubDocument() )
    {
      // forward the start element events
      beginRequestSubDocument();
      if( m_responseDataHandler != null )
        m_responseDataHandler.startElement( a_nsUri, a_lName, a_qName, a_attributes );
    }
    else // intercept == true
    {
      /*------------------------------------------------*
      * status code
      *--------------------------------------------------*/
      if ( m_strCurrentElement.equals( STATUS_ELEMENT ) )
      {
        // CODE="0" gives SUCCESS. A missing or non-numeric CODE makes Integer.valueOf throw
        // NumberFormatException, which doWork does not catch.
        m_IntRequestStatusCode = 
          Integer.valueOf( a_attributes.getValue( STATUS_CODE_ATTR ) );
      }

      /*------------------------------------------------*
      * begin request subdocument
      *--------------------------------------------------*/
      if ( m_strCurrentElement.equals( REQUEST_DATA_ELEMENT ) )
      {
        // Raises the level from -1 to 0, so every later event is forwarded until REQUEST_DATA
        // closes.
        beginRequestSubDocument();
      }
    }
   }

   public void startPrefixMapping( String a_prefix, String a_uri )
          throws SAXException
   {
     if ( !m_intercept || inRequestSubDocument() )
     {
     if( m_responseDataHandler != null )
       m_responseDataHandler.startPrefixMapping( a_prefix, a_uri );
     }
   }

}
