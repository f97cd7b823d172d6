package com.oracle.cie.wizard.help;

/**
 * The help topic key interface implemented by Tasks or Task Containers.
 */
public interface HelpDelegate {
    /**
     * Null or empty selects the general contents window.
     */
    String getHelpTopicKey();

}
