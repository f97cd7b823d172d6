/*
 * Base for silent tasks that store a computed string result. A subclass computes a value in
 * execute and calls setKeyOnTarget, which resolves the key from _targetKey through _targetKeyType
 * and passes the key, value and destination to SetTaskHelper. setTarget and setTargetKeyType parse
 * enum constant names; on an unknown name they log a warning and keep the previous value.
 * unconfigure restores objectstore, value and a null key so a reused instance starts from the
 * defaults.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.helpers.SetTaskHelper;
import com.oracle.cie.wizard.helpers.SetTaskHelper.AttrType;
import com.oracle.cie.wizard.helpers.SetTaskHelper.Target;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;

import java.util.Arrays;

public abstract class AbstractSetSilentTask extends AbstractSilentTask {

    protected Target _target = Target.objectstore;
    protected String _targetKey;
    protected AttrType _targetKeyType = AttrType.value;

    /**
     * Sets the target where we will store the result of this task.
     * See setKeyOnTarget(String value) for details on how the new
     * key is stored/updated.
     * 
     * @param target the target to store the result into
     */
    @TaskAttribute(type = TaskAttributeType.ENUM, typeConstraints =
    { "objectstore", "workflow", "os_wf" }, defaultValue = "objectstore")
    public void setTarget(String target) {
        try {
            // Enum.valueOf throws for an unknown name or null, and both cases are caught, so a
            // value such as "disk" leaves _target unchanged.
            _target = Target.valueOf(target);
        } catch (Exception ex) {
            _log.warn("Unsupported target: " + target + ". Supported values: " +
                     Arrays.toString(SetTaskHelper.Target.values()));
        }
    }

    @TaskAttribute(required = true, type = TaskAttributeType.LITERAL)
    public void setTargetKey(String targetKey) {
        _targetKey = targetKey;
    }

    @TaskAttribute(type = TaskAttributeType.ENUM, typeConstraints =
    { "value", "os_key", "os_subst", "rs_key", "rs_subst" }, defaultValue = "value")
    public void setTargetKeyType(String keyType) {
        try {
            _targetKeyType = AttrType.valueOf(keyType);
        } catch (Exception ex) {
            _log.warn("Unsupported keyType: " + keyType + ". Supported values: " +
                     Arrays.toString(SetTaskHelper.AttrType.values()));
        }
    }
    
    public void unconfigure() {
        _target = Target.objectstore;
        _targetKey = null;
        _targetKeyType = AttrType.value;
    }
    
    protected void setKeyOnTarget(String value) {
        // A null _target falls back to objectstore. The key handed on is _targetKey resolved
        // through getAttributeValue for _targetKeyType, not the raw attribute string.
        SetTaskHelper.setKeyOnTarget(_context, _namespace, (_target != null) ? _target : Target.objectstore,
                                     this.getAttributeValue(_targetKeyType, _targetKey), value);
    }

    protected String getAttributeValue(SetTaskHelper.AttrType type, String attrValue) {
        return SetTaskHelper.getAttributeValue(_context, _namespace, type, attrValue);
    }

}
