/*
 * Tests HomeHelper and the Home model on homes built in a temporary folder. home writes a registry
 * with one installed distribution, D, holding the given feature elements, and each test adds the
 * feature-set and component definitions it needs. The tests cover which components and feature
 * sets count as installed, the error for a required component whose definition is absent, how
 * legacy and legacy federated homes are detected from files under inventory/ContentsXML, and
 * dependencies met by a federated sibling home.
 */
package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.DistributionTarget;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.services.ServiceHolder;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GdrHomeHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent directories first, because the definitions go into inventory
     * subfolders that do not exist yet.
     */
    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a feature-set definition at version 1.0 whose display name equals its name. body is
     * inserted as raw, unescaped XML, so callers pass complete child elements.
     */
    static String ftr(String name, String body) {
        return "<feature-set-def xmlns='http://xmlns.oracle.com/cie/gdr/ftr' name='" + name + "' version='1.0' display-name='"
            + name + "'>" + body + "</feature-set-def>";
    }

    /**
     * The registry's home attribute is the fixed text h, not the folder path. Within one test each
     * name must differ, because newFolder fails on a folder that already exists.
     */
    File home(String name, String features) throws Exception {
        File home = tmp.newFolder(name);
        write(new File(home, "inventory/registry.xml"), "<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='h'><distributions>"
            + "<distribution name='D' version='1.0' status='installed'><features>" + features + "</features></distribution>"
            + "</distributions></registry>");
        return home;
    }

    /**
     * Produces a feature marked installed at version 1.0. A feature written without a status, like
     * extra below, is listed but not installed.
     */
    static String feature(String name) {
        return "<feature name='" + name + "' version='1.0' status='installed'/>";
    }

    @Test
    public void findsInstalledComponentsAndDependencies() throws Exception {
        // web is installed and extra is not, so D has two feature sets but only one installed.
        // web's definition lists a required component, an optional one and a dependency on core.
        File dir = home("h1", feature("web") + "<feature name='extra' version='1.0'/>");
        write(new File(dir, "inventory/featuresets/web_1.0.xml"), ftr("web",
            "<components><component name='oracle.web' version='1.0'/><component name='oracle.opt' version='1.0' optional='true'/></components>"
            + "<dependencies><requires name='core'/></dependencies>"));
        // Only oracle.web gets a definition. The optional oracle.opt has none, and the test
        // expects no error for it.
        write(new File(dir, "inventory/components/oracle.web_1.0.xml"),
              "<component-def xmlns='http://xmlns.oracle.com/cie/gdr/cpd' name='oracle.web' version='1.0' description='d'/>");
        Home home = Home.getHome(dir.toPath());
        DistributionTarget dist = home.getInstalledDistributions().iterator().next();
        assertEquals(2, dist.getFeatureSets().size());
        assertEquals(1, dist.getInstalledFeatureSets().size());

        // ServiceHolder is built from three nulls. The result maps an installed feature set to its
        // components, and web's entry holds only oracle.web.
        Map<FeatureSet, Collection<Component>> comps = HomeHelper.getInstalledComponents(dist, new ServiceHolder(null, null, null), home.getMetaDataHome());
        Collection<Component> web = comps.values().iterator().next();
        assertEquals(1, web.size());
        assertEquals("oracle.web", web.iterator().next().getName());

        // core has no definition file and is not in the registry. It is looked up by name and
        // version and added to the candidate set. The result must then hold web plus the core it
        // requires, with extra left out.
        Set<FeatureSet> all = new HashSet<FeatureSet>(dist.getFeatureSets());
        FeatureSet core = FeatureSetHelper.getInstance().getFeatureSet(home.getMetaDataHome(), "core", "1.0");
        all.add(core);
        Set<FeatureSet> installed = HomeHelper.getInstalledFeaturesets(dist, FeatureSetHelper.getInstance(), all);
        assertEquals("web and the core it requires", 2, installed.size());
        assertTrue(installed.contains(core));
    }

    @Test
    public void missingRequiredComponentDefinitionIsAnError() throws Exception {
        File dir = home("h2", feature("web"));
        // web requires oracle.web, but no oracle.web_1.0.xml is written, so getInstalledComponents
        // must throw GdrException.
        write(new File(dir, "inventory/featuresets/web_1.0.xml"), ftr("web", "<components><component name='oracle.web' version='1.0'/></components>"));
        Home home = Home.getHome(dir.toPath());
        try {
            HomeHelper.getInstalledComponents(home.getInstalledDistributions().iterator().next(), new ServiceHolder(null, null, null), home.getMetaDataHome());
            fail();
        } catch (GdrException expected) {
        }
    }

    @Test
    public void legacyHomesAndTheirProductFamilies() throws Exception {
        // A folder counts as legacy once inventory/ContentsXML/comps.xml exists. A registry-based
        // home from home() does not count as legacy.
        File legacy = tmp.newFolder("legacy");
        write(new File(legacy, "inventory/ContentsXML/comps.xml"), "<PRD_LIST/>");
        assertTrue(HomeHelper.isLegacyHome(legacy));
        assertFalse(HomeHelper.isLegacyHome(home("h3", feature("web"))));
        assertFalse(HomeHelper.isLegacyFederatedHome(legacy));
        // The federated file lists homes after FEDERATED_ORACLE_HOMES=, separated by commas.
        // getLegacyProductFamilies returns them in the order they are written.
        write(new File(legacy, "inventory/ContentsXML/federated"), "FEDERATED_ORACLE_HOMES=/u01/a,/u01/b\n");
        assertTrue(HomeHelper.isLegacyFederatedHome(legacy));
        assertEquals(Arrays.asList("/u01/a", "/u01/b"), HomeHelper.getLegacyProductFamilies(legacy));
    }

    @Test
    public void dependenciesInstalledInAFederatedHomeAreFound() throws Exception {
        // a and b are sibling folders, so ../b in a's federated.properties points at b. app in a
        // requires lib, and only b has lib installed.
        File b = home("b", feature("lib"));
        File a = home("a", feature("app"));
        write(new File(a, "inventory/featuresets/app_1.0.xml"), ftr("app", "<dependencies><requires name='lib'/></dependencies>"));
        write(new File(a, "inventory/federated.properties"), "FEDERATED_ORACLE_HOMES=../b\n");
        Home home = Home.getHome(a.toPath());
        assertTrue(home.isFederatedHome());
        // Starting from a's installed features, the only dependency found through the federation
        // is lib from b.
        Set<FeatureSet> deps = HomeHelper.getFederatedFeatureDependencies(home, new HashSet<FeatureSet>(home.getInstalledFeatures()));
        assertEquals(1, deps.size());
        assertEquals("lib", deps.iterator().next().getName());
    }
}
