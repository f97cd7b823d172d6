package com.oracle.cie.common;

/**
 * Names shared by the common code.
 */
public interface ICommonConstants {
    /** Base names of the "comdev" message bundles. */
    String[] COMMON_BUNDLES = { "resources/comdev/comdev" };
    /** Base names of the "comdev" bundles that the GUI code reads. */
    String[] COMMON_UI_BUNDLES = { "resources/comdev/comdev" };
}
