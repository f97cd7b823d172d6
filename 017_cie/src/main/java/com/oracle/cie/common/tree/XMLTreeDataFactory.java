package com.oracle.cie.common.tree;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is for creating {@link Tree Trees} from XML.
 * <p>
 * <b>XML Example:</b><br/>
 * &lt;?xml version="1.0" encoding="UTF-8"?><br/>
 * &lt;root><br/>
 * &nbsp;&nbsp;&lt;foo id="1"/><br/>
 * &nbsp;&nbsp;&lt;foo/><br/>
 * &lt;/root><br/>
 */
public class XMLTreeDataFactory {
  private static Logger _log = Logger.getLogger(XMLTreeDataFactory.class.getName());

  /**
   * Reads XML from a url and returns a {@link Tree} based on the structure of
   * the xml. The root of the {@link Tree} will contain the root of the XML.
   */
  public static Tree create(URL url) throws IOException,
    ParserConfigurationException, SAXException {
    return create(new XMLTreeDataHandler(), url);
  }

  /**
   * This overload parses with the default JAXP factory and does not register h as a lexical
   * handler. It does not go through parse(), unlike the Reader and InputStream paths. The URL's
   * external form is used as the system id.
   */
  public static Tree create(XMLTreeDataHandler h, URL url) throws
                                                           ParserConfigurationException,
                                                           SAXException,
                                                           IOException {
    if (url == null)
      throw new IllegalArgumentException("Url must be non-null!");

    SAXParser sa = SAXParserFactory.newInstance().newSAXParser();
    // Features must be set before parse() starts, because the reader only consults them when a
    // parse begins.
    disableExternalEntities(sa);
    sa.parse(url.toExternalForm(), h);
    return h.getRoot();
  }

  /**
   * Reads XML from a reader and returns a {@link Tree} based on the structure
   * of the xml. The root of the {@link Tree} will contain the root of the XML.
   */
  public static Tree create(Reader reader) throws IOException,
    ParserConfigurationException, SAXException {
    return create(new XMLTreeDataHandler(), reader);
  }

  public static Tree create(XMLTreeDataHandler h,
                            Reader reader) throws IOException,
                                                  ParserConfigurationException,
                                                  SAXException {
    if (reader == null)
      throw new IllegalArgumentException("Reader must be non-null!");

    // A character stream is already decoded, so the parser ignores any encoding named in the XML
    // declaration.
    return parse(h, new InputSource(reader));
  }

  /**
   * Reads XML from a input stream and returns a {@link Tree} based on the
   * structure of the xml. The root of the {@link Tree} will contain the root of
   * the XML.
   */
  public static Tree create(InputStream is) throws IOException,
    ParserConfigurationException, SAXException {
    return create(new XMLTreeDataHandler(), is);
  }

    /**
   * Reads XML from a input stream and returns a {@link Tree} based on the
   * structure of the xml. The root of the {@link Tree} will contain the root of
   * the XML.
   * @param bypassDtdValidation Can be used to bypass triggering of external DTD's.
   */
  public static Tree create(InputStream is, boolean bypassDtdValidation) throws IOException,
    ParserConfigurationException, SAXException {
    return create(new XMLTreeDataHandler(), is, bypassDtdValidation);
  }

  public static Tree create(XMLTreeDataHandler h,
                            InputStream is) throws IOException,
                                                   ParserConfigurationException,
                                                   SAXException {
    return create(h,  is, false);
  }

    public static Tree create(XMLTreeDataHandler h,
                            InputStream is, boolean bypassDtdValidation) throws IOException,
                                                   ParserConfigurationException,
                                                   SAXException {
    if (is == null)
      throw new IllegalArgumentException("InputStream must be non-null!");

    return parse(h, new InputSource(is), bypassDtdValidation);
  }


  private static Tree parse(XMLTreeDataHandler h,
                            InputSource s) throws ParserConfigurationException,
    SAXException,
    IOException {
    return parse(h, s, false);
  }

  /**
   * Shared by the Reader and InputStream paths. The steps run in this order: choose the factory,
   * register the lexical handler, apply the optional DTD bypass, lock down entities, and only then
   * parse.
   */
  private static Tree parse(XMLTreeDataHandler h,
                            InputSource s, boolean bypassDtdValidation) throws ParserConfigurationException,
    SAXException,
    IOException {
    SAXParser sa;
    
    /* Prefer the JDK's built-in Xerces parser factory over whatever factory is
    found on the classpath; fall back to the default factory if it can't be loaded. */
    try {
      // Any failure here is caught and only logged at FINE, and parsing goes on with the default
      // factory. That covers a missing, inaccessible or non-instantiable class.
      Class saxParserClass = XMLTreeDataFactory.class.getClassLoader().loadClass
                                ("com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
      SAXParserFactory factory = (SAXParserFactory) saxParserClass.newInstance();
      sa = factory.newSAXParser();
    } catch (Exception e) {
      _log.log(Level.FINE, 
        "Failed to load \"com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl\", falling back to available parser factory.");
      sa = SAXParserFactory.newInstance().newSAXParser();
    }
   
    // Unlike the feature settings below, this is not guarded. A parser that rejects the property
    // throws out of the method and nothing is parsed.
    sa.setProperty("http://xml.org/sax/properties/lexical-handler",
                   h); // h also receives lexical events (comments etc.)
    
    // disableExternalEntities() turns load-external-dtd off on every parse anyway. The only added
    // effect of this flag is turning off load-dtd-grammar.
    if (bypassDtdValidation) {
        try {
          sa.getXMLReader()
            .setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                        false);
          sa.getXMLReader()
            .setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar",
                        false);
        } catch (Exception e) {
            _log.log(Level.FINE, "Failed to bypass of DTD validation.", e);
        }
    }

    disableExternalEntities(sa);
    
    sa.parse(s, h);
    return h.getRoot();
  }

  /**
   * Each feature is set in its own try, so a feature the parser does not recognise does not stop
   * the others. Failures are only logged at FINE and parsing continues.
   */
  private static void disableExternalEntities(SAXParser sa) {
    String[] features = {
      "http://xml.org/sax/features/external-general-entities",
      "http://xml.org/sax/features/external-parameter-entities",
      "http://apache.org/xml/features/nonvalidating/load-external-dtd"
    };
    for (String feature : features) {
      try {
        sa.getXMLReader().setFeature(feature, false);
      } catch (Exception e) {
        _log.log(Level.FINE, "Failed to disable external entities.", e);
      }
    }
  }
}
