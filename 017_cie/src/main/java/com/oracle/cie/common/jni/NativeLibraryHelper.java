/*
 * Unpacks the native libraries for the current operating system and architecture from native.jar
 * in a given directory into that same directory. Only entries under the folder named by the
 * platform string followed by the architecture are taken, and each is written flat under its file
 * name. On non-Windows systems each extracted file is made read and execute only through chmod
 * 555. An unreadable jar is skipped with a debug message, and any extraction error is logged
 * rather than thrown, with the jar closed in every case.
 */
package com.oracle.cie.common.jni;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.util.Architecture;
import com.oracle.cie.common.util.Chmod;
import com.oracle.cie.common.util.JarHelper;
import com.oracle.cie.common.util.Platform;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.util.Iterator;

public class NativeLibraryHelper
{
	protected static final Log s_logger = LogFactory.getLog(NativeLibraryHelper.class.getName());

	public static final String NATIVE_JAR = "native.jar";
	
	public static void extractNativeLib(String dir)
	{
		s_logger.info("Extracting native libraries ...");
		
		File nativeJarFile = new File(dir, NATIVE_JAR);
		
		if (!nativeJarFile.canRead())
		{
			s_logger.debug("Unable to read from file " + nativeJarFile + " native libs will not be extracted.");
			return;
		}
		
		String platform = Platform.getPlatform() + Architecture.getSystemArch();
		
		s_logger.debug("os platform+arch is: " + platform);
		JarHelper jar = null;
		
		try
		{
			jar = new JarHelper(nativeJarFile);
			Iterator entries = jar.getEntries().iterator();
			while (entries.hasNext())
			{
				String entry = (String) entries.next();
				// Entries ending in "/" are directory markers and are skipped; entries for other
				// platforms fail the prefix test.
				if (entry.startsWith(platform + "/") && !entry.endsWith("/")) // Do not extract directory
				{
					// The substring keeps the last slash, e.g. "P/sub/libx.so" gives "/libx.so",
					// which File(dir, child) still resolves under dir, so subfolders are
					// flattened.
					File file = new File(dir, entry.substring(entry.lastIndexOf("/")));

					s_logger.debug("Writing native library file: " + file);
					jar.extract(entry, file);

					// ComdevHelper.cIsWin32 decides whether permissions are adjusted; the "false"
					// argument is passed through to Chmod unchanged.
					if (!ComdevHelper.cIsWin32)
					{
						s_logger.info("Fixing permissions on native library file: " + file);
						Chmod.chmod(file.getPath(), "555", false);
					}
				}
			}
		}
		catch (Exception e)
		{
			s_logger.error("Error encountered extracting " + nativeJarFile + "!", e);
		}
		finally
		{
			if (jar != null)
				jar.close();
		}
	}
}
