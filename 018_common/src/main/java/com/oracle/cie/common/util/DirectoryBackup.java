package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DirectoryBackup {
    public static final int DEFAULT_BUFFER_SIZE = 8192;
    public static final Log s_logger = LogFactory.getLog(DirectoryBackup.class);    
    
    /**
     * This method will create a zip file of all files under a directory (recursing if recurse flag is set).
     * @param directory: directory of files to zip.
     * @param recurse: recursively zip up directories under this directory.
     * @param outputZip: the zip file to create. 
     * @param overwrite: overwrite zip if it exists.
     * @param observable: an observer you may want to observe progress with.
     * @param buffSize: read/write buffer size (buffSize > 0 ? buffSize : 8192).
     * @throws IOException
     */
    public static void performZip(File directory, boolean recurse, File outputZip, boolean overwrite, ZipObservable observable, int buffSize) throws IOException {
        if (directory == null || !directory.isDirectory()) {
            throw new IllegalArgumentException("You must provide a valid directory.");
        }
        if (outputZip == null) {
            throw new IllegalArgumentException("You must provide a valid output file.");
        }
        // The existing zip is removed here before listing files, so a later failure leaves no old
        // backup.
        if (outputZip.exists()) {
            if (!overwrite) {
                throw new IOException("Backup file already exists");
            } else {
                outputZip.delete();
            }
        }
        
        List fileList = getFiles(directory, recurse);
        
        performZip(fileList, directory, outputZip, overwrite, observable, buffSize);
    }
    
    /**
     * This method will create a zip file from the list of passed in files.
     * @param fileList: files and directories to zip.
     * @param baseDirectory: common base directory the zip entry names are relative to.
     * @param outputZip: the zip file to create. 
     * @param overwrite: overwrite zip if it exists.
     * @param observable: an observer you may want to observe progress with.
     * @param buffSize: read/write buffer size (buffSize > 0 ? buffSize : 8192).
     * @throws IOException
     */
    public static void performZip(List fileList, File baseDirectory, File outputZip, boolean overwrite, ZipObservable observable, int buffSize) throws IOException {
        if (fileList == null) {
            throw new IllegalArgumentException("You must provide a list of files.");
        }
        if (outputZip == null) {
            throw new IllegalArgumentException("You must provide a non-existent valid output file.");
        }
        if (baseDirectory == null) {
            throw new IllegalArgumentException("You must provide a base directory.");
        }
        if (outputZip.exists()) {
            if (!overwrite) {
                throw new IOException("Backup file already exists");
            } else {
                outputZip.delete();
            }
        }
        
        // Create zip streams
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outputZip));
        // A buffSize of zero or less falls back to 8192.
        byte[] buff = new byte[(buffSize > 0 ? buffSize : DEFAULT_BUFFER_SIZE)];
        
        // Temps
        File f = null;
        FileInputStream fis = null;
        ZipEntry zipEntry = null;
        int bytesRead = -1;
        // Entry names are cut at this length plus one separator, so base "/a" and file
        // "/a/b/c.txt" give "b/c.txt"; files outside the base give a wrong name or an IOException.
        int baseDirLength = baseDirectory.getAbsolutePath().length();

        // Go through list of files and directories doing zip
        ListIterator lit = fileList.listIterator();
        while(lit.hasNext()) {
            f = (File)lit.next();
            if (observable != null) {
                observable.setChanged();
                observable.notifyObservers(f);
            }
            
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Backing up file: " + f.getAbsolutePath());
            }
            
            // For ZipEntries, all paths should be relative to the directory specified
            // Directories end with /
            try {
                // A trailing "/" makes ZipEntry.isDirectory true, so no data is written for
                // directories.
                zipEntry = new ZipEntry(f.getAbsolutePath().substring(baseDirLength + 1) + (f.isDirectory() ? "/" : ""));
            } catch(IndexOutOfBoundsException iobx) {
                s_logger.error("All files don't have the same base directory.", iobx);
                throw new IOException("All files don't have the same base directory.");
            }

            // Write entry
            zos.putNextEntry(zipEntry);
            
            if (!zipEntry.isDirectory()) {
                // Write all of the files data to the zip entry
                fis = new FileInputStream(f);
                while((bytesRead = fis.read(buff)) != -1) {
                    zos.write(buff, 0, bytesRead);
                }
                fis.close();
            }
            zos.closeEntry();
        }
        
        // A last notification passes the last file again, or null when the list is empty.
        if (observable != null) {
            observable.setChanged();
            observable.notifyObservers(f);
        }
        
        zos.close();
    }
    
    /**
     * Lists direct children, then appends each subdirectory's contents after them when recurse is
     * set; directories are included themselves.
     */
    public static List getFiles(File directory, boolean recurse) throws IOException {
        if (directory == null || !directory.isDirectory() || !directory.exists()) {
            throw new IllegalArgumentException("You must provide a valid existing directory.");
        }
        
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Listing files in: " + directory.getAbsolutePath());
        }
        // List files in this dir
        File[] files = directory.listFiles();
        // An unreadable directory fails the backup, as an unreadable file does.
        if (files == null) {
            throw new IOException("Unable to list files in: " + directory.getAbsolutePath());
        }
        
        // Find all sub files and directories
        ArrayList fileList = new ArrayList(Arrays.asList(files));
        if (recurse) {
            for(int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Recurse
                    fileList.addAll(getFiles(files[i], recurse));
                }
            }
        }
        
        return fileList;
    }
    
    public static long calculateBytes(List fileList) {
        long totalBytes = 0l;
        
        if (fileList != null && !fileList.isEmpty()) {
            File f = null;
            for(int i = 0; i < fileList.size(); i++) {
                f = (File)fileList.get(i);
                // Directories add their File.length value too, which is not content size.
                totalBytes += f.length();
            }
        } 
        
        return totalBytes;
    }
    
    public static class ZipObservable extends Observable {
        /**
         * Widened so callers in this package can flag a change before notifyObservers, which does
         * nothing otherwise.
         */
        protected void setChanged() {
            super.setChanged();
        }
    }

}
