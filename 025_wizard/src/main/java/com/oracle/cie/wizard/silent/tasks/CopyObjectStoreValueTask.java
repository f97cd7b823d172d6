/*
 * Copies the object stored under one namespace and key to another namespace and key. When remove
 * is set, it then deletes the source entry, which turns the copy into a move. All four names are
 * required attributes; unconfigure clears them and resets remove to false so a reused instance
 * starts unset.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

@TaskDescription(reusable = true)
public class CopyObjectStoreValueTask extends AbstractSilentTask {

    protected String _toKey = null;
    protected String _fromKey = null;
    protected String _fromNamespace = null;
    protected String _toNamespace = null;
    protected boolean _remove = false;

    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
    public void setToKey(String key) {
        _toKey = key;
    }

    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
    public void setFromKey(String key) {
        _fromKey = key;
    }


    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setFromNamespace(String from) {
        _fromNamespace = from;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setToNamespace(String to) {
        _toNamespace = to;
    }

    @TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "false")
    public void setRemove(String remove) {
        // Anything other than "true" in any case, such as "yes", leaves remove false.
        _remove = Boolean.parseBoolean(remove);
    }


    public void execute() throws TaskExecutionException {
        Object value = _context.retrieveObject(_fromNamespace, _fromKey);
        // No null check is made: whatever retrieveObject returns, null included, is passed to
        // storeObject.
        _context.storeObject(_toNamespace, _toKey, value);
        if (_log.isDebugEnabled()) {
            _log.debug("Copied: " + _fromKey + "=" + value + " from <" +
                      _fromNamespace + "> to <" + _toNamespace + ">" + _toKey);
        }
        if (_remove) {
            // Removal follows the store, so when both namespaces and both keys are identical, the
            // entry is written and then removed.
            _context.removeObject(_fromNamespace, _fromKey);
        }
    }
    
    public void unconfigure() {
        _toNamespace = null;
        _fromNamespace = null;
        _toKey = null;
        _fromKey = null;
        _remove = false;
    }
}
