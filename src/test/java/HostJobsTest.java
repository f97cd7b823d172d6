/*
 * Builds a temporary install area with one inventory home holding oracle.server 11.2.0.1.0 and a
 * session installing oracle.client, then drives installer jobs by class name through
 * OiilQuery.performQuery and OiilAction.installAction or deinstallAction. Each test checks
 * returned values, files, inventory or session state, or the host exception name a failing job
 * ends with. Every job call gets its inputs from in(), which always appends the session,
 * installation, context and home pair set up before each test. Several tests need a POSIX file
 * system, symbolic links and ordinary shell tools; the make step runs only when /usr/bin/make is
 * executable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import Components.oracle.nginst.core.v13_1_0_0_0.CompContext;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisRelinkActions;
import oracle.sysman.oii.oiis.OiisRootShVar;
import oracle.sysman.oii.oiis.OiisVariable;

/** The installer action and query libraries, created by name and run the way the installer host runs them. */
public class HostJobsTest {
    /**
     * A fresh root per test; the install area, home and every file the tests write live under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled by host() before each test and read by in() and the tests.
     */
    private OiicNextGenInstallAPISession session;
    private OiisCompContext context;
    private OiisCompInstallation install;
    private OiiiInstallInventory inv;
    private OiiiOracleHomeInfo home;

    @Before
    public void host() throws Exception {
        // The install area control must point at the temporary root before the inventory is
        // fetched from it.
        OiiiInstallAreaControl.setInstallAreaControl(new OiiiInstallAreaControl(tmp.getRoot().getPath()));
        inv = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        // The value 226 given here is what getARUIDFromHomeName must return for "OraHome1" later.
        home = inv.addHome("OraHome1", tmp.newFolder("oh").getPath(), 226, false);
        // This installed component is the one the productInstalled and getProductVersion version
        // checks look at.
        inv.addComp(home.getIndex(), id("oracle.server", "11.2.0.1.0"));
        session = new OiicNextGenInstallAPISession();
        session.setOHIndex(home.getIndex());
        session.getSessionContext().addVariable(new OiisVariable("ORACLE_HOME", home.getHomeLocation(), 1));
        // Starts unset; the root.sh append test expects it to read 1 afterwards.
        session.getSessionContext().addVariable(new OiisRootShVar("ROOTSH_STATUS"));
        context = new OiisCompContext();
        // "Custom" is the install type that getInstallType must report.
        install = new OiisCompInstallation(id("oracle.client", "12.1.0.0.0"), context, "Custom");
        context.init(install.getCompInstallID(), session);
        session.addCompInstall(install);
    }

    private static OiiiCompInstallID id(String name, String ver) {
        return new OiiiCompInstallID(name, new OiiiVersion(ver), OiiiCompInstallID.TOPLEVEL, false);
    }

    /** The inputs of one call: name/value pairs plus the host's own objects. */
    private Vector in(Object... pairs) {
        // Arguments alternate name and value, so an odd count fails at pairs[i + 1] and a
        // non-String name fails the cast; e.g. in("platGroup", "UNIX") yields five elements, the
        // pair plus the four host objects added below.
        Vector v = new Vector();
        for (int i = 0; i < pairs.length; i += 2)
            v.add(new OiilActionInputElement((String) pairs[i], pairs[i + 1]));
        v.add(new OiilActionInputElement("installSession", session));
        v.add(new OiilActionInputElement("compInstallation", install));
        v.add(new OiilActionInputElement("compContext", context));
        v.add(new OiilActionInputElement("compIdOhPair", new OiiiCompIdOhPair(install.getCompInstallID(), home.getIndex())));
        return v;
    }

