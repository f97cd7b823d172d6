package oracle.sysman.prov.remoteutil.xml;

import java.util.Hashtable;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Handles one XML element of a DefaultXMLHandler's tree; its children are
 * handled by the handlers added under their element names. Subclasses act in
 * onStart/onEnd.
 */
public class ElementHandler
{
  private String m_name = null;
  /**
   * Hashtable rejects nulls, so adding a null name or handler throws. The same name replaces the
   * earlier handler.
   */
  private Map m_children = new Hashtable();

  public ElementHandler(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void addChildHandler(String name, ElementHandler handler)
  {
    m_children.put(name, handler);
  }

  /**
   * Null when no handler is registered. DefaultXMLHandler then skips the element and everything
   * inside it.
   */
  public ElementHandler getChildHandler(String name)
  {
    return (ElementHandler) m_children.get(name);
  }

  public void onStart(String name, Attributes atts)
  {
  }

  public void onEnd(String name)
  {
  }
}
