/*
 * Runs the package and repackage goals of the archive plugin directly, without a Maven runtime, on
 * throwaway projects in a temporary folder. Helpers build a minimal project and dependency
 * artifacts backed by empty jar files, and inject private fields by reflection because the goals
 * are created with new. The packaging tests check which dependency scopes land in lib and that a
 * missing descriptor fails before anything is written. The repackage tests check that the .gar
 * copy becomes the main artifact with the jar attached, and that the generatePof flag adds a
 * generated config to both archives.
 */
package com.oracle.maven.coherence.gar;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import java.util.zip.ZipEntry;
import java.io.FileOutputStream;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.DefaultArtifact;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.apache.maven.artifact.handler.manager.DefaultArtifactHandlerManager;
import org.apache.maven.model.Model;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.project.DefaultMavenProjectHelper;
import org.apache.maven.project.MavenProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GarMojosTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a project with the given packaging whose output directory is a fresh classes folder;
     * TemporaryFolder.newFolder throws if the folder already exists, so each test can call this
     * only once.
     */
    private MavenProject project(String packaging) throws Exception {
        Model model = new Model();
        model.setGroupId("g");
        model.setArtifactId("app");
        model.setVersion("1.0");
        model.setPackaging(packaging);
        MavenProject p = new MavenProject(model);
        p.getBuild().setOutputDirectory(tmp.newFolder("classes").getPath());
        p.setArtifact(new DefaultArtifact("g", "app", "1.0", null, packaging, null, new DefaultArtifactHandler(packaging)));
        return p;
    }

    /**
     * Creates a jar artifact with the given scope, backed by an empty file named after its id, so
     * a copy into lib shows up as id plus .jar.
     */
    private Artifact dep(String id, String scope) throws Exception {
        DefaultArtifact a = new DefaultArtifact("g", id, "1", scope, "jar", null, new DefaultArtifactHandler("jar"));
        File f = tmp.newFile(id + ".jar");
        a.setFile(f);
        return a;
    }

    /**
     * Writes a private field declared directly on the target's class; getDeclaredField does not
     * search superclasses, so an inherited field name would throw NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void packageGarCopiesNonProvidedDependenciesIntoLib() throws Exception {
        MavenProject p = project("gar");
        File out = new File(p.getBuild().getOutputDirectory());
        new File(out, "META-INF").mkdirs();
        new File(out, "META-INF/coherence-application.xml").createNewFile();
        // Three dependencies: the compile and runtime ones are expected in lib, the provided one
        // is expected to be left out.
        p.setArtifacts(new LinkedHashSet<>(Arrays.asList(dep("lib-a", "compile"), dep("lib-b", "runtime"), dep("api", "provided"))));
        GarPackageMojo mojo = new GarPackageMojo();
        set(mojo, "project", p);
        mojo.execute();
        // The listing is sorted because File.list guarantees no order; if lib was never created,
        // list returns null and Arrays.asList throws instead of the assertion failing.
        assertEquals(Arrays.asList("lib-a.jar", "lib-b.jar"), Arrays.asList(new File(out, "lib").list()).stream().sorted().toList());
    }

    @Test
    public void packageGarFailsWithoutDescriptorAndWritesNothing() throws Exception {
        // Unlike the test above, no META-INF descriptor is created here.
        MavenProject p = project("gar");
        p.setArtifacts(new LinkedHashSet<>(Arrays.asList(dep("lib-a", "compile"))));
        GarPackageMojo mojo = new GarPackageMojo();
        set(mojo, "project", p);
        try {
            mojo.execute();
            fail();
        } catch (MojoFailureException e) {
            assertTrue(e.getMessage().contains("META-INF/coherence-application.xml"));
        }
        // The descriptor check must fail before any dependency is copied, so no lib folder may
        // exist.
        assertFalse(new File(p.getBuild().getOutputDirectory(), "lib").exists());
    }

    /**
     * Points the project's artifact at the built jar and gives the project helper a handler
     * manager whose handler map is set to an empty HashMap by reflection, as no container fills
     * these fields here.
     */
    private GarRepackageMojo repackage(MavenProject p, File jar, boolean pof) throws Exception {
        p.getArtifact().setFile(jar);
        DefaultMavenProjectHelper helper = new DefaultMavenProjectHelper();
        DefaultArtifactHandlerManager handlers = new DefaultArtifactHandlerManager();
        set(handlers, "artifactHandlers", new java.util.HashMap<>());
        set(helper, "artifactHandlerManager", handlers);
        GarRepackageMojo mojo = new GarRepackageMojo();
        set(mojo, "project", p);
        set(mojo, "projectHelper", helper);
        set(mojo, "generatePof", pof);
        return mojo;
    }

    /**
     * Writes a minimal jar, named like the project's artifact, holding one empty lib/dep.jar
     * entry, so the tests can check that existing entries survive.
     */
    private File jar() throws Exception {
        File jar = new File(tmp.getRoot(), "app-1.0.jar");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(jar))) {
            z.putNextEntry(new ZipEntry("lib/dep.jar"));
            z.closeEntry();
        }
        return jar;
    }

    @Test
    public void garPackagingMakesGarMainArtifactAndAttachesJar() throws Exception {
        MavenProject p = project("gar");
        File jar = jar();
        repackage(p, jar, false).execute();
        // The .gar is expected beside the jar with the same base name, and its absolute path
        // becomes the project's main artifact file.
        File gar = new File(tmp.getRoot(), "app-1.0.gar");
        assertEquals(gar.getAbsoluteFile(), p.getArtifact().getFile());
        // Without pof generation the .gar is a byte-for-byte copy of the jar, and the original jar
        // is the single attached artifact of type jar.
        assertArrayEquals(Files.readAllBytes(jar.toPath()), Files.readAllBytes(gar.toPath()));
        assertEquals(1, p.getAttachedArtifacts().size());
        assertEquals("jar", p.getAttachedArtifacts().get(0).getType());
        assertEquals(jar, p.getAttachedArtifacts().get(0).getFile());
    }

    @Test
    public void garPackagingWithPofAddsGeneratedConfigToJarAndGar() throws Exception {
        MavenProject p = project("gar");
        File jar = jar();
        repackage(p, jar, true).execute();
        // Both the jar and the .gar must carry the generated config and still keep the original
        // lib entry.
        for (File f : new File[] {jar, new File(tmp.getRoot(), "app-1.0.gar")})
            try (ZipFile z = new ZipFile(f)) {
                assertNotNull(z.getEntry("META-INF/pof-config.xml"));
                assertNotNull(z.getEntry("lib/dep.jar"));
            }
        assertEquals(new File(tmp.getRoot(), "app-1.0.gar").getAbsoluteFile(), p.getArtifact().getFile());
        // The run must leave this system property unset afterwards.
        assertNull(System.getProperty("tangosol.coherence.log.level"));
    }
}
