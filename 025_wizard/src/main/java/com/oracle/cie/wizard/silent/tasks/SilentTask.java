/*
 * Declares silent tasks as Tasks over TaskContext whose execute may throw TaskExecutionException.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskContext;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

public interface SilentTask extends Task<TaskContext> {

  public void execute() throws TaskExecutionException;
  
}
