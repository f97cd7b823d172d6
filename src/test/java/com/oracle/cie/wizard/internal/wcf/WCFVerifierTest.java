package com.oracle.cie.wizard.internal.wcf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The verifier compares task definitions with the task classes.
 */
public class WCFVerifierTest {

    @Test
    public void definitionMatchingTheClassPasses() throws Exception {
        assertTrue(WCFVerifier.verifyWCFTarget("wcf/g5test/verify-good.xml", null));
    }

    @Test
    public void requiredFlagDifferingFromTheClassFails() throws Exception {
        assertFalse(WCFVerifier.verifyWCFTarget("wcf/g5test/verify-bad.xml", null));
    }
}
