/*
 * Checks the general home validator for its length limit and for existing folders, which must hold
 * a registry listing an installed distribution unless checkValidNextgenHomeForExistingDir is
 * false.
 */
package oracle.as.install.common.handlers.fileQueries;

import static java.util.Arrays.asList;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.codes;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.run;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateHomeDirectoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newHomeAndItsLengthLimit() throws Exception {
        String home = tmp.getRoot() + "/oracle_home";
        // maxCharCount 0 lets the path through; 10 is shorter than any temporary path and gives
        // INST-07002; a non-numeric value gives INST-07009.
        assertEquals(0, run(new ValidateHomeDirectory(), "homeLocation", home, "maxCharCount", "0").getStatus());
        assertEquals(asList("INST-07002"), codes(run(new ValidateHomeDirectory(), "homeLocation", home, "maxCharCount", "10")));
        assertEquals(asList("INST-07009"), codes(run(new ValidateHomeDirectory(), "homeLocation", home, "maxCharCount", "ten")));
    }

    @Test
    public void nonEmptyHomeMustHoldAnInventory() throws Exception {
        File home = tmp.newFolder("home");
        // Only the inventory folder is created, not the registry file, so the home is non-empty
        // but has no registry.
        File registry = new File(home, "inventory/registry.xml");
        registry.getParentFile().mkdirs();
        // Without a registry the existing home is refused with INST-07319; turning the home check
        // off leaves the plain not-empty code INST-07005.
        assertEquals(asList("INST-07319"),
                     codes(run(new ValidateHomeDirectory(), "homeLocation", home.getPath(), "existDirCheck", "true")));
        assertEquals(asList("INST-07005"), codes(run(new ValidateHomeDirectory(), "homeLocation", home.getPath(),
                                                     "existDirCheck", "true", "checkValidNextgenHomeForExistingDir", "false")));
        // A registry whose home attribute is this folder and which lists one installed
        // distribution makes the existing home valid.
        Files.write(registry.toPath(), ("<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='" + home + "'><distributions>"
                                        + "<distribution name='D' version='1' status='installed'/></distributions></registry>").getBytes());
        assertEquals(0, run(new ValidateHomeDirectory(), "homeLocation", home.getPath(), "existDirCheck", "true").getStatus());
    }
}
