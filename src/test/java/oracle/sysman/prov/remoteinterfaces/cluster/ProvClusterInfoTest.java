/*
 * Builds a fake clusterware home whose bin directory holds olsnodes and crsctl shell scripts. It
 * then checks that ClusterInfo reads node names, the local node and versions from their output on
 * this machine. The home and one native system are made once and shared by every test; tearDown
 * removes the home.
 */
package oracle.sysman.prov.remoteinterfaces.cluster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.sysman.prov.ProvLoopbackSshd;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterInfoException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SystemFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterInfo reads the cluster from olsnodes/crsctl scripts in a clusterware home made here. */
public class ProvClusterInfoTest {
    private static Path home;
    private static NativeSystem ns;

    @BeforeClass
    public static void setUp() throws Exception {
        home = Files.createTempDirectory("provcrs");
        Path bin = Files.createDirectories(home.resolve("bin"));
        // Given -l the script prints only the local node, nodeA; otherwise it prints both nodes,
        // one per line.
        script(bin.resolve("olsnodes"), "if [ \"$1\" = -l ]; then echo nodeA; else printf 'nodeA\\nnodeB\\n'; fi");
        // crsctl prints a version in square brackets only when its third argument is
        // activeversion; for anything else it prints a line with no version.
        script(bin.resolve("crsctl"), "if [ \"$3\" = activeversion ]; then"
               + " echo 'Oracle Clusterware active version on the cluster is [19.0.0.0.0]'; else echo 'no version'; fi");
        // An empty ignoreMessages.txt is placed in the home, beside bin.
        Files.write(home.resolve("ignoreMessages.txt"), new byte[0]);
        // A location already set from outside is kept; otherwise the home also serves as that
        // location.
        if (System.getProperty("oracle.sysman.prov.PathsPropertiesLoc") == null)
            System.setProperty("oracle.sysman.prov.PathsPropertiesLoc", home.toString());
        ns = SystemFactory.CreateNativeSystem(SessionId.getId("provClusterInfoTest"));
    }

    @AfterClass
    public static void tearDown() {
        ProvLoopbackSshd.delete(home.toFile());
    }

    private static void script(Path p, String body) throws Exception {
        // The #!/bin/sh line and the executable bit let the scripts run as commands.
        Files.write(p, ("#!/bin/sh\n" + body + "\n").getBytes());
        p.toFile().setExecutable(true);
    }

    @Test
    public void readsNodesLocalNodeAndActiveVersion() throws Exception {
        ClusterInfo info = new ClusterInfo(home.toString(), ns);
        // Results are keyed by node, and the local run is read back under localhost.
        assertArrayEquals(new String[] { "nodeA", "nodeB" },
                          (String[]) info.getNodeNames().getResultOnNode("localhost").getResult());
        assertEquals("nodeA", info.getLocalNodeName().getResultOnNode("localhost").getResult());
        // The expected value is the text inside the square brackets of the crsctl line.
        assertEquals("19.0.0.0.0", info.getCRSActiveVersionString().getResultOnNode("localhost").getResult());
    }

    @Test
    public void unparsableSoftwareVersionIsReported() throws Exception {
        ClusterInfo info = new ClusterInfo(home.toString(), ns);
        try {
            // The expected PROV-10001 comes from crsctl output that holds no bracketed version.
            info.getCRSSoftwareVersionString("nodeB");
            fail("crsctl printed no version");
        } catch (ClusterInfoException e) {
            assertEquals("PROV-10001", e.getErrorId());
        }
    }

    @Test(expected = FatalException.class)
    public void homeWithoutOlsnodesIsRefused() throws Exception {
        // An empty home without bin/olsnodes is refused by the constructor itself.
        new ClusterInfo(Files.createDirectories(home.resolve("empty")).toString(), ns);
    }
}
