/*
 * Pauses the calling thread for the configured number of milliseconds, 1000 unless set.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

@TaskDescription(reusable = true)
public class DelayTask extends AbstractSilentTask {
    
    protected long _millis = 1000;
    
    @TaskAttribute(type = TaskAttributeType.LITERAL, defaultValue = "1000")
    public void setMillis(String millis) {
        try {
            // A non-numeric value such as "2s" is ignored, and the previous delay is kept.
            _millis = Long.parseLong(millis);
        } catch (NumberFormatException nfx) {
            // do nothing
        }
    }

    @Override
    public void execute() throws TaskExecutionException {
        try {
            // An interrupt ends the pause early without failing the task.
            Thread.sleep(_millis);
        } catch (InterruptedException ix) {
            // do nothing
        }
    }
}
