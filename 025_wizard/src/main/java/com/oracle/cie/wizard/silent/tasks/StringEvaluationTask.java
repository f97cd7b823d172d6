/*
 * Resolves two string arguments through the inherited getAttributeValue, each according to its own
 * type attribute (os_key by default). It then applies the comparison named by eval and passes the
 * result, as text, to the inherited setKeyOnTarget. The comparison is found by reflection: eval
 * must name one of the public two-String methods at the end of the class, each of which returns a
 * boolean. Any failure in resolving the arguments, in the lookup or in the call is logged and
 * rethrown as TaskExecutionException.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.helpers.SetTaskHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Arrays;

/**
 * <p>Evaluates two string arguments with the method named by the <code>eval</code> attribute
 * and sets the result on the target.
 */
@TaskDescription(reusable = true)
public class StringEvaluationTask extends AbstractSetSilentTask {
    
    private String _arg1;
    private SetTaskHelper.AttrType _arg1Type = SetTaskHelper.AttrType.os_key;
    private String _arg2;
    private SetTaskHelper.AttrType _arg2Type = SetTaskHelper.AttrType.os_key;
    
    private String _eval;

    @TaskAttribute(type=TaskAttributeType.LITERAL, required=true)
    public void setArg1(String arg1) {
        _arg1 = arg1;
    }

    @TaskAttribute(type=TaskAttributeType.ENUM, typeConstraints={"value", "os_key", "os_subst", "rs_key", "rs_subst"}, defaultValue = "os_key")
    public void setArg1Type(String arg1Type) {
        // An unrecognized type name only logs a warning and keeps the previous value, which is
        // os_key unless it was set before.
        try {
            _arg1Type = SetTaskHelper.AttrType.valueOf(arg1Type);
        }catch(Exception ex){
            _log.warn("Unsupported keyType: " + arg1Type + ". Supported values: " + Arrays.toString(SetTaskHelper.AttrType.values()));
        }
    }

    @TaskAttribute(type=TaskAttributeType.LITERAL, required=true)
    public void setArg2(String arg2) {
        _arg2 = arg2;
    }

    @TaskAttribute(type=TaskAttributeType.ENUM, typeConstraints={"value", "os_key", "os_subst", "rs_key", "rs_subst"}, defaultValue = "os_key")
    public void setArg2Type(String arg2Type) {
        try {
            _arg2Type = SetTaskHelper.AttrType.valueOf(arg2Type);
        } catch (Exception ex) {
            _log.warn("Unsupported keyType: " + arg2Type + ". Supported values: " + Arrays.toString(SetTaskHelper.AttrType.values()));
        }
    }

    @TaskAttribute(type=TaskAttributeType.ENUM, typeConstraints={"equals", "equalsIgnoreCase", "notEquals", "contains", "notContains", "isNull", "isNotNull", "isNullOrEmpty", "isNotNullOrEmpty"}, required=true)
    public void setEval(String eval) {
        _eval = eval;
    }
  
    @Override
    public void execute() throws TaskExecutionException {
        Method method = null;
        try {
            String str1 = getAttributeValue(_arg1Type, _arg1);
            String str2 = getAttributeValue(_arg2Type, _arg2);
            // Look up the evaluation method of this class by the name given in "eval"
            Class clazz = this.getClass();
            // Asking for two String parameters selects the methods below, so "equals" finds
            // equals(String, String) and not Object.equals(Object). A name with no such method
            // throws NoSuchMethodException, which the catch below handles.
            method = clazz.getMethod(_eval, String.class, String.class);
            Object[] arguments = {str1, str2};
            if(_log.isDebugEnabled()) {
                _log.debug("Invoking Method: " + method.toString() + " with parameters: (" + arguments[0] + ", " + arguments[1] + ")");                
            }
            // invoke boxes the boolean result and String.valueOf turns it into "true" or "false".
            // An exception thrown inside the chosen method arrives wrapped in
            // InvocationTargetException and ends in the same catch.
            setKeyOnTarget(String.valueOf(method.invoke(this, arguments)));
        } catch (Exception x) {
            // method is still null when argument resolution or the lookup failed, so the message
            // falls back to the configured eval name.
            String msg = "Unable to instantiate method: " + (method != null ? method.getName() : _eval);
            _log.fatal(msg, x);
            try {
                msg = MessageFormat.format(_context.getI18nString("wizard", "StingEvaluation.error.msg"), (method != null ? method.getName() : _eval));
            } catch (Exception ignore) {
            }
            throw new TaskExecutionException(this, msg, x);
        }
    }
    
    @Override
    public void unconfigure() {
        // super.unconfigure runs first, then this class restores its own defaults, so a reused
        // task starts from the same state as a new one.
        super.unconfigure();
        _arg1 = null;
        _arg1Type = SetTaskHelper.AttrType.os_key;
        _arg2 = null;
        _arg2Type = SetTaskHelper.AttrType.os_key;
        _eval = null;
    }

    public boolean equalsIgnoreCase(String str1, String str2) {
        // A null first argument makes each comparison false, so the negated forms are true for it:
        // equals(null, null) is false and notEquals(null, null) is true.
        return (str1 != null && str1.equalsIgnoreCase(str2));
    }

    public boolean equals(String str1, String str2) {
        return (str1 != null && str1.equals(str2));
    }

    public boolean notEquals(String str1, String str2) {
        return !equals(str1, str2);
    }

    public boolean contains(String str1, String str2) {
        return (str1 != null && str1.indexOf(str2) != -1);
    }

    public boolean notContains(String str1, String str2) {
        return !contains(str1, str2);
    }

    /**
     * The null and empty checks look only at the first argument. The second is ignored, but it
     * must stay in the signature for the reflective lookup to find the method.
     */
    public boolean isNull(String str1, String str2) {
        return str1 == null;
    }

    public boolean isNotNull(String str1, String str2) {
        return str1 != null;
    }

    public boolean isNullOrEmpty(String str1, String str2) {
        return str1 == null || str1.isEmpty();
    }

    public boolean isNotNullOrEmpty(String str1, String str2) {
        return str1 != null && !str1.isEmpty();
    }

 }
