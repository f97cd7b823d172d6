/*
 * Registers a cleanup class with CleanupTaskHelper, passing the cleanup name, class, attribute
 * string, remove-after-install flag and the task's namespace. needsToRun skips the task when no
 * class is set and otherwise expands the class name by substitution, so execute expects needsToRun
 * to have run first. A false result from register is only logged, and execute does not throw.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.cleanup.CleanupTaskHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

@TaskDescription
public class RegisterCleanupTask extends AbstractSilentTask {

  private String _clazz = null;
  private String _attribs = null;
  private boolean _remove = false;
  private String _cleanupName = "";

  @Override
  public boolean needsToRun(TraversalMode mode) {
    if (_clazz == null) {
      _log.debug("Class not set!");
      return false;
    }
    _clazz = _context.substitute(_namespace, _clazz);
    return true;
  }

  @Override
  public void execute() throws TaskExecutionException {
    if(!CleanupTaskHelper.register(_cleanupName, _clazz, _attribs, _remove, _namespace))
      _log.error("Cleanup task register failed!" + _clazz);
  }

  @TaskAttribute(
    type = TaskAttributeType.LITERAL
  )
  public void setCleanupName(String cleanupName) {
    _cleanupName = cleanupName;
  }

  @TaskAttribute(
    type = TaskAttributeType.CLASS,
    typeConstraints = "java.lang.Object",
    required = true
  )
  public void setClass(String clazz) {
    _clazz = clazz;
  }

  @TaskAttribute(
    type = TaskAttributeType.LITERAL
  )
  public void setAttributes(String attribs) {
    _attribs = attribs;
  }

  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "false"
  )
  public void setRemoveAfterInstall(String remove) {
    // Only the exact lowercase "true" sets the flag; "TRUE" clears it, and null keeps the previous
    // value.
    if(remove != null) this._remove = remove.equals("true");
  }
}
