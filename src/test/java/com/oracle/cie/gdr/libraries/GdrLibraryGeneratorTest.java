/*
 * Tests LibraryGenerator on a home built from three small jars and the metadata of distribution D,
 * whose feature set fs holds component c with two library definitions. Running the generator for
 * the distribution must write a manifest-only jar under lib/modules and a merged jar under lib.
 * Asking for the feature set alone must fail when the generator is constructed, since fs has no
 * directory map of its own.
 */
package com.oracle.cie.gdr.libraries;

import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GdrLibraryGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a jar with an empty manifest and one entry holding a single byte. That is enough to
     * tell, by entry name, which source jars ended up in a merged jar.
     */
    static void jar(File f, String entry) throws Exception {
        f.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), new Manifest())) {
            out.putNextEntry(new JarEntry(entry));
            out.write(1);
            out.closeEntry();
        }
    }

    /** A home with lib/a.jar, lib/b.jar, lib/skip.jar and the metadata of distribution D (feature set fs, component c; two entries of api select a.jar). */
    File home() throws Exception {
        File home = tmp.newFolder("home");
        // Each jar carries a distinct class entry, so the merged jar's contents show which jars
        // were selected.
        jar(new File(home, "lib/a.jar"), "p/A.class");
        jar(new File(home, "lib/b.jar"), "p/B.class");
        jar(new File(home, "lib/skip.jar"), "p/S.class");
        // The LIB symbol maps to the lib folder, which is where both libraries of component c are
        // placed.
        write(new File(home, "inventory/distributions/D_1.0.xml"),
              "<distribution xmlns='http://xmlns.oracle.com/cie/gdr/dbd' name='D' version='1.0'>"
            + "<feature-set-group name='g' display-name='G'><feature-set name='fs' version='1.0'/></feature-set-group>"
            + "<directory-map><root-mapping><symbol>OH</symbol></root-mapping><mapping directory='lib'><symbol>LIB</symbol></mapping>"
            + "</directory-map></distribution>");
        write(new File(home, "inventory/featuresets/fs_1.0.xml"),
              "<feature-set-def xmlns='http://xmlns.oracle.com/cie/gdr/ftr' name='fs' version='1.0' display-name='F'>"
            + "<components><component name='c' version='1.0'/></components></feature-set-def>");
        // Library api (manifest type, location modules) includes every jar in LIB except skip.jar,
        // and its second entry includes a.jar again. Library all merges the jars whose path
        // matches lib/[ab].jar and suppresses the version in its file name.
        write(new File(home, "inventory/components/c_1.0.xml"),
              "<component-def xmlns='http://xmlns.oracle.com/cie/gdr/cpd' name='c' version='1.0' description='d'><libraries>"
            + "<library name='api' version='2' type='manifest' symbol='LIB' location='modules'>"
            + "<manifest><attribute name='Implementation-Title' value='API'/></manifest>"
            + "<entry><include wildcard='*.jar'/><exclude name='skip.jar'/></entry><entry><include name='a.jar'/></entry></library>"
            + "<library name='all' type='mergedJar' symbol='LIB' suppress-version='true'>"
            + "<entry><include path-matcher='lib/[ab].jar' match-path='true'/></entry></library>"
            + "</libraries></component-def>");
        return home;
    }

    @Test
    public void distributionLibrariesAreBuiltIntoTheHome() throws Exception {
        File home = home();
        // The constructor receives the name, version, input kind, home and metadata home. run()
        // then writes the libraries into the home.
        new LibraryGenerator("D", "1.0", LibraryGenerator.InputType.DISTRIBUTION, home, new MetaDataHome(home.toPath())).run();

        // api at version 2 in location modules becomes lib/modules/api_2.jar. Its Class-Path lists
        // a.jar and b.jar once each, relative to modules. The second include of a.jar adds no
        // duplicate, and skip.jar is excluded.
        try (JarFile api = new JarFile(new File(home, "lib/modules/api_2.jar"))) {
            Attributes main = api.getManifest().getMainAttributes();
            assertEquals("API", main.getValue("Implementation-Title"));
            assertEquals("../a.jar ../b.jar", main.getValue(Attributes.Name.CLASS_PATH));
        }
        // Suppressing the version gives the name lib/all.jar. The path matcher selects a.jar and
        // b.jar, so S.class from skip.jar must be absent.
        try (JarFile all = new JarFile(new File(home, "lib/all.jar"))) {
            assertNotNull(all.getEntry("p/A.class"));
            assertNotNull(all.getEntry("p/B.class"));
            assertNull(all.getEntry("p/S.class"));
        }
    }

    @Test
    public void featureSetInputNeedsADirectoryMap() throws Exception {
        File home = home();
        try {
            // The GdrException is expected from the constructor itself, before run() is ever
            // called.
            new LibraryGenerator("fs", "1.0", LibraryGenerator.InputType.FEATURESET, home, new MetaDataHome(home.toPath()));
            fail();
        } catch (GdrException expected) {
        }
    }
}
