/*
 * Runs ConfigResponse in child JVMs against a local CollectorService holding one account. It
 * writes response files from command arguments and standard input, then reads them back with
 * -verbose, -query and -verify and checks exit codes for bad input. Class setup builds a home
 * whose default endpoint cannot be reached, and points the tool at the local service through
 * ocm.endpoint, so verification only reaches that service. Tests share the temporary folder and
 * service, and each uses its own file names.
 */
package oracle.sysman.ccr.collector.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ccrservice.CollectorService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.sysman.ccr.CcrTestSupport;
import oracle.sysman.ccr.CcrTestSupport.Result;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ConfigResponse: writing, showing, querying and verifying response files; its exit codes. */
public class CcrConfigResponseTest {
    private static final String MAIN = "oracle.sysman.ccr.collector.install.ConfigResponse";
    private static Path dir;
    private static CollectorService service;
    private static List<String> jvm;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("ccrrsp");
        // Created with port 0; the port actually used is read back through getPort when building
        // the JVM options.
        service = new CollectorService(0, null);
        // The only account with this password, so verify succeeds for it and refuses other
        // passwords.
        service.addAccount("user@example.com", "s3cret-pw");
        service.start();
        // The default endpoint uses a reserved unresolvable domain, so only the ocm.endpoint
        // option below points anywhere real.
        CcrTestSupport.write(dir.resolve("home/ccr/config/default/ccr.properties"), "ccr.endpoint=http://unused.invalid\n");
        CcrTestSupport.write(dir.resolve("home/ccr/config/default/collector.properties"), "ccr.autoupdate=false\n");
        jvm = Arrays.asList("-DORACLE_HOME=" + dir.resolve("home"), "-Docm.endpoint=http://127.0.0.1:" + service.getPort());
    }

    @AfterClass
    public static void tearDown() {
        service.stop();
        CcrTestSupport.delete(dir.toFile());
    }

    private static Result run(String stdin, String... args) throws Exception {
        return CcrTestSupport.run(stdin, jvm, MAIN, args);
    }

    @Test
    public void csiResponseWrittenShownQueriedAndVerified() throws Exception {
        Path rsp = dir.resolve("ocm.rsp");
        // Standard input answers the password prompt; the two trailing arguments are the CSI and
        // the account.
        Result r = run("s3cret-pw\n", "-no_banner", "-license", "-output", rsp.toString(), "12345678", "user@example.com");
        assertEquals(r.out, 0, r.exit);
        // Read as ISO-8859-1 so any byte decodes, then the plain password must be absent.
        assertFalse("password stored encrypted",
                    new String(Files.readAllBytes(rsp), StandardCharsets.ISO_8859_1).contains("s3cret-pw"));

        r = run(null, "-no_banner", "-verbose", rsp.toString());
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("CSI: 12345678, account: user@example.com"));

        // -query prints only the value, so the trimmed output equals the CSI.
        r = run(null, "-no_banner", "-query", "ccr.support_id", "-response_file", rsp.toString());
        assertEquals("12345678", r.out.trim());

        r = run(null, "-no_banner", "-verify", rsp.toString());
        assertEquals(r.out, 0, r.exit);
    }

    @Test
    public void repeaterAndExportOfCurrentConfiguration() throws Exception {
        Path rsp = dir.resolve("rep.rsp");
        // Port 9 is never contacted here; the repeater URL only has to be stored and shown again.
        assertEquals(0, run("pw\n", "-no_banner", "-repeater", "http://127.0.0.1:9", "-output", rsp.toString(), "7",
                            "user@example.com").exit);
        assertTrue(run(null, "-no_banner", "-verbose", rsp.toString()).out.contains("Repeater: http://127.0.0.1:9"));

        Path cfg = dir.resolve("cfghome");
        // Configuration home in CSI mode with a repeater endpoint; -export builds its response
        // file from this, not from the default home.
        CcrTestSupport.write(cfg.resolve("config/ccr.properties"), "ccr.registration_mode=csi\nccr.support_id=4711\n"
                             + "ccr.metalink_id=ops@example.com\nccr.endpoint=http://127.0.0.1:9\nccr.endpoint.is_repeater=true\n");
        List<String> args = Arrays.asList("-DORACLE_HOME=" + dir.resolve("home"), "-DCCR_CONFIG_HOME=" + cfg);
        Path exp = dir.resolve("exp.rsp");
        assertEquals(0, CcrTestSupport.run(null, args, MAIN, "-no_banner", "-export", exp.toString()).exit);
        String out = run(null, "-no_banner", "-verbose", exp.toString()).out;
        assertTrue(out, out.contains("Repeater: http://127.0.0.1:9") && out.contains("CSI: 4711, account: ops@example.com"));
    }

    @Test
    public void exportAndReconfigKeepTheConfiguredSigner() throws Exception {
        Path cfg = dir.resolve("signerhome");
        CcrTestSupport.write(cfg.resolve("config/ccr.properties"), "ccr.registration_mode=csi\nccr.support_id=4711\n"
                             + "ccr.metalink_id=ops@example.com\n");
        CcrTestSupport.write(cfg.resolve("config/collector.properties"), "ccr.agreement_signer=erin\n");
        // The agreement signer comes from collector.properties; user.name is set to root, and both
        // export and reconfig must keep the configured signer in the file.
        List<String> args = Arrays.asList("-DORACLE_HOME=" + dir.resolve("home"), "-DCCR_CONFIG_HOME=" + cfg,
                                          "-Duser.name=root");
        Path exp = dir.resolve("signer-exp.rsp");
        Path rec = dir.resolve("signer-rec.rsp");
        assertEquals(0, CcrTestSupport.run(null, args, MAIN, "-no_banner", "-export", exp.toString()).exit);
        assertEquals(0, CcrTestSupport.run("pw\n", args, MAIN, "-no_banner", "-reconfig", "-output", rec.toString(), "4711",
                                           "ops@example.com").exit);
        for (Path rsp : Arrays.asList(exp, rec)) {
            String out = run(null, "-no_banner", "-verbose", rsp.toString()).out;
            assertTrue(out, out.contains("accepted by: erin"));
        }
    }

    @Test
    public void refusedAccountFailsVerify() throws Exception {
        Path rsp = dir.resolve("wrong.rsp");
        // Writing with a wrong password still succeeds, since only -verify asks the service, which
        // then refuses the account.
        assertEquals(0, run("wrong\n", "-no_banner", "-output", rsp.toString(), "42", "user@example.com").exit);
        Result r = run(null, "-no_banner", "-verify", rsp.toString());
        assertEquals(r.out, ConfigResponseExitConsts.EXIT_INVALID_ACCOUNT, r.exit);
    }

    @Test
    public void emailResponseAskedFor() throws Exception {
        Path rsp = dir.resolve("mail.rsp");
        // With no CSI arguments the tool prompts for an address and a password; a malformed
        // address gives EXIT_INVALID_ACCOUNT.
        Result r = run("user@example.com\npw\n", "-no_banner", "-output", rsp.toString());
        assertEquals(r.out, 0, r.exit);
        r = run(null, "-no_banner", "-query", "ccr.metalink_email.address", "-response_file", rsp.toString());
        assertEquals("user@example.com", r.out.trim());
        assertEquals(ConfigResponseExitConsts.EXIT_INVALID_ACCOUNT,
                     run("not-an-address\n", "-no_banner", "-output", dir.resolve("bad.rsp").toString()).exit);
    }

    @Test
    public void badInputGivesItsExitCode() throws Exception {
        String out = dir.resolve("x.rsp").toString();
        // The CSI must be numeric; 12AB is refused and named in the output.
        Result r = run("pw\n", "-no_banner", "-output", out, "12AB", "user@example.com");
        assertEquals(ConfigResponseExitConsts.EXIT_INVALID_CSI, r.exit);
        assertTrue(r.out, r.out.contains("12AB"));
        // -output without a path is too few arguments, and -output together with -verify conflict.
        assertEquals(ConfigResponseExitConsts.EXIT_INSUFFICIENT_ARGS, run(null, "-no_banner", "-output").exit);
        assertEquals(ConfigResponseExitConsts.EXIT_CONFLICTING_QUALIFIERS,
                     run(null, "-no_banner", "-output", out, "-verify", out).exit);
        // A repeater URL with the ftp scheme is a syntax error.
        assertEquals(ConfigResponseExitConsts.EXIT_SYNTAX_ERROR,
                     run("pw\n", "-no_banner", "-repeater", "ftp://x", "-output", out, "1", "user@example.com").exit);
        assertEquals(ConfigResponseExitConsts.EXIT_INVALID_RESPONSE_FILE,
                     run(null, "-no_banner", "-verbose", dir.resolve("none.rsp").toString()).exit);
        // A valid file is written first, so the unknown query below is judged against a readable
        // response file.
        assertEquals(0, run("pw\n", "-no_banner", "-output", out, "7", "user@example.com").exit);
        assertEquals(ConfigResponseExitConsts.EXIT_UNKNOWN_QUERY,
                     run(null, "-no_banner", "-query", "no.such", "-response_file", out).exit);
    }

    @Test
    public void helpPrintsUsage() throws Exception {
        // Runs with no JVM options at all, so help works without a home being set.
        Result r = CcrTestSupport.run(null, Collections.emptyList(), MAIN, "-help");
        assertEquals(0, r.exit);
        assertTrue(r.out, r.out.contains("Usage: ConfigResponse"));

        Path rsp = dir.resolve("help.rsp");
        // -help after full arguments still only prints usage and exits 0, writing no response
        // file.
        r = run(null, "-no_banner", "-output", rsp.toString(), "12345678", "user@example.com", "-help");
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("Usage: ConfigResponse"));
        assertFalse(Files.exists(rsp));
    }
}
