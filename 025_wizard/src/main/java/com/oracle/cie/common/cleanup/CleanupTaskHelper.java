package com.oracle.cie.common.cleanup;

/**
 * Registers and removes the cleanup tasks that CleanupTaskManager runs.
 */
public class CleanupTaskHelper {

    /**
     * Registers a cleanup task.
     * @param name name to remove it by (may be shared by several tasks)
     * @param className class of the task: a Runnable, or a class with a public no-argument
     *        execute() method; it is made with its no-argument constructor
     * @param attributes "name=value" pairs separated by ";", each handed to the task's
     *        setName(String) before it runs; values are substituted from the object store
     *        namespace when the task runs
     * @param removeAfterInstall whether the task is meant only for an unfinished install, so
     *        that a wizard finishing normally forgets it
     * @param namespace object store namespace for the substitution
     * @return false if no class name is given
     */
    public static boolean register(String name, String className, String attributes,
                                   boolean removeAfterInstall, String namespace) {
        if (className == null || className.isEmpty()) {
            return false;
        }
        CleanupTaskManager.add(new CleanupTaskManager.Entry(name, className, attributes, removeAfterInstall, namespace));
        return true;
    }

    /**
     * Removes the cleanup tasks registered under a name.
     * @return true if there was such a task
     */
    public static boolean reset(String name) {
        return CleanupTaskManager.remove(name);
    }
}
