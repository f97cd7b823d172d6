// Example host for the action and query libraries: does the installer host's part and no more.
import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.oracle.cie.gdr.DistributionTarget;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.tools.NextGenPropertiesManager;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicIOUIAPISession;
import oracle.sysman.oii.oiic.OiicNextGenCloneAPISession;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiio.oiiod.OiiodVolumeInfo;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisProdHomeVar;
import oracle.sysman.oii.oiis.OiisRelinkActions;
import oracle.sysman.oii.oiis.OiisRootShVar;
import oracle.sysman.oii.oiis.OiisVariable;

/**
 * Usage: OiiHostRunner CLASS [query|install|deinstall|install+deinstall|clone|calc VAR|panel] [NAME=VALUE | @SETUP=VALUE]...
 * <p>
 * Creates the action, query, component context or wizard panel CLASS by name, hands it the inputs
 * and prints what comes back. An input value is a text, or "bool:", "int:", "list:a,b" (a String[])
 * or "secure:" before it. Setup entries fill the host's model first:
 * <pre>
 * @home=NAME:PATH[:ARUID]  a home of the inventory (@appltop=NAME:PATH an APPL_TOP); the first is the session's home
 * @comp=NAME:VERSION[:HOME] a component installed in a home (default: the session's home)
 * @install=NAME:VERSION[:INSTALLTYPE] the component being installed (top level), = compInstallation
 * @var=NAME:VALUE          a session variable (ORACLE_HOME is the session's home)
 * @stage=ROOT:GROUPSDIR    the install source;  @group=NAME:DIR[:archived] a file group of compInstallation
 * @space=VOLUME:BYTES needed space
 * @phase=N  @rootsh=PATH  @debug  @clone (a clone session instead of an install session)
 * </pre>
 */
public class OiiHostRunner {
    final OiicPullSession session;
    final OiisCompContext context = new OiisCompContext();
    final OiiiInstallInventory inv;
    OiisCompInstallation install;
    final Vector<OiilActionInputElement> inputs = new Vector<>();

