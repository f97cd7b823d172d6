package oracle.sysman.ccr.ocmSDK.component;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the content service's list of components:
 * &lt;COMPONENTS&gt;&lt;COMPONENT NAME=".." VERSION=".." FILE=".." CHECKSUM=".."/&gt;...
 * A COMPONENT without NAME, FILE or CHECKSUM is an error.
 */
public class ComponentResponseParser extends DefaultHandler
{
  private String m_url;
  private Vector m_components = new Vector();

  /** url: the request the answer belongs to (named in errors). */
  public ComponentResponseParser(String url)
  {
    m_url = url;
  }

  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
  {
    // qName is compared, so the element must carry no namespace prefix; COMPONENTS and every other
    // element are passed over.
    if (!"COMPONENT".equals(qName))
      return;
    String name = atts.getValue("NAME");
    String file = atts.getValue("FILE");
    String chksum = atts.getValue("CHECKSUM");
    // Throwing stops the parse, so one incomplete entry fails the whole list.
    if (name == null || file == null || chksum == null)
      throw new SAXException("Incomplete COMPONENT in the answer of " + m_url);
    m_components.add(new Component(name, atts.getValue("VERSION"), file, chksum));
  }

  public Component[] getFilesForDownload()
  {
    // A new array on each call, in document order; it is empty when no COMPONENT was read.
    Component[] out = new Component[m_components.size()];
    m_components.copyInto(out);
    return out;
  }
}
