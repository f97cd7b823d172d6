package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.helpers.SetTaskHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.util.Arrays;

/**
 * Compares the values of two integer arguments and returns a verb indicating the relative value.
 */
@TaskDescription(
  reusable = true
)  
public class IntegerEvaluationTask extends AbstractSetSilentTask {

  public static final String RESULT_EQ = "equals";
  public static final String RESULT_QT = "greaterThan";
  public static final String RESULT_LT = "lessThan";

  private String _arg1;  
  /**
   * Defaults to os_key, matching the defaultValue declared on setArg1Type.
   */
  private SetTaskHelper.AttrType _arg1Type = SetTaskHelper.AttrType.os_key;
  
  private String _arg2;    
  private SetTaskHelper.AttrType _arg2Type = SetTaskHelper.AttrType.os_key;
  
  /**
   * Sets the first interger argument value.
   * @param arg1 the first argument for the test to evaluate
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setArg1(String arg1)
  {
    _arg1 = arg1;
  }
  
  /**
   * Sets the source type for the first argument.
   * @param arg1Type the first argument source type, must be one of:  {value, os_key, os_subst, rs_key, rs_subst}
   */
  @TaskAttribute(
    type = TaskAttributeType.ENUM,
    typeConstraints = { "value", "os_key", "os_subst", "rs_key", "rs_subst" },
    defaultValue = "os_key"
  )
  public void setArg1Type(String arg1Type)
  {
    // valueOf is case-sensitive, so "OS_KEY" fails; on a failure the previous source type is kept
    // and only a warning is logged.
    try {
      _arg1Type = SetTaskHelper.AttrType.valueOf(arg1Type);
    } catch(Exception ex) {
      _log.warn("Unsupported keyType: " + arg1Type + ". Supported values: "
                + Arrays.toString(SetTaskHelper.AttrType.values()));
    }
  }
  
  /**
   * Sets the second interger argument value.
   * @param arg2 the second argument for the test to evaluate
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setArg2(String arg2)
  {
    _arg2 = arg2;
  }
  
  /**
   * Sets the source type for the second argument.
   * @param arg2Type the second argument source type, must be one of:  {value, os_key, os_subst, rs_key, rs_subst}
   */
  @TaskAttribute(
    type = TaskAttributeType.ENUM,
    typeConstraints = { "value", "os_key", "os_subst", "rs_key", "rs_subst" },
    defaultValue = "os_key"
  )
  public void setArg2Type(String arg2Type)
  {
    try {
      _arg2Type = SetTaskHelper.AttrType.valueOf(arg2Type);
    } catch(Exception ex) {
      _log.warn("Unsupported keyType: " + arg2Type + ". Supported values: "
                + Arrays.toString(SetTaskHelper.AttrType.values()));
    }
  }
  
  @Override
  public void execute() throws TaskExecutionException {
    // Integer.parseInt throws NumberFormatException, which is unchecked and not wrapped, when the
    // resolved text is null, empty or not a decimal int within the int range; "+5" and "-3" parse.
    Integer int1 = Integer.parseInt(getAttributeValue(_arg1Type, _arg1));
    Integer int2 = Integer.parseInt(getAttributeValue(_arg2Type, _arg2));
    // The sign of compareTo, not its size, picks the verb: zero gives equals, positive gives
    // greaterThan, negative gives lessThan. For example, 7 against 3 gives greaterThan.
    int result = int1.compareTo(int2);
    setKeyOnTarget( (result == 0) ? RESULT_EQ : ((result > 0) ? RESULT_QT : RESULT_LT) );
  }

  @Override
  public void unconfigure() {
    // unconfigure runs on the superclass twice here; the fields below are then reset to the same
    // defaults as their initializers, so a reused instance starts clean.
    super.unconfigure();
    super.unconfigure();
    _arg1 = null;
    _arg1Type = SetTaskHelper.AttrType.os_key;
    _arg2 = null;
    _arg2Type = SetTaskHelper.AttrType.os_key;
  }


}
