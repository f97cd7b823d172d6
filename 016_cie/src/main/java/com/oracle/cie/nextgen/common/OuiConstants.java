/*
 * Holds shared string constants for directory names and a date pattern, and cannot be
 * instantiated.
 */
package com.oracle.cie.nextgen.common;

public class OuiConstants
{
    public static final String DISK1_DIR = "Disk1";

    public static final String STAGE_DIR = "stage";

    public static final String COMPONENTS_DIR = "Components";
    
    public static final String DATA_FILES_DIR="DataFiles";
    
    public static final String NGINSTALL_DIR = "nginstall";

    public static final String INSTALL_DIR = "install";

    public static final String INI_DIR = "inis";
    
    /**
     * In date-pattern letters, hh is a 12-hour hour and a the AM/PM marker, and the pattern
     * contains no colons or spaces.
     */
    public static final String S_DATE_FORMAT = "yyyy-MM-dd_hh-mm-ssa";

    private OuiConstants()
    {
        // private constructor to prevent instances of this class
    }
}
