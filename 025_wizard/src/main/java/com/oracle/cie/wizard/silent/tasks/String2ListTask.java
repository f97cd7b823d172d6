/*
 * Splits a string read from the object store with a regular expression and stores the resulting
 * tokens as a List under another store key.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.util.Arrays;
import java.util.List;

@TaskDescription(reusable = true)
public class String2ListTask extends AbstractSilentTask {
    /**
     * All three attributes start null and go back to null in unconfigure; a null regex makes split
     * throw.
     */
    private String _regex = null;
    private String _stringKey = null;
    private String _storageKey = null;

    @TaskAttribute(type=TaskAttributeType.LITERAL)
    public void setRegex(String regex) {
        _regex = regex;
    }
        
    @TaskAttribute(type=TaskAttributeType.OBJECT_STORE_KEY)
    public void setStringKey(String key) {
        _stringKey = key;
    }
        
    @TaskAttribute(type=TaskAttributeType.OBJECT_STORE_KEY)
    public void setStorageKey(String key) {
        _storageKey = key;
    }

    @Override
    public void execute() throws TaskExecutionException {

        // The value read here is split with String.split, which drops trailing empty tokens:
        // "a,b,," with regex "," gives [a, b]. The list from Arrays.asList has a fixed size and is
        // backed by that array.
        String value = _context.getString(_namespace, _stringKey);

        /*
         * Tokenize the string
         */
        String [] tokens = value.split(_regex);
     
        /*
         * Construct the list of tokens
         */
        List tokenList = Arrays.asList(tokens);

        /*
         * Store the list in the ObjectStore
         */ 
        _context.storeObject(_namespace, _storageKey, tokenList);
    }
    
    @Override
    public void unconfigure() {
        _regex = null;
        _stringKey = null;
        _storageKey = null;
    }

}
