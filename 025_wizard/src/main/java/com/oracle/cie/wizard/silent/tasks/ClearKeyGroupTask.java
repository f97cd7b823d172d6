/*
 * Clears a named group of object-store keys in the task's namespace, and runs only in reverse
 * traversal, as needsToRun allows no other mode.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.ObjectStoreHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

@TaskDescription(stopOnPrevious = true)
public class ClearKeyGroupTask extends AbstractSilentTask {

    /**
     * This default name applies only when the required keyGroup attribute is never set.
     */
    protected String _keyGroup = "DefaultKeyGroup";

    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
    public void setKeyGroup(String keyGroup) {
        _keyGroup = keyGroup;
    }

    public boolean needsToRun(TraversalMode mode) {
        return (mode == TraversalMode.REVERSE);
    }

    public void execute() throws TaskExecutionException {
        ObjectStoreHelper.clearKeyGroup(_namespace, _keyGroup);
    }
}
