/*
 * Tests whether a file exists once its path has been substituted, and stores "true" or "false"
 * through setKeyOnTarget.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.io.File;

@TaskDescription(reusable = true)
public class FileExistsTask extends AbstractSetSilentTask {

    private String _file;

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setFile(String file) {
        _file = file;
    }

    @Override
    public void execute() throws TaskExecutionException {
        File f = null;
        boolean result = false;
        // A null or empty path skips the check and stores "false"; f then stays null, so the debug
        // line shows "null".
        if (_file != null && _file.length() > 0) {
            f = new File(_context.substitute(_namespace, _file));
            result = f.exists();
        }
        setKeyOnTarget(String.valueOf(result));
        _log.debug("File \"" + f + "\" exists=" + result);
        
    }
    
    @Override
    public void unconfigure() {
        super.unconfigure();
        _file = null;
    }
}
