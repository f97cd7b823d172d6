package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DetectFreeSpace {

	private static final Log s_logger = LogFactory.getLog(DetectFreeSpace.class);
	
	/**
	 * Windows batch script; "/-c" drops thousands separators so the free byte count parses as a
	 * single token.
	 */
	private static final String windowsCommand = "@echo off"+Execute.newLineSep+
			"dir /w/-c %1 "+Execute.newLineSep;

	/**
	 * Shell script that prints the POSIX df line for its one argument, echoing 255 when the
	 * argument is missing or empty and 1 when no df binary is executable.
	 */
	private static final String unixCommand = "if [ \"${#}\" -lt 1 ];then"+Execute.newLineSep+
			" echo 255;"+Execute.newLineSep+
			" exit 255;"+Execute.newLineSep+
			"fi"+Execute.newLineSep+
			"if [ -z \"${1}\" ];"+Execute.newLineSep + 
			"then"+Execute.newLineSep+
			" echo 255;"+Execute.newLineSep+
			" exit 255;"+Execute.newLineSep+
			"fi"+Execute.newLineSep+
			"dirName=\"${1}\";"+Execute.newLineSep+
			"if [ -z \"${dirName}\" ];"+Execute.newLineSep + 
			"then"+Execute.newLineSep+
			" echo 255;"+Execute.newLineSep+
			" exit 255;"+Execute.newLineSep+
			"fi"+Execute.newLineSep+Execute.newLineSep+Execute.newLineSep+
			"solarisDfCommand=\"/usr/xpg4/bin/df\";"+Execute.newLineSep+Execute.newLineSep+
			"linuxDfCommand=\"/bin/df\""+Execute.newLineSep+
			"allOtherDfCommand=\"/usr/bin/df\""+Execute.newLineSep+
			"command=\"${allOtherDfCommand}\";"+Execute.newLineSep+
			"command=\"${solarisDfCommand}\";"+Execute.newLineSep+Execute.newLineSep+
			"POSIXLY_CORRECT=\"1\";"+Execute.newLineSep+
			"export POSIXLY_CORRECT;"+Execute.newLineSep+
			"if [ -x \"${solarisDfCommand}\" ];"+Execute.newLineSep+
			"then"+Execute.newLineSep+
			" command=\"${solarisDfCommand}\";"+Execute.newLineSep+
			"elif [ -x \"${allOtherDfCommand}\" ];"+Execute.newLineSep+
			"then"+Execute.newLineSep+
			" command=\"${allOtherDfCommand}\";"+Execute.newLineSep+
			"elif [ -x \"${linuxDfCommand}\" ];"+Execute.newLineSep+
			"then"+Execute.newLineSep+
			" command=\"${linuxDfCommand}\";"+Execute.newLineSep+
			"else"+Execute.newLineSep+
			" echo 1;"+Execute.newLineSep +
			" exit 1;"+Execute.newLineSep+
			"fi"+Execute.newLineSep+
			"${command} -P \"${dirName}\" "+Execute.newLineSep;
	private DetectFreeSpace() {}

	/**
	 * Determines free space on a file system.
	 * @param place
	 * @return FileSystemInfo
	 */
	public synchronized static final FileSystemInfo findFreeSpace(final String place) {
		s_logger.debug(".findFreeSpace()");                
		s_logger.debug(" Using Os space detection");
		if (place == null || place.length() == 0) {
			return null;
		}

		FileSystemInfo fsi = null;

		try {
			File theFile = new File(place);

			// walk up to the nearest existing parent
			while ( theFile != null && !theFile.exists()) {
				theFile = theFile.getParentFile();
			}

			if (theFile == null || !theFile.exists()) {
				s_logger.error("detectFreeSpace: file " + place + " does not exist");
			}
			else {

				String fileSystemName = null;
				String freeSpace = null;
				String mountPt = null;				

				File tmpFile = File.createTempFile("execdf", ".cmd");
				tmpFile.deleteOnExit();

				// Token positions are one-based; for df -P "Filesystem 1024-blocks Used Available
				// Capacity Mounted on" gives 6 tokens, with Available at 4 and the mount point at
				// 6.
				int spacePos = 4;
				int fileSystemNamePos = 1;
				int mountPtPos = 0;
				int maxPos = 4;
				byte[] theBytes = null;
				String realCommand = null;
				// The flags are checked in this order, so the first matching platform wins.
				if (Execute.osIsUnix) {
					fileSystemNamePos = 1;
					spacePos = 4;
					mountPtPos = 6;
					maxPos = 6;
					theBytes = ("set -- '" +
					theFile.getAbsolutePath().replace("'", "'\\''") + "'" +
					Execute.newLineSep + unixCommand).getBytes();

					realCommand = "sh " + 
					tmpFile.getAbsolutePath();
				}
				else if (Execute.osIsOldWindows) {
					fileSystemNamePos = 1;
					spacePos = 1;
					maxPos = 3;
					theBytes = windowsCommand.getBytes();
					//just a few changes for older systems
					realCommand = tmpFile.getAbsolutePath() + " \"" + 
					theFile.getAbsolutePath()+"\"";
				}
				// New windows
				else if (Execute.osIsNewWindows) {
					fileSystemNamePos = 1;
					spacePos = 3;
					maxPos = 5;
					theBytes = windowsCommand.getBytes();
					realCommand = tmpFile.getAbsolutePath() + " \"" + 
					theFile.getAbsolutePath()+"\"";
				} else {
					s_logger.error("detectFreeSpace: unknown OS");
					return null;
				}

				//Write the script to the temp file and run it; on UNIX the output looks like
				//Filesystem   1K-blocks   Used    Avail Use% Mounted on
				///dev/sda1   1798737828 720290064 872499384  46% /
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));
				out.write(theBytes,0,theBytes.length);
				out.flush();
				out.close();
				Execute execCommand = new Execute();
				execCommand.exec(realCommand);

				List errorList = execCommand.getErrorList();
				if (!errorList.isEmpty()) {
					s_logger.debug("detectFreeSpace: got error output");
					Iterator iter = errorList.iterator();
					while (iter.hasNext()) {
						String line = (String) iter.next();
						s_logger.error(line);
					}
					return null;
				} else {
					// no error output, so we check that there is something in stdout
					List outputList = execCommand.getOutputList();
					if (!outputList.isEmpty()) {
						StringBuffer line = new StringBuffer();
						// determine which line to parse
						// remember that a line can wrap on UNIX
						// odd numbered lines are headers
						// even numbered lines are values
						// one can try to use modulo but it may go awry
						// if the device name is large
						int lineNum = 0;
						// Line 0 of df is the header; the value line starts at 1.
						if (Execute.osIsUnix) {
							lineNum = 1;
						} else {
							// just get last line - should have a pattern like below
							//  11,952,631,808 bytes free
							lineNum = outputList.size() - 1;
						}
						for ( ; lineNum < outputList.size(); lineNum++ ) {
							// A long device name can make df wrap, so following lines are joined
							// until the joined text has maxPos tokens.
							if (line.length() > 0) {
								line.append(" ");
							}
							line.append(outputList.get(lineNum));                            
							StringTokenizer parser = new StringTokenizer(line.toString()," ");
							// check if have a line of the right length
							if (parser.countTokens() == maxPos) {
								int i = 0;
								while (parser.hasMoreTokens()) {
									String nextValue = parser.nextToken();
									i++;

									if (Execute.osIsUnix && i == fileSystemNamePos) {
										fileSystemName = nextValue;
									}
									if (i == spacePos) {
										freeSpace = nextValue;
									}
									if (Execute.osIsUnix && i == mountPtPos) {
										mountPt = nextValue;
									}
								}
							}
							// now determine filesystem
							// in windows version, it is the drive letter
							if (Execute.osIsOldWindows || Execute.osIsNewWindows) {
								// On Windows the name is whatever comes before the first colon, so
								// "C:\dir" gives "C" with mount point "C:\".
								StringTokenizer parseFsName = new StringTokenizer(theFile.getAbsolutePath(),":");
								// this should be "d:\ on windows, and d: where d is the drive name
								if (parseFsName.countTokens() >= fileSystemNamePos) {
									int i = 0;
									while (parseFsName.hasMoreTokens()) {
										String nextValue = parseFsName.nextToken();
										i++;

										if (i == fileSystemNamePos) {
											fileSystemName = nextValue;

											mountPt = fileSystemName + ":\\";
										}
									}
								}
							}

							if ( fileSystemName != null && fileSystemName.length() > 0 &&
									freeSpace != null && freeSpace.length() > 0 ) {
								// we got the info
								fsi  = new FileSystemInfo(fileSystemName,freeSpace,mountPt);
								// this is a lame way to figure out that this is the last
								// line. We assume that the fileSystemName is the first token
								if (fileSystemName.equals(theFile.getAbsolutePath())) {
									// we need to determine if the space is wrapped to next line
									// clear out line and variables to keep processing
									line = new StringBuffer();
									fileSystemName = null;
									freeSpace = null;
									mountPt = null;
								} else {
									// we can exit, this is not the last line;
									return fsi;
								}
							}
						}
					} // outPutList.isEmpty()
				} // errorList.isEmpty()
			} // theFile != null && exists()
		} catch(IOException io) {
			io.printStackTrace();
		}

		return fsi;
	}        

	/**
	 * @param place
	 * @return Bytes free space size
	 */
	public static final long getFreeSpace(final String place) {
		s_logger.debug("getFreeSpace: place="+place);
		if (place == null || place.length() == 0) {
			return 0L;
		}

		File plaze = new File(place);
		// Returns bytes usable by this JVM, which can be less than the free bytes df reports.
		long retVal = plaze.getUsableSpace();

		return retVal;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		LogFactory.getFactory().setupLogging("stdout", "debug");
		if (args.length <= 0) {
			System.out.println("usage: file");
			return;
		}
		FileSystemInfo fsi = findFreeSpace(args[0]);
		if (fsi != null) {
			System.out.println("fileSystemName='" + 
					fsi.getName() + 
					"' freeSpace'" + 
					fsi.getFreeSpace() + 
					"' mountPoint'" + 
					fsi.getMountPoint() + "'");
		} else {
			System.out.println("result is null");
		}
	}
	
	/**
	 * @return array of root directories for local filesystem
	 */
	public static File[] listRoots() {
	    File[] rootDirs = null;
	    
	    if (!Platform.isWin()) {
	        Execute execCommand = new Execute();
	        execCommand.exec("df");
	        
	        List<String> errorList = execCommand.getErrorList();
	        if (!errorList.isEmpty()) {
	            return null;
	        } else {
	            List<String> outputList = execCommand.getOutputList();
	            if (outputList.isEmpty()) {
	                return null;
	            }
	            
	            ArrayList<File> rootDirList = new ArrayList<File>();
	            String expr = "\\s+";
	            int id = -1;
	            // Step 1: find the column for Mounted On                
	            OUTER: for (String line : outputList) {
	                 String[] fields = line.split(expr);
	                 for (int i = 0; i < fields.length; i++) {
	                     if (fields[i].equals("/")) {
	                         id = i;
	                         break OUTER;
	                     }
	                 }                    
	            }
	            if (id == -1) {
	                return null;
	            }
	            // step 2: using id, find the mount points from the lines
	            for (String line : outputList) {
	                String[] fields = line.split(expr);
	                try {
	                    // Lines shorter than the found column make the whole result null.
	                    if (fields[id].startsWith("/")) {
	                        rootDirList.add(new File(fields[id]));
	                    }
	                } catch (ArrayIndexOutOfBoundsException ar) {
	                    return null;
	                }
	            } //outputList
	            
	            //convert from list to array
	            rootDirs = new File[rootDirList.size()];
	            System.arraycopy(rootDirList.toArray(), 0, rootDirs, 0, rootDirList.size());
	        }
	    } else {
	        rootDirs = File.listRoots();
	    }
	    
	    return rootDirs;
	}
}
