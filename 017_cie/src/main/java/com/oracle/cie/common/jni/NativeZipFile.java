/*
 * Handles for native zip inflation that report progress through a Callback. open registers at most
 * one handle per File in a static table and returns null for a File already registered. close
 * removes the handle unless a native call is running, in which case it asks the native side to
 * abort and returns false. Native code reports size and inflate segments through the static
 * callback method, which finds the matching handle and forwards each event to that handle's
 * Callback. The _working flag marks the span of a native size or inflate call.
 */
package com.oracle.cie.common.jni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class NativeZipFile
{
	public interface Callback
	{
		public void onSize(NativeZipFile zip, long segSize);
		public void onInflate(NativeZipFile zip, long segSize);
	}

    static
    {
		JNIUtil.loadLibrary("jni");
	
		// Keys are the File objects passed to open and values their handles; Hashtable
		// synchronizes each single get, put and remove.
		cFiles = new Hashtable();
    }
    
	private File _file;
	private String _name;
	private boolean _working;
	private Callback _callback;
	
	private static Hashtable cFiles;
	/**
	 * Event codes for callback's type argument: ON_SIZE reaches Callback.onSize and ON_INFLATE
	 * reaches Callback.onInflate.
	 */
	private static final int ON_SIZE = 1;
	private static final int ON_INFLATE = 2;
	
	private NativeZipFile(File f)
	{
		_file = f;
		_name = _file.getAbsolutePath();
		try
		{
			_name = _file.getCanonicalPath();
		}
		catch (IOException e)
		{ }
	}
	
	public void setCallback(Callback cb)
	{
		_callback = cb;
	}
	
	public Callback getCallback()
	{
		return _callback;
	}
	
	/**
	 * _working is true only while the native call runs, which is what makes close abort instead of
	 * unregistering.
	 */
	public int getInflateSize()
	{
		_working = true;
		int ret = getInflateSize(_name);
		_working = false;
		return ret;
	}
	
	/**
	 * Returns -1 when dir is an existing non-directory or cannot be created; otherwise the native
	 * result, with the target passed as a canonical path when possible.
	 */
	public int inflate(String dir)
	{
    	File d = new File(dir);
    	if (d.exists() && !d.isDirectory())
    		return -1;
    	
    	if (!d.exists() && !d.mkdirs())
    		return -1;

    	dir = d.getAbsolutePath();
    	try
    	{
    		dir = d.getCanonicalPath();
    	}
    	catch (IOException e)
    	{ }
    	
    	_working = true;
    	int ret = inflate(_name, dir);
    	_working = false;
    	
    	return ret;
	}
	
	public native void abort();

    private static native int getInflateSize(String zip);
    private static native int inflate(String zip, String dir);
    
    public static NativeZipFile open(File f) throws FileNotFoundException
    {
    	if (!f.exists())
    		throw new FileNotFoundException(f.toString());

    	// Keys compare with File.equals, which compares abstract paths, so "a.zip" and its
    	// absolute form count as different archives.
    	if (cFiles.containsKey(f))
    		return null;
    	
    	NativeZipFile z = new NativeZipFile(f);
    	cFiles.put(f, z);
    	return z;
    }
    
    /**
     * A busy handle stays registered after the abort request, so the caller has to call close
     * again once the native call has returned.
     */
    public static boolean close(NativeZipFile z)
    {
    	if (z._working)
    	{
    		z.abort();
    		return false;
    	}
    	
    	cFiles.remove(z._file);
    	
    	return true;
    }
    
    /**
     * Called by native code; the zip is found by building a File from fname, or else by matching
     * the resolved path of an open zip. Unknown types are ignored.
     */
    public static void callback(int type, String fname, long segSize)
    {
    	NativeZipFile z = (NativeZipFile)cFiles.get(new File(fname));
    	for (Enumeration e = cFiles.elements(); z == null && e.hasMoreElements(); )
    	{
    		NativeZipFile c = (NativeZipFile)e.nextElement();
    		if (c._name.equals(fname))
    			z = c;
    	}
    	if (z != null)
    	{
    		Callback cb = z.getCallback();
    		// Events for a handle without a callback are dropped.
    		if (cb != null)
    		{
		    	switch (type)
		    	{
					case ON_SIZE:
						cb.onSize(z, segSize);
						break;
					
					case ON_INFLATE:
						cb.onInflate(z, segSize);
						break;
		    	}
    		}
    	}
    }
    
    public static void main(String[] args) throws Exception
    {
    	if (args.length == 2)
    	{
    		NativeZipFile z = NativeZipFile.open(new File(args[0]));
    		// Single-element arrays let the anonymous callback update the running totals.
    		final long[] totalInflateSize = new long[] { 0L };
    		final long[] currInflateSize = new long[] { 0L };
    		
    		Callback cb = new Callback()
		    {
		    	public void onSize(NativeZipFile z, long segSize)
		    	{
		    		totalInflateSize[0] += segSize;
		    	}
		    	
		    	public void onInflate(NativeZipFile z, long segSize)
		    	{
		    		currInflateSize[0] += segSize;
		    		// E.g. 300 of 1200 bytes prints "Inflate 25%"; the total comes from the onSize
		    		// events raised by the getInflateSize call made before inflate.
		    		System.err.println("Inflate " + ((currInflateSize[0] * 100) / totalInflateSize[0]) + '%');
		    	}
		    };
		    
		    z.setCallback(cb);
		    z.getInflateSize();
		    
		    System.err.println("Total size is " + totalInflateSize[0]);
		    
		    z.inflate(args[1]);
    	}
    }
}
