package com.oracle.cie.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Runs a command to its end and keeps its standard output and error as lists of lines. A
 * command that cannot be started or waited for has the reason as its error output.
 */
public class Execute {

    public static final String newLineSep = System.getProperty("line.separator");

    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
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
        StringTokenizer st = new StringTokenizer(command);
        String[] cmd = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) cmd[i] = st.nextToken();
        return exec(cmd, null, null);
    }

    /**
     * Runs a command line split at white space with the given environment.
     * @param env "name=value" entries that replace the environment, or null to inherit it
     * @return the exit code
     */
    public int exec(String command, String[] env) {
        StringTokenizer st = new StringTokenizer(command);
        String[] cmd = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) cmd[i] = st.nextToken();
        return exec(cmd, env, null);
    }

    /**
     * @param env "name=value" entries that replace the environment, or null to inherit it
     * @param dir working directory, or null for the current one
     * @return the exit code, or -1 when the command did not run to its end
     */
    public int exec(String[] cmd, String[] env, File dir) {
        _outputList.clear();
        _errorList.clear();
        try {
            Process p = Runtime.getRuntime().exec(cmd, env, dir);
            p.getOutputStream().close();
            Thread out = collect(p.getInputStream(), _outputList);
            Thread err = collect(p.getErrorStream(), _errorList);
            int rc = p.waitFor();
            out.join();
            err.join();
            return rc;
        } catch (IOException | InterruptedException e) {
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

    private static Thread collect(final InputStream is, final List<String> lines) {
        Thread t = new Thread() {
            public void run() {
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = br.readLine()) != null) {
                        synchronized (lines) {
                            lines.add(line);
                        }
                    }
                } catch (IOException ignore) {
                    // the process closed its stream
                }
            }
        };
        t.start();
        return t;
    }
}
