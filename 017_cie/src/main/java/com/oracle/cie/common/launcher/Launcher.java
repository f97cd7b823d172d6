/*
 * Runs a sequence of tasks read from a properties file, each either an external command or a
 * class-loading call, and then exits the JVM. main parses the command-line options over defaults,
 * sets up file logging and constructs a Launcher only if the task file exists. The constructor
 * does all the work: setTasks fills _tasks, and then each task runs in file order. In gui mode a
 * LauncherGUI highlights each non-silent task as it starts, and the loop pauses while the user is
 * asked whether to quit.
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

public class Launcher {
    
    private LauncherGUI _gui;
    /**
     * Tasks in file order, filled by setTasks; this is the run order and, for non-silent tasks,
     * the GUI's label order.
     */
    private List _tasks;
    private File _taskFile;
    
    /**
     * Unless an exception escapes, this ends in System.exit(0), so code after the constructor call
     * never runs and the outcome of the tasks does not set the exit status.
     */
    public Launcher(File file, boolean gui, boolean delete) {
        
        _tasks = new ArrayList();
        try {
            // A missing bundle is logged rather than fatal; LauncherGUI later reads its window and
            // dialog texts from the comdev bundle.
            ResourceBundleManager.manageBundles("comdev", ICommonConstants.COMMON_BUNDLES);
        } catch (MissingResourceException mre) {
            LogFactory.getLog(Launcher.class).error(mre, mre);
        }
        _taskFile = file;
        setTasks();

        if (!_tasks.isEmpty()) {
            if (gui) {
                _gui = new LauncherGUI(_tasks);
            }
        
            Iterator it = _tasks.iterator();
            while (it.hasNext()) {
                LauncherTask task = (LauncherTask)it.next();
                // next is called before the task runs, so the highlighted label is the task now
                // running. Silent tasks have no label, so advancing for them would shift the
                // highlight onto the wrong name.
                if (gui && !task.isSilent()) {
                    _gui.next();
                }
                // Only the two types LauncherTask can produce are handled; any other value would
                // be skipped without running.
                if (task.getType() == LauncherTask.EXEC_TYPE) {
                    exec(task);
                } else if (task.getType() == LauncherTask.LOAD_TYPE) {
                    load(task);
                }
                if (gui) {
                    // Polls once a second while the exit confirmation is open, so the next task
                    // waits for the answer; a yes exits from the dialog handler itself, and an
                    // interrupt just re-checks the flag.
                    while (_gui.isExiting()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            
                        }
                    }
                }
            }
        }
        
        if (delete) {
            // If the file cannot be removed now, deletion is retried when the JVM shuts down,
            // which System.exit below triggers.
            if(!_taskFile.delete()) {
              _taskFile.deleteOnExit();
            }
        }
        
        System.exit(0);
    }
    
    /**
     * Reads task1, task2 and so on, and stops at the first missing number: a file with task1,
     * task2 and task4 yields two tasks. Boolean flags are set only by the exact string "true", so
     * "True" or "yes" leave them false. A read error is logged and keeps the tasks added so far,
     * and the stream is closed in every case.
     */
    public void setTasks() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(_taskFile);
            Properties p = new Properties();
            p.load(fis);
            for (int x=1;;x++) {
                String taskName = p.getProperty("task"+x);
                if (taskName != null) {
                    LauncherTask task =
                        new LauncherTask(taskName, p.getProperty("task"+x+".type"));
                    task.setNumber(x);
                    if ("true".equals(p.getProperty("task"+x+".silent"))) {
                        task.setSilent(true);
                    }
                    task.setCommand(p.getProperty("task"+x+".command"));
                    task.setClazz(p.getProperty("task"+x+".class"));
                    task.setMethod(p.getProperty("task"+x+".method")); 
                    task.setArgs(p.getProperty("task"+x+".args"));
                    task.setProps(p.getProperty("task"+x+".props"));
                    task.setClasspath(p.getProperty("task"+x+".classpath"));
                    if ("true".equals(p.getProperty("task"+x+".static"))) {
                        task.setStatic(true);
                    }
                    if ("true".equals(p.getProperty("task"+x+".internal"))) {
                        task.setInternal(true);
                    }
                    if ("true".equals(p.getProperty("task"+x+".passEnv"))) {
                        task.setPassEnv(true);
                    }
        
                    _tasks.add(task);
                } else {
                    break;
                }
            }
        } catch (IOException ioe) {
            LogFactory.getLog(Launcher.class).error(ioe, ioe);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe) {
                    
                }
            }
        }
    }
    
    private void exec(LauncherTask task) {
        // Command output goes to System.out; tasks from setTasks keep the default wait of true,
        // since no key sets it.
        RuntimeExec.exec(task.getCommand(), System.out, task.isWait(), task.isPassEnv());
    }

    private void load(LauncherTask task) {
        // Passes the task's class, method, classpath, args and props strings straight to
        // ClassLoad, with no checks here.
        ClassLoad cl = new ClassLoad(task.getClazz(), task.getMethod(), task.getClasspath(), 
                                     task.getArgs(), task.getProps());
        cl.setStatic(task.isStatic());
        cl.setInternal(task.isInternal());
        cl.load();
    }
    
    /**
     * Seeds the table with defaults: no log file, INFO level, silent mode, task.properties in the
     * working directory and deleting the task file afterwards. It then hands the table and args to
     * ComdevHelper.parseArgs and returns the same table.
     */
    private static ArrayTable getOptions(String[] args) {
        ArrayTable preset = new ArrayTable();
        preset.put("-log", null);
        preset.put("-log_priority", "INFO");
        preset.put("-mode", "silent");
        preset.put("-file", "task.properties");
        preset.put("-delete", "true");
        
        ComdevHelper.parseArgs(preset, args);
        return preset;
    }
    
    /**
     * File logging is set up only when -log is given. A value ending in the path separator is a
     * directory, created if absent, and the log goes to launcher.log inside it; otherwise the
     * file's parent directories are created. If the file cannot be created, the error goes to
     * stderr, with a stack trace only at trace level, and no file destination is added.
     */
    private static void setLog(ArrayTable options) {
        String logFilename = (String)options.get("-log");
        String logLevel = (String)options.get("-log_priority");
        boolean trace = "trace".equalsIgnoreCase(logLevel);
        
        if (logFilename != null) {
            File logFile = new File(logFilename);
            if (!logFile.isFile()) {
                if (logFilename.endsWith(File.separator)) {
                    if (!logFile.isDirectory()) {
                        logFile.mkdirs();
                    }
                    logFile = new File(logFilename + "launcher.log");
                } else {
                    File parent = logFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }
                try {
                    logFile.createNewFile();
                } catch (IOException iox) {
                    System.err.println("ERROR - Unable to create log file <" +
                                       logFilename + ">");
                    if (trace) {
                        iox.printStackTrace();
                    }
                    return;
                }
            }            
            LogFactory.getLog("com.oracle.cie.common").addDestination(Destination.createFileDestination(logFile.getPath()));
            // The level is set only on this path, so without -log the launcher's log level stays
            // as it was.
            LogFactory.getLog(Launcher.class).setLevel(logLevel == null ? "INFO" : logLevel);
        }        
    }
    
    public static void main(String[] args) {
        ArrayTable options = getOptions(args);
        setLog(options);
        // Only exactly "gui" opens the window, and -delete must be exactly "true" for the task
        // file to be removed.
        boolean gui = "gui".equals(options.get("-mode"));
        boolean delete = "true".equals(options.get("-delete"));
        File file = new File((String)options.get("-file"));
        // A missing task file ends main quietly, without reading tasks or calling System.exit.
        if (!file.exists()) {
            return;
        }
        new Launcher(file, gui, delete);
    }
}
