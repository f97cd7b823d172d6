package com.oracle.cie.gdr.helpers;

/**
 * Naming rules shared by the metadata files of a home.
 */
public class GdrHelper
{
    /**
     * The name and version as used in metadata file names: spaces become underscores, so "Foo Bar"
     * and "1.0" give "Foo_Bar_1.0".
     */
    public static String getFormattedNameVersion(String name, String version)
    {
        return name.replaceAll(" ", "_") + "_" + version;
    }
}
