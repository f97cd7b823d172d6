/*
 * Runs wizards in GUI mode on an Xvfb display started once for the class, with each run in a child
 * JVM of WizardGuiDriver. The driver's output is checked for screens, labels, buttons and the
 * stored choice. The tests are skipped when Xvfb is not installed. One test drives
 * GUITaskContainer directly, checking that a wizard state change suspends and then resumes its
 * task.
 */
package com.oracle.cie.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.oracle.cie.wizard.event.WizardStateChangeEvent;
import com.oracle.cie.wizard.gui.tasks.AbstractGUITask;
import com.oracle.cie.wizard.internal.cont.GUITaskContainer;

/**
 * Runs a wizard in GUI mode on a virtual X display (Xvfb, started here and stopped after).
 */
public class WizardGuiRunTest {

    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * The Xvfb process and its display name such as :1, shared by every driver run in this class.
     */
    private static Process s_xvfb;
    private static String s_display;

    @BeforeClass
    public static void startDisplay() throws Exception {
        // Skips the whole class instead of failing when Xvfb is not installed.
        Assume.assumeTrue("Xvfb is not installed", new File("/usr/bin/Xvfb").canExecute());
        // With -displayfd 1, Xvfb picks a free display number and writes it to its standard
        // output. The first line read here is that number, which becomes the display name.
        s_xvfb = new ProcessBuilder("/usr/bin/Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        s_display = ":" + new BufferedReader(new InputStreamReader(s_xvfb.getInputStream())).readLine().trim();
    }

    @AfterClass
    public static void stopDisplay() throws Exception {
        if (s_xvfb != null) {
            s_xvfb.destroy();
            s_xvfb.waitFor(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs WizardGuiDriver in a new JVM on the Xvfb display, passing the arguments through. The
     * surefire class path is used when present because java.class.path may only name a launcher
     * jar there. Standard error is merged into the output. All output is read before waiting, so
     * the 60-second limit only counts from when the process closes its output. The run must exit
     * 0, and the output is returned and used as the failure message.
     */
    private static String drive(String... args) throws Exception {
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Ddisplay.splash=false", "-cp", cp, WizardGuiDriver.class.getName()));
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.environment().put("DISPLAY", s_display);
        Process p = pb.redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(out, 0, p.exitValue());
        return out;
    }

    @Test
    public void guiWizardShowsItsScreensAndStoresTheChoice() throws Exception {
        // WizardController -mode=gui -file=wcf/sample/gui.xml, exit code 0 (normal completion)
        String out = drive();
        assertTrue(out, out.contains("screen Welcome: frame[Sample Wizard] label[Welcome] roadmap[Welcome,Choice,Summary]"));
        assertTrue(out, out.contains("label[This sample wizard asks for one choice.]"));
        assertTrue(out, out.contains("button[Next >]"));
        assertTrue(out, out.matches("(?s).*screen Choice: .*button\\[Alpha\\].*button\\[Beta\\].*"));
        assertTrue(out, out.contains("choice b"));
    }

    @Test
    public void guiTaskIsSuspendedAndResumedWithTheWizard() throws Exception {
        final StringBuilder calls = new StringBuilder();
        GUITaskContainer container = new GUITaskContainer();
        container.setTask(new AbstractGUITask() {
            public JComponent createUI() { return null; }
            public boolean okNext() { return true; }
            public boolean okPrev() { return true; }
            public void suspend() { calls.append("suspend "); }
            public void resume() { calls.append("resume"); }
        });
        // A proxy returning null for every method is enough for the event source here.
        ControllerProxy proxy = (ControllerProxy) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ControllerProxy.class}, (p, m, a) -> null);
        // Running to suspended must call suspend, and suspended back to running must call resume,
        // in that order.
        container.stateChanged(new WizardStateChangeEvent(proxy, WizardState.RUNNING, WizardState.SUSPENDED));
        container.stateChanged(new WizardStateChangeEvent(proxy, WizardState.SUSPENDED, WizardState.RUNNING));
        assertEquals("suspend resume", calls.toString());
    }

    @Test
    public void deinstallWizardListsTheInstalledDistributions() throws Exception {
        // Builds an installation home in a fresh folder and runs the driver in deinstall mode on
        // it.
        File home = com.oracle.cie.nextgen.launcher.TestHomes.home(_tmp.newFolder());
        String out = drive("deinstall", home.getPath());
        // The two distributions may be listed in either order.
        assertTrue(out, out.matches("(?s).*combo\\[(App:1.0,Infra:1.0|Infra:1.0,App:1.0)\\].*"));
        // the distribution that can be deinstalled is the one selected, with its feature sets
        assertTrue(out, out.contains("label[\u2022 app:1.0]"));
        assertTrue(out, out.contains("label[Select the distribution to deinstall:]"));
        // what the wizard hands back to the launcher on Finish
        assertTrue(out, out.contains("distribution App 1.0"));
    }
}
