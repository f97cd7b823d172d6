/*
 * Fixes the task context type to TaskContext and joins AbstractTask to SilentTask, leaving execute
 * to each subclass.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.AbstractTask;
import com.oracle.cie.wizard.tasks.TaskContext;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

public abstract class AbstractSilentTask extends AbstractTask<TaskContext> implements SilentTask {
    
    public abstract void execute() throws TaskExecutionException;
    

}
