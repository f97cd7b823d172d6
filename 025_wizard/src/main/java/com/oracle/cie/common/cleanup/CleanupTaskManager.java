/*
 * Keeps one process-wide, ordered list of cleanup entries that every method reads or changes while
 * holding the class lock. Entries are appended by add, dropped by name through remove or all at
 * once for those flagged install-only, and consumed by cleanup. Cleanup runs each entry through
 * run, which loads the named class, builds it, feeds it the attribute pairs through String setters
 * and then starts it, before the list is emptied.
 */
package com.oracle.cie.common.cleanup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

/**
 * Holds the registered cleanup tasks and runs them, in their order of registration,
 * when a run has to be undone.
 */
public class CleanupTaskManager {

    private static final Log _log = LogFactory.getLog(CleanupTaskManager.class);
    /**
     * Shared static state: insertion order is run order, duplicate names are allowed, and it is
     * only touched inside the synchronized static methods below.
     */
    private static final List<Entry> s_tasks = new ArrayList<Entry>();

    /**
     * Only names are stored; the class is not loaded until run, so a wrong class name or missing
     * setter shows up only as a logged failure during cleanup.
     */
    static class Entry {
        final String _name;
        final String _className;
        final String _attributes;
        final boolean _removeAfterInstall;
        final String _namespace;

        Entry(String name, String className, String attributes, boolean removeAfterInstall, String namespace) {
            _name = name;
            _className = className;
            _attributes = attributes;
            _removeAfterInstall = removeAfterInstall;
            _namespace = namespace;
        }
    }

    static synchronized void add(Entry e) {
        s_tasks.add(e);
    }

    /**
     * Removes every entry with an equal name, a null name matching only null, through the iterator
     * so the list can shrink mid-loop; true if at least one went.
     */
    static synchronized boolean remove(String name) {
        boolean removed = false;
        for (Iterator<Entry> it = s_tasks.iterator(); it.hasNext();) {
            Entry e = it.next();
            if (e._name == null ? name == null : e._name.equals(name)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Forgets the tasks meant only for an unfinished install, once the install has finished.
     */
    public static synchronized void removeAfterInstall() {
        s_tasks.removeIf(e -> e._removeAfterInstall);
    }

    public static synchronized boolean hasCleanupTasks() {
        return !s_tasks.isEmpty();
    }

    /**
     * Runs every registered task once and forgets them; a task that fails is logged
     * and the others still run.
     */
    public static synchronized void cleanup() {
        for (Entry e : s_tasks) {
            try {
                run(e);
            } catch (Throwable t) {
                _log.error("Cleanup task " + e._name + " (" + e._className + ") failed", t);
            }
        }
        // Cleared after the loop whatever happened, so a task that failed is not tried again by a
        // later cleanup.
        s_tasks.clear();
    }

    private static void run(Entry e) throws Exception {
        // The thread's context loader is preferred so task classes outside this library's loader
        // can be found; the defining loader is the fallback when it is null.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Class<?> clazz = Class.forName(e._className, true,
                                       cl != null ? cl : CleanupTaskManager.class.getClassLoader());
        Object task = clazz.getDeclaredConstructor().newInstance();
        if (e._attributes != null) {
            // Example: " mode=rw;dir" gives name "mode" (trimmed) and calls setMode with the
            // substituted "rw"; "dir" has no '=' and an entry starting with '=' has eq 0, so both
            // are skipped; only the first '=' splits, and the value is not trimmed.
            for (String pair : e._attributes.split(";")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq).trim();
                String value = ObjectStoreManager.getObjectStore(e._namespace).substitute(pair.substring(eq + 1));
                // The setter must be public and take one String; without it NoSuchMethodException
                // ends this task before it runs.
                Method setter = clazz.getMethod("set" + Character.toUpperCase(name.charAt(0))
                                                + name.substring(1), String.class);
                setter.invoke(task, value);
            }
        }
        // A class that is both Runnable and has execute() is only run as a Runnable.
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        } else {
            clazz.getMethod("execute").invoke(task);
        }
    }
}