    private static Object job(String name) throws Exception {
        // Names are given without a package, so Class.forName looks in the default package;
        // setAccessible lets jobs with non-public constructors be built.
        java.lang.reflect.Constructor<?> c = Class.forName(name).getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static Object query(String name, Vector in) throws Exception {
        return ((OiilQuery) job(name)).performQuery(in);
    }

    private static Vector install(String name, Vector in) throws Exception {
        // The filled log is returned so a test can hand it back to deinstallAction to undo the
        // install.
        Vector log = new Vector();
        ((OiilAction) job(name)).installAction(in, log);
        return log;
    }

    /** Runs the job and returns the name of the host exception it ends with. */
    private static String failure(String name, Vector in, boolean isQuery) throws Exception {
        try {
            if (isQuery)
                query(name, in);
            else
                install(name, in);
        } catch (Exception e) {
            // Host exceptions are matched by the name their getExceptionName reports; an exception
            // type lacking that method makes reflection throw and the test errors.
            return (String) e.getClass().getMethod("getExceptionName").invoke(e);
        }
        // Reached only when the job returned normally; the return after it just satisfies the
        // compiler.
        fail(name + " did not fail");
        return null;
    }

    @Test
    public void generalQueriesAnswerForThisPlatform() throws Exception {
        // These two assertions assume the test runs on a platform in the UNIX group.
        assertEquals(Boolean.TRUE, query("isCurrentPlatformInGroup", in("platGroup", "UNIX")));
        assertEquals(Boolean.FALSE, query("isCurrentPlatformInGroup", in("platGroup", "WINDOWS")));
        assertEquals(System.getProperty("user.name"), query("ssgetUidNameux", in()));
        assertEquals("Custom", query("getInstallType", in()));
        // Required space is registered on volume "/"; asking about "/tmp" must answer from it, and
        // 3,000,000 bytes come back as 3 when megabytes are requested.
        session.getDepEngine().getRequiredSpace(false).add(volume("/", 3000000));
        assertEquals(3, query("getRequiredSpace", in("driveName", "/tmp", "returnInMegaBytes", Boolean.TRUE)));
    }

    /** A host object of the given interface whose methods answer from the map (others null). */
    private static <T> T host(Class<T> type, java.util.Map<String, Object> answers) {
        // Every call is answered by method name alone, so overloads share an answer and unlisted
        // methods return null, which fails for primitive return types.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, m, args) -> answers.get(m.getName())));
    }

    @Test
    public void shortcutFolderIsKeptPerHome() throws Exception {
        Object dist = host(com.oracle.cie.gdr.DistributionTarget.class, java.util.Map.of("getName", "App_Server", "getVersion", "12.2.1.0.0"));
        session.setNextGenInstaller(host(com.oracle.cie.gdr.installation.Installer.class,
                java.util.Map.of("getDistribution", dist, "getHomeDir", new File(home.getHomeLocation()))));
        // Name App_Server and version 12.2.1.0.0 must combine to "Oracle App Server - 12.2.1.0.0";
        // asking twice must give the same answer.
        assertEquals("Oracle App Server - 12.2.1.0.0", query("ssgetShortcutBasew32", in()));
        assertEquals("Oracle App Server - 12.2.1.0.0", query("ssgetShortcutBasew32", in()));
        // The answer must also be stored per home as SHORTCUT_FOLDERS.
        assertEquals("Oracle App Server - 12.2.1.0.0", com.oracle.cie.gdr.tools.NextGenPropertiesManager.getInstance()
                .getVariable("SHORTCUT_FOLDERS", home.getHomeLocation()));
    }

    private static Object volume(String name, long bytes) {
        oracle.sysman.oii.oiio.oiiod.OiiodVolumeInfo v = new oracle.sysman.oii.oiio.oiiod.OiiodVolumeInfo(name);
        v.addRequiredSpace(bytes);
        return v;
    }

    @Test
    public void inventoryQueriesFollowTheVersionRange() throws Exception {
        // 11.2.0.1.0 lies in 11.1–11.3 but not in 9.0–10.2, which succeeds only with
        // acceptCompatible.
        assertEquals(Boolean.TRUE, query("productInstalled", in("name", "oracle.server", "startVersion", "11.1", "endVersion", "11.3")));
        assertEquals(Boolean.FALSE, query("productInstalled", in("name", "oracle.server", "startVersion", "9.0", "endVersion", "10.2")));
        assertEquals(Boolean.TRUE, query("productInstalled",
                in("name", "oracle.server", "startVersion", "9.0", "endVersion", "10.2", "acceptCompatible", Boolean.TRUE)));
        assertEquals("11.2.0.1.0", query("getProductVersion", in("name", "oracle.server")));
        // Leaving out the version bounds must fail with InvalidInputException.
        assertEquals("InvalidInputException", failure("productInstalled", in("name", "oracle.server"), true));
        assertEquals(226, query("getARUIDFromHomeName", in("OracleHomeName", "OraHome1")));
        assertEquals("UnknownHomeNameException", failure("getARUIDFromHomeName", in("OracleHomeName", "x"), true));
    }

    @Test
    public void groupLocationDependsOnArchiving() throws Exception {
        OiiiSourceAccess src = new OiiiSourceAccess("/stage");
        src.getStageInventory().add(new OiiiStageCompInvEntry(install.getCompInstallID(), "groups", null));
        session.setSourceAccess(src);
        install.getFileMap().add("lib", new OiisFileGroup("g1", false));
        install.getFileMap().add("zip", new OiisFileGroup("g2", true));
        // An unarchived group resolves under the stage entry's "groups" folder plus Expanded/g1;
        // an archived one resolves to the "groups" folder itself; an unknown group name ends in
        // GroupNotFound.
        assertEquals("/stage/groups/Expanded/g1", query("getGroupLocation", in("groupName", "lib")));
        assertEquals("/stage/groups", query("getGroupLocation", in("groupName", "zip")));
        assertEquals("GroupNotFound", failure("getGroupLocation", in("groupName", "none"), true));
    }

    @Test
    public void iniAndRgsFilesAreRead() throws Exception {
        File ini = tmp.newFile("oraparam.ini");
        Files.writeString(ini.toPath(), "[Oracle]\nJRE_VERSION=1.8\n");
        assertEquals("1.8", query("getValueFromINIFile", in("fileName", ini.getPath(), "sectionName", "Oracle", "variableName", "JRE_VERSION")));
        // The variable exists only in section Oracle, so asking section Other must fail.
        assertEquals("VariableNotFoundException", failure("getValueFromINIFile",
                in("fileName", ini.getPath(), "sectionName", "Other", "variableName", "JRE_VERSION"), true));
        File rgs = new File(home.getHomeLocation(), "orainst/unix.rgs");
        rgs.getParentFile().mkdirs();
        // The one rgs line records rdbms at version 8.0.5.0.0, inside the 8.0–8.1 range asked
        // below; a non-numeric bound such as "8.x" must fail with InvalidVersionException.
        Files.writeString(rgs.toPath(), "1 rdbms root unix.rgs \"8.0.5.0.0\" \"RDBMS\" 1024 \"01-JAN-99\" 0\n");
        Vector q = in("InternalName", "rdbms", "Location", home.getHomeLocation(), "MinVersion", "8.0", "MaxVersion", "8.1");
        assertEquals(Boolean.TRUE, query("isProductInstalled", q));
        assertEquals("InvalidVersionException", failure("isProductInstalled",
                in("InternalName", "rdbms", "Location", home.getHomeLocation(), "MinVersion", "8.x", "MaxVersion", "8.1"), true));
    }

    @Test
    public void windowsAndZosJobsEndTheWayTheirCodeHandlesIt() throws Exception {
        // Run off Windows and z/OS, these jobs must fail, answer false, do nothing, or fail with
        // the names expected here.
        assertEquals("GetValueNotSupportedException",
                failure("ssRegGetValuew32", in("Key", "HKEY_LOCAL_MACHINE", "SubKey", "SOFTWARE", "Value", "x"), true));
        assertEquals(Boolean.FALSE, query("sshasAdminPrivilegesw32", in()));
        install("ssCreateDesktopItemw32", in("exeName", "/bin/true", "itemName", "x", "groupName", "g")); // a no-op
        assertEquals("IOException6", failure("Listcat", in("Member", "m", "High_Level_Qual", "", "Second_Level_Qual", ""), false));
    }

    @Test
    public void componentContextComputesThroughQueries() throws Exception {
        CompContext ctx = new CompContext();
        ctx.init(install.getCompInstallID(), session);
        // The context's values must agree with the UNIX platform assumed in the first test.
        assertEquals("UNIX", ctx.getCalculatedValueObject("PLATFORM_NAME"));
        assertEquals(Boolean.FALSE, ctx.getCalculatedValueObject("isPlatGroupWindows"));
    }

    @Test
    public void javaHomePropertyComesFromAnotherJvm() throws Exception {
        // The property read through the running JVM's home must equal this JVM's own value.
        assertEquals(System.getProperty("java.specification.version"),
                query("getJavaHomeProperty", in("javaHome", System.getProperty("java.home"), "propertyName", "java.specification.version")));
    }

    @Test
    public void javaHomePropertyComesFromAJvmUnderAPathWithASpace() throws Exception {
        // A symbolic link named "java home" points at the real home, so the path handed to the job
        // contains a space.
        Path javaHome = Files.createSymbolicLink(tmp.getRoot().toPath().resolve("java home"), Path.of(System.getProperty("java.home")));
        assertEquals(System.getProperty("java.specification.version"),
                query("getJavaHomeProperty", in("javaHome", javaHome.toString(), "propertyName", "java.specification.version")));
    }

    @Test
    public void javaJobsUseTheJvmOfTheHome() throws Exception {
        // The home has no JVM of its own here, and the job must report the running JVM's
        // java.home.
        assertEquals(System.getProperty("java.home"), query("getJavaProperty", in("oracleHome", home.getHomeLocation(), "propertyName", "java.home")));
        Path features = Files.createDirectories(Path.of(home.getHomeLocation(), "oracle_common/modules/features"));
        Files.createFile(features.resolve("weblogic.server.modules_12.1.2.0.jar"));
        Files.createFile(features.resolve("weblogic.server.modules_12.1.3.0.jar"));
        File props = new File(home.getHomeLocation(), "wlserver/.product.properties");
        // Only the parent folder is made; the action itself has to write the properties file.
        props.getParentFile().mkdirs();
        install("createProductProperties", in("oracleHome", home.getHomeLocation()));
        java.util.Properties p = new java.util.Properties();
        try (java.io.FileReader r = new java.io.FileReader(props)) {
            p.load(r);
        }
        assertEquals(System.getProperty("java.home"), p.getProperty("JAVA_HOME"));
        assertEquals(features.resolve("weblogic.server.modules_12.1.3.0.jar").toString(), p.getProperty("weblogic.server.modules.featurejar"));
        ((OiilAction) job("createProductProperties")).deinstallAction(in("oracleHome", home.getHomeLocation()), new Vector());
        // Deinstall must delete the file the install wrote.
        assertFalse(props.exists());
        Files.createFile(features.resolve("weblogic.server.modules_12.1.10.0.jar"));
        assertEquals("weblogic.server.modules_12.1.10.0.jar", PatchUtil.getLatestVersionOfTheJar(features.toString(), "weblogic.server.modules_"));
    }

    @Test
    public void fileWriteFailuresReachTheCaller() throws Exception {
        // /dev/full rejects every write for lack of space and the second path has no parent
        // folder; both failures must surface as UncheckedIOException.
        for (String path : new String[] {"/dev/full", tmp.getRoot() + "/no/such/dir/f"}) {
            try {
                FileUtilities.writeStringToFile("content", path);
                fail(path);
            } catch (java.io.UncheckedIOException expected) {
            }
        }
    }

    @Test
    public void spawnRunsAndReportsFailures() throws Exception {
        File out = new File(tmp.getRoot(), "spawned");
        // The install command runs as a shell-style command line; touch creating the file shows it
        // ran.
        install("Spawn", in("installcommand", "touch " + out));
        assertTrue(out.exists());
        // No command must give InvalidInputException, and a program that cannot start must give
        // RuntimeException.
        assertEquals("InvalidInputException", failure("Spawn", in(), false));
        assertEquals("RuntimeException", failure("Spawn", in("installcommand", "/no/such/program"), false));
        install("SpawnWithResult", in("installcommand", "false", "returnCodeLocation", "RC"));
        // The exit code of false, 1, must be stored as a string in the named context variable.
        assertEquals("1", context.getVariable("RC").getValue());
    }

    @Test
    public void copyJarContentsFromFileAndHttpAndDeinstall() throws Exception {
        File jar = tmp.newFile("t.jar");
        try (JarOutputStream j = new JarOutputStream(new FileOutputStream(jar))) {
            j.putNextEntry(new JarEntry("lib/a.txt"));
            j.write("one".getBytes());
        }
        File dest = new File(tmp.getRoot(), "dest");
        Vector log = install("copyJarContents", in("JarLoc", jar.getPath(), "DestDir", dest.getPath(), "permissions", "750"));
        Path a = dest.toPath().resolve("lib/a.txt");
        // Mode "750" must give rwxr-x--- on each extracted file.
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(a)));
        // The extracted file must be registered in the install area under its absolute path.
        assertTrue(OiiiInstallAreaControl.getInstallAreaControl().getRegisteredFiles().containsKey(a.toString()));
        ((OiilAction) job("copyJarContents")).deinstallAction(in(), log);
        assertFalse(Files.exists(a));

