/*
 * Holds one launcher task: its display name, its position number, whether it is shown in the GUI,
 * and either a command to run or a class, method, classpath, args and props to load, along with
 * several flags. toProperties writes the task back as taskN keys in the layout that
 * Launcher.setTasks reads.
 */
package com.oracle.cie.common.launcher;

import java.util.Properties;

/**
 * Execution element used within launcher framework.
 */
public class LauncherTask {

    public static final int EXEC_TYPE = 0;
    public static final int LOAD_TYPE = 1;

    private String _name;
    /**
     * New tasks are commands unless setType receives "classload".
     */
    private int _type = EXEC_TYPE;
    private boolean _silent = false;
    /**
     * Used as N in the taskN keys; it stays -1 until setNumber is called, which would give keys
     * such as task-1.
     */
    private int _number = -1;

    // Exec task
    private String _command;

    // Load task
    private String _args;
    private String _clazz;
    private String _classpath;
    private String _method;
    private String _props;
    private boolean _static = false;
    private boolean _internal = false;
    /**
     * Defaults to true, and toProperties writes a wait key only when it is false.
     */
    private boolean _wait = true;
    private boolean _passEnv = false;

    public LauncherTask(String name) {
        this(name, null);
    }
    public LauncherTask(String name, String type) {
        _name = name;
        setType(type);
    }

    /**
     * Only "classload" changes the type. Null or any other string leaves it as it was, so this
     * method never switches a task back to EXEC_TYPE.
     */
    public void setType(String type) {
        if ("classload".equals(type)) {
            _type = LOAD_TYPE;
        }
    }
    public int getType() {
        return _type;
    }
    public void setSilent(boolean silent) {
        _silent = silent;
    }
    public boolean isSilent() {
        return _silent;
    }

    public void setCommand(String command) {
        _command = command;
    }
    public String getCommand() {
        return _command;
    }
    public void setArgs(String args) {
        _args = args;
    }
    public String getArgs() {
        return _args;
    }
    public void setClazz(String clazz) {
        _clazz = clazz;
    }
    public String getClazz() {
        return _clazz;
    }
    public void setClasspath(String classpath) {
        _classpath = classpath;
    }
    public String getClasspath() {
        return _classpath;
    }
    public void setMethod(String method) {
        _method = method;
    }
    public String getMethod() {
        return _method;
    }
    public void setProps(String props) {
        _props = props;
    }
    public String getProps() {
        return _props;
    }
    public void setNumber(int number) {
        _number = number;
    }
    public int getNumber() {
        return _number;
    }
    public void setStatic(boolean s) {
        _static = s;
    }
    public boolean isStatic() {
        return _static;
    }
    public void setInternal(boolean i) {
        _internal = i;
    }
    public boolean isInternal() {
        return _internal;
    }
    public void setWait(boolean w) {
        _wait = w;
    }
    public boolean isWait() {
        return _wait;
    }
    /**
     * The name is the text LauncherGUI shows on each task's label.
     */
    public String toString() {
        return _name;
    }
    public void setPassEnv(boolean w) {
        _passEnv = w;
    }
    public boolean isPassEnv() {
        return _passEnv;
    }
    /**
     * Writes only the values that differ from the defaults. For example, number 2, a classload
     * task named Setup with class a.B gives task2=Setup, task2.type=classload and task2.class=a.B.
     */
    public Properties toProperties() {
        Properties p = new Properties();
        p.setProperty("task"+_number, _name);
        if (_type == LOAD_TYPE) {
            p.setProperty("task"+_number+".type","classload");
        }
        if (_silent) {
            p.setProperty("task"+_number+".silent","true");
        }
        if (_command != null) {
            p.setProperty("task"+_number+".command", _command);
        }
        if (_args != null) {
            p.setProperty("task"+_number+".args", _args);
        }
        if (_clazz != null) {
            p.setProperty("task"+_number+".class", _clazz);
        }
        if (_classpath != null) {
            p.setProperty("task"+_number+".classpath", _classpath);
        }
        if (_method != null) {
            p.setProperty("task"+_number+".method", _method);
        }
        if (_props != null) {
            p.setProperty("task"+_number+".props", _props);
        }
        if (_static) {
            p.setProperty("task"+_number+".static", "true");
        }
        if (_internal) {
            p.setProperty("task"+_number+".internal", "true");
        }
        // Launcher.setTasks does not read this key, so a task read back from these properties
        // waits again.
        if (!_wait) {
            p.setProperty("task"+_number+".wait", "false");
        }
        if (_passEnv) {
            p.setProperty("task"+_number+".passEnv", "true");
        }
        return p;
    }
}
