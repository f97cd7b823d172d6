/*
 * Holds one launcher task as read from the task<N> properties: its display name, whether it runs a
 * command or loads a class, and the settings for each kind. toProperties writes it back under the
 * same task<N> key layout that Launcher.setTasks reads, leaving out values that match the
 * defaults. Fields are plain mutable values with no validation.
 */
package com.oracle.cie.common.launcher;

import java.util.Properties;

public class LauncherTask  {
    public static final int EXEC_TYPE = 0;
    public static final int LOAD_TYPE = 1;
    
    private String _name;
    /**
     * Defaults to running a command; only setType("classload") changes it.
     */
    private int _type = EXEC_TYPE;
    private boolean _silent = false;
    /**
     * The N in the task<N> keys; -1 until setNumber is called, in which case toProperties writes
     * keys such as task-1.
     */
    private int _number = -1;
    
    private String _command;
    private String _args;
    private String _clazz;
    private String _classpath;
    private String _method;
    private String _props;
    private boolean _static = false;
    private boolean _internal = false;
    /**
     * Waiting for the command is the default; Launcher passes this flag to RuntimeExec.exec.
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
     * Only the exact string "classload" switches to LOAD_TYPE; any other value, null included,
     * leaves the current type unchanged rather than resetting it to EXEC_TYPE.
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
     * The name is the text LauncherGUI shows on the task's label.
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
     * Writes only non-default values. A silent classload task numbered 2 with class X and no
     * command yields task2, task2.type=classload, task2.silent=true and task2.class=X. _name must
     * not be null, because Properties.setProperty rejects null values.
     */
    public Properties toProperties() {
        Properties p = new Properties();
        p.setProperty("task"+_number, _name);
        if (_type == LOAD_TYPE) {
            p.setProperty("task"+_number+".type", "classload");
        }
        if (_silent) {
            p.setProperty("task"+_number+".silent", "true");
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
        // wait defaults to true, so it is written only as false.
        if (!_wait) {
            p.setProperty("task"+_number+".wait", "false");
        }
        if (_passEnv) {
            p.setProperty("task"+_number+".passEnv", "true");
        }
        return p;
    }
}
