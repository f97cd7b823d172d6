/*
 * Exercises the data handlers: the JAXB-backed one found through DataHandlerSpi, and the
 * tree-backed one built on XMLTreeDataFactory. The tests cover reading values, changing them,
 * saving and reloading them, and schema validation on read. For XMLTreeWriter they check round
 * trips and escaping, and for TreeDiffHandler how it reports differences between XML files. Files
 * are written to a fresh TemporaryFolder for each test.
 */
package com.oracle.cie.common.dao;

import static org.junit.Assert.*;

import com.oracle.cie.common.dao.jaxb.JaxbDataHandlerSpiImpl;
import com.oracle.cie.common.dao.tree.TreeDataHandlerSpiImpl;
import com.oracle.cie.common.tree.Tree;
import com.oracle.cie.common.tree.XMLTreeData;
import com.oracle.cie.common.tree.XMLTreeDataFactory;
import com.oracle.cie.common.tree.XMLTreeWriter;
import com.oracle.cie.common.xml.stringsubs.StringsubsDefinition;
import com.oracle.cie.common.dao.tree.TreeDiffHandler;
import com.oracle.cie.common.util.DiffReport;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataHandlersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String NS = "http://xmlns.oracle.com/cie/stringsubs";
    /**
     * A minimal stringsubs definition: name t, version 1, one component with a group-ref, and one
     * change-pair p1 whose after value is b.
     */
    static final String DEF = "<stringsubs-definition xmlns=\"" + NS + "\" name=\"t\" version=\"1\">"
        + "<component id=\"c1\"><group-ref name=\"g1\"/></component>"
        + "<change-pair id=\"p1\" before=\"a\" after=\"b\"/></stringsubs-definition>";

    @Test
    public void jaxbHandlerReadsChangesAndWritesStringsubsDefinition() throws Exception {
        // With the test class loader, the provider lookup is expected to return the JAXB
        // implementation.
        DataHandlerSpi spi = DataHandlerSpi.getDataHandlerProvider(getClass().getClassLoader());
        assertTrue(spi instanceof JaxbDataHandlerSpiImpl);
        IDataHandler dh = spi.create(NS, "stringsubs-definition", DEF, getClass().getClassLoader());
        assertTrue(dh.getObject() instanceof StringsubsDefinition);
        assertEquals("t", dh.getAttributeValue("name"));
        // Each child element named change-pair comes back as a handler of its own; DEF has exactly
        // one.
        IDataHandler[] pairs = dh.getComplexValue("change-pair");
        assertEquals(1, pairs.length);
        assertEquals("b", pairs[0].getAttributeValue("after"));
        // The change goes through the child handler, and saving the root writes it to the file.
        // Reading the file again shows "c" instead of "b".
        pairs[0].setAttributeValue("after", "c");
        File out = tmp.newFile("out.xml");
        dh.save(out);
        IDataHandler again = spi.create(NS, "stringsubs-definition", out, getClass().getClassLoader());
        assertEquals("c", again.getComplexValue("change-pair")[0].getAttributeValue("after"));
    }

    @Test(expected = DataHandlerException.class)
    public void jaxbHandlerValidatesAgainstSchema() throws Exception {
        // Unlike DEF, this document lacks the version attribute and all child elements, so reading
        // it must end in a DataHandlerException. The null class loader is passed to both the
        // lookup and create.
        String bad = "<stringsubs-definition xmlns=\"" + NS + "\" name=\"t\"/>";
        DataHandlerSpi.getDataHandlerProvider(null).create(NS, "stringsubs-definition", bad, null);
    }

    @Test
    public void treeRoundTripsThroughWriter() throws Exception {
        // The comment is kept on the root's data and is not counted as a child. That makes child
        // is child 0 and empty is child 1, both after the write and the reparse.
        String xml = "<root a=\"1\"><!--note--><child>text</child><empty/></root>";
        Tree tree = XMLTreeDataFactory.create(new StringReader(xml));
        assertEquals("root", tree.getId());
        assertEquals("1", ((XMLTreeData) tree.getData()).getAttribute("a"));
        assertEquals("note", ((XMLTreeData) tree.getData()).getComments().get(0));
        File f = tmp.newFile("tree.xml");
        XMLTreeWriter.write(tree, f);
        Tree again;
        try (java.io.InputStream is = Files.newInputStream(f.toPath())) {
            again = XMLTreeDataFactory.create(is);
        }
        assertEquals("text", ((XMLTreeData) again.getChild(0).getData()).getText());
        assertEquals("empty", again.getChild(1).getId());
        // Writing both trees to strings and comparing them shows that nothing was lost or added by
        // the file round trip.
        assertEquals(XMLTreeWriter.asString(tree), XMLTreeWriter.asString(again));
    }

    @Test
    public void treeWriterEscapesTextAndAttributes() throws Exception {
        // The parsed values hold &, " and <. They only reparse to the same values if the writer
        // escapes them again, in both the attribute and the element text.
        String xml = "<root a=\"x &amp; &quot;y&quot; &lt;z\"><child>a &amp; b &lt; c</child></root>";
        Tree tree = XMLTreeDataFactory.create(new StringReader(xml));
        File f = tmp.newFile("escaped.xml");
        XMLTreeWriter.write(tree, f);
        Tree again;
        try (java.io.InputStream is = Files.newInputStream(f.toPath())) {
            again = XMLTreeDataFactory.create(is);
        }
        assertEquals("x & \"y\" <z", ((XMLTreeData) again.getData()).getAttribute("a"));
        assertEquals("a & b < c", ((XMLTreeData) again.getChild(0).getData()).getText());
    }

    @Test
    public void treeHandlerNamesAndSaveGuard() throws Exception {
        // The attribute text "true" comes back as Boolean.TRUE rather than a string. The two c
        // elements come back as two complex values.
        IDataHandler dh = new TreeDataHandlerSpiImpl().create("urn:x", "root",
            "<root a=\"true\"><s>v</s><c x=\"1\"/><c x=\"2\"/></root>", null);
        assertEquals(Boolean.TRUE, dh.getAttributeValue("a"));
        assertEquals("v", dh.getSimpleValue("s"));
        assertEquals(2, dh.getComplexValue("c").length);
        // The save is expected to throw a DataHandlerException, since saving is not enabled here.
        try {
            dh.save(tmp.newFile("t.xml"));
            fail("saving needs TreeDataHandler.save.enabled");
        } catch (DataHandlerException expected) {
        }
    }

    @Test
    public void treeDiffHandlerReportsXmlChanges() throws Exception {
        // a and b differ only in whitespace. c changes the value of x. d has the same content as a
        // but adds an XML declaration with an encoding.
        File a = tmp.newFile("a.xml"), b = tmp.newFile("b.xml"), c = tmp.newFile("c.xml"), d = tmp.newFile("d.xml");
        Files.write(a.toPath(), "<r><c x=\"1\"/></r>".getBytes());
        Files.write(b.toPath(), "<r>\n  <c x=\"1\"/>\n</r>".getBytes());
        Files.write(c.toPath(), "<r><c x=\"2\"/></r>".getBytes());
        Files.write(d.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><r><c x=\"1\"/></r>".getBytes());
        DiffReport report = new DiffReport();
        TreeDiffHandler handler = new TreeDiffHandler(new String[] { "xml" }, report);
        // Files are picked by the extension "xml" even below a directory. Here the File argument
        // is null and only the entry name counts.
        assertTrue(handler.isHandled((File) null, "META-INF/a.xml"));
        assertFalse(handler.isHandled((File) null, "a.txt"));
        // diff returns true only when a difference is found; whitespace alone is not one.
        assertFalse(handler.diff("a.xml", a, b));
        assertTrue(handler.diff("c.xml", a, c));
        // The report line names the entry, then the path, with child index 0 for the first c and
        // @x for the attribute, then the old and new values.
        assertTrue(report.toString(), report.toString().contains("c.xml: /r/c[0]/@x: 1 -> 2"));
        assertTrue(handler.diff("d.xml", a, d));
        // The encoding declaration alone counts as a difference, and its report text names the
        // encoding.
        assertTrue(report.getDiffs().get("d.xml").get(0).contains("ISO-8859-1"));
    }
}
