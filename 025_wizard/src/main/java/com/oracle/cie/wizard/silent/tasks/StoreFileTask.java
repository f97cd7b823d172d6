/*
 * Reads a file fully into a byte array and stores that array in the object store under storageKey,
 * within the task's namespace. The file name goes through context substitution when the task runs,
 * so it may refer to values held in the store. If the path is missing or is not a regular file,
 * execute does nothing and stores nothing. A read failure becomes a TaskExecutionException, with a
 * localized message when one can be built. unconfigure restores the field defaults so the reusable
 * task can be configured again.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * StoreFileTask loads the contents of the file specified by the <code>fileName</code>
 * attribute into the ObjectStore specified by the <code>storageKey</code> attribute
 * of type byte[].
 */
@TaskDescription(reusable = true)
public class StoreFileTask extends AbstractSilentTask {

    private String _fileName = "";
    private String _storageKey = "StoreFileTask.file";

    @TaskAttribute(type=TaskAttributeType.LITERAL, defaultValue="StoreFileTask.file")
    public void setFileName(String filename) {
        _fileName = filename;
    }

    @TaskAttribute(type=TaskAttributeType.OBJECT_STORE_KEY, required=true)
    public void setStorageKey(String key) {
        _storageKey = key;
    } 

    @Override
    public void execute() throws TaskExecutionException {
    
        // Substitution overwrites the configured name, so the resolved path is what later messages
        // show and what stays in _fileName until unconfigure.
        _fileName = _context.substitute(_namespace, _fileName);
        File f = new File(_fileName);
        
        if (f.exists() && f.isFile()) {

            /*
             * Create a buffer with a size of the whole file
             */
            int buffSize = (int)f.length();
            byte [] fileByteArray = new byte[buffSize];
                
            /*
             * Use a BufferedInputStream to copy the file into the buffer
             */
            BufferedInputStream bis = null;

            try {
                bis = new BufferedInputStream(new FileInputStream(f));
                // read may return fewer bytes than asked for, so the loop keeps reading at the
                // advancing offset until the buffer is full; for example, a 10-byte file read as 6
                // and then 4 bytes stops at offset 10. If the stream ends first, the remaining
                // bytes stay zero.
                int offset = 0;
                while (offset < buffSize) {
                    int count = bis.read(fileByteArray, offset, buffSize - offset);
                    if (count == -1) {
                        break;
                    }
                    offset += count;
                }
            } catch (IOException iox) {
                _log.fatal("Unable to store file: " + _fileName, iox);
                String msg = "Unable to store file: " + _fileName;
                // MessageFormat fills the localized template with the file name as its one
                // argument; if the lookup or the formatting fails, the plain message built above
                // is kept.
                try {
                    msg = 
                        MessageFormat.format(_context.getI18nString("wizard", "StoreFileTask.error.msg"), 
                                             _fileName);
                } catch (Exception ignore) {
                }
                throw new TaskExecutionException(this, msg, iox);
            } finally {
                // Errors from close are swallowed, so they never replace the stored result or the
                // exception already being thrown.
                try {
                  if (bis != null) {
                      bis.close();
                  }
                } catch (Exception x) {}
            }
            
            /* 
             * Store the contents of the buffer in the ObjectStore
             */
            _context.storeObject(_namespace, _storageKey, fileByteArray);
            
        }
    }

    @Override
    public void unconfigure() {
        _fileName = "";
        _storageKey = "StoreFileTask.file";
    }
}
