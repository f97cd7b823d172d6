// Stand-in for the installer's XML toolkit (oracle.sysman.oix.oixs): creates the JDK's SAX parser.
package oracle.sysman.oix.oixs;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class OixsXMLOps {

    public static SAXParser createSAXParser() throws ParserConfigurationException, SAXException {
        return SAXParserFactory.newInstance().newSAXParser();
    }
}
