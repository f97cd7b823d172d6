package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * Removes a value/object from the ObjectStore.
 */
@TaskDescription(
  reusable = true
)   
public class RemoveObjectTask extends AbstractSilentTask {

  private String _key = null;

  /**
   * Sets the key to remove from the ObjectStore.
   * @param key the key to remove.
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
    // Unlike the other key tasks, this one substitutes the key before use, so the key may hold
    // placeholders.
    _context.removeObject(_namespace, _context.substitute(_namespace, _key));
  }

}
