/*
 * Appends the object stored under one key to a collection stored under another key in the same
 * namespace, creating that collection first when it is absent and creation is enabled.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.util.ArrayList;
import java.util.Collection;

@TaskDescription(reusable = true)
public class Add2CollectionTask extends AbstractSilentTask {

    protected String _key = null;
    protected String _collectionKey = null;
    protected boolean _create = true;

    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
    public void setCollectionKey(String key) {
        _collectionKey = key;
    }

    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
    public void setKey(String key) {
        _key = key;
    }

    @TaskAttribute(type = TaskAttributeType.BOOLEAN)
    public void setCreateCollectionIfNull(String yn) {
        // parseBoolean yields true only for "true" in any case, so "yes" turns creation off.
        _create = Boolean.parseBoolean(yn);
    }


    public void execute() throws TaskExecutionException {
        Object obj = _context.retrieveObject(_namespace, _key);
        // A non-Collection value under the collection key makes this cast throw
        // ClassCastException.
        Collection c = (Collection) _context.retrieveObject(_namespace, _collectionKey);
        if (c == null && _create) {
            c = new ArrayList();
            // The new list is stored before the add, so the added element appears under
            // _collectionKey. With creation off and no collection, the task does nothing.
            _context.storeObject(_namespace, _collectionKey, c);
        }
        if (c != null) {
            // Whatever retrieveObject returned is added, null included, because ArrayList accepts
            // null elements.
            c.add(obj);
        }
    }
}
