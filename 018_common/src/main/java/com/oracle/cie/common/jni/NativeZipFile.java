package com.oracle.cie.common.jni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * NativeZipFile provides native ZIP file manipulation.
 */
public class NativeZipFile
{
    // Zip file and its full path.
    private File _file;
    /**
     * Holds the canonical path when it can be resolved, otherwise the absolute path. This string
     * is what the native calls receive.
     */
    private String _name;

    // Working flag, callback
    private boolean _working;
    /**
     * True only while a native getInflateSize or inflate call is running. close() reads it to
     * choose between aborting and deregistering.
     */
    private Callback _callback;

    // Native library loading.
    static {
        JNIUtil.loadLibrary("jni");
    }

    // Callback types reported by the native code.
    private static final int ON_SIZE = 1;
    /**
     * These must match the type codes the native code passes to callback(). Any other code is
     * ignored there.
     */
    private static final int ON_INFLATE = 2;

    /**
     * Callback interface for NativeZipFile.
     */
    public interface Callback
    {
        public void onSize(NativeZipFile zip, long segSize);
        public void onInflate(NativeZipFile zip, long segSize);
    }

    // Set of open files.
    private static Hashtable cFiles = new Hashtable();

    //
    // Private constructor
    //
    private NativeZipFile(File f)
    {
        _file = f;
        _name = _file.getAbsolutePath();
        try {
            // Overwrites the absolute path assigned above. If resolution throws, the absolute path
            // stays.
            _name = _file.getCanonicalPath();
        }
        catch (IOException ex) {
            // Ignore, use absolute path.
        }
    }

    /**
     * Sets a callback function to be called during inflate operations.
     */
    public void setCallback(Callback cb) { _callback = cb; }
    public Callback getCallback() { return _callback; }

    /**
     * Get the inflate size for the zip file.
     */
    public int getInflateSize()
    {
        // Set before the native call so that a close() from another thread aborts the operation
        // instead of deregistering the file.
        _working = true;
        int ret = getInflateSize(_name);
        _working = false;
        return ret;
    }

    private static native int getInflateSize(String zFile);

    /**
     * Inflate the zip file into the specified directory.
     */
    public int inflate(String dir)
    {
        File d = new File(dir);
        if (d.exists() && !d.isDirectory()) {
            // Fails with -1 when the path exists but is not a directory, or cannot be created.
            // Native code is not called in either case.
            return -1;
        }
        else if (!d.exists() && !d.mkdirs()) {
            return -1;
        }
        dir = d.getAbsolutePath();
        try {
            dir = d.getCanonicalPath();
        }
        catch (IOException ex) {
            // Ignore, use absolute path.
        }

        _working = true;
        int ret = inflate(_name, dir);
        _working = false;
        return ret;
    }

    private static native int inflate(String zFile, String dir);

    /**
     * Abort an outstanding operation.
     */
    public native void abort();

    //
    // Static class methods
    //

    /**
     * Open a NativeZipFile.  Returns null if the file is already open.
     */
    public static NativeZipFile open(File f) throws FileNotFoundException
    {
        if (!f.exists()) {
            throw new FileNotFoundException(f.toString());
        }

        // Already open
        if (cFiles.containsKey(f)) {
            // A second open of the same File returns null instead of throwing. Keys compare by
            // path string, so a differently spelled path to the same file counts as not open.
            return null;
        }

        NativeZipFile z = new NativeZipFile(f);
        cFiles.put(f, z);
        return z;
    }

    /**
     * Close a NativeZipFile.  Returns true if closed, false if not
     * (e.g. abort() results in a return value of false)
     */
    public static boolean close(NativeZipFile z)
    {
        // While an operation runs, close only requests an abort and leaves the file registered.
        // Callers must call close again after the operation returns.
        if (z._working) {
            z.abort();
            return false;
        }
        else {
            cFiles.remove(z._file);
            return true;
        }
    }

    /**
     * Static callback handler for native code.
     */
    public static void callback(int type, String fname, long segSize)
    {
        // The lookup builds a new File from the name the native code reports; if that misses, it
        // matches the resolved name of each open file. Unregistered names and null callbacks are
        // silently ignored.
        NativeZipFile z = (NativeZipFile)cFiles.get(new File(fname));
        if (z == null) {
            synchronized (cFiles) {
                for (Enumeration e = cFiles.elements(); z == null && e.hasMoreElements(); ) {
                    NativeZipFile c = (NativeZipFile)e.nextElement();
                    if (c._name.equals(fname)) {
                        z = c;
                    }
                }
            }
        }
        if (z != null) {
            Callback cb = z.getCallback();
            if (cb != null) {
                switch (type) {
                    case ON_SIZE      : cb.onSize(z, segSize); break;
                    case ON_INFLATE   : cb.onInflate(z, segSize); break;
                }
            }
        }
    }

    /**
     * Test main method.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length == 2) {
            NativeZipFile z = NativeZipFile.open(new File(args[0]));
            // One-element arrays let the anonymous callback update totals, because captured locals
            // must be final.
            final long totalInflateSize[] = new long[1];
            final long currInflateSize[] = new long[1];
            totalInflateSize[0] = 0;
            currInflateSize[0] = 0;
            NativeZipFile.Callback cb = new NativeZipFile.Callback() {
                public void onSize(NativeZipFile z, long segSize) { totalInflateSize[0] += segSize; }
                public void onInflate(NativeZipFile z, long segSize) {
                    currInflateSize[0] += segSize;
                    System.err.println("Inflate " + ((currInflateSize[0]*100)/totalInflateSize[0]) + '%');
                }
            };
            z.setCallback(cb);
            // Runs first so onSize has summed the total before onInflate computes percentages. For
            // example, with a total of 200 and segments of 50, it prints 25%, 50%, 75%, 100%.
            z.getInflateSize();
            System.err.println("Total size is " + totalInflateSize[0]);
            z.inflate(args[1]);
        }
    }
}