        // Port 0 picks a free loopback port; every request path gets the same jar back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] b = Files.readAllBytes(jar.toPath());
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // The job downloads into this scratch folder; the finally block stops the server and
        // clears the property so later tests see neither.
        System.setProperty("oracle.installer.scratchPath", tmp.newFolder("scratch").getPath());
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t.jar";
            install("copyJarContents", in("JarLoc", url, "DestDir", dest.getPath()));
        } finally {
            server.stop(0);
            System.clearProperty("oracle.installer.scratchPath");
        }
        // The earlier deinstall removed a.txt, so its return proves the HTTP download was
        // extracted.
        assertEquals("one", Files.readString(a));
    }

    @Test
    public void unixFileActions() throws Exception {
        File f = new File(tmp.getRoot(), "a/b/file");
        // The missing a/b folders must be created along with the file.
        install("sstouchFileux", in("source", f.getPath()));
        assertTrue(f.exists());
        install("sschangePermissionsux", in("source", f.getPath(), "permissions", "640"));
        assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
        // A mode that is not octal digits must fail with ChangePermissionsException.
        assertEquals("ChangePermissionsException", failure("sschangePermissionsux", in("source", f.getPath(), "permissions", "zz"), false));

        File link = new File(tmp.getRoot(), "link");
        Vector log = install("sscreateLinkux", in("source", f.getPath(), "destination", link.getPath()));
        assertTrue(Files.isSymbolicLink(link.toPath()));
        // With overwriteExistingLink false, an existing link must fail with LinkExistsException.
        assertEquals("LinkExistsException", failure("sscreateLinkux",
                in("source", f.getPath(), "destination", link.getPath(), "overwriteExistingLink", Boolean.FALSE), false));
        ((OiilAction) job("sscreateLinkux")).deinstallAction(in("destination", link.getPath()), log);
        // NOFOLLOW_LINKS checks the link itself, so this passes only if the link was removed, not
        // its target.
        assertFalse(Files.exists(link.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS));
    }

    @Test
    public void makeAndRootShActions() throws Exception {
        File mk = tmp.newFile("Makefile");
        // The recipe line starts with a tab as make requires, and writes the value of X to
        // made.txt, which the test expects in the temporary root.
        Files.writeString(mk.toPath(), "all:\n\techo $(X) > made.txt\n");
        if (new File("/usr/bin/make").canExecute()) {
            install("ssmakeux", in("installMakePath", "/usr/bin/make", "installMakeFileName", mk.getPath(),
                    "installTarget", "all", "installArguments", new String[] {"X=1"}, "logFile", tmp.getRoot() + "/make.log"));
            assertEquals("1", Files.readString(tmp.getRoot().toPath().resolve("made.txt")).trim());
        }
        String[] args = {"ORACLE_HOME=" + home.getHomeLocation()};
        Vector reg = in("installMakePath", "/x", "installMakeFileName", "ins.mk", "installTarget", "all", "installArguments", args);
        install("ssRegisterForMakeux", reg);
        // The registered relink action must store the home path replaced by %ORACLE_HOME%.
        assertEquals("ORACLE_HOME=%ORACLE_HOME%", OiisRelinkActions.getActions().get(OiisRelinkActions.getActions().size() - 1).m_paramArguments[0]);
        session.getActionsPhaseWCDE().setCurrentPhase(3);
        // Once the phase is set to 3, the same registration must be refused.
        assertEquals("WrongPhaseException", failure("ssRegisterForMakeux", reg, false));

        File rootSh = new File(tmp.getRoot(), "root.sh");
        session.getPgActionsPhase().setRootShLocation(rootSh.getPath());
        install("ssappendStringToRootShux", in("stringToAppend", "echo hi"));
        assertEquals("echo hi", Files.readString(rootSh.toPath()).trim());
        // Appending to root.sh must also set the session's ROOTSH_STATUS to 1.
        assertEquals(1, session.getSessionVarValue("ROOTSH_STATUS"));
    }

    private static <T> java.util.List<T> widgets(java.awt.Container c, Class<T> type) {
        // Depth-first in component order; a container that matches is both kept and searched.
        java.util.List<T> found = new java.util.ArrayList<>();
        for (java.awt.Component w : c.getComponents()) {
            if (type.isInstance(w))
                found.add(type.cast(w));
            if (w instanceof java.awt.Container)
                found.addAll(widgets((java.awt.Container) w, type));
        }
        return found;
    }

    @Test
    public void wizardPanelsReturnWhatWasEntered() throws Exception {
        OiSingleSelectPanel single = new OiSingleSelectPanel();
        single.setChoices(new String[] {"Typical", "Custom"});
        // Two choices must start with the first selected.
        assertEquals(Integer.valueOf(0), single.getSelectedIndex());
        widgets(single, javax.swing.JRadioButton.class).get(1).doClick();
        assertEquals(Integer.valueOf(1), single.getSelectedIndex());
        single.setChoices(new String[] {"a", "b", "c", "d", "e", "f"});
        single.setChoices(null);
        // Null choices, even after a larger list, must leave nothing selected.
        assertEquals(Integer.valueOf(-1), single.getSelectedIndex());

        OiPasswordPanel password = new OiPasswordPanel();
        password.setPassword("old");
        // The test treats the first field as the entry and the second as its confirmation.
        java.util.List<javax.swing.JPasswordField> fields = widgets(password, javax.swing.JPasswordField.class);
        fields.get(0).setText("new");
        fields.get(1).setText("new");
        assertEquals("new", password.getPassword());
        fields.get(1).setText("typo"); // a confirmation that differs falls back to the original
        assertEquals("old", password.getPassword());
    }

    @Test
    public void homeActions() throws Exception {
        install("setCRSHome", in());
        // setCRSHome needs no inputs beyond the host objects and must mark the session's home.
        assertTrue(home.isCRSHome());
        install("addVariable", in("oracle_home", home.getHomeLocation(), "variable", "MYVAR", "value", "42"));
        // The variable must be written into inventory/nextgen.properties under the home.
        assertTrue(Files.readString(Path.of(home.getHomeLocation(), "inventory/nextgen.properties")).contains("MYVAR=42"));
        File f = tmp.newFile("w");
        install("sschangePermissionsw32", in("source", f.getPath(), "permissions", "600"));
        // The w32 permissions job must still apply mode 600 on this POSIX system.
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())));
    }
}
