/*
 * Represents one task step of a workflow sequence and exposes its name, namespace, attributes and
 * flags through TaskEntry. On construction it looks up the task definition of the same name in the
 * WCF file of the enclosing target and copies the XML attributes into a name-to-value map.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.TaskAttributeType;
import com.oracle.cie.wizard.internal.wcf.xml.TaskType;
import com.oracle.cie.wizard.wcf.ExecPlanException;
import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a task from the execution plan.
 */
class TaskEntryElem extends EntryElem<TaskType> implements TaskEntry {
    protected TaskDefinition _taskDefinition;
    protected Map<String, String> _attrs = new HashMap<String, String>();

    TaskEntryElem(Subflow<?> sequence, TaskType entry) throws ExecPlanException {
        super(sequence, entry);
        // Resolved once here; getTaskDefinition returns this result as is.
        _taskDefinition = sequence.getTarget().getWCFParent().getTaskDefinition(_xmlPeer.getName());
        for (TaskAttributeType attr : getXmlObject().getAttributes()) {
            // The first value given for an attribute name is kept; repeats are only warned about.
            if (_attrs.containsKey(attr.getName())) {
                _log.warn("WCF [" + getParentTarget().getWCFParent().getWcFileName() + "] target ["
                        + getParentTarget().getName() + "] task [" + getName()
                        + "] contains multiple attributes [" + attr.getName() + "].");
            } else {
                _attrs.put(attr.getName(), attr.getValue());
            }
        }
    }

    @Override
    public String getName() {
        return _xmlPeer.getName();
    }

    @Override
    public String getNamespace() {
        String namespace = _xmlPeer.getNamespace();
        // Falls back to the target's namespace, which in turn falls back to that of the WCF
        // document.
        return namespace != null ? namespace : getParentTarget().getNamespace();
    }

    @Override
    public TaskDefinition getTaskDefinition() {
        return _taskDefinition;
    }

    @Override
    public Map<String, String> getAttributeMap() {
        return Collections.unmodifiableMap(_attrs);
    }

    @Override
    public boolean isReverseDisallowed() {
        Boolean result = _xmlPeer.isReverseDisallowed();
        // An absent XML flag counts as false.
        return result != null && result.booleanValue() == true;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" ").append(getXmlObject().getName());
        return sb.toString();
    }
}
