/*
 * Writes suite metadata XML to temporary files and checks what the reader keeps. That covers suite
 * attributes, prerequisite settings, runtime properties, ordered actions with their numbers,
 * commands and plug-in calls, root scripts and config locations. The bad-input test expects
 * malformed XML, a non-numeric number and a missing file all to be reported as
 * OsifInvalidInputException. The last check shows that a reader that never parsed has no action
 * list.
 */
package oracle.sysman.osi.osif;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OsifSuiteMetadataReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call makes a new file in the rule's folder and returns its path, because parse takes a
     * file path; the folder is removed after each test.
     */
    private String write(String xml) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), xml.getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void readsSuiteMetadata() throws Exception {
        OsifSuiteMetadataReader r = new OsifSuiteMetadataReader();
        // The property name a appears twice, one action calls a plug-in instead of a command, one
        // root script is empty, and an unrecognised element holds a script.
        r.parse(write("<suite name='db' version='1.0' desc='Database'>"
            + "<prereqs prereq_config_location='/p/prereq.jar' entry_point='main'/>"
            + "<suite_runtime_properties><property name='a' value='1'/><property name='pw' value='x' secure='TRUE'/>"
            + "<property name='a' value='2'/></suite_runtime_properties>"
            + "<install_patching_list>"
            + "<action desc_id='A1'><action_sequence>3</action_sequence><action_command>run.sh</action_command>"
            + "<undo_action_sequence> 2 </undo_action_sequence><undo_action_command>undo.sh</undo_action_command>"
            + "<action_progress_weight>25</action_progress_weight>"
            + "<action_runtime_properties><property name='ap' value='v'/></action_runtime_properties></action>"
            + "<action desc_id='A2'><action_execute_plugin class='p.Plugin' method='go'/></action>"
            + "</install_patching_list>"
            + "<root_before_config><script>/r/before.sh</script></root_before_config>"
            + "<config_list><config>/c/one.xml</config></config_list>"
            + "<root_after_config><script>/r/after.sh</script><script></script></root_after_config>"
            + "<unknown><script>ignored</script></unknown></suite>"));
        assertEquals("db", r.getSuiteName());
        assertEquals("1.0", r.getSuiteVersion());
        assertEquals("Database", r.getSuiteDesc());
        assertEquals("/p/prereq.jar", r.getPrereqConfigLocation());
        assertEquals("main", r.getPrereqEntryPoint());
        // Duplicates are kept: three property elements give three entries, while the lookup below
        // returns the value of the first a.
        assertEquals(3, r.getSuiteRuntimeProperties().size());
        assertEquals("1", r.getSuiteRuntimePropertyValue("a"));
        // The secure attribute is written in upper case as TRUE and still counts.
        assertTrue(r.getSuiteRuntimeProperty("pw").isSecure());
        assertNull(r.getSuiteRuntimeProperty("none"));

        List actions = r.getActionList();
        OsifIAction a1 = (OsifIAction) actions.get(0);
        assertEquals("A1", a1.getActionDescId());
        assertEquals(3, a1.getActionSequence());
        // The undo sequence has spaces around it in the file and still reads as 2.
        assertEquals(2, a1.getUndoActionSequence());
        assertEquals(25, a1.getActionProgressWeight());
        assertEquals("run.sh", a1.getActionCommand());
        assertEquals("undo.sh", a1.getUndoActionCommand());
        // Action properties belong to their action and are not among the three suite properties.
        assertEquals("ap", ((OsifIRuntimeProperty) a1.getActionRuntimeProperties().get(0)).getPropName());
        OsifIAction a2 = (OsifIAction) actions.get(1);
        assertEquals("p.Plugin", a2.getActionPluginClass());
        assertEquals("go", a2.getActionPluginMethod());

        // The script under the unknown element reaches neither root list.
        assertEquals(asList("/r/before.sh"), r.getRootBeforeConfig());
        // The empty script element adds no entry, so only after.sh remains.
        assertEquals(asList("/r/after.sh"), r.getRootAfterConfig());
        assertEquals("/c/one.xml", ((OsifIConfig) r.getConfigList().get(0)).getConfigLocation());
    }

    @Test
    public void badFilesGiveInvalidInput() throws Exception {
        OsifSuiteMetadataReader r = new OsifSuiteMetadataReader();
        // One reader is reused for all three inputs: unclosed XML, a sequence that is not a
        // number, and a path with no file.
        for (String file : new String[] { write("<suite name='s'><prereqs>"),
                                          write("<suite><install_patching_list><action><action_sequence>x</action_sequence>"
                                                + "</action></install_patching_list></suite>"),
                                          tmp.getRoot() + "/missing.xml" }) {
            try {
                r.parse(file);
                fail("accepted " + file);
            } catch (OsifInvalidInputException e) {
                // expected
            }
        }
        // An unparsed reader returns null here, not an empty list.
        assertNull(new OsifSuiteMetadataReader().getActionList());
    }
}
