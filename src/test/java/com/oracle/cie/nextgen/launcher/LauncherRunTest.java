/*
 * Starts the launcher in a child JVM on install media and installed homes built under one
 * temporary base folder, and checks each run's exit code and combined output. setUp must run
 * before anything else: it creates the base, works out the class path the child uses, and makes a
 * shared tmp folder that the child gets as java.io.tmpdir. When ROOT holds, each existing class
 * path entry is first copied into the base so that "nobody" can read it. media and home build one
 * tree per test under the base and open its permissions, launch runs the command and collects its
 * output, and tearDown removes the whole base.
 */
package com.oracle.cie.nextgen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the launcher as a program on an install media tree made for the test.
 * The launcher refuses root (a writable /bin): as root, the runs that go past that
 * check are made as the user "nobody", from copies of the class path that it can read.
 */
public class LauncherRunTest {

    /**
     * A writable /bin is taken as running as root. This flag decides both whether class path
     * entries are copied in setUp and whether launch wraps the command in runuser.
     */
    private static final boolean ROOT = new File("/bin").canWrite();
    private static Path s_base;
    private static String s_cp;

    @BeforeClass
    public static void setUp() throws Exception {
        s_base = Files.createTempDirectory("launcher");
        // The base must be readable and traversable by everyone, or the non-root user could not
        // reach the copies and trees beneath it.
        s_base.toFile().setReadable(true, false);
        s_base.toFile().setExecutable(true, false);
        // Under a Surefire fork the test class path is in surefire.test.class.path; otherwise the
        // JVM's own class path is used.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> entries = new ArrayList<String>();
        // Counts only the copied entries, so every copy gets a distinct name.
        int i = 0;
        for (String e : cp.split(File.pathSeparator)) {
            File f = new File(e);
            // Missing entries, and every entry when not root, keep their original path, because
            // there is nothing to copy or no permission to fix.
            if (!f.exists() || !ROOT) {
                entries.add(e);
                continue;
            }
            // Directories keep a bare name and files get ".jar". For example, the second existing
            // entry, a jar, is copied with i = 1 and becomes cp1.jar.
            Path copy = s_base.resolve("cp" + (i++) + (f.isDirectory() ? "" : ".jar"));
            copyTree(f.toPath(), copy);
            entries.add(copy.toString());
        }
        // Every launch passes this same joined class path.
        s_cp = String.join(File.pathSeparator, entries);
        // the launcher's temp folder (scratch folders and their logs), open to the non-root user
        File tmp = s_base.resolve("tmp").toFile();
        tmp.mkdir();
        // Open to all so that runs as "nobody" can create their scratch folders and logs here.
        tmp.setWritable(true, false);
        tmp.setExecutable(true, false);
    }

    @AfterClass
    public static void tearDown() throws IOException {
        // Removes everything under the base in one pass, including the class path copies and every
        // media and home tree.
        delete(s_base);
    }

