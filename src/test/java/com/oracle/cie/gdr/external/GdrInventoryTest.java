/*
 * Tests the inventory that InventoryFactory builds from a home directory, and two helpers that
 * read the same files on disk. makeHome writes a registry, one distribution descriptor and one
 * component definition under a temporary home. The first test checks that only entries the
 * registry marks installed reach the inventory. The second checks that a missing home or registry
 * fails with InventoryException. The third covers the registry helper's owner lookup, and the last
 * covers the per-home properties manager.
 */
package com.oracle.cie.gdr.external;

import com.oracle.cie.gdr.dao.rgy.Registry;
import com.oracle.cie.gdr.helpers.RegistryHelper;
import com.oracle.cie.gdr.tools.NextGenPropertiesManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GdrInventoryTest {

    /**
     * JUnit creates a fresh temporary folder before each test and deletes it afterwards, so each
     * test can reuse a folder name such as "home".
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates any missing parent directories first, because the metadata files sit in nested
     * inventory subfolders that do not exist yet. The text is written as UTF-8 and replaces any
     * existing file.
     */
    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A home with the application server installed (core + jdk), a removed distribution and an uninstalled feature. */
    File makeHome() throws Exception {
        File home = tmp.newFolder("home");
        // The registry lists two distributions. App Server is installed: its feature core is
        // installed with two installed components, and its feature samples has no status
        // attribute. Old is marked notinstalled. The first test relies on samples and Old staying
        // out of every installed view.
        write(new File(home, "inventory/registry.xml"),
              "<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='" + home + "'><distributions>"
            + "<distribution name='App Server' version='12.2' status='installed'><features>"
            + "<feature name='core' version='12.2' status='installed'><components>"
            + "<component name='oracle.app.core' version='12.2' status='installed'/>"
            + "<component name='oracle.jdk' version='1.8' status='installed'/></components></feature>"
            + "<feature name='samples' version='12.2'><components>"
            + "<component name='oracle.samples' version='12.2' status='installed'/></components></feature>"
            + "</features></distribution>"
            + "<distribution name='Old' version='1.0' status='notinstalled'/>"
            + "</distributions></registry>");
        // The descriptor file is named from the distribution's name and version, with the space
        // written as an underscore. It maps the home root to OH and maps wlserver to two symbols.
        write(new File(home, "inventory/distributions/App_Server_12.2.xml"),
              "<distribution xmlns='http://xmlns.oracle.com/cie/gdr/dbd' name='App Server' version='12.2'>"
            + "<directory-map><root-mapping><symbol>OH</symbol></root-mapping>"
            + "<mapping directory='wlserver'><symbol>WL_HOME</symbol><symbol>APP</symbol></mapping>"
            + "</directory-map></distribution>");
        // Only oracle.jdk gets a component definition. Its two file maps, one packaged and one
        // not, are read back in this order by the first test.
        write(new File(home, "inventory/components/oracle.jdk_1.8.xml"),
              "<component-def xmlns='http://xmlns.oracle.com/cie/gdr/cpd' name='oracle.jdk' version='1.8' description='d'>"
            + "<file-map symbol='WL_HOME' packaged='true'/><file-map symbol='OH' packaged='false'/></component-def>");
        return home;
    }

    @Test
    public void inventoryListsWhatTheRegistrySaysIsInstalled() throws Exception {
        OracleHomeInventory inv = InventoryFactory.getOracleHomeInventory(makeHome());

        // The result is copied into a list so the single installed distribution can be taken by
        // index. Old is marked notinstalled and is not returned, which gives size 1.
        List<Distribution> dists = new ArrayList<Distribution>(inv.getInstalledDistributions());
        assertEquals(1, dists.size());
        Distribution wls = dists.get(0);
        assertEquals("App Server", wls.getName());
        // Only core counts. samples has no status attribute, so it is neither reported as
        // installed nor returned by getInstalledFeatureSet.
        assertEquals(1, wls.getFeatureSets().size());
        assertTrue(inv.isFeatureSetinstalled("core", "12.2"));
        assertFalse(inv.isFeatureSetinstalled("samples", "12.2"));
        assertNull(inv.getInstalledFeatureSet("samples", "12.2"));
        // The two components are oracle.app.core and oracle.jdk from core. oracle.samples is
        // marked installed but its feature is not, so it is left out.
        assertEquals(2, inv.getInstalledComponents().size());
        assertEquals(1, inv.getInstalledDistributions(inv.getInstalledFeatureSet("core", "12.2")).size());

        // The component is found by name because the test does not rely on the collection's order.
        Component jdk = null;
        for (Component c : inv.getInstalledComponents())
            if (c.getName().equals("oracle.jdk")) jdk = c;
        assertEquals(1, inv.getInstalledDistributions(jdk).size());
        // File maps come back in document order: WL_HOME with packaged='true' first, then OH with
        // packaged='false'.
        List<FileMap> maps = jdk.getFileMaps();
        assertEquals(2, maps.size());
        assertEquals("WL_HOME", maps.get(0).getSymbol());
        assertTrue(maps.get(0).isPackaged());
        assertFalse(maps.get(1).isPackaged());

        // The root-mapping is returned as the first Mapping, with directory ".". The wlserver
        // mapping follows, with its symbols in document order.
        List<Mapping> mappings = wls.getDirectoryMap().getMappings();
        assertEquals(2, mappings.size());
        assertEquals(".", mappings.get(0).getDirectory());
        assertEquals("wlserver", mappings.get(1).getDirectory());
        assertArrayEquals(new String[] {"WL_HOME", "APP"}, mappings.get(1).getSymbols());
    }

    @Test
    public void missingHomeOrRegistryIsAnInventoryException() throws Exception {
        // Both a path that does not exist and an existing empty folder without a registry must
        // raise InventoryException. fail() throws AssertionError, which these catch blocks do not
        // swallow.
        try {
            InventoryFactory.getOracleHomeInventory(new File(tmp.getRoot(), "nothere"));
            fail();
        } catch (InventoryException expected) {
        }
        try {
            InventoryFactory.getOracleHomeInventory(tmp.newFolder("empty"));
            fail();
        } catch (InventoryException expected) {
        }
    }

    @Test
    public void owningDistributionNeedsInstalledFeatureAndComponent() throws Exception {
        File home = makeHome();
        // Reads the registry directly instead of through the inventory. REGISTRY_FILE, resolved
        // against the home, must name the registry written by makeHome.
        RegistryHelper helper = RegistryHelper.getInstance();
        Registry reg = helper.getRegistry(new File(home, RegistryHelper.REGISTRY_FILE));
        // The lookup matches on component name and exact version. oracle.jdk 1.8 resolves to App
        // Server, while 1.7 appears nowhere in the registry and yields null rather than an
        // exception.
        assertEquals("App Server",
                     helper.getDistributionInfoOwningInstalledComponent(reg.getDistributions(), "oracle.jdk", "1.8").getName());
        assertNull(helper.getDistributionInfoOwningInstalledComponent(reg.getDistributions(), "oracle.jdk", "1.7"));
        // its feature set is not installed
        assertNull(helper.getDistributionInfoOwningInstalledComponent(reg.getDistributions(), "oracle.samples", "12.2"));
    }

    @Test
    public void propertiesManagerStoresPerHomeAndRefusesUnsupportedCharacters() throws Exception {
        File home = tmp.newFolder("ph");
        // The manager is a shared instance. addVariable creates the file named PROPERTIES_FILE in
        // the given home, and getVariable with only a name returns the value just added.
        NextGenPropertiesManager mgr = NextGenPropertiesManager.getInstance();
        mgr.addVariable("SHORTCUT_FOLDERS", "A;B", home.getPath());
        assertEquals("A;B", mgr.getVariable("SHORTCUT_FOLDERS"));
        assertTrue(new File(home, NextGenPropertiesManager.PROPERTIES_FILE).isFile());
        try {
            // A euro sign must make addVariable throw UnsupportedCharacterException instead of
            // storing the value.
            mgr.addVariable("X", "\u20ac", home.getPath());
            fail();
        } catch (NextGenPropertiesManager.UnsupportedCharacterException expected) {
        }
        // After deletion, reading the variable back from that home gives an empty string, not
        // null.
        mgr.deleteVariable("SHORTCUT_FOLDERS", home.getPath(), true);
        assertEquals("", mgr.getVariable("SHORTCUT_FOLDERS", home.getPath()));
    }
}
