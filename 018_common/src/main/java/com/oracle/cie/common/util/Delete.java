/*
 * Deletes files and directory trees children first, optionally falling back to deleteOnExit. main
 * wraps this in a loop that retries every 2 seconds while the target still exists, up to a time
 * limit.
 */
package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * All-purpose file deleting class.
 * Can handle files that cannot be deleted right away by calling file.deleteOnExit().
 * Can handle windows reporting some files as << in use >> by retrying the delete
 * every 2 seconds until the given time has passed.
 */

public class Delete {
    
	/**
	 * Retry limit in seconds for main. Any argument main does not recognise overwrites it when it
	 * parses as an int and is ignored otherwise.
	 */
	private static int _time = 10;
	
	public static void main(String[] args) {
		if(args.length < 1) {
			System.out.println("Usage: java Delete <full_path_to_file_or_dir> -soft <time> -list <list_of_filenames> -preserve");
			System.out.println("This program will attempt to recursively delete the\n\tspecified file\\dir every 2 seconds for \"<time>\" seconds(10=default).");
			System.out.println("If the -soft flag is set it will only attempt a recursive\n\tdelete of the file\\dir ");
			System.out.println("If the -list flag is set a comma seperated list of files\n\tin the specified directory to delete must follow.");
			System.out.println("The -preserve is only used in conjunction with -list.\n\tIf set it will not attempt to delete the directory after the list of files.");
			return;
		}
		File file = new File(args[0]);
		try {
			file = file.getCanonicalFile();
		} catch(IOException ioe) {}
		if(!file.exists()) {
			file.delete();
			return;
		}
		boolean soft = false;
		boolean list = false;
		boolean preserve = false;
		ArrayList<String> filenames = new ArrayList<String>();
		// Options start at args[1]. "-list" consumes the following argument as a comma-separated
		// list of names relative to the target directory.
		for(int x = 1; x < args.length; x++) {
			if(args[x].equals("-soft")) {
				soft = true;
			} else if(args[x].equals("-list")) {
				list = true;
				if(args.length < (x + 2)) {
					System.out.println("List of files not specified.");
					return;
				}
				x++;
				StringTokenizer toke = new StringTokenizer(args[x], ",");
				while(toke.hasMoreTokens()) {
					filenames.add(toke.nextToken());
				}
			} else if(args[x].equals("-preserve")) {
				preserve = true;
			} else {
				// Assume this to be the time
				try {
					_time = Integer.parseInt(args[x]);
				} catch(NumberFormatException nfe) {}
			}
		}
		int time = 0;
		// With the default 10 seconds this makes at most five passes, at 0, 2000, 4000, 6000 and
		// 8000 ms, sleeping 2 seconds after each pass that leaves the target present.
		while(time < (_time * 1000)) {
			if(list) {
				// Named files are dropped from the list once gone, so later passes retry only what
				// is left. When the list is empty and -preserve is off, the directory itself is
				// deleted.
				if(preserve || !filenames.isEmpty()) {
					Iterator it = filenames.iterator();
					while(it.hasNext()) {
						File filename = new File(file, (String) it.next());
						try {
							filename = filename.getCanonicalFile();
						} catch(IOException ioe) {}
						if(soft) {
							if(!filename.delete()) {
								filename.deleteOnExit();
							}
						} else {
							delete(filename);
						}
						if(!filename.exists()) {
							it.remove();
						}
						
					}
				} else {
					file.delete();
				}
			} else {
				if(soft) {
					file.delete();
				} else {
					delete(file);
				}
			}
			if(file.exists()) {
				try {
					Thread.sleep(2000);
				} catch(Exception e) {}
				time += 2000;
			} else {
				// Jumping the counter to the limit ends the loop as soon as the target is gone.
				time = (_time * 1000);
			}
		}
		// Without -list or -preserve, a target still present after the retries gets one last
		// delete, then deleteOnExit.
		if(!list && !preserve) {
			if(file.exists()) {
				if(!file.delete()) {
					file.deleteOnExit();
				}
			}
		}
	}
	
    public static boolean delete(File file) {
        return delete(file, null);
    }
	
    public static boolean delete(File file, boolean deleteOnExit) {
        return delete(file, null, deleteOnExit);
    }
	
	public static boolean delete(File file, FileFilter filter) {
		return delete(file, filter, true);
	}
	
	/**
	 * Returns true for a null file. Otherwise the result reflects only this file's own delete,
	 * because the children's results are ignored. The filter only chooses which children are
	 * deleted, so a directory with excluded children stays non-empty and its delete returns false.
	 */
	public static boolean delete(File file, FileFilter filter, boolean deleteOnExit) {
		if(file != null) {
			try {
				file = file.getCanonicalFile();
			} catch(IOException ioe) {}
            
			if(!file.exists()) {
                return file.delete();
			}
            
			if(file.isDirectory()) {
				File[] files = file.listFiles(filter);
				if((files != null) && (files.length > 0)) {
					for(File file1 : files) {
						delete(file1, filter, deleteOnExit);
					}
				}
			}
            
			if(!file.delete()) {
				if(deleteOnExit) {
					file.deleteOnExit();
				}
				return false;
			}
		}
		return true;
	}
}
