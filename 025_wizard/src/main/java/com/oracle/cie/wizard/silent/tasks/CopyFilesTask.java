package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@TaskDescription
public class CopyFilesTask extends AbstractSilentTask {

    /**
     * One static 100000-byte buffer is shared by all instances, so reads and writes are serialized
     * on it.
     */
    private static final int _bufferSize = 100000;
    private static final byte[] _buffer = new byte[_bufferSize];
    private String _source = null;
    private String _dest = null;

    private File _srcFile = null;
    private File _destFile = null;

    /**
     * Resolves substitutions here, so execute relies on this having run first; empty paths or a
     * missing source skip the task.
     */
    public boolean needsToRun(TraversalMode mode) {
        if (_source == null || _source.equals("") || _dest == null ||
            _dest.equals(""))
            return false;
        // Substituted in place, so a second call substitutes the already resolved value again.
        _dest = _context.substitute(_namespace, _dest);
        _source = _context.substitute(_namespace, _source);
        _srcFile = new File(_source);
        _destFile = new File(_dest);
        return _srcFile.exists();
    }

    public void execute() throws TaskExecutionException {
        if (_log.isDebugEnabled()) {
            _log.debug(this.getClass() + ".execute()");
            _log.debug("Copying:\tSource=\"" + _source + "\"\tDest=\"" + _dest +
                      "\"");
        }

        copyFiles(_srcFile, _destFile);
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setDest(String dest) {
        _dest = dest;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setSource(String src) {
        _source = src;
    }


    /**
     * Update/Create files
     * @param fromFile - The source directory/file
     * @param toFile - the destination directory/file
     */
    private boolean copyFiles(File fromFile, File toFile) {
        File newFile;
        String newFileName;
        boolean rc = true;
        File[] fileList;
        String tmpFileName;
        try {
            if (fromFile.isDirectory()) {// is a directory - copy directory
                fileList = fromFile.listFiles();
                // A plain file standing where the destination directory should be is removed
                // first.
                if (toFile.isFile())
                    if (!toFile.delete())
                        _log.error("unable to delete dir " +
                                  toFile.getAbsolutePath());
                if (!toFile.exists())
                    if (!toFile.mkdir())
                        _log.error("unable to create dir " +
                                  toFile.getAbsolutePath());
                // listFiles returns null for an unreadable directory, and the loop then throws and
                // ends the copy.
                for (File f : fileList) {
                    if (f.isDirectory()) {
                        newFileName =
                                toFile.getAbsolutePath() + File.separator + f.getName(); // path appropriate for platform
                        newFile = new File(newFileName);
                        // A subdirectory result overwrites rc, so an earlier failed file can be
                        // masked by a later successful subtree.
                        rc = copyFiles(f, newFile);
                    } else { // is a regular file - copy file
                        tmpFileName =
                                toFile.getAbsolutePath() + File.separator + f.getName();
                        newFile = new File(tmpFileName);
                        // A failed file is logged and noted in rc, and the copy goes on with the
                        // remaining files in this directory.
                        try {
                            if (!copyFile(f, newFile))
                                rc = false;
                        } catch (Throwable thr) {
                            _log.debug("Exception while copying...", thr);
                            rc = false;
                        }
                    }
                }
                // set time stamps on directory file to match the source directory.
                // Do it after everything is copied (might alter that timestamp).
                // note that this gets called recursively as far down as necessary.
                toFile.setLastModified(fromFile.lastModified());
            } else {
                // Copying a file into a directory keeps the source file name.
                if (toFile.isDirectory()) { // source was a file, dest is a dir
                    newFileName =
                            toFile.getAbsolutePath() + File.separator + fromFile.getName(); // path appropriate for platform
                    newFile = new File(newFileName);
                    rc = copyFile(fromFile, newFile);
                } else { // source was file, dest was file
                    rc = copyFile(fromFile, toFile);
                }
            }

        } catch (Throwable thr) {
            _log.debug("Exception while copying...", thr);
        }
        return rc;
    }

    /**
     * Streams are not closed if read or write throws; the caller catches the Throwable.
     */
    private boolean copyFile(File fromFile, File toFile) throws Throwable {
        FileInputStream in = new FileInputStream(fromFile);
        FileOutputStream out = new FileOutputStream(toFile);

        int bytesRead;
        while (true) {
            // The lock is taken per chunk, so copies in different threads interleave but never
            // share the buffer at once.
            synchronized (_buffer) { // only use a single buffer at once.
                if ((bytesRead = in.read(_buffer)) == -1)
                    break;
                out.write(_buffer, 0, bytesRead);
            }
        }
        in.close();
        out.flush();
        out.close();
        boolean rc = false;
        // set timestamp on new file
        if (fromFile.length() == toFile.length())
            rc = toFile.setLastModified(fromFile.lastModified());
        else
            _log.error("file size error " + toFile.getAbsolutePath());

        return rc;
    }

}
