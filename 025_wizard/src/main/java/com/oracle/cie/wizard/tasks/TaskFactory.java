package com.oracle.cie.wizard.tasks;

import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskEntry;

/**
 * Handles loading of specified tasks.
 *
 */

public interface TaskFactory
{
    /**
     * Initialize the TaskFactory with the ClassLoader to use when
     * creating task instances.
     *
     * @param loader The classloader to use when instantiating tasks.
     */
    public void setTaskClazzLoader(ClassLoader loader);

    /**
     * Create and return a Task instance corresponding to this task entry.
     *
     * @param entry The task entry
     * @return The task instance.
     * @throws InvalidTaskException 
     */
    public Task<?> getTaskInstance(TaskEntry entry) throws InvalidTaskException;

    /**
     * Create a task instance corresponding to this task definition.
     *
     * @param definition The task definition.
     * @return The task instance.
     * @throws InvalidTaskException 
     */
    public Task<?> createTask(TaskDefinition definition) throws InvalidTaskException;

    /**
     * Configure the specified task from the corresponding task definition.
     *
     * @param task The task to configure.
     * @param entry The task entry.
     */
    public void configureTask(Task<?> task, TaskEntry entry);
}
