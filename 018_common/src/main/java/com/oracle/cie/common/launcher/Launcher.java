/*
 * Reads numbered task entries from a properties file and runs them in order, each either as an
 * external command through RuntimeExec or as a class and method call through ClassLoad. main turns
 * the command-line options into a log setup, a display mode, a delete flag and the task file, then
 * builds a Launcher, whose constructor does all the work and ends with System.exit(0). setTasks
 * fills the shared _tasks list before the run loop reads it. In gui mode a LauncherGUI built from
 * the same list highlights each non-silent task as it starts, and the loop pauses while that
 * window's exit prompt is open.
 */
package com.oracle.cie.common.launcher;

import com.oracle.cie.common.ICommonConstants;
import com.oracle.cie.common.comdev.ArrayTable;
import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.util.ClassLoad;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.RuntimeExec;
import com.oracle.cie.common.util.logging.Destination;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * This launcher runs the tasks read from a task properties file,
 * either as external commands or as class loads, and then exits the JVM.
 */
public class Launcher {

    private LauncherGUI _gui;
    private File _taskFile;
    private List _tasks = new ArrayList();

    /**
     * Does not hand control back in the normal case: once the tasks have run and the file step is
     * done, it calls System.exit(0).
     */
    public Launcher(File file, boolean gui, boolean delete) {
        /*
         * Manage ResourceBundles to be loaded by Launcher.
         */
        try {
            // A missing bundle is only logged and the run goes on; LauncherGUI takes its window
            // texts from this "comdev" bundle.
            ResourceBundleManager.manageBundles(
                "comdev", ICommonConstants.COMMON_BUNDLES);
        } catch (MissingResourceException mre) {
            LogFactory.getLog(Launcher.class).error(mre, mre);
        }

        _taskFile = file;
        setTasks();
        // If the file had no task1 entry or could not be read, nothing runs and control goes
        // straight to the delete step and exit.
        if (!_tasks.isEmpty()) {
            if (gui) {
                _gui = new LauncherGUI(_tasks);
            }
            Iterator it = _tasks.iterator();
            while (it.hasNext()) {
                LauncherTask task = (LauncherTask)it.next();
                // Only non-silent tasks advance the highlight, because LauncherGUI builds a label
                // only for non-silent tasks; advancing on a silent one would move past the end of
                // its label array.
                if (gui && !task.isSilent()) {
                    _gui.next();
                }
                // Other type values are skipped, but a task with no type or an unknown one is
                // already EXEC_TYPE by LauncherTask's default.
                if (task.getType() == LauncherTask.EXEC_TYPE) {
                    exec(task);
                }
                else if (task.getType() == LauncherTask.LOAD_TYPE) {
                    load(task);
                }
                if (gui) {
                    // While the user has the exit confirmation open, the next task is held back,
                    // polling once a second; if they confirm, the dialog's handler exits the JVM.
                    while (_gui.isExiting()) {
                        try{Thread.sleep(1000);}catch(InterruptedException e){}
                    }
                }
            }
        }
        if (delete) {
            if (!_taskFile.delete()) { // If we can not delete file (may be locked).
                _taskFile.deleteOnExit(); // Make it happen when VM exits.
            }
        }
        System.exit(0);
    }

