package com.oracle.cie.common.util.runtimeexecs;

import com.oracle.cie.common.jni.JNIUtil;
import com.oracle.cie.common.util.IObjectStore;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.common.util.threads.LoggedMonitoredOutputThread;
import com.oracle.cie.common.util.threads.LoggedOutputThread;
import com.oracle.cie.common.util.threads.MonitoredOutputThread;
import com.oracle.cie.common.util.threads.OutputThread;
import com.oracle.cie.common.util.threads.StoredOutputThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * This class wraps up the process of executing runtime commands.  All of the necessary code
 * to perform such operations are here, with some shortcut methods to perform the same.
 */
public class ExecuteCommand {
    private static final Log s_logger = LogFactory.getLog(ExecuteCommand.class);
    private static String[] _envBlock = null;

    /**
     * Shortcut method.  Directs to main method
     * @param target - The target command that is being called.  This cannot have arguments included.
     * @param args - The arguments that need to be passed to the target command.
     *        They should be separated by spaces. (ie - "-al" )
     * @param logfile - The log file that will contain the results of this run when log is TRUE.
     * @param storeVar - The variable that will contain the results of this run when store is TRUE.
     * @param monitor - TRUE if any output is to be monitored for some key output.
     * @param log - TRUE if a log file of the results will be kept
     * @param store - TRUE if the output and error streams are to be placed into the masterobjectstore
     * @param wait - TRUE if we are to wait for the process to complete or not.  If storing the
     *        output or error streams, the process is always waited for.
     * @param monitorVals - The values to monitor for (ie - {"Error", "Success"} )
     * @param responses - The responses to send.  They must correspond with the monitor strings
     *        (ie - {"No\n", "Yes\n"} )
     * @param dir - The directory from which to perform these commands.  If left null, the command
     *        will execute in the directory from which this is run.
     * @param objstr - The object store in which to store the output and error streams when the
     *        store param is TRUE.
     * @return boolean - TRUE if successful - FALSE if not.
     */
    public static boolean executeCommand(String target, String args, String logfile,
                                         String storeVar, boolean monitor, boolean log, boolean store,
                                         boolean wait, String[] monitorVals, String[] responses,
                                         File dir, IObjectStore objstr) {
        return executeCommand(target, args, logfile, storeVar, monitor, log, store, wait,
                              monitorVals, responses, dir, objstr, false);
    }


    /**
     * Shortcut method.  Directs to main method
     * @param target - The target command that is being called.  This cannot have arguments included.
     * @param args - The arguments that need to be passed to the target command.  These are split
     *        up based upon an array. (ie - String[] {"-al"} )
     * @param logfile - The log file that will contain the results of this run when log is TRUE.
     * @param storeVar - The variable that will contain the results of this run when store is TRUE.
     * @param monitor - TRUE if any output is to be monitored for some key output.
     * @param log - TRUE if a log file of the results will be kept
     * @param store - TRUE if the output and error streams are to be placed into the masterobjectstore
     * @param wait - TRUE if we are to wait for the process to complete or not.  If storing the
     *        output or error streams, the process is always waited for.
     * @param monitorVals - The values to monitor for, see above
     * @param responses - The responses to send.  They must correspond with the monitor strings
     *        (ie - {"No\n", "Yes\n"} )
     * @param dir - The directory from which to perform these commands.  If left null, the command
     *        will execute in the directory from which this is run.
     * @param objstr - The object store in which to store the output and error streams when the
     *        store param is TRUE.
     * @return boolean - TRUE if successful - FALSE if not.
     */
    public static boolean executeCommand(String target, String[] args, String logfile,
                                         String storeVar, boolean monitor, boolean log, boolean store,
                                         boolean wait, String[] monitorVals, String[] responses,
                                         File dir, IObjectStore objstr) {
        return executeCommand(target, args, logfile, storeVar, monitor, log, store, wait,
                              monitorVals, responses, dir, objstr, false);
    }


