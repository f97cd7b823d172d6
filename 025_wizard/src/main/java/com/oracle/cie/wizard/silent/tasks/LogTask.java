package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * Logs a single statement message to the current namespace/module.
 */
@TaskDescription(
  reusable = true
)    
public class LogTask extends AbstractSilentTask {

  protected String _message = "";
  protected String _priority = "info";

  /**
   * Sets the message to be logged.
   * @param msg The message to be logged
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setMessage(String msg) {
    _message = msg;
  }
  
  /**
   * Sets the priority to be used for the logging message.
   * @param priority The log message's priority
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    defaultValue = "info"
  )
  public void setPriority(String priority) {
    _priority = priority;
  }

  @Override
  public void execute() throws TaskExecutionException {
    // The message is logged exactly as set; no substitution from the object store is applied.
    _log.log(_priority, _message);
  }
}
