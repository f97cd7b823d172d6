package com.oracle.cie.wizard.helpers;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.silent.tasks.PropertiesFileTask;
import com.oracle.cie.wizard.tasks.TaskContext;

import java.io.File;

/**
 * The CheckFileAttributesEvaluator is used to check the attributes of a file.
 */
public class CheckFileAttributesEvaluator implements IEvaluator {

    /**
     * The key used to retrieve the {@code Integer} associated with the type
     * check. This value must be one of: {@value #EXISTS_CHECK},
     * {@value #DIRECTORY_CHECK}, {@value #FILE_CHECK}. A check type of
     * {@value #EXISTS_CHECK} is assumed if no check type is set in the object
     * store prior to evalluation.
     */
    public static final String CHECK_TYPE_KEY = 
        "CheckFileAttributesEvaluator.check.type.key";

    /**
     * The key used to retrieve the full path {@code String} of the file to
     * check.
     */
    public static final String CHECK_FILENAME_KEY = 
        "CheckFileAttributesEvaluator.check.filename.key";

    /** Check if the entry exists. */
    public static final int EXISTS_CHECK = 1;

    /** Check if the entry is a directory. */
    public static final int DIRECTORY_CHECK = 2;

    /** Check if the entry is a file. */
    public static final int FILE_CHECK = 3;

    
    /**
     * Checks the requested attribute of the file named in the object store.
     */
    public boolean evaluate(String namespace, TaskContext proxy) {
        boolean result = false;
        // The logger is obtained under PropertiesFileTask's name, so output appears under that
        // category.
        Log log = LogFactory.getLog(PropertiesFileTask.class);
        
        // Get the check type from the context.
        Integer checkType = 
            (Integer) proxy.retrieveObject(namespace, CHECK_TYPE_KEY);
        // A missing type defaults to the existence check.
        int type = checkType == null ? EXISTS_CHECK : checkType.intValue();

        // Get the filename from the context.
        String filename = 
            (String) proxy.retrieveObject(namespace, CHECK_FILENAME_KEY);
         
        // If there is no filename to evaluate then stop.
        if(filename != null) {
            // A relative path resolves against the process working directory.
            File f = new File(filename);

            switch(type) {
            case EXISTS_CHECK:
                if(log.isDebugEnabled()) {
                    log.debug("Checking to see if file: " + filename + 
                            " exists.");
                }
                result = f.exists();
                break;

            case DIRECTORY_CHECK:
                if(log.isDebugEnabled()) {
                    log.debug("Checking to see if file: " + filename + 
                            " is a directory.");
                }
                result = f.isDirectory();
                break;

            case FILE_CHECK:
                if(log.isDebugEnabled()) {
                    log.debug("Checking to see if file: " + filename + 
                            " is a file.");
                }
                result = f.isFile();
                break;

            // An unknown type leaves the result false.
            default:
                // An unknown check type was stored in the context.
                log.error("Unrecognized check type: " + type);
                break;
            }
        } else {
            // A missing filename also evaluates to false.
            log.error("CheckFileAttributesEvaluator has no file to evaluate!");
        }

        if(log.isDebugEnabled()) {
            log.debug("CheckFileAttributesEvaluator result is: " + result);
        }
        
        // Remove the objects from the ObjectStore.
        proxy.removeObject(namespace, CHECK_TYPE_KEY);
        // Both inputs are removed after every evaluation, whatever the outcome, so each call needs
        // them stored again beforehand.
        proxy.removeObject(namespace, CHECK_FILENAME_KEY);

        return result;
    }
}
