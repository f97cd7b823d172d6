/*
 * Builds a throwaway installation inventory with one cluster home and one bare home, plus small
 * shell scripts standing in for the tools the code runs. It then checks how OUIDriver reads homes,
 * base locations, tool versions and node lists, and how OsysUtility reads shared-path status from
 * cluvfy output. The inventory singleton and the ORACLE_HOME property are replaced in @Before and
 * restored in @After, so tests depend on that setup order.
 */
package oracle.osysmodel.driver.sdk.productdriver;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import model.common.OracleHome;
import oracle.osysmodel.driver.sdk.util.OsysUtility;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OUIDriverTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  OiiiInstallAreaControl saved = OiiiInstallAreaControl.getInstallAreaControl();
  OiiiInstallInventory inv;
  File gi;

  /**
   * Writes a /bin/sh script with the given body, creating parent folders first, and marks it
   * executable so the code under test can run it as a command.
   */
  static void script(File f, String body) throws Exception {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes());
    f.setExecutable(true);
  }

  @Before
  public void inventory() throws Exception {
    OiiiInstallAreaControl.setInstallAreaControl(new OiiiInstallAreaControl(tmp.newFolder("oraInventory").getPath()));
    inv = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
    gi = tmp.newFolder("gi");
    System.setProperty("ORACLE_HOME", gi.getPath());
    Files.write(new File(gi, "oraInst.loc").toPath(), "inst_group=oinstall\ninventory_loc=/u01/oraInventory\n".getBytes());
    // Fake patch tool whose printed version line is parsed into 12.2.0.1.17.
    script(new File(gi, "OPatch/opatch"), "echo 'OPatch Version: 12.2.0.1.17'");
    OiiiOracleHomeInfo h = inv.addHome("OraGI19", gi.getPath(), 226, false);
    h.setCRSHome(true);
    h.setAdditionalOracleHomeProperty("ORACLE_BASE", "/u01/base");
    // Nodes are listed as n2, n1 with n1 passed separately; fetchNodeNames is still expected to
    // return n1, n2.
    h.setNodes(new Vector<String>(Arrays.asList("n2", "n1")), "n1");
    inv.addComp(h.getIndex(), new OiiiCompInstallID("oracle.crs", new OiiiVersion("19.0.0.0.0"), OiiiCompInstallID.TOPLEVEL, false));
    inv.addHome("OraNoLoc", tmp.newFolder("noloc").getPath(), 226, false);
  }

  @After
  public void restore() {
    OiiiInstallAreaControl.setInstallAreaControl(saved);
    System.clearProperty("ORACLE_HOME");
  }

  @Test
  public void localInfoReadsHomesFromInventory() throws Exception {
    List<OracleHome> homes = OUIDriver.getLocalInfo();
    assertEquals(1, homes.size());
    OracleHome oh = homes.get(0);
    assertEquals(gi.getAbsolutePath(), oh.getPath());
    assertEquals("OraGI19", oh.getName());
    assertEquals("Linux x86-64", oh.getPlatform());
    assertEquals("/u01/oraInventory", oh.getCentralInvPtr());
    assertEquals("12.2.0.1.17", oh.getVersionOPatch());
    assertEquals("/u01/base", oh.getOracleBaseLocation());
    // The owner is the user running the tests, since that user created the home folder.
    assertEquals(System.getProperty("user.name"), oh.getOwner());
    assertEquals("oracle.crs", oh.getTopLevelOUI().get(0).getName());
  }

  @Test
  public void oracleBaseFallsBackToOrabaseScript() throws Exception {
    File db = tmp.newFolder("db");
    script(new File(db, "bin/orabase"), "echo /u02/base");
    // The db folder is not in the inventory and has no base property, so the value comes from
    // running bin/orabase; with no patch tool script the version is null.
    assertEquals("/u02/base", OUIDriver.checkOracleBase(db.getPath()));
    assertNull(OUIDriver.checkOpatchVersion(db.getPath()));
  }

  @Test(expected = ProductDriverException.class)
  public void oraInstLocWithoutInventoryLineIsRejected() throws Exception {
    File f = tmp.newFile("oraInst.loc");
    Files.write(f.toPath(), "inst_group=oinstall\n".getBytes());
    // A location file without an inventory_loc line must throw ProductDriverException.
    OUIDriver.readCentralInventoryLocation(f);
  }

  @Test
  public void clusterHomeChecksAndNodeOrder() {
    Object[] top = OUIDriver.getTopLevelCompOfOracleHome(gi.getPath());
    assertEquals("oracle.crs", top[0]);
    // n1 and n2 match the home's nodes, so the inventory counts as a cluster one and no
    // remote-node flag is set; with n3 the flag becomes NO.
    HashMap on = OUIDriver.isHomeOnRemoteNode(new String[] {"n1", "n2"}, gi.getPath(), top[0], top[1]);
    assertEquals("YES", on.get("IS_CLUSTER_INV"));
    assertNull(on.get("IS_HOME_ON_REMOTE_NODE"));
    HashMap off = OUIDriver.isHomeOnRemoteNode(new String[] {"n1", "n3"}, gi.getPath(), top[0], top[1]);
    assertEquals("NO", off.get("IS_HOME_ON_REMOTE_NODE"));
    assertArrayEquals(new String[] {"n1", "n2"}, OUIDriver.fetchNodeNames(gi.getPath()));
    assertEquals("IS_CRS_HOME", OUIDriver.getHomesList().get(0)[1]);
    // The trailing "/." is normalised away, so both spellings name the same place.
    assertTrue(OUIDriver.areLocationsSame(gi.getPath(), gi.getPath() + "/."));
    // Versions compare part by part as numbers: 9 < 17 gives -1, although the strings "9" and "17"
    // would order the other way.
    assertEquals(-1, OUIDriver.compareOPatchVersion("12.2.0.1.9", "12.2.0.1.17"));
  }

  @Test
  public void sharedPathIsReadFromCluvfyOutput() throws Exception {
    // With a single node and no cluvfy script yet, the path is reported as not shared.
    assertFalse(OsysUtility.isSharedPath(gi.getPath(), gi.getPath(), new String[] {"n1"}, false));
    File cluvfy = new File(gi, "bin/cluvfy");
    // The script prints OVERALL_STATUS only when its arguments contain the ssa check on
    // crs/install with the nodes joined as n1,n2, so true proves that exact invocation.
    script(cluvfy, "echo \"$@\" | grep -q 'comp ssa -t software -s " + gi.getPath() + "/crs/install -n n1,n2' && echo OVERALL_STATUS");
    assertTrue(OsysUtility.isSharedPath(gi.getPath(), gi.getPath(), new String[] {"n1", "n2"}, true));
    script(cluvfy, "echo VFAIL; echo OVERALL_STATUS");
    assertFalse(OsysUtility.isSharedPath(gi.getPath(), gi.getPath(), new String[] {"n1", "n2"}, false));
    script(cluvfy, "echo EFAIL");
    try {
      OsysUtility.isSharedPath(gi.getPath(), gi.getPath(), new String[] {"n1", "n2"}, false);
      fail();
    } catch (ProductDriverException expected) {
      assertTrue(expected.getMessage().contains("EFAIL"));
    }
  }

  @Test(timeout = 60000)
  public void longCluvfyOutputIsReadToTheEnd() throws Exception {
    // 20000 lines come before OVERALL_STATUS; the 60 s timeout fails the test if the reader stops
    // early or blocks on a full pipe.
    script(new File(gi, "bin/cluvfy"), "yes 'Checking shared storage' | head -n 20000; echo OVERALL_STATUS");
    assertTrue(OsysUtility.isSharedPath(gi.getPath(), gi.getPath(), new String[] {"n1", "n2"}, false));
  }

  @Test
  public void osysUtilityPrintsCommandPathsAndHostName() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream saved = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      OsysUtility.main(new String[0]);
    } finally {
      System.setOut(saved);
    }
    // Expected output order: path of hostname, path of su, then the host name, matched against the
    // kernel's value; which gives "" for an unknown command.
    String[] lines = out.toString().split("\n");
    assertTrue(lines[0], lines[0].endsWith("/hostname") && new File(lines[0]).canExecute());
    assertTrue(lines[1], lines[1].endsWith("/su"));
    assertEquals(new String(Files.readAllBytes(new File("/proc/sys/kernel/hostname").toPath())).trim(), lines[2]);
    assertEquals("", OsysUtility.which("no-such-command"));
  }
}
