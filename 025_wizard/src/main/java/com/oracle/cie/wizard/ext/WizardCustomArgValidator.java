package com.oracle.cie.wizard.ext;

import java.util.Collection;

import com.oracle.cie.wizard.ConfigurationOption;

/**
 * Adds options to the wizard's command line and validates their values.
 * The first implementation found through ServiceLoader is used.
 */
public interface WizardCustomArgValidator
{
    /**
     * @return the options supported in addition to the wizard's own.
     */
    Collection<ConfigurationOption> getAdditionalOptions();

    /**
     * @return true if the value given for the named option is acceptable.
     */
    boolean isValid(String name, String value);
}