    /**
     * Shortcut method.  This will take care of all the executecommand details and then
     * pass it onto the parent method for execution and handling.
     * @param target - The target command that is being called.  This cannot have arguments included.
     * @param args - The arguments that need to be passed to the target command.
     *        They should be separated by spaces. (ie - "-al" )
     * @param logfile - The log file that will contain the results of this run when log is TRUE.
     * @param storeVar - The variable that will contain the results of this run when store is TRUE.
     * @param monitor - TRUE if any output is to be monitored for some key output.
     * @param log - TRUE if a log file of the results will be kept
     * @param store - TRUE if the output and error streams are to be placed into the masterobjectstore
     * @param wait - TRUE if we are to wait for the process to complete or not.  If storing the
     *        output or error streams, the process is always waited for.
     * @param monitorVals - The values to monitor for (ie - {"Error", "Success"} )
     * @param responses - The responses to send.  They must correspond with the monitor strings
     *        (ie - {"No\n", "Yes\n"} )
     * @param dir - The directory from which to perform these commands.  If left null, the command
     *        will execute in the directory from which this is run.
     * @param objstr - The object store in which to store the output and error streams when the
     *        store param is TRUE.
     * @param passEnv Determines if Environmental block should be passed to any executed processes 
     * @return boolean - TRUE if successful - FALSE if not.
     */
    public static boolean executeCommand(String target, String args, String logfile, 
                                         String storeVar, boolean monitor, boolean log, 
                                         boolean store, boolean wait, String[] monitorVals, 
                                         String[] responses, File dir, IObjectStore objstr, 
                                         boolean passEnv) {

        // Target and args are joined into one command string and handed on with a null array, so
        // Runtime.exec splits it on whitespace. For example "ls" and "-al" become "ls -al".
        return executeCommand(target + " " + args, (String[])null, logfile, 
                              storeVar, monitor, log, store, wait, monitorVals, 
                              responses, dir, objstr, passEnv);
    }

