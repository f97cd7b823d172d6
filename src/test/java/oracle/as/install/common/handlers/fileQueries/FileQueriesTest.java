/*
 * Runs the home-location validators through HandlerRun with name/value inputs and checks their
 * status and error codes. Status 0 comes with no errors and 3 with errors. Each case feeds one bad
 * property of the location (relative, illegal character, too long, blank, a file, empty where
 * content is required, wrong letter case, missing) and asserts the exact list of codes, because
 * several checks can report together.
 */
package oracle.as.install.common.handlers.fileQueries;

import static java.util.Arrays.asList;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.codes;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.as.install.engine.modules.handler.definition.HandlerOutput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileQueriesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds an absolute path longer than 128 characters: starting from 4 characters, each append
     * adds 11, so the loop stops after 12 segments at 136 characters.
     */
    private static String longPath() {
        StringBuilder sb = new StringBuilder("/tmp");
        while (sb.length() <= 128) {
            sb.append("/abcdefghij");
        }
        return sb.toString();
    }

    @Test
    public void appServerDirectoryGoodAndBad() throws Exception {
        String good = tmp.newFolder("home1").getPath();
        HandlerOutput out = run(new ValidateAppServerDirectory(), "homeLocation", good);
        // A fresh existing folder passes with status 0 and no errors.
        assertEquals(0, out.getStatus());
        assertTrue(out.getErrors().isEmpty());

        // A relative path yields two codes, and the first error's message and fix are checked word
        // for word.
        out = run(new ValidateAppServerDirectory(), "homeLocation", "rel/dir", "field", "<html>Oracle <u>H</u>ome:</html>");
        assertEquals(3, out.getStatus());
        assertEquals(asList("INST-07003", "INST-07317"), codes(out));
        assertEquals("Error in validating Oracle Home location", out.getMessage());
        // Each entry of getErrorMessagesAndFixes is a pair: index 0 is the coded message, index 1
        // the fix.
        String[] mf = out.getErrors().get(0).getErrorMessagesAndFixes().get(0);
        assertEquals("INST-07003: Oracle Home location is not absolute path", mf[0]);
        assertEquals("Provide an absolute path", mf[1]);

        // A space in the name gives INST-07004, again together with INST-07317.
        assertEquals(asList("INST-07004", "INST-07317"),
                     codes(run(new ValidateAppServerDirectory(), "homeLocation", good + "/my app")));
        // Restricting validStartCharList to xyz makes an otherwise good path fail with INST-07004
        // alone.
        assertEquals(asList("INST-07004"),
                     codes(run(new ValidateAppServerDirectory(), "homeLocation", good, "validStartCharList", "xyz")));
        // The 136-character path from longPath gives INST-07002 plus INST-07317.
        assertEquals(asList("INST-07002", "INST-07317"),
                     codes(run(new ValidateAppServerDirectory(), "homeLocation", longPath())));
        // A blank location gives only INST-07001; no further codes are reported.
        assertEquals(asList("INST-07001"), codes(run(new ValidateAppServerDirectory(), "homeLocation", " ")));
        File file = tmp.newFile("plain");
        // An existing plain file, not a folder, gives INST-07007.
        assertEquals(asList("INST-07007"), codes(run(new ValidateAppServerDirectory(), "homeLocation", file.getPath())));
    }

    @Test
    public void appServerDirectoryExistCheckNeedsContentUnlessCheckpointed() throws Exception {
        String empty = tmp.newFolder("empty").getPath();
        // existDirCheck requires content in an existing folder: an empty one gives INST-07318
        // unless isCheckPointEnabled is true.
        assertEquals(asList("INST-07318"),
                     codes(run(new ValidateAppServerDirectory(), "homeLocation", empty, "existDirCheck", "true")));
        assertEquals(0, run(new ValidateAppServerDirectory(), "homeLocation", empty, "existDirCheck", "true",
                            "isCheckPointEnabled", "true").getStatus());
    }

    @Test
    public void mwHomeMustBeUnderOracleMiddlewareAndEmpty() throws Exception {
        // The folder is not created, so a new home ending in the exact-case parent pair passes
        // even with existDirCheck.
        File mw = new File(tmp.getRoot(), "Oracle/Middleware");
        assertEquals(0, run(new ValidateMWHomeDirectory(), "homeLocation", mw.getPath(), "existDirCheck", "true").getStatus());
        // The same path in lower case is refused with INST-08001, so the match is case sensitive.
        assertEquals(asList("INST-08001"),
                     codes(run(new ValidateMWHomeDirectory(), "homeLocation", tmp.getRoot() + "/oracle/middleware")));
        // Once the home holds an entry, existDirCheck reports it as not empty with INST-07005.
        assertTrue(new File(mw, "x").mkdirs());
        assertEquals(asList("INST-07005"),
                     codes(run(new ValidateMWHomeDirectory(), "homeLocation", mw.getPath(), "existDirCheck", "true")));
        // A path below a regular file cannot be created, giving INST-07008.
        assertEquals(asList("INST-07008"),
                     codes(run(new ValidateMWHomeDirectory(), "homeLocation", tmp.newFile("f").getPath() + "/Oracle/Middleware")));
    }

    @Test
    public void patchsetHomeMustExist() throws Exception {
        // The temporary root exists and passes; a missing folder gives INST-07528 with status 3.
        assertEquals(0, run(new ValidatePatchsetHomeDirectory(), "homeLocation", tmp.getRoot().getPath()).getStatus());
        HandlerOutput out = run(new ValidatePatchsetHomeDirectory(), "homeLocation", tmp.getRoot() + "/missing");
        assertEquals(asList("INST-07528"), codes(out));
        assertEquals(3, out.getStatus());
    }

    @Test
    public void regExHomeChecksNamesAgainstPattern() throws Exception {
        String home = tmp.getRoot() + "/new_home";
        // The default pattern accepts new_home but rejects _home.
        assertEquals(0, run(new ValidateHomeDirectoryUsingRegEx(), "homeLocation", home).getStatus());
        assertEquals(asList("INST-07004"),
                     codes(run(new ValidateHomeDirectoryUsingRegEx(), "homeLocation", tmp.getRoot() + "/_home")));
        // A custom regEx allowing at most three characters rejects new_home.
        assertEquals(asList("INST-07004"),
                     codes(run(new ValidateHomeDirectoryUsingRegEx(), "homeLocation", home, "regEx", "[a-z_/0-9]{1,3}")));
        // A file in the root makes it non-empty for the existDirCheck below.
        tmp.newFile("content");
        assertEquals(asList("INST-07005"), codes(run(new ValidateHomeDirectoryUsingRegEx(), "homeLocation",
                                                     tmp.getRoot().getPath(), "existDirCheck", "true")));
    }
}
