package com.oracle.cie.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

/**
 * Runs a wizard in GUI mode on a virtual X display (Xvfb, started here and stopped after).
 */
public class WizardGuiRunTest {

    @Test
    public void guiWizardShowsItsScreensAndStoresTheChoice() throws Exception {
        Assume.assumeTrue("Xvfb is not installed", new File("/usr/bin/Xvfb").canExecute());
        Process xvfb = new ProcessBuilder("/usr/bin/Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                                   "-Ddisplay.splash=false", "-cp", cp, WizardGuiDriver.class.getName());
            pb.environment().put("DISPLAY", ":" + display.trim());
            Process p = pb.redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
            assertEquals(out, 0, p.exitValue());
            assertTrue(out, out.contains("screen welcome.title: frame[Sample Wizard] label[Welcome] roadmap[Welcome,Choice,Summary]"));
            assertTrue(out, out.contains("label[This sample wizard asks for one choice.]"));
            assertTrue(out, out.contains("button[Next >]"));
            assertTrue(out, out.matches("(?s).*screen choice.title: .*button\\[Alpha\\].*button\\[Beta\\].*"));
            assertTrue(out, out.contains("completion NORMAL"));
            assertTrue(out, out.contains("choice b"));
        } finally {
            xvfb.destroy();
            xvfb.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
