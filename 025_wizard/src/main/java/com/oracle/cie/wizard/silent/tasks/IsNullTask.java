package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * Tests for a named object's presence in the ObjectStore, and sets success/failure boolean on the task context.
 */
@TaskDescription(
  reusable = true
)   
public class IsNullTask extends AbstractSetSilentTask {

  private String _key;

  /**
   * Sets the source key for the object to test.
   * @param key the source for the object to test
   */
  @TaskAttribute(
    type = TaskAttributeType.OBJECT_STORE_KEY,
    required = true
  )
  public void setKey(String key) {
    _key = key;
  }  
  
  @Override
  public void execute() throws TaskExecutionException {
    // The stored key value is the string "true" when nothing is stored under the key in this
    // namespace, and "false" otherwise, even when an empty string is stored.
    setKeyOnTarget(String.valueOf(_context.retrieveObject(_namespace, _key) == null));
  }

  @Override
  public void unconfigure() {
    super.unconfigure();
    // Clears the key so a reused instance cannot test a stale name.
    _key = null;
  }
}
