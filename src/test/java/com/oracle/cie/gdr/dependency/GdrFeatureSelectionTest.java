/*
 * Tests FeatureSelectionTarget over feature sets built from XML text, and the deinstallation check
 * that uses it on an inventory written to a temp home. def renders a feature-set definition with
 * optional dependencies, fs unmarshals it with JAXB into a FeatureSet, and write creates a file
 * together with its parent folders. The selection tests cover prerequisite order, conflicts with
 * installed sets, version ranges and unresolved requirements. The last test asks
 * DistributionDeInstallationSession whether each distribution may be removed.
 */
package com.oracle.cie.gdr.dependency;

import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.dependency.TVertex;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.deinstallation.DistributionDeInstallationSession;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GdrFeatureSelectionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String def(String name, String version, String deps) {
        // An empty deps string omits the dependencies element entirely, as for B in the tests.
        return "<feature-set-def xmlns='http://xmlns.oracle.com/cie/gdr/ftr' name='" + name + "' version='" + version
            + "' display-name='" + name + "'>" + (deps.isEmpty() ? "" : "<dependencies>" + deps + "</dependencies>")
            + "</feature-set-def>";
    }

    static FeatureSet fs(String name, String version, String deps) throws Exception {
        // Unmarshalling with a declared type yields a JAXBElement whose value is the parsed
        // definition passed to FeatureSet.
        return new FeatureSet(JAXBContext.newInstance("com.oracle.cie.gdr.xml.ftr").createUnmarshaller()
            .unmarshal(new StreamSource(new StringReader(def(name, version, deps))), FeatureSetDefType.class).getValue());
    }

    @Test
    public void selectsPrerequisitesRefusesConflictsAndUnselectsDependents() throws Exception {
        FeatureSet a = fs("A", "1.0", "<requires name='B'/>");
        FeatureSet b = fs("B", "1.0", "");
        FeatureSet c = fs("C", "1.0", "<conflicts name='B'/>");
        FeatureSelectionTarget t = new FeatureSelectionTarget(Arrays.asList(a, b, c), Collections.<FeatureSet>emptyList());

        t.selectWithPrerequisites(a);
        // B comes first in the ordered selection because A requires it.
        assertEquals(Arrays.asList(b, a), t.getOrderedSelection());
        t.unselectWithDependents(b);
        assertFalse(t.isSelected(a));
        assertFalse(t.isSelected(b));

        // selecting C takes B out of the selection, and A with it
        t.selectWithPrerequisites(a);
        t.selectWithPrerequisites(c);
        assertEquals(Arrays.asList(c), t.getSelectedItems());
    }

    @Test
    public void conflictWithAnInstalledFeatureSetIsRefused() throws Exception {
        FeatureSet b = fs("B", "1.0", "");
        FeatureSet c = fs("C", "1.0", "<conflicts name='B'/>");
        FeatureSelectionTarget t = new FeatureSelectionTarget(Arrays.asList(b, c), Arrays.asList(b));
        try {
            t.selectWithPrerequisites(c);
            fail("C conflicts with the installed B");
        } catch (FeatureSelectionConflictException expected) {
            // The exception carries the installed vertices in conflict; each key gives back its
            // FeatureSet, here B.
            assertEquals(b, expected.getInstalledConflicts().iterator().next().getKey().getItem());
        }
        // A refused selection leaves C unselected.
        assertFalse(t.isSelected(c));
    }

    @Test
    public void versionRangesPickTheHighestMatchingVersion() throws Exception {
        // Range from 1.0 inclusive up to 2.0: 1.5 and 1.9 match, and the test expects the higher
        // one, 1.9, to be chosen.
        FeatureSet app = fs("app", "1.0", "<requires name='lib'><version-range min='1.0' min-inclusive='true' max='2.0'/></requires>");
        FeatureSet lib15 = fs("lib", "1.5", "");
        FeatureSet lib19 = fs("lib", "1.9", "");
        FeatureSet lib20 = fs("lib", "2.0", "");
        FeatureSelectionTarget t = new FeatureSelectionTarget(Arrays.asList(app, lib15, lib19, lib20), Collections.<FeatureSet>emptyList());
        t.selectWithPrerequisites(app);
        assertTrue(t.isSelected(lib19));
        assertFalse(t.isSelected(lib15));
        assertFalse("max is exclusive", t.isSelected(lib20));
    }

    @Test
    public void unresolvedPrerequisiteIsRefused() throws Exception {
        FeatureSet a = fs("A", "1.0", "<requires name='missing'/>");
        FeatureSelectionTarget t = new FeatureSelectionTarget(Arrays.asList(a), Collections.<FeatureSet>emptyList());
        // The missing requirement already shows as unresolved right after construction, before any
        // selection is tried.
        assertEquals(1, t.getUnresolvedItems().size());
        try {
            t.selectWithPrerequisites(a);
            fail();
        } catch (DependencyException expected) {
        }
    }

    static void write(File f, String text) throws Exception {
        // Creates the parent folders first so nested inventory paths can be written.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void deinstallationIsRefusedWhileAnotherDistributionNeedsIt() throws Exception {
        File home = tmp.newFolder("home");
        // Registry with three installed distributions: Infra brings core and web, App brings app,
        // Tools brings tool and core again.
        write(new File(home, "inventory/registry.xml"),
              "<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='h'><distributions>"
            + "<distribution name='Infra' version='1.0' status='installed'><features>"
            + "<feature name='core' version='1.0' status='installed'/><feature name='web' version='1.0' status='installed'/></features></distribution>"
            + "<distribution name='App' version='1.0' status='installed'><features>"
            + "<feature name='app' version='1.0' status='installed'/></features></distribution>"
            + "<distribution name='Tools' version='1.0' status='installed'><features>"
            + "<feature name='tool' version='1.0' status='installed'/><feature name='core' version='1.0' status='installed'/></features></distribution>"
            + "</distributions></registry>");
        // Only app and tool get definitions: app requires web, tool requires core.
        write(new File(home, "inventory/featuresets/app_1.0.xml"), def("app", "1.0", "<requires name='web'/>"));
        write(new File(home, "inventory/featuresets/tool_1.0.xml"), def("tool", "1.0", "<requires name='core'/>"));

        try {
            // Removing Infra would take web away from app, so validation must throw and list app
            // as the installed conflict; core stays available through Tools.
            new DistributionDeInstallationSession(home, new QuickReference("Infra", "1.0")).validateDeInstallation();
            fail("App needs web of Infra");
        } catch (FeatureSelectionConflictException e) {
            List<Object> items = new ArrayList<Object>();
            for (TVertex v : e.getInstalledConflicts()) items.add(v.getKey().getItem());
            // The expected value is parsed without dependencies, so the assertion expects
            // FeatureSet equality not to depend on them.
            assertEquals(Collections.singletonList(fs("app", "1.0", "")), items);
        }
        // Tools needs core, which Infra also installed, so removing Tools or App is fine
        new DistributionDeInstallationSession(home, new QuickReference("Tools", "1.0")).validateDeInstallation();
        new DistributionDeInstallationSession(home, new QuickReference("App", "1.0")).validateDeInstallation();
        try {
            // A distribution missing from the registry must be refused with a GdrException.
            new DistributionDeInstallationSession(home, new QuickReference("Other", "1.0")).validateDeInstallation();
            fail();
        } catch (GdrException expected) {
        }
    }
}
