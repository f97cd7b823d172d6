/*
 * Declares file-system operations that take and return paths as strings. They cover path
 * arithmetic (parent, file name, absolute and canonical forms, resolving a name against a
 * directory), existence and permission checks, directory listing, opening of streams, readers and
 * writers, directory creation, copying and deletion.
 */
package com.oracle.cie.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on path strings, so callers need not choose between java.io and java.nio.
 */
public interface IoBridge {
    boolean isEqual(String path1, String path2);
    String getParent(String path);
    String getParent(String path, boolean absolute);
    String getAbsolutePath(String path);
    String getFileName(String sfpath);
    String resolve(String parentDir, String fileName);
    boolean exists(String path);
    boolean canWrite(String path);
    boolean canRead(String path);
    String[] list(String path);
    String[] list(String path, FilenameFilter filter);
    boolean isFile(String path);
    boolean isDirectory(String path);
    InputStream getInputStream(String path) throws IOException;
    OutputStream getOutputStream(String path) throws IOException;
    BufferedReader getBufferedReader(String path) throws IOException;
    BufferedReader getBufferedReader(String path, String charSet) throws IOException;
    BufferedWriter getBufferedWriter(String path) throws IOException;
    BufferedWriter getBufferedWriter(String path, String charSet) throws IOException;
    boolean mkdirs(String dir);
    String getCanonicalPath(String path) throws IOException;
    /**
     * copyFile, getCanonicalPath and the stream and reader methods declare IOException, while
     * checks and changes such as exists, mkdirs and delete report through a boolean.
     */
    void copyFile(String srcPath, String destPath) throws IOException;
    boolean delete(String path);
}
