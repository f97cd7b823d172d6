/*
 * Validates the arguments for a Windows shortcut, normalizes the link name and hands the work to
 * Win32Shell.createStartMenu. Every failure, including a thrown Throwable, is logged and reported
 * as false instead of propagating.
 */
package com.oracle.cie.common.util;

import com.oracle.cie.common.jni.Win32Shell;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;

public class CreateShortcut {
	protected static final Log s_logger = LogFactory.getLog(CreateShortcut.class);

	/**
	 * Delegates with no program group and an empty description.
	 */
	public static boolean createShortcut(String dir, String program, String linkname, String workingDir, String args, String icon, int iconIndex) {
		return CreateShortcut.createShortcut(null, dir, program, linkname, workingDir, args, "", icon, iconIndex);
	}

	/**
	 * Same as the full overload with a null program group, which the debug log shows as "default".
	 */
	public static boolean createShortcut(String dir, String program, String linkname, String workingDir, String args, String desc, String icon, int iconIndex) {
		return CreateShortcut.createShortcut(null, dir, program, linkname, workingDir, args, desc, icon, iconIndex);
	}

	public static boolean createShortcut(String programgroup, String dir, String program, String linkname, String workingDir, String args, String desc, String icon, int iconIndex) {
		if ((dir == null) || dir.equals("")) {
			s_logger.error("*CreateShortcut* ERROR: Creation directory not set!");
			return false;
		}
		if ((linkname == null) || linkname.equals("")) {
			s_logger.error("*CreateShortcut* ERROR: Link Name not set!!");
			return false;
		}
		// Makes the extension optional for callers: "Setup" becomes "Setup.lnk". This runs before
		// the program check, so that error message names the full link.
		if (!linkname.endsWith(".lnk")) {
			linkname += ".lnk";
		}
		if ((program == null) || program.equals("")) {
			s_logger.error("*CreateShortcut* ERROR: Program target not set!!");
			return false;
		}
		// A target whose path contains "cmd.exe" skips the file-existence check; any other target
		// must exist on disk.
		if ((program.indexOf("cmd.exe") == -1) && !(new File(program).exists())) {
			s_logger.error("*CreateShortcut* ERROR: Shortcut \"" + linkname + "\" to " + program + " not created becuase program didn't exist!!");
			return false;
		}
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("Creating Shortcut:\tProgramGroup=\"" + ((programgroup == null) ? "default" : programgroup) + "\tDir=\"" + dir + "\"\tProgram=\"" + program + "\"\tLink=\"" + linkname + "\"\tWorkingDir=\"" + workingDir + "\"\tArgs=\"" + args + "\"\tIcon=\"" + icon + "\"\tIconIndex=\"" + iconIndex + "\"");
		}
		try {
			// A false return from the shell call and a thrown exception both end in a logged error
			// and a false result.
			if (Win32Shell.createStartMenu(programgroup, dir, program, linkname, workingDir, args, desc, icon, iconIndex)) {
				return true;
			}
			s_logger.error("*CreateShortcut* ERROR: Shortcut creation FAILED!!");
			return false;
		} catch (Throwable e) {
			s_logger.error("CreateShortcut: ERROR: creating: " + linkname, e);
			return false;
		}
	}
}
