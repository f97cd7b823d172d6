/*
 * Static bridge to a native helper library plus the Java code that finds and loads it. The native
 * methods cover disk space, console size, users and groups, environment variables, Windows
 * accounts and rights, memory, and file system roots. loadLibrary first loads the library found by
 * findLibrary under its plain name; when that fails, it picks a platform suffix from the os.name,
 * os.arch and sun.arch.data.model properties and loads the suffixed name instead. findLibrary
 * searches the working directory, then java.library.path, then the class loader's resources, then
 * the directory set through setExtraPath. The nested ZipFile drives native archive inflation and
 * lets subclasses track progress.
 */
package com.oracle.cie.common.jni;

import com.oracle.cie.common.util.Platform;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public class JNIUtil
{
	public static native long getFreeSpace(String path);
	public static native boolean setEcho(boolean on);
	public static native int getConsoleWidth();
	public static native int getConsoleHeight();
	public static native String[] getUserList();
	public static native String[] getGroupList();
	public static native boolean isAdmin();
	public static native String getEnvVariable(String name);
	public static native boolean setEnvVariable(String name, String value);
    public static native String[] getEnvBlock();
	public static native boolean createLocalNTUser(String name, String password, String description);
	public static native boolean createLocalNTGroup(String name, String description);
	public static native boolean removeLocalNTUser(String name);
	public static native boolean removeLocalNTGroup(String name);
	public static native boolean setLocalNTUserAccountRights(String name, String rights[]);
	public static native boolean setLocalNTGroupAccountRights(String name, String rights[]);
	public static native boolean removeLocalNTUserAllAccountRights(String name);
	public static native boolean removeLocalNTGroupAllAccountRights(String name);
	public static native boolean addNTLocalGroupMember(String group, String member);
	public static native boolean isNTFS(String name);
	public static native long getWinTotalMemory();
	public static native long getWinFreeMemory();
	public static native String getWinShortName(String name);
    
	/**
	 * Reads PROCESSOR_ARCHITECTURE through the native getEnvVariable and compares it without
	 * regard to case: "x86" gives 0 and "IA64" gives 1, while a missing variable or any other
	 * value such as "AMD64" gives -1.
	 */
	public static int getWinProcessorArch() {
		String procArch = getEnvVariable("PROCESSOR_ARCHITECTURE");
		if (procArch == null) {
			return -1;
    	} else if (procArch.equalsIgnoreCase("x86")) {
    		return 0;
    	} else if (procArch.equalsIgnoreCase("IA64")) {
    		return 1;
    	}
    	return -1;
    }
    
	private static Log s_logger = LogFactory.getLog(JNIUtil.class.getName());
    /**
     * Last-resort search directory for findLibraryFile, consulted only after the class loader
     * resource lookup fails; it stays null until setExtraPath is called.
     */
    private static String cExtraPath = null;

    /**
     * A load failure is swallowed so the class still initializes; calling any native method that
     * was never linked then throws UnsatisfiedLinkError at the call.
     */
    static
	{
		try
		{
			loadLibrary("jni");
		}
		catch (UnsatisfiedLinkError ue)
		{ }
	}
    
    /**
     * findLibrary yields an absolute path when the file is found, or else the bare name;
     * System.load rejects a bare name with UnsatisfiedLinkError, which sends control to the suffix
     * retry below.
     */
    public static void loadLibrary(String lib)
    {
    	try
    	{
    		System.load(findLibrary(lib));
    		return;
       	}
    	catch (UnsatisfiedLinkError e)
    	{
    		// The first error is kept so it can be rethrown unchanged when no suffix matches this
    		// platform.
    		UnsatisfiedLinkError ex = e;
    		
        	String os = System.getProperty("os.name");
        	String arch = System.getProperty("os.arch");
        	String datamodel = System.getProperty("sun.arch.data.model");
            String suffix = null;
            
	  		// Example: on Linux with os.arch "i386" the suffix is ".linux", so "jni" is retried as
	  		// "jni.linux", which System.mapLibraryName turns into "libjni.linux.so".
	  		if ("Linux".equals(os))
	  		{
	  			if (arch.equals("x86") || "i386".equals(arch) || "i686".equals(arch))
	  				suffix = LINUX32_SFX;
	  			if ("ia64".equals(arch))
	  				suffix = LINUX64_SFX;
	  		}
	  		else if ("SunOS".equals(os) && "sparc".equals(arch) && "32".equals(datamodel)) 
	  		{
	  			suffix = SOL32_SFX;
	  		}
	        else if ("HP-UX".equals(os) && arch != null && arch.startsWith("PA_RISC") && "32".equals(datamodel))
	  		{
	  			suffix = HPUX32_SFX;
	  		}
	  		else if ("HP-UX".equals(os) && arch != null && arch.startsWith("IA64N") && "32".equals(datamodel))
	  		{
	  			suffix = HPUX64_SFX;
	  		}
	  		else if ("AIX".equals(os) && "ppc".equals(arch) && !"64".equals(datamodel))
	  		{
	  			suffix = AIX32_SFX;	
	  		}
	  		else if (os.startsWith("Windows"))
	  		{
	  			// The later checks override earlier ones, and "amd64" only qualifies on a 64-bit
	  			// data model; e.g. os.arch "x86" retries "jni" as "jni_win", which maps to
	  			// "jni_win.dll".
	  			if ("x86".equals(arch))
	  				suffix = JNIUtil.WIN32_SFX;
	  			if (arch.equals("ia64"))
	  				suffix = JNIUtil.WIN64_SFX;
	            if (arch.equals("amd64") && datamodel.equals("64"))
	            	suffix = JNIUtil.WINX64_SFX;
	  		}
	  		
	  		if (suffix == null)
	  			throw ex;
	  		
   			// An UnsatisfiedLinkError from this second attempt is not caught and propagates to the
   			// caller.
   			System.load(JNIUtil.findLibrary(lib + suffix));
    	}
    }
    
    /**
     * Returns the canonical path of the found file, falling back to its absolute path when
     * canonicalizing fails, or the unchanged name when nothing is found.
     */
    public final static String findLibrary(String libName)
    {
    	File f = findLibraryFile(libName);

        if (f == null)
        {
        	if (s_logger.isDebugEnabled())
        		s_logger.debug("Library '" + libName + "' not found.");
        	return libName;
        }
        else
        {
        	if (s_logger.isDebugEnabled())
        		s_logger.debug("Library '" + libName + "' found at " + f);
            try
            {
                return f.getCanonicalPath();
            }
            catch (IOException e)
            {
            	return f.getAbsolutePath();
            }
        }
    }
    
    /**
     * Returns the first existing candidate in this order: working directory, each
     * java.library.path entry, class loader resource, extra path; null when none is found.
     */
    public final static File findLibraryFile(String libName)
    {
        try
        {
        	// Converts the base name to the platform's file name, e.g. "jni" to "jni.dll" on
        	// Windows or "libjni.so" on Linux.
        	String l = System.mapLibraryName(libName);
            File f = new File(System.getProperty("user.dir") + File.separatorChar + l);
            if (f.exists())
            	return f; // Search in the current directory.
            
            String libPath = System.getProperty("java.library.path");
            String[] array = libPath.split(File.pathSeparator);
            for (int i = 0; i < array.length; i++)
            {
            	f = new File(array[i] + File.separatorChar +  l);
            	if (f.exists())
            		return f;
            }
            // A resource hit is returned without an existence check; on Windows the URL path
            // starts with "/" before the drive letter, so the first character is dropped and "%20"
            // escapes are turned back into spaces, while other escapes are kept.
            URL u = JNIUtil.class.getClassLoader().getResource(l);
            if (u != null)
            {
            	if (System.getProperty("os.name").startsWith("Win"))
                    l = u.getPath().substring(1).replaceAll("%20", " ");
                else
                    l = u.getPath();

                return new File(l);
            }
            
            if (cExtraPath != null)
            {
            	f = new File(cExtraPath + File.separator + l);
            	if (f.exists())
            		return f;
            }
            
            return null;
        }
        catch (Exception e)
        {
        	// Any exception during the search, such as an unset java.library.path making split
        	// fail, is reported as not found.
        	return null;
        }
    }
    
    /**
     * Sets the extra search directory and immediately retries loading "jni", so a library that was
     * not found during class initialization can still be linked; a further failure is again
     * ignored.
     */
    public static void setExtraPath(String dir)
    {
    	cExtraPath = dir;
    	try
    	{
    		loadLibrary("jni");
    	}
    	catch (UnsatisfiedLinkError ue) {}
    }

	public static native String[] listFileSystems();
	
	/**
	 * On Windows the JDK's root list is used; elsewhere each path from the native listFileSystems
	 * becomes a File, and a null or empty native result gives null rather than an empty array.
	 */
	public static File[] listRoots()
	{
		if (Platform.isWin())
			return File.listRoots();
		
		String roots[] = listFileSystems();
    	int len;
        if (roots == null || (len = roots.length) == 0)
            return null;
        
        File result[] = new File[len];
        for (int i = 0; i < len; i++)
        	result[i] = new File(roots[i]);
        
        return result;
	}
	
    public static native String getFileSystemRootPath(String f);

	public static File getFileSystemRoot(File f)
	{
		try
		{
			f = f.getCanonicalFile();
		}
		catch (IOException ioe)
		{
			f = f.getAbsoluteFile();
		}

		// On Windows the root is the drive prefix of the path, e.g. "C:\"
		if (Platform.isWin())
			return new File(f.getAbsolutePath().substring(0, 3));

		// A path that does not exist yet is resolved through its nearest existing ancestor before
		// the native root lookup.
		while (f != null && !f.exists())
		      f = f.getParentFile();

		// No existing ancestor means no root can be determined.
		if (f == null)
			return null;

		File root = null;
		// A null answer from the native lookup leaves root null; otherwise the root is
		// canonicalized, falling back to its absolute form.
		String rootPath = getFileSystemRootPath(f.getPath());
		if (rootPath != null)
		{
			root = new File(rootPath);
			
			try
			{
				root = root.getCanonicalFile();
			}
			catch (IOException ioe)
			{
				root = root.getAbsoluteFile();
			}
		}
		
		return root;
	}
	
    /**
     * Handle on one zip archive for native size calculation and inflation, identified by its
     * canonical path or, if that fails, its absolute path. This class's static block does not
     * catch a load failure, so the UnsatisfiedLinkError propagates when the class is first
     * initialized.
     */
    public static class ZipFile
	{
	    protected File _zipFile;
	    protected String _name;
	    /**
	     * Result of the last getInflateSize call; the progress logic in main divides by it, so
	     * getInflateSize must run before inflate.
	     */
	    protected long _inflateSize;
	    /**
	     * Reset to zero at the start of each inflate and increased by onInflate with each segment
	     * size.
	     */
	    protected long _currInflateSize;

	    static
	    {
	    	loadLibrary("jni");
	    }
	    
	    public ZipFile(String fname) throws FileNotFoundException
	    {
	    	_zipFile = new File(fname);
	    	if (!_zipFile.exists())
	    		throw new FileNotFoundException(fname);
			_name = _zipFile.getAbsolutePath();
			try
			{
				_name = _zipFile.getCanonicalPath();
			}
			catch (IOException e) {}
	    }
	    
	    public long getInflateSize()
	    {
	    	return getInflateSize(null, null);
	    }
	    
	    public long getInflateSize(String includes[], String excludes[])
	    {
	    	// The lock is the class object, so at most one native size or inflate call runs at a
	    	// time across all ZipFile instances.
	    	synchronized (ZipFile.class)
	    	{
	    		_inflateSize = getInflateSize(_name, includes, excludes);
	    	}
	    	
	    	return _inflateSize;
	    }
	    
	    public int inflate(String dir)
	    {
	    	return inflate(dir, null, null);
	    }
	    
	    /**
	     * Returns -1 when dir names an existing non-directory or cannot be created; otherwise the
	     * native result is returned unchanged.
	     */
	    public int inflate(String dir, String includes[], String excludes[])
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
	    	catch (IOException e) {}
	    	
	    	_currInflateSize = 0;
	    	int ret;
	    	synchronized (ZipFile.class)
	    	{
	    		ret = inflate(_name, dir, includes, excludes);
	    	}
	    	
	    	return ret;
	    }

	    /**
	     * The file name is dropped and the size-only overload is called, so a subclass can
	     * override either one; overriding only the size-only overload still sees every segment.
	     */
	    protected void onInflate(long segSize, String fname)
	    {
	    	onInflate(segSize);
	    }
	    
	    protected void onInflate(long segSize)
	    {
	    	_currInflateSize += segSize;
	    }
	    
	    private native long getInflateSize(String zip, String includes[], String excludes[]);
	    private native int inflate(String zip, String dir, String includes[], String excludes[]);
	    public native void abort();
	}
    
    /**
     * Manual check: prints where the library resolves, free space and console size; with two
     * arguments (archive, target directory) it inflates and prints progress.
     */
    public static void main(String[] args) throws Exception
    {
    	System.err.println("find library jni");
    	System.err.println("result " + findLibrary("jni"));
    	System.err.println("Current free space: " + getFreeSpace("."));
    	System.err.println("Console width: " + getConsoleWidth());
    	System.err.println("Console height: " + getConsoleHeight());
    	
    	if (args.length == 2)
    	{
    		final ZipFile z = new ZipFile(args[0])
		    {
		    	protected void onInflate(long segSize)
		    	{
		    		super.onInflate(segSize);
		    		// Percentage from the running totals, e.g. 512 bytes out of 2048 gives 25;
		    		// _inflateSize is set by the getInflateSize call made before inflate.
		    		int p = (int)(_currInflateSize * 100 / _inflateSize);
		    		System.err.println("Currently " + p + '%');
		    	}	    	
		    };

	    	System.err.println("size is " + z.getInflateSize());
		    z.inflate(args[1]);
    	}
    }
    
	/**
	 * Suffixes appended to the base library name before System.mapLibraryName builds the file name
	 * in loadLibrary's retry.
	 */
	public static final String WIN32_SFX	 = "_win";
	public static final String WIN64_SFX	 = "_win64";
	public static final String WINX64_SFX	 = "_winx64";
	public static final String LINUX32_SFX	 = ".linux";
	public static final String LINUX64_SFX	 = ".linux64";
	public static final String AIX32_SFX	 = ".aix";
	public static final String SOL32_SFX	 = ".solaris";
	public static final String HPUX32_SFX	 = ".hpux";
	public static final String HPUX64_SFX	 = ".hpux64";
}
