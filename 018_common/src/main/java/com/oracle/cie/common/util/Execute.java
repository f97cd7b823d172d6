package com.oracle.cie.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a command to its end (through RuntimeExec) and keeps its standard output and error as
 * lists of lines. A command that cannot be started or waited for has the reason as its error
 * output.
 */
public class Execute {

    public static final String newLineSep = System.getProperty("line.separator");

    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
    /**
     * os.name is lower-cased. "windows 9x" and "windows me" count as old; any other Windows counts
     * as new, and anything else as Unix.
     */
    public static final boolean osIsOldWindows =
        OS_NAME.startsWith("windows 9") || OS_NAME.startsWith("windows me");
    public static final boolean osIsNewWindows = OS_NAME.startsWith("windows") && !osIsOldWindows;
    public static final boolean osIsUnix = !OS_NAME.startsWith("windows");

    private final List<String> _outputList = new ArrayList<String>();
    private final List<String> _errorList = new ArrayList<String>();

    /**
     * Runs a command line split at white space.
     * @return the exit code
     */
    public int exec(String command) {
        return exec(command, null);
    }

    /**
     * Runs a command line split at white space with the given environment.
     * @param env "name=value" entries that replace the environment, or null to inherit it
     * @return the exit code
     */
    public int exec(String command, String[] env) {
        // Split after trimming at runs of white space, so a quoted argument with spaces becomes
        // several.
        return exec(command.trim().split("\\s+"), env, null);
    }

    /**
     * @param env "name=value" entries that replace the environment, or null to inherit it
     * @param dir working directory, or null for the current one
     * @return the exit code, or -1 when the command did not run to its end
     */
    public int exec(String[] cmd, String[] env, File dir) {
        // Cleared on each call, so the lists hold only the last command's output.
        _outputList.clear();
        _errorList.clear();
        Map<String, String> envMap = null;
        if (env != null) {
            envMap = new HashMap<String, String>();
            for (String e : env) {
                int i = e.indexOf('=');
                // Every entry must hold '='. The name is what comes before the first one, so
                // values may contain '='.
                envMap.put(e.substring(0, i), e.substring(i + 1));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try {
            // Only IOException is caught; any other exception reaches the caller.
            int rc = RuntimeExec.exec(Arrays.asList(cmd), envMap, dir, null, out, err, true);
            addLines(out, _outputList);
            addLines(err, _errorList);
            return rc;
        } catch (IOException e) {
            _errorList.add(e.toString());
            return -1;
        }
    }

    public List<String> getOutputList() {
        return _outputList;
    }

    public List<String> getErrorList() {
        return _errorList;
    }

    private static void addLines(ByteArrayOutputStream os, List<String> lines) {
        // Decoded with the platform charset. An empty stream adds no line, and split drops
        // trailing empty lines.
        String s = os.toString();
        if (s.length() > 0) {
            lines.addAll(Arrays.asList(s.split("\\r?\\n")));
        }
    }
}