    OiiHostRunner(boolean clone) {
        session = clone ? new OiicNextGenCloneAPISession() : new OiicNextGenInstallAPISession();
        OiiiInstallAreaControl.setInstallAreaControl(new OiiiInstallAreaControl(System.getProperty("oracle.installer.invLoc")));
        inv = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        session.getSessionContext().addVariable(new OiisRootShVar("ROOTSH_STATUS"));
        session.getSessionContext().addVariable(new OiisVariable("ROOTSH_LOCATION", null, OiisDataTypes.STRING.getID()));
        session.getSessionContext().addVariable(new OiisVariable("INVENTORY_LOCATION",
                OiiiInstallAreaControl.getInstallAreaControl().getAreaRoot(), OiisDataTypes.STRING.getID()));
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: OiiHostRunner CLASS [query|install|deinstall|install+deinstall|clone|calc VAR|panel] [NAME=VALUE|@SETUP=VALUE]...");
            System.exit(2);
        }
        new OiiHostRunner(Arrays.asList(args).contains("@clone")).run(args);
    }

    void run(String[] args) throws Exception {
        String mode = args.length > 1 && !args[1].contains("=") ? args[1] : null;
        int first = mode == null ? 1 : "calc".equals(mode) ? 3 : 2;
        String[] rest = Arrays.copyOfRange(args, first, args.length);
        // Homes and session variables first, then the component being installed, then the rest.
        for (String pass : new String[] {"@home @appltop @var", "@install", ""}) {
            for (String a : rest)
                if (a.startsWith("@") && (pass.isEmpty() ? !setupDone(a) : setupIn(a, pass)))
                    setup(a.substring(1));
            if (pass.equals("@install") && install == null)
                install("oracle.product:1.0.0.0.0:Typical");
        }
        for (String a : rest)
            if (!a.startsWith("@"))
                input(a);
        OiicAPIInstaller.setAPIInstallerInstance(new OiicAPIInstaller((OiicIOUIAPISession) session));
        if (session instanceof OiicNextGenInstallAPISession)
            ((OiicNextGenInstallAPISession) session).setNextGenInstaller(installer());
        inputs.add(new OiilActionInputElement("installSession", session));
        inputs.add(new OiilActionInputElement("compInstallation", install));
        inputs.add(new OiilActionInputElement("compContext", context));
        inputs.add(new OiilActionInputElement("compIdOhPair", new OiiiCompIdOhPair(install.getCompInstallID(), session.getOHIndex())));
        inputs.add(new OiilActionInputElement("ProgressListener", new OiifrProgressActionListener()));

        java.lang.reflect.Constructor<?> ctor = Class.forName(args[0]).getDeclaredConstructor();
        ctor.setAccessible(true);
        Object job = ctor.newInstance();
        if ("panel".equals(mode)) {
            // The host sets a wizard panel's properties from the dialog's inputs (NAME=VALUE calls setNAME).
            for (OiilActionInputElement in : inputs)
                for (Method m : job.getClass().getMethods())
                    if (m.getName().equalsIgnoreCase("set" + in.getName()) && m.getParameterCount() == 1
                            && m.getParameterTypes()[0].isInstance(in.getObject()))
                        m.invoke(job, in.getObject());
            showPanel((java.awt.Component) job);
            return;
        }
        if ("calc".equals(mode)) {
            OiisCompContext ctx = (OiisCompContext) job;
            ctx.init(install.getCompInstallID(), session);
            ctx.setProdHome(install.getProdHome());
            System.out.println(args[2] + " = " + show(ctx.getCalculatedValueObject(args[2])));
            return;
        }
        if (job instanceof OiilDescQuery)
            System.out.println("description: " + ((OiilDescQuery) job).getDescription(inputs));
        else if (job instanceof OiilAction)
            System.out.println("description: " + ((OiilAction) job).getDescription(inputs));
        try {
            if (job instanceof OiilQuery && (mode == null || "query".equals(mode))) {
                System.out.println("result: " + show(((OiilQuery) job).performQuery(inputs)));
            } else if ("install+deinstall".equals(mode)) {
                // The host keeps the install's log objects and hands them to the deinstall.
                Vector<Object> log = new Vector<>();
                ((OiilAction) job).installAction(inputs, log);
                System.out.println("installed; log: " + log);
                printState();
                ((OiilAction) job).deinstallAction(inputs, log);
                System.out.println("deinstalled");
            } else if ("deinstall".equals(mode)) {
                ((OiilAction) job).deinstallAction(inputs, new Vector());
                System.out.println("deinstalled");
            } else if ("clone".equals(mode)) {
                ((OiilActionCloneCapable) job).cloneAction(inputs, new Vector());
                System.out.println("cloned");
            } else {
                Vector<Object> log = new Vector<>();
                ((OiilAction) job).installAction(inputs, log);
                System.out.println("installed" + (log.isEmpty() ? "" : "; log: " + log));
            }
        } catch (Exception e) {
            System.out.println("exception: " + describe(e));
        }
        printState();
    }

    static boolean setupIn(String a, String pass) {
        return Arrays.asList(pass.split(" ")).contains(a.split("=")[0]);
    }

    static boolean setupDone(String a) {
        return setupIn(a, "@home @appltop @var @install");
    }

    static String describe(Exception e) {
        try {
            Method n = e.getClass().getMethod("getExceptionName"), s = e.getClass().getMethod("getExceptionString");
            return n.invoke(e) + ": " + s.invoke(e);
        } catch (ReflectiveOperationException notHost) {
            return e.toString();
        }
    }

    void input(String a) {
        int eq = a.indexOf('=');
        String name = a.substring(0, eq), v = a.substring(eq + 1);
        Object value = v;
        boolean secure = false;
        if (v.startsWith("bool:"))
            value = Boolean.valueOf(v.substring(5));
        else if (v.startsWith("int:"))
            value = Integer.valueOf(v.substring(4));
        else if (v.startsWith("list:"))
            value = v.substring(5).isEmpty() ? new String[0] : v.substring(5).split(",");
        else if (v.startsWith("secure:")) {
            value = v.substring(7);
            secure = true;
        }
        inputs.add(new OiilActionInputElement(name, value, secure));
    }

    void setup(String a) {
        int eq = a.indexOf('=');
        String key = eq < 0 ? a : a.substring(0, eq);
        String[] f = eq < 0 ? new String[0] : a.substring(eq + 1).split(":", -1);
        switch (key) {
        case "home":
        case "appltop":
            OiiiOracleHomeInfo h = inv.addHome(f[0], f[1], f.length > 2 ? Integer.parseInt(f[2]) : 0, key.equals("appltop"));
            if (key.equals("appltop") && session.getAppltopIndex() == 0)
                session.setAppltopIndex(h.getIndex());
            if (key.equals("home") && session.getOHIndex() == 0) {
                session.setOHIndex(h.getIndex());
                sessionVar("ORACLE_HOME", f[1]);
                sessionVar("ORACLE_HOME_NAME", f[0]);
            }
            break;
        case "comp":
            int oh = session.getOHIndex();
            if (f.length > 2)
                oh = inv.getHomes().indexOf(homeNamed(f[2])) + 1;
            inv.addComp(oh, new OiiiCompInstallID(f[0], new OiiiVersion(f[1]), OiiiCompInstallID.TOPLEVEL, false));
            break;
        case "install":
            install(a.substring(eq + 1));
            break;
        case "var":
            sessionVar(f[0], a.substring(eq + 2 + f[0].length()));
            break;
        case "stage":
            OiiiSourceAccess src = new OiiiSourceAccess(f[0]);
            src.getStageInventory().add(new OiiiStageCompInvEntry(install.getCompInstallID(), f[1], null));
            session.setSourceAccess(src);
            break;
        case "group":
            install.getFileMap().add(f[0], new OiisFileGroup(f[1], f.length > 2 && f[2].equals("archived")));
            break;
        case "space":
            OiiodVolumeInfo vol = new OiiodVolumeInfo(f[0]);
            vol.addRequiredSpace(Long.parseLong(f[1]));
            session.getDepEngine().getRequiredSpace(false).add(vol);
            break;
        case "phase":
            session.getActionsPhaseWCDE().setCurrentPhase(Integer.parseInt(f[0]));
            break;
        case "rootsh":
            session.getPgActionsPhase().setRootShLocation(a.substring(eq + 1));
            break;
        case "clone":
            session.setCloneMode(true);
            break;
        case "debug":
            session.setDebugMode(true);
            break;
        default:
            throw new IllegalArgumentException("unknown setup @" + key);
        }
    }

    OiiiOracleHomeInfo homeNamed(String name) {
        for (Object o : inv.getHomes())
            if (((OiiiOracleHomeInfo) o).getHomeName().equals(name))
                return (OiiiOracleHomeInfo) o;
        throw new IllegalArgumentException("no home " + name);
    }

    void install(String spec) {
        String[] f = spec.split(":");
        OiiiCompInstallID id = new OiiiCompInstallID(f[0], new OiiiVersion(f[1]), OiiiCompInstallID.TOPLEVEL, false);
        install = new OiisCompInstallation(id, context, f.length > 2 ? f[2] : "");
        install.setProdHome(new OiisProdHomeVar(session.getSessionVarValue("ORACLE_HOME")));
        context.init(id, session);
        session.addCompInstall(install);
    }

    /** The host's installer of the distribution being installed: the component of @install into the session's home. */
    Installer installer() {
        OiiiCompInstallID id = install.getCompInstallID();
        DistributionTarget dist = new DistributionTarget() {
            public String getName() {
                return id.getName();
            }

            public String getVersion() {
                return id.getVersion().getVerString();
            }

            public DirectoryMap getDirectoryMap() {
                return null;
            }

            public java.util.Set<FeatureSet> getFeatureSets() {
                return java.util.Collections.emptySet();
            }

            public java.util.Collection<FeatureSet> getInstalledFeatureSets() {
                return java.util.Collections.emptySet();
            }

            public java.util.Collection<FeatureSet> getDummyExternalFeatureSets() {
                return java.util.Collections.emptySet();
            }
        };
        return new Installer() {
            public DistributionTarget getDistribution() {
                return dist;
            }

            public java.io.File getHomeDir() {
                Object oh = session.getSessionVarValue("ORACLE_HOME");
                return new java.io.File(oh == null ? "." : (String) oh);
            }

            public com.oracle.cie.gdr.MetaDataHome getMetaDataHome() {
                return new com.oracle.cie.gdr.MetaDataHome(getHomeDir().toPath());
            }

            public java.util.Set<FeatureSet> getSelectedFeatures() {
                return java.util.Collections.emptySet();
            }

            public java.util.Set<Component> getComponents(FeatureSet f) {
                return java.util.Collections.emptySet();
            }
        };
    }

    void sessionVar(String name, String value) {
        if (name.equals("ORACLE_HOME"))
            NextGenPropertiesManager.getInstance().setOracleHome(value);
        OiisVariable v = session.getSessionVariable(name);
        if (v == null)
            session.getSessionContext().addVariable(new OiisVariable(name, value, OiisDataTypes.STRING.getID()));
        else
            v.setValue(value);
    }

    void printState() {
        for (String v : new String[] {"ROOTSH_STATUS", "ROOTSH_LOCATION"})
            if (session.getSessionVarValue(v) != null)
                System.out.println("session " + v + " = " + session.getSessionVarValue(v));
        for (OiisVariable v : context.getVariables())
            System.out.println("component variable " + v);
        OiiiInstallAreaControl.getInstallAreaControl().getRegisteredFiles()
                .forEach((file, id) -> System.out.println("registered file " + file + " (" + id + ")"));
        OiisRelinkActions.getActions().forEach(r -> System.out.println("relink action: " + r));
        OiisRelinkActions.getTargets().forEach(r -> System.out.println("relink target: " + r));
        for (Object o : inv.getHomes())
            if (((OiiiOracleHomeInfo) o).isCRSHome())
                System.out.println("clusterware home: " + ((OiiiOracleHomeInfo) o).getHomeLocation());
    }

    static String show(Object o) {
        if (o instanceof Object[])
            return Arrays.deepToString((Object[]) o);
        return String.valueOf(o);
    }

    /** Shows the wizard panel in a window; OK prints what was entered (the panel's getters) and ends. */
    static void showPanel(java.awt.Component panel) throws Exception {
        if (GraphicsEnvironment.isHeadless())
            throw new IllegalStateException("a wizard panel needs a display (e.g. xvfb-run)");
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame(panel.getClass().getName());
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> {
                for (Method m : panel.getClass().getDeclaredMethods())
                    if (Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == 0
                            && (m.getName().startsWith("get") || m.getName().startsWith("is")))
                        try {
                            System.out.println(m.getName() + " = " + show(m.invoke(panel)));
                        } catch (ReflectiveOperationException ex) {
                            System.out.println(m.getName() + ": " + ex.getCause());
                        }
                System.exit(0);
            });
            f.add(panel, BorderLayout.CENTER);
            f.add(ok, BorderLayout.SOUTH);
            f.setSize(600, 400);
            f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            f.setVisible(true);
        });
    }
}