    /**
     * Reads task1, task2 and so on, and stops at the first missing index, so a gap ends the list:
     * with task1, task2 and task4 present, only two tasks are built. Boolean keys count only when
     * exactly "true", and no taskN.wait key is read, so these tasks keep isWait() true. Tasks are
     * appended to _tasks, so a second call adds duplicates.
     */
    public void setTasks() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(_taskFile);
            Properties p = new Properties();
            p.load(fis);
            String taskName;
            int x = 1;
            while ((taskName = p.getProperty("task" + x)) != null) {
                LauncherTask task = new LauncherTask(taskName, p.getProperty("task" + x+".type"));
                task.setNumber(x);
                if ("true".equals(p.getProperty("task" + x+".silent"))) {
                    task.setSilent(true);
                }
                task.setCommand(p.getProperty("task" + x+".command"));
                task.setClazz(p.getProperty("task" + x+".class"));
                task.setMethod(p.getProperty("task" + x+".method"));
                task.setArgs(p.getProperty("task" + x+".args"));
                task.setProps(p.getProperty("task" + x+".props"));
                task.setClasspath(p.getProperty("task" + x+".classpath"));
                if ("true".equals(p.getProperty("task" + x+".static"))) {
                    task.setStatic(true);
                }
                if ("true".equals(p.getProperty("task" + x+".internal"))) {
                    task.setInternal(true);
                }
                if ("true".equals(p.getProperty("task" + x+".passEnv"))) {
                    task.setPassEnv(true);
                }
                _tasks.add(task);
                x++;
            }
        } catch(IOException ioe) {
            // An unreadable file is only logged, and _tasks keeps whatever was added before the
            // failure.
            LogFactory.getLog(Launcher.class).error(ioe, ioe);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch(IOException ioe) {}
            }
        }
    }

    private void exec(LauncherTask task) {
        RuntimeExec.exec(task.getCommand(), System.out, task.isWait(), task.isPassEnv()); 
    }

    private void load(LauncherTask task) {
        ClassLoad cl = new ClassLoad(
            task.getClazz(), task.getMethod(), task.getClasspath(), task.getArgs(), task.getProps());
        cl.setStatic(task.isStatic());
        cl.setInternal(task.isInternal());
        cl.load();
    }

    private static ArrayTable getOptions(String[] args) {
        // Each option gets a default before ComdevHelper.parseArgs sees the command line, and main
        // reads the results by these same keys; a null -log means no file logging.
        ArrayTable preset = new ArrayTable();
        preset.put("-log",null);
        preset.put("-log_priority","INFO");
        preset.put("-mode","silent");
        preset.put("-file","task.properties");
        preset.put("-delete","true");
        ComdevHelper.parseArgs(preset, args);
        return preset;
    }

    private static void setLog(ArrayTable options) {
        String logFilename = (String)options.get("-log");
        String logLevel = (String)options.get("-log_priority");
        if (logFilename != null) {
            File logFile = new File(logFilename);
            if(!logFile.isFile()) {
                // A path ending in the separator is taken as a directory: it is created if needed
                // and launcher.log is put inside, so "-log logs/" on a system using "/" writes to
                // logs/launcher.log. Otherwise only the parent directories are created.
                if(logFilename.endsWith(File.separator)) {
                    if(!logFile.isDirectory()) {
                        logFile.mkdirs();
                    }
                    logFile = new File(logFilename + "launcher.log");
                }
                else {
                    File parent = logFile.getParentFile();
                    if(parent != null) {
                        parent.mkdirs();
                    }
                }
                try {
                    logFile.createNewFile();
                }
                catch(IOException iox) {
                    // When the file cannot be created, no destination is added and the run goes on
                    // without a log file; the stack trace is printed only at trace priority.
                    System.err.println("ERROR - Unable to create log file <" + logFilename + ">");
                    if("trace".equalsIgnoreCase(logLevel)) {
                        iox.printStackTrace();
                    }
                    return;
                }
            }
            // The destination is added to the package-wide logger, while the level is set on this
            // class's logger; a null priority falls back to INFO.
            LogFactory.getLog("com.oracle.cie.common")
                .addDestination(Destination.createFileDestination(logFile.getPath()));
            LogFactory.getLog(Launcher.class).setLevel((logLevel == null ? "INFO" : logLevel));
        }
    }

    public static void main(String[] args) {
        ArrayTable options = getOptions(args);
        setLog(options);
        // Only the exact values "gui" and "true" turn these on; any other value means silent mode
        // and keeping the task file.
        boolean gui = "gui".equals(options.get("-mode"));
        boolean delete = "true".equals(options.get("-delete"));
        File file = new File((String)options.get("-file"));
        // Sanity check
        if (!file.exists()) {
            // A missing task file ends main without creating a Launcher or calling System.exit.
            return;
        }
        new Launcher(file, gui, delete);
    }
}
