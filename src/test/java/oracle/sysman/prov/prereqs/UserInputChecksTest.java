/*
 * Runs the cluster name and SID checks against reference files written per test, with the rules
 * engine resolving variable names through the vars map. status stores one variable, writes a
 * reference whose CLUSTERNAME and SID entries point at variables c and s, and returns the status
 * of the chosen check. The last test expects NOT EXECUTED in four cases: the reference lacks an
 * entry, an entry names no variable, the reference file is missing, or the engine is null.
 */
package oracle.sysman.prov.prereqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oip.oipc.oipcr.OipcrResult;
import oracle.sysman.oip.oipc.oipcr.OipcrRulesEngine;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserInputChecksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Variables the engine can see; a name not put here resolves to null.
     */
    private final Map<String, OiisVariable> vars = new HashMap<String, OiisVariable>();
    private final OipcrRulesEngine engine = new OipcrRulesEngine(new OiisVariableOwner() {
        public OiisVariable getVariable(String name) {
            return vars.get(name);
        }
    });

    private String ref(String xml) throws Exception {
        File f = tmp.newFile();
        // Each call writes a new file with the given entries inside USER_INPUTS under REFHOST.
        Files.write(f.toPath(), ("<REFHOST><USER_INPUTS>" + xml + "</USER_INPUTS></REFHOST>").getBytes());
        return f.getPath();
    }

    private String status(String var, String value, boolean sid) throws Exception {
        vars.put(var, new OiisVariable(var, value, 1));
        // Both entries are written every time, so either check finds its own.
        String ref = ref("<CLUSTERNAME VAR='c'/><SID VAR='s'/>");
        return ((OipcrResult) (sid ? UserInputChecks.checkSID(engine, ref) : UserInputChecks.checkClustername(engine, ref))).getStatus();
    }

    @Test
    public void clusterNameCharactersAndLength() throws Exception {
        assertEquals("PASSED", status("c", "my-cluster_1.x", false));
        // The character '#' is not accepted, while the name above shows that letters, digits, '-',
        // '_' and '.' pass.
        assertEquals("FAILED", status("c", "bad#name", false));
        // Sixteen characters is over the length limit.
        assertEquals("FAILED", status("c", "abcdefghijklmnop", false));
        assertEquals("FAILED", status("c", "", false));
    }

    @Test
    public void sidCharactersAndLength() throws Exception {
        // An underscore is refused in a SID, and nine characters is too long.
        assertEquals("FAILED", status("s", "or_cl", true));
        assertEquals("FAILED", status("s", "orcl12345", true));
    }

    @Test
    public void sidAlreadyInOratab() throws Exception {
        File oratab = new File("/etc/oratab");
        // Skipped unless /etc/oratab is absent and its directory is writable, so an existing file
        // is never overwritten; finally removes the file made here.
        Assume.assumeTrue("needs to write /etc/oratab", !oratab.exists() && oratab.getParentFile().canWrite());
        try {
            Files.write(oratab.toPath(), "# sids\n*:/u01/none:N\nbusy:/u01/db:N\n".getBytes());
            // The file lists busy in lower case, so the SID match ignores case.
            assertEquals("FAILED", status("s", "BUSY", true));
            assertEquals("PASSED", status("s", "free", true));
        } finally {
            oratab.delete();
        }
    }

    @Test
    public void notExecutedWhenReferenceOrEngineFails() throws Exception {
        OipcrResult r = (OipcrResult) UserInputChecks.checkSID(engine, ref("<CLUSTERNAME VAR='c'/>"));
        assertEquals("NOT EXECUTED", r.getStatus());
        // The reference has no SID entry, and the message ends by saying so.
        assertTrue(r.getReason().getMessage().endsWith(" holds no entry for SID."));
        // A CLUSTERNAME entry without VAR cannot be resolved.
        assertEquals("NOT EXECUTED", ((OipcrResult) UserInputChecks.checkClustername(engine, ref("<CLUSTERNAME/>"))).getStatus());
        r = (OipcrResult) UserInputChecks.checkClustername(null, "x");
        // With no engine the reason names the engine, whatever the reference path is.
        assertEquals("The rules engine instance is not set.", r.getReason().getMessage());
        assertEquals("NOT EXECUTED", ((OipcrResult) UserInputChecks.checkClustername(engine, tmp.getRoot() + "/none.xml")).getStatus());
    }
}
