/*
 * Checks the task-definition verifier against definition files: a matching definition must verify,
 * a mismatched required flag must fail, and the deinstall definition's log must report its task
 * class as matched.
 */
package com.oracle.cie.wizard.internal.wcf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.io.Writer;

import org.junit.Test;

/**
 * The verifier compares task definitions with the task classes.
 */
public class WCFVerifierTest {

    @Test
    public void definitionMatchingTheClassPasses() throws Exception {
        assertTrue(WCFVerifier.verifyWCFTarget("wcf/test/verify-good.xml", null));
    }

    @Test
    public void deinstallTaskDefinitionMatchesItsClass() throws Exception {
        // The verifier logs through a static writer, so the test swaps in a StringWriter to read
        // the log, and restores the old writer in finally so later tests keep writing to the
        // original sink even if verification throws.
        Writer old = WCFVerifier.s_logWriter;
        StringWriter log = new StringWriter();
        WCFVerifier.s_logWriter = log;
        try {
            WCFVerifier.verifyWCFTarget("wcf/nginst/deinstall.xml", null);
        } finally {
            WCFVerifier.s_logWriter = old;
        }
        assertTrue(log.toString(), log.toString().contains("[DistributionDeInstall] class "
                + "[com.oracle.cie.nextgen.wizard.gui.tasks.DistributionDeInstallTask] ... SUCCESS!"));
    }

    @Test
    public void requiredFlagDifferingFromTheClassFails() throws Exception {
        assertFalse(WCFVerifier.verifyWCFTarget("wcf/test/verify-bad.xml", null));
    }
}
