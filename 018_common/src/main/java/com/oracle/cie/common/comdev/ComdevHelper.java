package com.oracle.cie.common.comdev;

/**
 * Platform flags and command-line parsing for the common programs.
 */
public class ComdevHelper {

    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    /** True on any Windows. */
    public static final boolean cIsWin32 = OS_NAME.startsWith("windows");
    /** True on 64-bit Windows. */
    public static final boolean cIsWin64 = cIsWin32 && System.getProperty("os.arch").endsWith("64");

    public static boolean isWindows() {
        return cIsWin32;
    }

    /**
     * Puts each "-name value" pair of the arguments into the table, over its preset values.
     * An option not followed by a value is stored as "true".
     */
    public static void parseArgs(ArrayTable table, String[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // A word without a leading dash that was not taken as a value is skipped.
            if (!arg.startsWith("-")) continue;
            // A following word that starts with '-' counts as the next option, so "-a -5" stores
            // both as "true". Keys keep their dash.
            if (i + 1 < args.length && !args[i + 1].startsWith("-")) {
                table.put(arg, args[++i]);
            } else {
                table.put(arg, "true");
            }
        }
    }
}
