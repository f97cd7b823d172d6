package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.helpers.SetTaskHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.util.Arrays;

/**
 * Stores a value on the ObjectStore (Context).
 */
@TaskDescription(
  reusable = true
)   
public class SetKeyOnTargetTask extends AbstractSetSilentTask {

  private String _value;
  /**
   * The default os_subst here differs from the os_key default used by IntegerEvaluationTask.
   */
  private SetTaskHelper.AttrType _valueType = SetTaskHelper.AttrType.os_subst;

  /**
   * Sets the source value to be stored
   * @param value the value to (potentially) expand and store.
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setValue(String value) {
    _value = value;
  }
  
  /**
   * Sets the source data type for the value - these can be one of : {value, os_key, os_subst, rs_key, rs_subst}
   * @param valueType the source value type
   */
  @TaskAttribute(
    type = TaskAttributeType.ENUM,
    typeConstraints = {"value", "os_key", "os_subst", "rs_key", "rs_subst"},
    defaultValue = "os_subst"
  )
  public void setValueType(String valueType) {
    try {
      // An unrecognised type keeps the previous value, which is os_subst on a fresh instance, and
      // logs a warning.
      _valueType = SetTaskHelper.AttrType.valueOf(valueType);
    } catch(Exception ex) {
      _log.warn("Unsupported keyType: " + valueType + ". Supported values: "
                + Arrays.toString(SetTaskHelper.AttrType.values()));
    }
  }

  @Override
  public void execute() throws TaskExecutionException {
    // The resolved value is passed to setKeyOnTarget as is, including null.
    setKeyOnTarget(getAttributeValue(_valueType, _value));
  }
  
  @Override
  public void unconfigure() {
    super.unconfigure();
    _value=null;
    _valueType = SetTaskHelper.AttrType.os_subst;
  }

}
