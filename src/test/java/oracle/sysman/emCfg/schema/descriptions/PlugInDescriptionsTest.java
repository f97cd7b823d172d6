/*
 * Wraps small plug-in elements, parsed from strings, in their description classes and checks three
 * things: values read from attributes and children, the defaults used when an attribute is absent,
 * and that a setter's value is read back.
 */
package oracle.sysman.emCfg.schema.descriptions;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;
import org.xml.sax.InputSource;

import static org.junit.Assert.*;

public class PlugInDescriptionsTest {

    /**
     * Every test document declares this as its default namespace.
     */
    static final String NS = "http://www.oracle.com/sysman/emCfg/AggregateDescriptions";

    static XMLDocument parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // With namespace awareness each parsed element keeps NS; the resulting DOM document is
        // handed to the XMLDocument constructor.
        f.setNamespaceAware(true);
        return new XMLDocument(f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))));
    }

    @Test
    public void plugInIsReadFromItsElement() throws Exception {
        XMLDocument doc = parse("<PlugIn xmlns='" + NS + "' id='p1' mode='once'>"
            + "<ClassPath>lib/a.jar</ClassPath><JavaClass>com.x.Main</JavaClass>"
            + "<ParameterArgumentRef/><OptionArgument/><ParameterArgumentRef/></PlugIn>");
        PlugInT p = new PlugInTImpl(doc.getDocumentElement());
        assertEquals("p1", p.getId());
        assertEquals("once", p.getMode());
        // The element has no invocation attribute, so wait-for is the default.
        assertEquals("default", "wait-for", p.getInvocation());
        assertFalse(p.isUseCommandArray());
        assertEquals("com.x.Main", p.getJavaClass());
        assertNotNull(p.getClassPath());
        assertNull(p.getCmdExec());
        // Parameter references and option arguments come back in one list in document order, which
        // puts the option at index 1.
        List args = p.getParameterArgumentRefOrOptionArgument();
        assertEquals(3, args.size());
        assertTrue(args.get(1) instanceof OptionArgumentImpl);
    }

    @Test
    public void displayIsReadBack() throws Exception {
        PlugInT p = new PlugInTImpl(parse("<PlugIn xmlns='" + NS + "' id='p1' display='false'/>").getDocumentElement());
        assertFalse(p.isDisplay());
        p.setDisplay(true);
        assertTrue(p.isDisplay());
        // Without a display attribute, both PlugIn and PlugInInvocation report true.
        assertTrue("default", new PlugInTImpl(parse("<PlugIn xmlns='" + NS + "'/>").getDocumentElement()).isDisplay());
        PlugInInvocationT i = new PlugInInvocationTImpl(parse("<PlugInInvocation xmlns='" + NS + "'/>").getDocumentElement());
        assertTrue("default", i.isDisplay());
        i.setDisplay(false);
        assertFalse(i.isDisplay());
    }
}