    /**
     * This is the main method for controlling execution or running and gathering various sundry output
     * @param target - The target command that is being called.  This cannot have arguments included.
     * @param args - The arguments that need to be passed to the target command.  These are split
     *        up based upon an array. (ie - String[] {"-al"} )
     * @param logfile - The log file that will contain the results of this run when log is TRUE.
     * @param storeVar - The variable that will contain the results of this run when store is TRUE.
     * @param monitor - TRUE if any output is to be monitored for some key output.
     * @param log - TRUE if a log file of the results will be kept
     * @param store - TRUE if the output and error streams are to be placed into the masterobjectstore
     * @param wait - TRUE if we are to wait for the process to complete or not.  If storing the
     *        output or error streams, the process is always waited for.
     * @param monitorVals - The values to monitor for, see above
     * @param responses - The responses to send.  They must correspond with the monitor strings
     *        (ie - {"No\n", "Yes\n"} )
     * @param dir - The directory from which to perform these commands.  If left null, the command
     *        will execute in the directory from which this is run.
     * @param objstr - The object store in which to store the output and error streams when the
     *        store param is TRUE.
     * @param passEnv Determines if Environmental block should be passed to any executed processes 
     * @return boolean - TRUE if successful - FALSE if not.
     */
    public static boolean executeCommand(String target, String[] args, String logfile, 
                                         String storeVar, boolean monitor, boolean log, 
                                         boolean store, boolean wait, String[] monitorVals, 
                                         String[] responses, File dir, IObjectStore objstr,
                                         boolean passEnv) {

        Runtime rt = Runtime.getRuntime();
        boolean successful = true;
        PrintWriter pw = null;
        Thread output = null;
        Thread error = null;
        StringWriter swOutput = new StringWriter();
        StringWriter swError = new StringWriter();

        if (log) {
            try {
                // Assuming that the log file has the fully qualified path name.
                File parent = new File(logfile).getParentFile();

                // Missing parent directories of the log file are created first, because
                // FileOutputStream does not create them.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }

                pw =
                        new PrintWriter(new FileOutputStream(logfile), true);
            } catch (FileNotFoundException fnfe) {
                s_logger.fatal("*RuntimExecTask* WARNING: Unable to open log file \"" +
                               logfile +
                               "\"\n" + "Output will not be logged!!");
                s_logger.error(fnfe);
                // A log file that cannot be opened is not fatal. The run continues without a log,
                // and successful stays true.
                pw = null;
            }
        }

        if (pw != null) {
            StringBuffer sb = new StringBuffer("\nLOG of exec - ");
            sb.append('\"').append(target).append('\"');
            for (int i = 0; (args != null) && (i < args.length); i++) {
                sb.append(' ').append('\"').append(args[i]).append('\"');
            }
            sb.append(" on ").append(new Date()).append('\n');

            // this also advances the PrintWriter position
            pw.println(sb.toString());
        }

        // create a single array containing the target and its args.
        String[] cmdArr = null;
        // With null args the target alone is executed as a single string, which Runtime.exec
        // tokenizes.
        if (args != null) {
            cmdArr = new String[args.length + 1];
            cmdArr[0] = target;
            System.arraycopy(args, 0, cmdArr, 1, args.length);
        }

        try {

            // Perform the call in the given directory, or in the directory where we are
            final boolean passEnvBlock = passEnv;
            // The environment block is fetched once and cached statically for all later calls that
            // pass the environment. Without passEnv, null is passed and the child inherits this
            // process's environment.
            if(passEnvBlock && (_envBlock == null)) {
                _envBlock = JNIUtil.getEnvBlock();
            }
            Process process =
                cmdArr == null ? rt.exec(target, (passEnvBlock) ? _envBlock : null, dir) : 
            rt.exec(cmdArr, (passEnvBlock) ? _envBlock : null, dir);


            // Only one reader pair is chosen. Monitoring takes priority over logging, and logging
            // over storing, so with log or monitor set, store gets empty StringWriters.
            if (monitor && (pw != null)) {
                output =
                        new LoggedMonitoredOutputThread(process.getInputStream(), process.getOutputStream(),
                                                        pw, "output", monitorVals, responses);
                error =
                        new LoggedMonitoredOutputThread(process.getErrorStream(), process.getOutputStream(),
                                                        pw, "error", monitorVals, responses);
            } else if (monitor && (pw == null)) {
                output =
                        new MonitoredOutputThread(process.getInputStream(), process.getOutputStream(),
                                                  "output", monitorVals, responses);
                error =
                        new MonitoredOutputThread(process.getErrorStream(), process.getOutputStream(),
                                                  "error", monitorVals, responses);
            } else if (pw != null) {
                output =
                        new LoggedOutputThread(process.getInputStream(), "output", pw);
                error =
                        new LoggedOutputThread(process.getErrorStream(), "error", pw);
            } else if (store) {
                output =
                        new StoredOutputThread(process.getInputStream(), "output", swOutput);
                error =
                        new StoredOutputThread(process.getErrorStream(), "error", swError);
            } else {
                output = new OutputThread(process.getInputStream(), "output");
                error = new OutputThread(process.getErrorStream(), "error");
            }

            output.start();
            error.start();

            // Storing forces a wait, because the StringWriters are only complete after both reader
            // threads have finished.
            if (wait || store) {
                // A nonzero exit code marks the run unsuccessful, but the stream threads are still
                // joined and the output is stored afterwards.
                if (process.waitFor() != 0) {
                    successful = false;
                }
                // wait for the output and error threads to finish
                output.join();
                error.join();

                if (store) {
                    objstr.storeObject(storeVar, swOutput.toString());
                    // The error stream is stored under the same key with ".error" appended.
                    objstr.storeObject(storeVar + ".error", swError.toString());
                }
            }
        } catch (IOException e) {
            s_logger.error(e);
            if (pw != null) {
                pw.println(e.getMessage());
            }
            successful = false;
        } catch (InterruptedException e) {
            s_logger.error(e);
            if (pw != null) {
                pw.println(e.getMessage());
            }
            successful = false;
        }

        return successful;
    }
}
