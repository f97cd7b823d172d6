package com.oracle.cie.nextgen.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stores a directory's recursive size in a small text file and later compares against it. This
 * detects only size changes: an edit that keeps the total size is not caught.
 */
public class DirectoryVerifier
{
    private File _directory;

    private File _verifyFile;

    public DirectoryVerifier(File directory)
    {
        // The default verify file is a sibling of the directory named after it, e.g. "/a/b/dir"
        // gives "/a/b/dir.size". A directory with no parent makes getParentFile() null, so the
        // file resolves relative to the working directory.
        this(directory, new File(directory.getParentFile(), directory
                .getName() + ".size"));
    }

    public DirectoryVerifier(File directory, File verifyFile)
    {
        _directory = directory;
        _verifyFile = verifyFile;
    }

    /**
     * Get the directory specified when this verifier was created.
     * 
     * @return the directory.
     */
    public File getDirectory()
    {
        return _directory;
    }

    /**
     * Gets the file to use for verification. This is typically a file that
     * contains size verification information that can be used to check if a file
     * or directory has been tampered with.
     * 
     * @return the verify File.
     */
    public File getVerifyFile()
    {
        return _verifyFile;
    }

    /**
     * Verifies that the directory has not changed, ie, it is still the exact
     * same size as when it was saved. This method reads the verify file on disk
     * for the expected size and then compares that to the directory's current
     * size. Any I/O related errors will result in an invalid state.
     * 
     * @return true if the directory is valid, false otherwise. This method will
     *         always return false in the case of errors.
     */
    public boolean verify()
    {
        long expectedSize = readSizeFile(_verifyFile);
        // The -1 guard keeps a missing or unreadable verify file from matching. The size of a
        // missing directory is 0, so a stored "0" would still verify it.
        return (expectedSize > -1 && expectedSize == getSize(_directory));
    }

    /**
     * Saves verification file for the directory. This should be invoked after
     * the valid/known status of the directory is known.
     * 
     */
    public void save() throws IOException
    {
        // Overwrites any earlier verify file, so call this only once the directory is in a state
        // worth trusting.
        writeSizeFile(_verifyFile, getSize(_directory));

    }

    /**
     * Get the recursive size of a File object. For directories, the size of
     * subdirectory and files are added together. Directories are estimated to
     * be 1 byte when computing the total size. A null File or a File that does
     * not exist will return 0.
     * 
     * @param file
     *            The file to check
     * @return The size in bytes
     */
    public static long getSize(File file)
    {
        long size = 0;

        if ((file != null) && file.exists())
        {
            if (file.isDirectory())
            {
                // Each directory, including the root, adds one byte, so an added or removed empty
                // directory still changes the total. A tree with an empty root and one 10-byte
                // file totals 11.
                size += 1;
                File[] files = file.listFiles();
                // listFiles() returns null on an I/O error or when access is denied; that subtree
                // then counts only its own one byte.
                if (files != null)
                {
                    for (File f : files)
                    {
                        size += getSize(f);
                    }
                }
            }
            else
            {
                // Symbolic links are followed by exists(), isDirectory() and length(), so a link
                // to a directory is counted like a directory. A cycle of links would recurse
                // without end.
                size += file.length();
            }
        }

        return size;
    }

    /**
     * Reads a size from the specified file. The file is assumed to be a
     * readable text file that contains a long value.
     * 
     * @param file
     *            The file to read
     * @return the value stored in the file, or -1 if the file does not exist or
     *         could not be read
     */
    public static long readSizeFile(File file)
    {
        BufferedReader br = null;
        try
        {
            // FileReader uses the platform default charset. That is enough here because the
            // content is only ASCII digits and a sign.
            br = new BufferedReader(new FileReader(file));
            String s = br.readLine();
            if (s != null)
            {
                // Only the first line is read, and surrounding whitespace is trimmed. A line that
                // is not a number, a missing file or an empty file all end in -1 below.
                return Long.parseLong(s.trim());
            }
        }
        catch (Exception ignoreAndFail)
        {
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }

        // A stored value of -1 is indistinguishable from failure, and verify() rejects it either
        // way.
        return -1;
    }

    /**
     * Saves the given size to a located File object. This is used for
     * verifying the size of a directory later.
     * 
     * @param file
     *            the File to save to
     * @param size
     *            the size to save
     * @throws IOException
     */
    public static void writeSizeFile(File file, long size) throws IOException
    {
        File parent = file.getParentFile();
        if ((parent != null) && !parent.exists())
        {
            // The result of mkdirs() is ignored; if creation fails, the FileWriter below throws
            // the IOException.
            parent.mkdirs();
        }

        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
        try
        {
            // Written without a trailing newline; readLine() still returns the whole value.
            bw.write("" + size);
            bw.flush();
        }
        finally
        {
            // close() in finally releases the file handle even when write or flush throws.
            bw.close();
        }
    }

    public static void main(String[] args)
    {
        // Takes exactly one argument, the directory, and writes its sibling ".size" file. It exits
        // with status -1 on misuse or an I/O error.
        if (args.length != 1)
        {
            System.out.println("Usage: java " + DirectoryVerifier.class.getName() + " <directory>");
            System.exit(-1);
        }
        
        try
        {
            DirectoryVerifier verifier = new DirectoryVerifier(new File(args[0]));
            verifier.save();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            System.exit(-1);
        }

    }
}
