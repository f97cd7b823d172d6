package com.oracle.cie.wizard.tasks;

import com.oracle.cie.wizard.wcf.TaskEntry;

/*
 * A Task represents a single atomic unit of work.
 *
 *
 */
public interface Task<C extends TaskContext>
{
    /**
     * Set the task entry that defines this task.
     *
     * This will always be the first method called on an instance of a task.
     *
     * @param entry The task entry that defines this task
     */
    void setEntry(TaskEntry entry);

    /**
     * Return the task entry for this task.
     *
     * @return The task entry for this task.
     */
    TaskEntry getEntry();

    /**
     * Configure this Task to use the given TaskContext.
     *
     * This will be called whenever the task is about to be executed and this
     * method should always complete without any user interaction.  If the
     * preconditions or other criteria is not met to execute this task then
     * an {@link TaskExecutionException} can be thrown here to prevent the
     * task from executing.
     *
     * @param context The TaskContext that will used by this task.
     * @throws TaskExecutionException
     */
    void configure(C context) throws TaskExecutionException;

    /**
     * Return whether or not this task needs to run depending on whether the
     * workflow is proceeding in a forward or reverse direction. This will
     * only be called for home pages that exist within a task flow and will
     * always be called after {@link #configure(TaskContext)}.
     *
     * @param mode The current traversal mode.
     * @return True if this task needs to execute, otherwise false.
     */
    boolean needsToRun(TraversalMode mode);

    /**
     * Return whether or not this task can be skipped depending on the
     * workflow traversing mode. This may return true if needsToRun() may
     * return false.
     *
     * @param mode The current traversal mode.
     * @return True if this task can be skipped depending on the traversal
     *         mode, otherwise false.
     */
    boolean canBypass(TraversalMode mode);

    /**
     * This will be called when this task is suspended and another task is
     * run.
     */
    void suspend();

    /**
     * This will be called when this tasks execution has been resumed after
     * having been suspended earlier.
     */
    void resume();

    /**
     * Notification that this wizard is exiting
     */
    void exiting();

    /**
     * Dispose of any configured resources
     */
    void unconfigure();

    /**
     * Return the task execution context. This must return the
     * exact same instance as the context handed to the
     * task at configure time.
     *
     * @return The task execution context.
     */
    C getContext();

    /**
     * Return the namespace for this task. This method should only be called
     * after configure has been called since a task could try to specify
     * it's namespace dynamically.
     *
     * @return The namespace for this task.
     */
    String getNamespace();
}
