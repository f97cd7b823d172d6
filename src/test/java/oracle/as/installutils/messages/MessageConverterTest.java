/*
 * Checks the message tools: MessageConverter.main takes a list file of resource bundle class
 * names, a prefix and an output path and writes the messages as XML, and MessageUtil loads a
 * bundle and looks messages up by prefix-number key with parameter substitution.
 */
package oracle.as.installutils.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesListedBundlesAsXml() throws Exception {
        File list = tmp.newFile("bundles.txt");
        // The second name is not a bundle; the first bundle's messages must still be written.
        Files.write(list.toPath(),
                    "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle\nno.such.Bundle\n"
                    .getBytes(StandardCharsets.UTF_8));
        File xml = new File(tmp.getRoot(), "out.xml");
        MessageConverter.main(new String[] { list.getPath(), "INST", xml.getPath() });
        String s = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // Expected fragments: the component number, then per message the prefix, zero-padded
        // number and text, plus cause and action, with newlines between elements and trailing
        // spaces kept in the text.
        assertTrue(s.contains("<component number='1030'>"));
        assertTrue(s.contains("<prefix>INST</prefix>\n<number>07003</number>\n<text>Validation of {0} location failed. Not Absolute. </text>"));
        assertTrue(s.contains("<cause>{0} location is not absolute path </cause>\n<action>Provide an absolute path </action>"));
        assertTrue(s.contains("<type>ERROR</type>"));
    }

    @Test
    public void unknownTypeExitsWithFailure() throws Exception {
        File list = tmp.newFile("bundles.txt");
        // Runs the converter in a separate JVM on the same class path so its exit code can be
        // checked; output goes to a file so the child cannot block on a full pipe.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                       "-cp", System.getProperty("java.class.path"), MessageConverter.class.getName(),
                                       list.getPath(), "OTHER", new File(tmp.getRoot(), "out.xml").getPath())
            .redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "log")).start();
        assertEquals(1, p.waitFor());
    }

    @Test
    public void messageParametersAndMissingKey() throws Exception {
        MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle");
        // The second argument fills {0} in the text and the third fills the causes; the id comes
        // back as the number after the prefix, 7003.
        Message m = MessageUtil.getMessage("INST-07003", new String[] { "Home" }, new String[][] { { "Home" } }, null);
        assertEquals(7003, m.getMesgID());
        assertEquals("Home location is not absolute path", m.getMesgCause()[0]);
        // With null parameters the placeholder stays as {0}.
        assertEquals("{0} location is not absolute path", MessageUtil.getMessage("INST-07003", null, null, null).getMesgCause()[0]);
        try {
            // An unknown key must throw with the key in its message; AssertionError is an Error,
            // not an Exception, so it escapes the catch below if nothing is thrown.
            MessageUtil.getMessage("INST-99999", null, null, null);
            throw new AssertionError("missing key accepted");
        } catch (Exception e) {
            assertEquals("Message key not found:INST-99999", e.getMessage());
        }
    }
}
