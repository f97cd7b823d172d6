/*
 * Copies a directory tree recursively: subdirectories are recreated under the destination and each
 * file is handed to FileCopy.copy. The same filter is applied at every level, so a rejected
 * subdirectory is skipped with all its contents.
 */
package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

public class DirectoryCopy {
    public static final Log s_logger = LogFactory.getLog(DirectoryBackup.class);
    
    public static void copy(File from, File to) throws IOException {
        copy(from, to, null); 
    }
    
    public static void copy(File from, File to, FileFilter filter) throws IOException {
        if (from == null || !from.isDirectory()) {
            throw new IllegalArgumentException("You must provide a valid directory to copy from.");
        }
        // The destination may be missing, in which case it is created; only an existing
        // non-directory is rejected.
        if (to == null || (to.exists() && !to.isDirectory())) {
            throw new IllegalArgumentException("You must provide a valid directory to copy to.");
        }
        
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Directory copy: " + from.getPath() + " to " + to.getPath());
        }
        
        //Create the destination directory if it does not exist yet
        if (!to.exists()) {
            to.mkdirs();
        }
            
        File[] fl = from.listFiles(filter);
        // An unreadable directory fails the copy, as an unreadable file does.
        if (fl == null) {
            throw new IOException("Unable to list files in: " + from.getAbsolutePath());
        }
        for(int i = 0; i < fl.length; i++) {
            if (fl[i].isDirectory()) {
                // Each entry keeps its name, so from/a/b.txt lands at to/a/b.txt.
                copy(fl[i], new File(to, fl[i].getName()), filter);
            } else {
                FileCopy.copy(fl[i], new File(to, fl[i].getName()));
            }
        }
    }

}
