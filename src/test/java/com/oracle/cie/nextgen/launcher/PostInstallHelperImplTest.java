/*
 * Runs PostInstallHelperImpl.main on a home built by TestHomes, with System.out redirected into a
 * buffer, and checks the printed list of distributions and their dependents.
 */
package com.oracle.cie.nextgen.launcher;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The deinstall lister: the installed distributions of a home and which can go.
 */
public class PostInstallHelperImplTest {

    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    @Test
    public void listsDistributionsAndTheDependentsThatKeepThem() throws Exception {
        String home = TestHomes.home(_tmp.newFolder()).getPath();
        // The original stream is put back in finally, so later tests print normally even if main
        // throws.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            PostInstallHelperImpl.main(new String[] {home});
        } finally {
            System.setOut(old);
        }
        String text = out.toString();
        assertTrue(text, text.contains("App:1.0  isDeinstallable=true"));
        // (?s) lets .* span lines, and each \s+ accepts any line breaks or indentation between
        // Infra's line, the dependents heading and App.
        assertTrue(text, text.matches("(?s).*Infra:1.0  isDeinstallable=false\\s+Dependents of Infra:1.0\\s+App:1.0.*"));
    }
}
