package com.oracle.cie.wizard.help;

/**
 * The common interface to be exposed by the help provider implementations.
 */
public interface HelpProvider {

    /**
     * The jar name must contain a dot separating name and extension.
     */
    void init(String jarName, String helpsetName, String baseURLpath)
            throws HelpProviderException;

    /**
     * Expects a successful init to have been called first.
     */
    public void showHelp(HelpDelegate delegate) throws HelpProviderException;

}
