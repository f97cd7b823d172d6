package com.oracle.cie.wizard.tasks;

import com.oracle.cie.wizard.WizardException;

/*
 *
 * This exception should be used if there is an error indicated that the target
 * Task has not been implemented correctly.
 * 
 */
public class InvalidTaskException extends WizardException
{
    /**
     * Either name may be null when the caller passes null.
     */
    private String _taskName = null;
    private String _clazzName = null;
    
    /**
     * Creates a new instance of InvalidTaskException
     *
     */
    public InvalidTaskException(String taskName, String clazzName,
            String message)
    {
        super(message);
        _taskName = taskName;
        _clazzName = clazzName;
    }
    
    /**
     * Creates a new instance of InvalidTaskException
     *
     * @param message The exception message.
     * @param cause The cause of the exception
     */
    public InvalidTaskException(String taskName, String clazzName,
            String message, Throwable cause)
    {
        super(message, cause);
        _taskName = taskName;
        _clazzName = clazzName;
    }

    /**
     * Returns the name of the task which threw the exception.
     *
     * @return The task name.
     */
    public String getTaskName()
    {
        return _taskName;
    }

    /**
     * Returns the name of the class which threw the execption.
     *
     * @return The class name.
     */
    public String getClassName()
    {
        return _clazzName;
    }

    @Override
    public String getMessage()
    {
        final StringBuilder sb = new StringBuilder();
        
        // Prefixes the names to the base message; nulls print as "null". For example, task "t",
        // class "C" and message "bad" give "task [t] class [C]: bad".
        sb.append("task [")
            .append(getTaskName())
            .append("] class [")
            .append(getClassName())
            .append("]: ");

        sb.append(super.getMessage());

        return sb.toString();
    }
}