    /**
     * Copies a single file or a whole directory tree. Files.walk yields a directory before its
     * contents, so each target directory is created, as an empty copy, before anything is copied
     * into it.
     */
    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // For from itself the relative path is empty, so t is to; a single jar is copied
                // straight to its new name.
                Path t = to.resolve(from.relativize(p).toString());
                Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                // Every copied file and folder is made readable and executable by all, so "nobody"
                // can load the jars and enter the folders.
                t.toFile().setReadable(true, false);
                t.toFile().setExecutable(true, false);
            }
        }
    }

    private static void delete(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a child path before its parent, so each directory is already
            // empty when it is deleted. File.delete reports failure only by returning false, and
            // that result is ignored.
            s.sorted((a, b) -> b.compareTo(a)).forEach(x -> x.toFile().delete());
        }
    }

    /** Disk1 with launcher.properties, install/<platform>/oraparam.ini and the core component. */
    private static File media(String name, String platformSections) throws IOException {
        // Each test passes its own name; a name used twice makes mkdirs return false and fails the
        // assertion below.
        File disk1 = s_base.resolve(name).resolve("Disk1").toFile();
        File startup = new File(disk1, PlatformHelper.getInstallPath());
        File stage = new File(disk1, "stage/Components/oracle.nginst.core/13.9.4.0.0/DataFiles");
        // Both mkdirs calls must create new folders.
        assertTrue(startup.mkdirs() && stage.mkdirs());
        write(new File(disk1, "launcher.properties"), "oracle.launcher.quick_install=false\n");
        // platformSections is appended after the generic sections. TEMP_SPACE=1 is the requirement
        // the install test sees as "at least 1 MB", and JAVA_USE_64BIT=false is a value the data
        // model checker passes.
        write(new File(startup, "oraparam.ini"),
              "[Oracle]\nOUI_VERSION=13.9.4.0.0\nBOOTSTRAP_COMPS=oracle.nginst.core:13.9.4.0.0\nPLATFORM_PREREQS=true\n\n"
              + "[Certified Versions]\nLINUX=os-release\n\n"
              + "[Generic Prereqs]\nTEMP_SPACE=1\nJAVA_USE_64BIT=false\n\n"
              + platformSections);
        // the core: a jar holding modules/installer-launch.jar
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(stage, "core.jar")))) {
            // The bootstrap test expects this entry to come out as
            // oui/modules/installer-launch.jar in the scratch folder.
            jar.putNextEntry(new JarEntry("modules/installer-launch.jar"));
            jar.write(TestHomes.installerLaunchJar());
        }
        // Called after all files are written, so the walk reaches every one of them.
        openToAll(disk1);
        return disk1;
    }

    private static void openToAll(File dir) throws IOException {
        // Makes each folder from dir up to, but not including, the base writable by all, so a run
        // can create files such as a scratch folder beside Disk1. dir must lie under the base;
        // otherwise f reaches null and equals throws a NullPointerException.
        for (File f = dir; !f.equals(s_base.toFile()); f = f.getParentFile()) {
            f.setWritable(true, false);
        }
        // Every path below dir becomes readable and executable for all.
        try (Stream<Path> s = Files.walk(dir.toPath())) {
            s.forEach(p -> { p.toFile().setReadable(true, false); p.toFile().setExecutable(true, false); });
        }
    }

    private static void write(File f, String text) throws IOException {
        TestHomes.write(f, text);
    }

    private static File home(String name) throws IOException {
        File home = TestHomes.home(s_base.resolve(name).toFile());
        openToAll(home);
        // oui/bin is the working directory the deinstall and attachSuite runs start in.
        return new File(home, "oui/bin");
    }

    /**
     * The exit code and the merged stdout and stderr text of one launcher run.
     */
    private static final class Run {
        int _code;
        String _out;
    }

    private static Run launch(File dir, boolean asNonRoot, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        // asNonRoot has effect only when ROOT holds; otherwise the child runs as the current user.
        if (asNonRoot && ROOT) {
            cmd.addAll(Arrays.asList("runuser", "-u", "nobody", "--"));
        }
        cmd.addAll(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                 "-Djava.io.tmpdir=" + s_base.resolve("tmp"), "-cp", s_cp, Launcher.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so _out holds both streams. The working directory is the
        // Disk1 folder or oui/bin the test passes.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        // Closing stdin makes any prompt read end of input instead of waiting.
        p.getOutputStream().close();
        Run r = new Run();
        // The output is drained before waitFor so the child cannot block on a full pipe. This read
        // only returns once the child closes its output, so a run that never ends hangs here
        // before the timeout is reached.
        r._out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A run still going after 120 seconds fails the test.
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        r._code = p.exitValue();
        return r;
    }

    @Test
    public void versionOptionShowsTheInstallerVersion() throws Exception {
        // -version needs no media, so the base folder serves as the working directory.
        Run r = launch(s_base.toFile(), false, "-version");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("Installer version 13.1.0.0.0"));
    }

    @Test
    public void rootIsRefused() throws Exception {
        // Skipped unless the test runs as root.
        Assume.assumeTrue(ROOT);
        // asNonRoot is false, so the launcher really runs as root.
        Run r = launch(media("root", ""), false, "-silent", "-install");
        assertEquals(r._out, 255, r._code);
        assertTrue(r._out, r._out.contains("must not be run as the root user"));
    }

    @Test
    public void silentInstallChecksPrerequisitesAndStartsTheInstallerCore() throws Exception {
        // The PROCESSOR list contains the running JVM's os.arch, so the processor check passes on
        // any host.
        File disk1 = media("install", "[LINUX-os-release-required]\nPROCESSOR=sparc," + System.getProperty("os.arch") + "\n");
        Run r = launch(disk1, true, "-silent", "-install");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("Checking the temp space: must be at least 1 MB."));
        assertTrue(r._out, r._out.contains("Actual os-release   Passed"));
        assertTrue(r._out, r._out.contains("All required prerequisite checks passed."));
        assertTrue(r._out, r._out.contains("OiicInstaller started with arguments"));
        // The launcher's own arguments reach the installer core at the end of its argument list.
        assertTrue(r._out, r._out.contains(", -silent, -install]"));
    }

    @Test
    public void linuxPatchListIsNotCompared() throws Exception {
        // The required patch list holds a patch number, yet the check is expected to report
        // Passed.
        File disk1 = media("patches", "[LINUX-os-release-required]\nPATCHES=12345\n");
        Run r = launch(disk1, true, "-silent", "-install");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("Checking for the required patches.   Passed"));
    }

    @Test
    public void bootstrapOnlyCopiesTheCoreIntoTheScratchFolder() throws Exception {
        File disk1 = media("bootstrap", "");
        File scratch = new File(disk1.getParentFile(), "scratch");
        // The scratch path lies in the test's own folder, which openToAll made writable for the
        // non-root user.
        Run r = launch(disk1, true, "-BOOTSTRAPONLY", "-silent", "-rscratchPath", scratch.getPath());
        assertEquals(r._out, 0, r._code);
        assertTrue(new File(scratch, "oui/modules/installer-launch.jar").isFile());
        assertFalse(r._out, r._out.contains("OiicInstaller started"));
    }

    @Test
    public void failedRequirementStopsTheInstall() throws Exception {
        // The only listed processor is sparc, so the check fails on any other architecture.
        File disk1 = media("fail", "[LINUX-os-release-required]\nPROCESSOR=sparc\n");
        Run r = launch(disk1, true, "-silent", "-install");
        assertEquals(r._out, 255, r._code);
        assertTrue(r._out, r._out.contains("Some requirement checks failed."));
        assertFalse(r._out, r._out.contains("OiicInstaller started"));
    }

    @Test
    public void failedRequirementWithoutAnAnswerStopsTheInstall() throws Exception {
        File disk1 = media("noanswer", "[LINUX-os-release-required]\nPROCESSOR=sparc\n");
        // Built by hand rather than through launch, because here a run that hangs must be killed
        // instead of blocking the test.
        List<String> cmd = new ArrayList<String>();
        if (ROOT) {
            cmd.addAll(Arrays.asList("runuser", "-u", "nobody", "--"));
        }
        cmd.addAll(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                 "-Djava.io.tmpdir=" + s_base.resolve("tmp"), "-cp", s_cp, Launcher.class.getName(), "-install"));
        // There is no -silent, so the launcher asks whether to go on. Output goes to a file
        // instead of a pipe, so waitFor can time out while no read is blocking.
        Process p = new ProcessBuilder(cmd).directory(disk1).redirectErrorStream(true)
            .redirectOutput(s_base.resolve("noanswer.out").toFile()).start();
        // the question whether to go on meets the end of the input
        p.getOutputStream().close();
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        if (!ended) {
            // destroyForcibly is followed by waitFor so that exitValue and the output file are
            // final before they are read.
            p.destroyForcibly().waitFor();
        }
        String out = new String(Files.readAllBytes(s_base.resolve("noanswer.out")), StandardCharsets.UTF_8);
        // Checked after the file is read, so a failure message includes the output.
        assertTrue(out, ended);
        assertEquals(out, 255, p.exitValue());
        assertFalse(out, out.contains("OiicInstaller started"));
    }

    @Test
    public void deinstallStartsTheInstallerCoreForTheDistribution() throws Exception {
        // Nothing in the home depends on App, so its deinstall goes ahead.
        Run r = launch(home("deinstall"), true, "-deinstall", "-silent", "-distributionName", "App", "-distributionVersion", "1.0");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("-distributionName, App, -distributionVersion, 1.0, -deinstall"));
    }

    @Test
    public void attachSuiteStartsItsEntryOfTheInstallerCore() throws Exception {
        Run r = launch(home("attachSuite"), true, "-attachSuite");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("OiicAttachSuite started with arguments"));
    }

    @Test
    public void deinstallOfADistributionOthersNeedIsRefused() throws Exception {
        // App's feature set requires web, which belongs to Infra, so Infra must stay.
        Run r = launch(home("needed"), true, "-deinstall", "-silent", "-distributionName", "Infra", "-distributionVersion", "1.0");
        assertEquals(r._out, 255, r._code);
        assertTrue(r._out, r._out.contains("Infra version 1.0 cannot be deinstalled"));
        assertFalse(r._out, r._out.contains("OiicInstaller started"));
    }

    @Test
    public void ignoredRequirementFailureGoesOn() throws Exception {
        File disk1 = media("ignore", "[LINUX-os-release-required]\nPROCESSOR=sparc\n");
        // With -IGNORESYSPREREQS the same failing processor check no longer stops the run, and the
        // exit code is 0.
        Run r = launch(disk1, true, "-silent", "-install", "-IGNORESYSPREREQS");
        assertEquals(r._out, 0, r._code);
        assertTrue(r._out, r._out.contains("Going on despite the failed required prerequisite checks."));
        assertTrue(r._out, r._out.contains("OiicInstaller started"));
    }
}
