package com.oracle.cie.wizard.tasks;

/**
 * Thrown when an error occurs during execution of a task.
 */
public class TaskExecutionException extends Exception
{
    /**
     * This is the task passed by the thrower and may be null.
     */
    private Task<?> _task;

    public TaskExecutionException(Task<?> task, String msg)
    {
        super(msg);
        _task = task;
    }

    public TaskExecutionException(Task<?> task, String msg, Throwable cause)
    {
        super(msg, cause);
        _task = task;
    }

    public Task<?> getTask()
    {
        return _task;
    }
}
