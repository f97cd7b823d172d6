/*
 * Resets the cleanup task named by the required task attribute through CleanupTaskHelper. A false
 * result is only logged at debug level and does not fail the task.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.cleanup.CleanupTaskHelper;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

@TaskDescription
public class CleanupResetTask extends AbstractSilentTask {

    private String _cleanupTaskName = null;
    
    public void execute() throws TaskExecutionException {
        if (!CleanupTaskHelper.reset(_cleanupTaskName)) {
            _log.debug("Reset Unsuccessful.");
        }
    }
    
    @TaskAttribute(type=TaskAttributeType.LITERAL, required = true)
    public void setTask(String task) {
        _cleanupTaskName = task;
    }

}
