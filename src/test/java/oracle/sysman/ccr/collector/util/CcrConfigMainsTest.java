/*
 * Builds a home and a separate configuration home in a temporary folder, then runs
 * UplinkHomeConfig, UplinkSystemConfig and AgentConfig as child JVMs and checks the settings they
 * print. Both homes are passed as system properties, so each program sees the default files and
 * the site copies that override them.
 */
package oracle.sysman.ccr.collector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import oracle.sysman.ccr.CcrTestSupport;
import oracle.sysman.ccr.CcrTestSupport.Result;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** AgentConfig, UplinkHomeConfig and UplinkSystemConfig print the configuration of a home made here. */
public class CcrConfigMainsTest {
    private static Path dir;
    private static List<String> jvm;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("ccrcfg");
        Path home = dir.resolve("home");
        Path cfgHome = dir.resolve("cfghome");
        // The default copy sets disconnected to false; the site copy on the next line sets it to
        // true and must win.
        CcrTestSupport.write(home.resolve("ccr/config/default/collector.properties"), "ccr.autoupdate=true\nccr.disconnected=false\n");
        CcrTestSupport.write(cfgHome.resolve("config/collector.properties"), "ccr.disconnected=true\n");
        CcrTestSupport.write(home.resolve("ccr/config/default/ccr.properties"), "ccr.endpoint=http://127.0.0.1:1\n");
        // Agent settings live under the configuration home, not the home.
        CcrTestSupport.write(cfgHome.resolve("sysman/config/emd.properties"), "EMD_URL=https://agent:3872/emd/main\n");
        jvm = Arrays.asList("-DORACLE_HOME=" + home, "-DCCR_CONFIG_HOME=" + cfgHome);
    }

    @AfterClass
    public static void tearDown() {
        CcrTestSupport.delete(dir.toFile());
    }

    @Test
    public void homeConfigSiteCopyOverridesDefault() throws Exception {
        Result r = CcrTestSupport.run(null, jvm, UplinkHomeConfig.class.getName());
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("ccr.autoupdate=true"));
        assertTrue(r.out, r.out.contains("ccr.disconnected=true"));
        // The overridden default value must not appear alongside the site value.
        assertFalse(r.out, r.out.contains("ccr.disconnected=false"));
    }

    @Test
    public void systemAndAgentConfigPrinted() throws Exception {
        Result r = CcrTestSupport.run(null, jvm, UplinkSystemConfig.class.getName());
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("ccr.endpoint=http://127.0.0.1:1"));
        r = CcrTestSupport.run(null, jvm, AgentConfig.class.getName());
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("EMD_URL=https://agent:3872/emd/main"));
    }

    @Test
    public void missingConfigurationFails() throws Exception {
        // Only a home that does not exist and no configuration home: the program must exit
        // non-zero and name the missing ccr.properties.
        Result r = CcrTestSupport.run(null, Arrays.asList("-DORACLE_HOME=" + dir.resolve("nowhere")),
                                      UplinkSystemConfig.class.getName());
        assertTrue(r.out, r.exit != 0 && r.out.contains("ccr.properties"));
    }
}
