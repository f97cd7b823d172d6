package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * Logs the value of an ObjectStore key.
 */
@TaskDescription(
    reusable = true
)
public class LogKeyTask extends AbstractSilentTask {

  private String _key = "";
  private String _priority = "debug";

  /**
   * Sets the LogKeyTask key to retrieve a value from on the shared object store.
   * @param key the key to retrieve.
   */
  @TaskAttribute(
      type = TaskAttributeType.OBJECT_STORE_KEY,
      required = true
  )
  public void setKey(String key) {
    _key = key;
  }

  /**
   * Sets the LogKeyTask logging priority (e.g. DEBUG, INFO).
   * @param priority the loggning priority level for the value (defaults to DEBUG).
   */
  @TaskAttribute(
      type = TaskAttributeType.LITERAL,
      defaultValue = "debug"
  )
  public void setPriority(String priority) {
    _priority = priority;
  }
  /**
   * Logs the value stored under the key at the configured priority.
   * @throws TaskExecutionException
   */
  @Override
  public void execute() throws TaskExecutionException {
    // The key is used as given, without substitution; a missing entry logs as <null>.
    Object value = _context.retrieveObject(_namespace, _key);
    // The priority is passed through as the raw string, such as "debug", "DEBUG" or "info", with
    // no validation.
    _log.log(_priority, "The key " + _key + " has a value of <" + value + ">");
  }
}
