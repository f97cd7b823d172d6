/*
 * Feeds argument arrays to DefaultWizardConfiguration.setCommandLineArguments and checks its
 * return value, the usage flag, the errors, and the option values it ends up with.
 */
package com.oracle.cie.wizard.internal.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Command line rules of the wizard.
 */
public class WizardConfigurationRulesTest {

    @Test
    public void helpIsUsageRequest() {
        DefaultWizardConfiguration conf = new DefaultWizardConfiguration();
        // -h makes the call return false, yet it counts as a usage request.
        assertFalse(conf.setCommandLineArguments(new String[] {"-h"}));
        assertTrue(conf.isUsageRequested());
        assertTrue(conf.getUsage().contains("-mode"));
    }

    @Test
    public void argsFileOnlyAlone() {
        DefaultWizardConfiguration conf = new DefaultWizardConfiguration();
        // -args together with any other option is rejected with exactly one error, and is not a
        // usage request.
        assertFalse(conf.setCommandLineArguments(new String[] {"-args=x.properties", "-mode=silent"}));
        assertFalse(conf.isUsageRequested());
        assertEquals(1, conf.getErrors().size());
    }

    @Test
    public void defaultsAndUnlistedOptionsAreKept() {
        DefaultWizardConfiguration conf = new DefaultWizardConfiguration();
        // Only the first "=" separates name from value, so "/tmp/a=b" survives whole, and "-x"
        // with no value is stored as "".
        assertTrue(conf.setCommandLineArguments(new String[] {"-workdir=/tmp/a=b", "-x"}));
        // mode and file were not given, so their defaults, gui and wizard.xml, apply.
        assertEquals("gui", conf.getOptionValue("mode"));
        assertEquals("wizard.xml", conf.getOptionValue("file"));
        assertEquals("/tmp/a=b", conf.getOptionValue("workdir"));
        assertEquals("", conf.getOptionValue("x"));
        assertTrue(conf.getUnlisted().contains("workdir"));
    }
}
