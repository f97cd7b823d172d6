package oracle.sysman.prov.remoteutil.xml;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that hands each element to the ElementHandler registered for
 * it: the root handler from createElementHandlers() for the document element,
 * then each handler's child handlers. Elements without a handler (and all
 * inside them) are skipped.
 */
public abstract class DefaultXMLHandler extends DefaultHandler
{
  private ElementHandler m_root = null;
  private Stack m_handlers = new Stack();

  public DefaultXMLHandler() throws SAXException
  {
    // This is called from the superclass constructor, so fields of the subclass are not yet
    // initialised when it runs.
    m_root = createElementHandlers();
  }

  protected abstract ElementHandler createElementHandlers();

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
  {
    ElementHandler handler = null;
    // Only a document element whose qName equals the root handler's name is handled.
    if (m_handlers.isEmpty())
      handler = (m_root != null && m_root.getName().equals(qName)) ? m_root : null;
    else if (m_handlers.peek() != null)
      handler = ((ElementHandler) m_handlers.peek()).getChildHandler(qName);
    // Null is pushed for skipped elements as well, so each endElement pops its own start. Without
    // it the stack would fall out of step.
    m_handlers.push(handler);
    if (handler != null)
      handler.onStart(qName, atts);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    ElementHandler handler = (ElementHandler) m_handlers.pop();
    if (handler != null)
      handler.onEnd(qName);
  }
}
