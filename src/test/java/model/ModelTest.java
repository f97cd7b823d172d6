/*
 * Covers the patch model: writing a system instance to XML and reading it back, matching its
 * targets against a bundle target type, and reading and validating a system patch bundle. BUNDLE
 * is the valid document; the last test removes its fvalue element to get a validation error. The
 * round trip checks that shared references survive, so the host inside the home must be the same
 * object as the host entity after reading.
 */
package model;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.bundle_xml.SystemPatchBundleXML;
import model.bundle_xml.TargetType;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.SIDatabase;
import model.patchmodel.EngineeredSystemPatch;
import model.util.BundleValidationException;
import model.util.BundleXmlHelper;
import model.util.BundleXmlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A minimal bundle: one system, one deploy order entry with order 2 and version 12.1, one
   * subpatch 101 targeting has, and an fvalue element whose absence is later reported.
   */
  static final String BUNDLE = "<system_patch_bundle_xml patch_id='100' bundle_type='ENGSYSTEM' is_deploy_order_required='true'>"
      + "<system type='oracle_exadata' version='12'/>"
      + "<deployorder type='oracle_database' order='2' version='12.1'/>"
      + "<subpatches><subpatch patch_id='101' patching_tool='OPATCH'><target_types><target_type type='has'/></target_types></subpatch></subpatches>"
      + "<fvalue>f</fvalue></system_patch_bundle_xml>";

  @Test
  public void systemInstanceRoundTripKeepsEntitiesAndLinks() throws Exception {
    Host h = new Host();
    h.setName("node1");
    OracleHome oh = new OracleHome();
    oh.setPath("/u01/db");
    oh.setHosts(new ArrayList<Host>(Arrays.asList(h)));
    // Two entities, with the host also passed as the top entity.
    SystemInstance si = new SystemInstance(new ArrayList<BaseClass>(Arrays.<BaseClass>asList(h, oh)), h);
    File f = tmp.newFile("m.xml");
    si.writeFile(f);
    SystemInstance back = new SystemInstance().readFile(f);
    assertEquals(2, back.getEntities().size());
    // The top entity is not carried through the file, so it reads back as null.
    assertNull(back.getTop());
    OracleHome oh2 = back.getAllHomes().get(0);
    assertEquals("/u01/db", oh2.getPath());
    // assertSame: the home's host must be the very object listed among the Host targets, not an
    // equal copy.
    assertSame(back.getTargetsOfType(Host.class).get(0), oh2.getHosts().get(0));
  }

  @Test
  public void targetsOfEMTypeMatchTypeVersionAndProperty() {
    SIDatabase db = new SIDatabase();
    db.setVersion("12.1");
    CRSCluster crs = new CRSCluster();
    SystemInstance si = new SystemInstance(new ArrayList<BaseClass>(Arrays.<BaseClass>asList(db, crs)), crs);
    TargetType t = new TargetType();
    // The type id is taken from the database itself, so only the database, not the cluster, should
    // match.
    t.setType(db.getTargetTypeId());
    // With no version set, the type alone matches the one database; version 11.2 against its 12.1
    // matches nothing.
    assertEquals(1, si.getTargetsOfEMTypeAndVersion(t).size());
    t.setVersion("11.2");
    assertTrue(si.getTargetsOfEMTypeAndVersion(t).isEmpty());
    t.setVersion(null);
    // This property name and value pair filters the database out as well.
    t.setPropertyName("p");
    t.setPropertyValue("v");
    assertTrue(si.getTargetsOfEMTypeAndVersion(t).isEmpty());
    try {
      // A target type with no type set is rejected rather than matching anything.
      si.getTargetsOfEMTypeAndVersion(new TargetType());
      fail();
    } catch (IllegalArgumentException expected) { }
  }

  @Test
  public void bundleIsReadValidatedAndCopiedToDeployOrder() throws Exception {
    File f = tmp.newFile("bundle.xml");
    Files.write(f.toPath(), BUNDLE.getBytes("UTF-8"));
    // Reading from a file parses nested subpatches and their target types.
    SystemPatchBundleXML b = new BundleXmlHelper().readBundle(f);
    assertEquals("101", b.getSubpatches().get(0).getPatchID());
    assertEquals("has", b.getSubpatches().get(0).getTargetTypes().get(0).getType());
    EngineeredSystemPatch p = new EngineeredSystemPatch();
    // Copies each deployorder element's order and version, as strings, onto the patch.
    BundleXmlUtil.populateDelpoyOrder(new BundleXmlUtil().readBundle(BUNDLE), p);
    assertEquals("2", p.getDeployOrder().get(0).getOrder());
    assertEquals("12.1", p.getDeployOrder().get(0).getVersion());
  }

  @Test
  public void invalidBundleGivesValidationError() throws Exception {
    try {
      // The string overload of readBundle also validates, and the error message names the missing
      // element.
      new BundleXmlHelper().readBundle(BUNDLE.replace("<fvalue>f</fvalue>", ""));
      fail();
    } catch (BundleValidationException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("fvalue"));
    }
  }
}
