package com.oracle.cie.common.util;

import com.oracle.cie.common.jni.JNIUtil;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.common.util.threads.NullOutputThread;
import com.oracle.cie.common.util.threads.OutputThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class RuntimeExec {
    /**
     * The parent environment block is fetched through JNI once and reused for later calls.
     */
    private static String[] _envBlock = null;
    protected static final Log s_logger = LogFactory.getLog(RuntimeExec.class);

    /**
     * Simplified method that does not pass ENV and
     * does not support Working Directory
     */
    public static boolean exec(String command, OutputStream out, boolean wait) {
        return exec(command, null, null, out, wait, false);
    }

    /**
     * Simplified method that does not support Working Directory
     *
     * @param command
     * @param out - stream receiving stdout and stderr of child process
     * @param wait
     * @param passEnv - whether the environment block of the parent process is passed explicitly
     * @return whether the process was started (and, when waiting, exited with 0)
     */
    public static boolean exec(String command, OutputStream out, boolean wait, boolean passEnv) {
        return exec(command, null, null, out, wait, passEnv);
    }

    /**
     * Simplified method that does not pass ENV
     */
    public static boolean exec(String command, File dir, OutputStream out, boolean wait) {
        return exec(command, null, dir, out, wait, false);
    }

    /**
     * Simplified method
     *
     * @param command
     * @param dir - Working directory of child process, if null will inherit from parent
     * @param out - stream receiving stdout and stderr of child process
     * @param wait
     * @param passEnv - whether the environment block of the parent process is passed explicitly
     * @return whether the process was started (and, when waiting, exited with 0)
     */
    public static boolean exec(String command, File dir, OutputStream out, boolean wait, boolean passEnv) {
        return exec(command, null, dir, out, wait, passEnv);
    }

    /**
     * 
     * @param command
     * @param env - New process env to pass, may be null ala env=null
     * @param dir - Working directory of child process, if null will inherit from parent
     * @param out - stream receiving stdout and stderr of child process
     * @param wait
     * @param passEnv - if env is null, pass the environment block of the parent process
     * @return whether the process was started (and, when waiting, exited with 0)
     */
    public static boolean exec(String command, String[] env, File dir, OutputStream out, boolean wait, boolean passEnv) {
        s_logger.debug("Execing: " + command);

        boolean result = false;

        try {
            Process p;
            if (env == null && passEnv) {
                if (_envBlock == null) {
                    _envBlock = JNIUtil.getEnvBlock();
                }
                env = _envBlock;
            }
            p = Runtime.getRuntime().exec(command, env, dir);

            // Both child streams are drained to the same stream on their own threads, so a full
            // pipe cannot block the child.
            Thread output = new OutputThread(p.getInputStream(), "output", out);
            Thread error = new OutputThread(p.getErrorStream(), "error", out);
            output.start();
            error.start();

            if (!wait) return true;

            try {
                int exit = p.waitFor();
                result = (exit == 0);
            } catch (InterruptedException ie) {
                s_logger.error("Process interrupted: " + command, ie);
                output.interrupt();
                error.interrupt();
                p.destroy();
                // An interrupted wait destroys the process and reports false.
                Thread.currentThread().interrupt();
                result = false;
            }
        } catch (Exception e) {
            s_logger.error("Error execing " + command, e);
        }

        return result;
    }
       
    /**
     * Exec command with  supplied input (stdin) and output (stdout and stderr)
     * @param command
     * @param env
     * @param dir workin directory in which command will be executed
     * @param in process stdin 
     * @param out process stdout
     * @param err process stderr
     * @param wait
     * @return process exit value if wait == true, otherwise 0
     * @throws java.io.IOException
     */
    public static int exec(List<String> command, Map<String,String> env, File dir, final InputStream in, OutputStream out, OutputStream err, boolean wait) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(command);
        pb.directory(dir);
        // stderr is merged into stdout only when both targets are the same stream, so one reader
        // gets both in order.
        pb.redirectErrorStream(out != null && out.equals(err));
        if (env != null) {
            Map<String,String> processEnv = pb.environment();
            // A given map replaces the inherited environment entirely rather than adding to it.
            processEnv.clear();
            processEnv.putAll(env);
        }

        final Process p = pb.start();

        final Thread output = out != null ? 
            new OutputThread(p.getInputStream(), "output", out) :
            new NullOutputThread(p.getInputStream(), "output");
        final Thread error = err != null ? 
            new OutputThread(p.getErrorStream(), "error", err) :
            new NullOutputThread(p.getErrorStream(), "error");
        output.start();
        error.start();

        if (in != null) {
            final Thread input = new OutputThread(in, "input", p.getOutputStream()) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } finally {
                        try {
                            // Closing stdin after copying signals end of input to the child;
                            // without input it is closed at once.
                            p.getOutputStream().close();
                        } catch (IOException ioe) {}
                    }
                }
            };
            input.start();
        } else {
            p.getOutputStream().close();
        }

        if (wait) {
            try {
                // The readers are joined before waitFor so all output is copied before the exit
                // code is returned.
                output.join();
                error.join();
                return p.waitFor();
            } catch (InterruptedException ie) {
                output.interrupt();
                error.interrupt();
                p.destroy();
                throw new IOException(ie);
            }
        } else {
            return 0;
        }
    }

}
