/*
 * Deletes a file or directory whose path may contain substitution tokens and can record whether a
 * deletion happened. needsToRun substitutes the path in place and skips the task when the path is
 * null or empty afterwards. execute depends on that step having already replaced _filepath.
 * unconfigure clears the path and result key so a reused instance starts unset.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.Delete;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.io.File;

@TaskDescription(reusable = true)
public class DeleteFileTask extends AbstractSilentTask {


    protected String _filepath = null;
    private String _resultKey;

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setFilePath(String file) {
        _filepath = file;
    }
    
    @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY)
    public void setResultKey(String resultKey) {
        _resultKey = resultKey;
    }

    public boolean needsToRun(TraversalMode mode) {
        boolean result = false;
        if (_filepath != null) {
            // The substituted path replaces the configured one, so a second call substitutes the
            // already resolved text.
            _filepath = _context.substitute(_namespace, _filepath);
            if (!_filepath.equals("")) {
                result = true;
            }
        }
        if (!result) {
            _log.warn("File not set, skipping task!");
        }
        return result;
    }

    public void execute() throws TaskExecutionException {
        boolean wasDeleted = false;
        File fileObject = new File(_filepath);
        // A missing path is not an error: only a debug message is logged, and the result stays
        // false.
        if (!fileObject.exists()) {
            if (_log.isDebugEnabled()) {
                _log.debug("File: " + _filepath + " did not exist.");
            }
        } else {
            if (_log.isDebugEnabled()) {
                _log.debug("Deleting file/directory '" + _filepath + "'");
            }
            // Delete.delete handles both files and directories, and its boolean return becomes the
            // recorded result.
            wasDeleted = Delete.delete(fileObject);
            if (_log.isDebugEnabled()) {
                _log.debug("The file " + _filepath + " was deleted? " + wasDeleted);
            }
        }
        
        if (_resultKey != null) {
            // The result is stored as the string "true" or "false", not as a Boolean, and only
            // when a result key was configured.
            _context.storeObject(_namespace, _resultKey, String.valueOf(wasDeleted));
        }
    }

    public void unconfigure() {
        _filepath = null;
        _resultKey = null;
    }

}
