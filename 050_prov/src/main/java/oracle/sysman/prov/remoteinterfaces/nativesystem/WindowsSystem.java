/*
 * Implements the Windows side of NativeSystem by building command strings and running them on
 * cluster nodes over SSH through the session's RemoteExecutionEngine. Nearly every method first
 * looks up the node's Session in the shared s_sessions map and takes command paths and arguments
 * from the node's Paths by key. It then wraps a quoted inner command with formulateCmd, runs it
 * with runcmd, and reads the exit code, stdout or stderr into the CommandResult. Shared-path
 * detection writes a marker file, copies it to the first remote node, waits, and asks every node
 * through ClusterManager whether it sees the file. RSH, listed-directory, listed-path removal,
 * root-command, linking and file-conversion requests either return a not-supported result or throw
 * PROV-17000.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.command.SharedPathCommand;
import oracle.sysman.prov.remoteinterfaces.core.ClusterManager;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteFileOperationException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellFatalException;
import oracle.sysman.prov.remoteinterfaces.exception.SharedDeviceException;
import oracle.sysman.prov.remoteinterfaces.exception.UserEquivalenceException;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 * Both constructors are package-private, so instances can only be created from inside this
 * package.
 */
public class WindowsSystem extends NativeSystem implements Constants {

	/**
	 * Fixed scratch directory returned by getScratchPath; it is the same for every node and
	 * session.
	 */
	private static final String TMP = "c:\\tmp";
	
	/**
	 * Backslash separator joined into paths by getTmpArchivePath and returned by getFileSeparator.
	 */
	private static final String FILE_SEPARATOR = "\\";
    
	private static final char FILE_SEPARATOR_CHAR = '\\';
    
	/**
	 * Besides logging, several methods check whether INFO is enabled on this logger and, if so,
	 * also echo the same message to System.out.
	 */
	private static final Logger _logger =
		Logger.getLogger(WindowsSystem.class.getName());

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getFileSeparator()
	 */
	public String getFileSeparator() {
		return FILE_SEPARATOR;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getFileSeparatorChar()
	 */
	public char getFileSeparatorChar() {
		return FILE_SEPARATOR_CHAR;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#findIndexOf(java.lang.String, java.lang.String)
	 */
	protected int findIndexOf(String substr, String str) {
		// Both strings are lower-cased so the search ignores case, e.g. "program" is found at
		// index 3 in "C:\Program Files".
		substr = substr.toLowerCase();
		str = str.toLowerCase();
		return str.indexOf(substr);
	}

	/**
	 * Instantiates a new windows system.
	 *
	 * @param sessId the sess id
	 * @throws FatalException the fatal exception
	 */
	WindowsSystem(SessionId sessId) throws FatalException {
		// Passes the session id to NativeSystem, which may throw FatalException.
		super(sessId);
	}

	/**
	 * Instantiates a new windows system.
	 *
	 * @param sessId the sess id
	 * @param platId the plat id
	 * @throws FatalException the fatal exception
	 */
	WindowsSystem(SessionId sessId, int platId) throws FatalException {
		// Same as the one-argument constructor but also hands an explicit platform id to the base
		// class.
		super(sessId, platId);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getScratchPath()
	 */
	protected String getScratchPath () {
		// Every node gets the same fixed path here, whatever its own layout.
		return TMP;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getPingCommand(oracle.sysman.prov.remoteinterfaces.nativesystem.Session, java.lang.String, int, oracle.sysman.prov.remoteinterfaces.nativesystem.Paths)
	 */
	String [] getPingCommand(Session sess, String node, int timeout,
		Paths paths) {
		// The ping runs on the local machine against the target node; the timeout arrives in
		// seconds and is appended as milliseconds after PING_ARGS, so a timeout of 5 becomes
		// "5000".
		RemoteExecutionEngine r_eng = getRemoteExecutionEngine(
			sess);
		return r_eng.formulateLocalCmd (sess,
			paths.getValue ("PING_KEY"),
			node,
			paths.getValue ("PING_PATH"),
			paths.getValue ("PING_ARGS") + " " +
			String.valueOf ((timeout*1000)));
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkSSHSetup(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult checkSSHSetup(NodeInfo nodeinfo) {
		// Passes a null user so the session's username is used for the login name.
		return checkSSHSetup(nodeinfo, null);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkSSHSetup(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult checkSSHSetup(NodeInfo nodeinfo, String user) {
		// Fails fast with a 5-second reachability check; an unreachable node returns the ping
		// result unchanged and no SSH attempt is made.
		CommandResult result = isNodeAlive(nodeinfo, 5);
		if (!result.getStatus())
			return result;

		Session sess = (Session) s_sessions.get(
			nodeinfo.getSessionId());
		String path = null;

		// SSH arguments come from the local Paths; when a login name is known, either from the
		// caller or from the session, " -l <name>" is appended, e.g. user u gives "<SSH_ARGS> -l
		// u".
		String args = sess.getLocalPaths().getValue("SSH_ARGS");

		if (user == null) {
			user = sess.getUsername();
		}
  		if (user != null) args = args + " -l " + user;

		// The session's own ssh binary is preferred; the SSH_PATH value from the local Paths is
		// the alternative.
		if (sess != null)
        {
			path = sess.getSshPath ();
        }
		else
        {
			path = sess.getLocalPaths().getValue("SSH_PATH");
        }

		// A failed equivalence check is turned into a failed result carrying the exception and
		// Boolean false, so this public method reports the failure instead of throwing it.
		try {
			result = investigateShellEquivalence(nodeinfo, path, args);
		}
		catch (RemoteShellException rse) {
			result.setException(rse);
			result.setStatus(false);
			result.setResult(new Boolean(false));
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#validateRSHEquivalence(oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId, java.lang.String[], java.lang.String)
	 */
	public ClusterResult validateRSHEquivalence(
		SessionId sessId, String [] nodeNames,
		String username) throws FatalException,
		UserEquivalenceException {
		// Always throws FatalException with the PROV-17000 resource text; no node is contacted.
		_logger.finer("entering WindowsSystem.validateRSHEquivalence()");
		String errorMesg = OiixResourceBundle.getString(
			"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PROV-17000");
		throw new FatalException("PROV-17000",
			errorMesg);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkRSHSetup(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult checkRSHSetup(NodeInfo nodeinfo) {
		// RSH is not offered here; the result only carries the node name and a not-supported
		// failure.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkRSHSetup(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult checkRSHSetup(NodeInfo nodeinfo, String user) {
		// Same not-supported answer as the one-argument form; the user is not looked at.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkRemoteExecutionSetup(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, boolean)
	 */
	CommandResult checkRemoteExecutionSetup(
		NodeInfo nodeinfo, boolean update)
	    throws RemoteShellException {
		// Unlike checkSSHSetup, this variant throws on failure and uses the session's stored SSH
		// arguments rather than the local SSH_ARGS.
		String node = nodeinfo.getNodeName ();
		Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());

		// Pings with a 5-second timeout; on failure the message is the PROV-16008 text, a newline,
		// then PROV-16002 filled with the node name and "5". The ping's own exception is attached
		// as the cause.
		CommandResult result = isNodeAlive(nodeinfo, 5);
		if (!result.getStatus())
		{
			String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
									   "PROV-16002",
									   new String[] {node,
											     String.valueOf(5)});

			errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
								    		 "PROV-16008") +
							"\n" +
							errorMessage;


			throw new RemoteShellException(
				node, "PROV-16008", errorMessage,
				result.getException());
		}

		// Any RemoteShellException from the equivalence check propagates to the caller unchanged.
		result = investigateShellEquivalence(nodeinfo,
			sess.getSshPath(),
			sess.getSshArgs());
		// With update set, the node records whether the session's user-chosen shell is SSH, so
		// later calls on the node can reuse that choice.
		if (update)
		{
			nodeinfo.setSsh (sess.isUserShellSsh ());
		}

		return result;
	}

	/**
	 * Investigate shell equivalence.
	 *
	 * @param nodeinfo the nodeinfo
	 * @param path the path
	 * @param args the args
	 * @return the command result
	 * @throws RemoteShellException the remote shell exception
	 */
	private CommandResult investigateShellEquivalence(
		NodeInfo nodeinfo, String path, String args)
		throws RemoteShellException {
		// Shared equivalence probe used by checkSSHSetup and checkRemoteExecutionSetup: it runs
		// the FALSE command on the node and judges the login by the exit code.
		_logger.info("Checking user equivalence");
		String node = nodeinfo.getNodeName ();
		Paths paths = nodeinfo.getPaths ();
		Session sess = (Session) s_sessions.get (nodeinfo.getSessionId ());

		RemoteExecutionEngine r_eng
			= getRemoteExecutionEngine (sess);
		// The FALSE path is wrapped in single quotes so a path containing spaces stays one shell
		// word.
		String cmd = "'" + paths.getValue("FALSE") + "'";
		String [] unixcmd = r_eng.formulateCmd (sess, true, node,
			paths, path, args,
			cmd, "", null);

		// runcmd is asked to run the formulated remote command; its result holds the exit code
		// examined below.
		CommandResult result = runcmd(nodeinfo, unixcmd, true);
		// Exit code 1 means the remote FALSE command really ran and returned its own failure code,
		// which shows the remote login and command execution worked. The non-zero exit is
		// therefore rewritten as success with Boolean true and no exception.
		if (result.getExitCode() == 1) {
			result.setException(null);
			result.setResult(new Boolean(true));
			result.setStatus(true);
		}
		else {
			// Any other exit code, 0 included, means the remote shell did not run FALSE as
			// expected; the message embeds the full command line from convertToStr, and the run's
			// exception becomes the cause.
			throw new RemoteShellException(
				node, "PROV-16018",
				OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
					"PROV-16018",
					new String[] {convertToStr(unixcmd)}),
				result.getException());
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getTimeOnNode(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult getTimeOnNode(NodeInfo nodeinfo) {
		// Gets the node's clock in two remote steps, a date command and then a time command, and
		// combines them into seconds since the epoch.
		_logger.finer("entering WindowsSystem.getTimeOnNode()");
		String node = nodeinfo.getNodeName ();
		Session sess = (Session) s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		String cmd = paths.getValue("DATE_PATH") + " " +
			paths.getValue("DATE_ARGS");
		String [] cmdarr = r_eng.formulateCmd (sess,
			true, node, paths,
			sess.getSshPath(),
			sess.getSshArgs(),
			cmd, "", "-n");

		CommandResult result = runcmd (nodeinfo,
			cmdarr, true);

		//
		// In case of failure, assume that result is null.
		//
		result.setResult (null);
		// These parts stay 0 unless the date output parses, and the time step is skipped in that
		// case.
		int minute = 0;
		int hour = 0;
		int date = 0;
		int month = 0;
		int year = 0;

		//
		// See if date command succeeded or not. If so,
		// parse its output and get the date string in a
		// format that is needed for timestamp conversion.
		//
		if (result.getStatus ())
		{
			String outStr = result.getOutStr ();

			try
			{
				// The date output is split on spaces and slashes and must give exactly four
				// tokens: a day name, month, day and year, as in "Day MM/DD/YYYY". Any other count
				// marks the result failed.
				StringTokenizer st = new StringTokenizer (outStr,
					" /");

				if (st.countTokens() == 4)
				{
					String dayOfWeek = st.nextToken();
					// Integer.valueOf accepts leading zeros, so "05" gives 5; a non-numeric token
					// jumps to the catch below.
					month = Integer.valueOf(st.nextToken()).intValue();
					date = Integer.valueOf(st.nextToken()).intValue();
					year = Integer.valueOf(st.nextToken()).intValue();
				}
				else
				{
					result.setStatus(false);
				}
			}
			catch (NumberFormatException e)
			{
				// A non-numeric date field wraps the NumberFormatException in a CommandException
				// and fails the result.
				result.setException
					(new CommandException (node, e));
				result.setStatus (false);
			}
		}

		//
		// See if date command succeeded or not. If so,
		// get timestamp on node; else control wouldn't get
		// here.
		//
		if (result.getStatus ())
		{
			String outStr;
			// Reached only when the date parsed; the time command is built and wrapped the same
			// way as the date command.
			String time_cmd = paths.getValue("TIME_PATH") + " " +
				paths.getValue("TIME_ARGS");
			cmdarr = r_eng.formulateCmd (sess,
				true, node, paths,
				sess.getSshPath(),
				sess.getSshArgs(),
				time_cmd, "", "-n");
			// The time command's result replaces the date result entirely, so the returned
			// CommandResult describes the second command.
			result = runcmd (nodeinfo,
				cmdarr, true);
			outStr = result.getOutStr();

			result.setResult (null);

			try
			{
				// The time output must split on spaces and colons into exactly three tokens, hour,
				// minute and AM/PM, e.g. "03:15 PM".
				StringTokenizer st = new StringTokenizer(outStr,
					" :");

				if (st.countTokens() == 3)
				{
					hour = Integer.valueOf(st.nextToken()).intValue();
					minute = Integer.valueOf(st.nextToken()).intValue();

					String ampm = st.nextToken();
					// Converts 12-hour to 24-hour time: "12:40 AM" gives 0, "12:40 PM" gives
					// 0+12=12, and "03:15 PM" gives 15. Only the exact uppercase token "PM" adds
					// 12.
					hour = hour % 12;
					if (ampm.equals("PM"))
					{
						hour += 12;
					}

					// The month is decremented because GregorianCalendar months start at 0; the
					// calendar uses the JVM's default time zone and a seconds value of 0.
					GregorianCalendar gc = new
						GregorianCalendar (year, month - 1,
						date, hour, minute);
					// Milliseconds are divided down to seconds since the epoch and narrowed to int
					// before being stored as an Integer result.
					int val = (int)(gc.getTimeInMillis() / 1000);
					result.setResult(new Integer (val));
				}
				else
				{
					result.setStatus(false);
				}
			}
			catch (NumberFormatException e)
			{
				result.setException (
					new CommandException(node, e));
				result.setStatus (false);
			}
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#isSharedPath(oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId, java.lang.String, java.lang.String[])
	 */
	public ClusterResult isSharedPath(SessionId sessId,
		String pathName, String[] nodeNames)
		throws FatalException, RemoteFileOperationException,
		       SharedDeviceException {

		// Finds whether a path is on storage shared by all the given nodes. It writes a marker
		// file on one node, waits, and asks every node whether it sees that file, throwing
		// SharedDeviceException naming the nodes that do not.
		_logger.finer("entering NativeSystem.isSharedPath()");
		Assertions.assertList(nodeNames);
		CommandResult res;
		String errorMessage;
		int stime = 0;
		// An optional system property overrides the default 8-second wait; Integer.getInteger
		// reads it as a number of milliseconds, which is what Thread.sleep expects below.
		String sleep_time = System.getProperty ("oracle.sysman.prov.sleep_time");
		if (sleep_time != null)
        {
			stime = Integer.getInteger ("oracle.sysman.prov.sleep_time").intValue();
        }
		// At least two nodes are needed to compare; otherwise PROV-16024 is thrown with the first
		// name (empty when there is none), the actual count and the minimum 2. For example, ["n1"]
		// gives the arguments {"n1", "1", "2"}.
		if (nodeNames.length < 2)
		{
			StringBuffer sb = new StringBuffer ();
			if (nodeNames.length > 0)
			{
				sb.append (nodeNames[0]);
			}
	
			String [] args = new String [3];
			args[0] = sb.toString ();
			args[1] = String.valueOf (nodeNames.length);
			args[2] = String.valueOf (2);
	
			_logger.info("nodeNames length is less than 2");
			errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
								    "PROV-16024",
								    args);
	
			throw new FatalException ("PROV-16024",
						  errorMessage);
		}

		// Only the first entry is tested for being the local node; if it is, it is dropped from
		// the list, e.g. [local, n2, n3] becomes [n2, n3], and the local side is then handled with
		// java.io operations.
		boolean isLocalNode = isLocalNode (nodeNames[0]);

		String localnode = null;
		if (isLocalNode)
		{
			localnode = nodeNames[0];
			String [] newNodeNames = new String [nodeNames.length-1];
			System.arraycopy (nodeNames, 1, newNodeNames, 0,
			nodeNames.length-1);
			nodeNames = newNodeNames;
		}

		try
		{
			// Opens sessions to the remaining nodes; a ClusterException here is rethrown as
			// SharedDeviceException.
			startup (sessId, nodeNames);
		}
		catch (ClusterException e)
		{
			throw new SharedDeviceException (e);
		}

		Assertions.assertName(pathName);
		Session sess = null;
		sess = (Session) s_sessions.get(sessId);

		// The first remaining node's NativeSystem normalises the path and is used for the remote
		// existence probe.
		NodeInfo nodeinfo = sess.getNodeInfo (nodeNames[0]);
		NativeSystem ns = nodeinfo.getNativeSystem();
		pathName = ns.getStandardForm(pathName);
		// The millisecond timestamp makes the marker name differ between runs.
		String tempFile = "CFSFileName" + String.valueOf (System.currentTimeMillis());
		_logger.info("pathName = " + pathName + "  tempFile = " + tempFile);
		File dirPath = new File(pathName);
		res = null;

		if (!isLocalNode)
		{
			String testpath = pathName;
			// Climbs the path on the first remote node until a directory exists (path type 8),
			// e.g. if C:/a/b/c is missing but C:/a exists, the test runs in C:/a. Running out of
			// parents throws PROV-16000.
			while (true)
			{
				res = ns.pathExists(nodeinfo, testpath, 8);

				if (res.getStatus()) {
					break;
				}

				testpath = OiixPathOps.getParentDir(testpath);
				if (testpath == null) {
					_logger.info("None of the parent directories of the path " +
						pathName + " exist on node " +
						nodeNames[0]);
					throw new SharedDeviceException(
						"PROV-16000",
						OiixResourceBundle.getString(
						"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
						"PROV-16000",
						new String[]{pathName}),
						null);
				}
			}

			pathName = testpath;
		}
		else
		{
			// Local counterpart of the climb using File.isDirectory; a non-directory with no
			// parent left ends in PROV-16000.
			for (;!dirPath.isDirectory();
				 dirPath = dirPath.getParentFile()) {
				if (dirPath.getParentFile() == null)
				{
					_logger.info("None of the parent directories of the path " +
						pathName + " exist on node " +
						nodeNames[0]);
					throw new SharedDeviceException(
						"PROV-16000",
						OiixResourceBundle.getString(
						"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
						"PROV-16000",
						new String[]{pathName}),
						null);
				}
			}

			// The absolute form of the nearest existing directory becomes the directory under
			// test.
			pathName = dirPath.getAbsolutePath();
		}

		String localTempFile = null;
		String remoteTempFile = null;

		// With the local node included, the marker is written straight into the directory under
		// test. Otherwise it is written under the local SCRATCHPATH and later copied to the same
		// file name in the tested directory on the first remote node.
		if (isLocalNode)
		{
			localTempFile = OiixPathOps.concatPath(
				pathName, tempFile);
			remoteTempFile = localTempFile;
		}
		else
		{
			String scratchPath =
				sess.getLocalPaths().getValue("SCRATCHPATH");
			localTempFile = OiixPathOps.concatPath(
				scratchPath, tempFile);
			remoteTempFile = OiixPathOps.concatPath(
				pathName, tempFile);
		}

		File newTempFile = new File (localTempFile);
		// Not to put a lot of if statements clean off all the files that are in common
		newTempFile.delete ();
		// Leftover copies of the marker are removed from every remaining node first, so a stale
		// file cannot make a node look shared.
		removeFileFromNodes (sessId, nodeNames, remoteTempFile);

		_logger.info("creating file " + localTempFile);

		//
		// Create a temporary file.
		//
		FileOutputStream fos = null;
		// res starts as a result for the local node name; in the remote case it is replaced by the
		// copy result further down.
		res = new CommandResult (localnode);

		try
		{
			// Writes the marker text; it is the same string that createCFSFile writes and
			// testCFSFile searches for.
			fos = new FileOutputStream(newTempFile);
			fos.write("This is CFS test file content".getBytes());
			fos.flush();
		}
		catch (FileNotFoundException e)
		{
			//
			// File not created in the first place.
			//
			_logger.info("Failed to create the test CFS file at " +
				localTempFile);

			// Any partial file is deleted and PROV-16025 is thrown with the local path and
			// localnode, which is null when the first node was remote.
			if (newTempFile.exists())
			{
				newTempFile.delete();
			}

			errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PROV-16025",
			new String[] {localTempFile,
			localnode});

			throw new SharedDeviceException (
			"PROV-16025",
			errorMessage, null);
		}
		catch (IOException e)
		{
			//
			// File could not be written at all, or at a minimum
			// "This is CFS ..." could not have been fully written.
			//
			_logger.info("Failed to write to the test CFS file " +
				localTempFile);

			// A failed write is handled exactly like a failed create: partial file removed,
			// PROV-16025 thrown.
			if (newTempFile.exists())
			{
				newTempFile.delete();
			}

			errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PROV-16025",
			new String[] {localTempFile,
			localnode});

			throw new SharedDeviceException (
			"PROV-16025",
			errorMessage, null);
		}
		finally
		{
			// Errors on close are ignored; the content was already flushed in the try block.
			try
			{
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{
			}
		}

		if (!isLocalNode)
        {
			// Only the remote case copies the marker to the first remote node; every other node
			// should then see it through the shared storage.
			res = copyFile(sess.getLocalNodeInfo(),
				localTempFile,
				sess.getNodeInfo(nodeNames[0]),
				remoteTempFile);
        }

		/**
		 * waiting a bit here for the file to appear on nodes.
		 */

		try {
		// Pauses before the nodes are asked, either 8 seconds or the property value in
		// milliseconds; any exception from the sleep is swallowed.
		boolean writeToConsole = _logger.isLoggable (Level.INFO);
		if (sleep_time == null)
			{
				 _logger.info ("isSharedPath: Sleeping for: 8 seconds ");
				 if(writeToConsole) System.out.println ("isSharedPath: Sleeping for: 8 seconds ");
				 Thread.sleep (8*1000);
			}
		else
			{
		    _logger.info ("isSharedPath: Sleeping for: " + sleep_time + " milliseconds");
			if(writeToConsole) System.out.println ("isSharedPath: Sleeping for: " + sleep_time + " milliseconds");
			Thread.sleep (stime);
			}
		}catch(Exception e){}

		// One SharedPathCommand per remaining node, each pointed at remoteTempFile on its own
		// node.
		SharedPathCommand [] sharedPathCmds = new
			SharedPathCommand [nodeNames.length];

		for (int i = 0; i < nodeNames.length; i++)
		{
			nodeinfo = sess.getNodeInfo(nodeNames[i]);
			sharedPathCmds[i] = new SharedPathCommand(nodeinfo,
				remoteTempFile);
		}

		ClusterManager clusterManager = new ClusterManager();

		Iterator results;

		// ClusterManager runs all commands; a status of 0 is treated below as success on every
		// node.
		ClusterResult clusterResult =
			clusterManager.submit(sharedPathCmds);
		int status = clusterResult.getStatus();
		results = clusterResult.getResults();

		// The local node took no part in the cluster run, so it gets a synthetic success with
		// Boolean true and is merged with the others into a Hashtable keyed by node name. The
		// saved status still comes from the cluster run.
		if (isLocalNode) {
			Hashtable t = new Hashtable();

			CommandResult resultOnNode = CommandResult.SUCCESS(localnode);
			resultOnNode.setResult(new Boolean(true));
			t.put(localnode, resultOnNode);

			while (results.hasNext()) {
				resultOnNode = (CommandResult) results.next();
				t.put(resultOnNode.getNodeName(), resultOnNode);
			}

			clusterResult = new GenericResult(t);
			results = clusterResult.getResults();
		}

		// Cleanup of the local marker and of the copy on the first remote node happens before the
		// outcome is examined, so it runs on both success and failure.
		newTempFile.delete ();

		nodeinfo = sess.getNodeInfo(nodeNames[0]);
		ns = nodeinfo.getNativeSystem();

		ns.removeFile (nodeinfo,
			remoteTempFile);

		if (status == 0) {
			return clusterResult;
		}

		// The PROV-16031 message names the tested directory (the nearest existing ancestor) and
		// the failed nodes, and the per-node results travel with the exception.
		String failedNodeList = getNodesListStr(clusterResult.getFailedNodes());
		errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
							    "PROV-16031",
							    new String[] {pathName,
									  failedNodeList});
		throw new SharedDeviceException("PROV-16031", errorMessage,
			results);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createCFSFile(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult createCFSFile(NodeInfo nodeinfo,
		String filePath) {
		// Creates the marker file on a node in two steps, an empty file first and then the marker
		// text; if the first step fails, its result is returned and the second step is not run.
		_logger.finer("entering WindowsSystem.createCFSFile()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		CommandResult result = null;

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		// The touch path and the file path are each single-quoted so spaces survive the remote
		// shell.
		String cmd = "'" + paths.getValue("TOUCH_PATH") +
			"' " + shellQuote(filePath);
		String [] unixcmd = r_eng.formulateCmd (sess,
			true, node, paths,
			sess.getSshPath(),
			sess.getSshArgs(),
			cmd, "", null);
		result = runcmd (nodeinfo,
			unixcmd, true);
		if (!result.getStatus())
        {
			return result;
        }

		// The redirection runs inside the remote shell and replaces any content with the marker
		// line.
		cmd = " echo This is CFS test file content > " +
			shellQuote(filePath);
		unixcmd =
			r_eng.formulateCmd (sess, true,
			node, paths,
			sess.getSshPath(),
			sess.getSshArgs(),
			cmd, "", null);
		return runcmd (nodeinfo, unixcmd, true);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#testCFSFile(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult testCFSFile(NodeInfo nodeinfo, String path) {
		// Reads a file on the node and passes only if its output contains the marker text written
		// by isSharedPath and createCFSFile.
		_logger.finer("entering WindowsSystem.testCFSFile()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();

		_logger.finer("node " +node+ " path " + path);
		File file = new File (path);

		CommandResult result = null;
		// The path is turned into backslash form before being quoted for the MORE_PATH command.
		String cmd = paths.getValue("MORE_PATH") +
			" " + shellQuote(getNativeForm(path));

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String [] unixcmd =
			r_eng.formulateCmd (sess,
				true, node, paths,
				sess.getSshPath(),
				sess.getSshArgs(),
				cmd, "", "-n");

		result = runcmd(nodeinfo, unixcmd, true);

		String outStr = result.getOutStr ();

		// Output without the marker fails the result and attaches a CommandException with code
		// PROV-16031 and the ERROR_SHARED_DEVICE0 text naming the path and node.
		if ((outStr.indexOf ("This is CFS test file content")) == -1)
		{
			_logger.info(node + " Command output is empty");
			result.setException(new CommandException(node,
				"PROV-16031",
				OiixResourceBundle.getString(
				"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
				"ERROR_SHARED_DEVICE0",
				new Object[]{path, node})));
			result.setStatus(false);
			result.setResult(new Boolean(false));
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getFreeSpace(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult getFreeSpace(NodeInfo nodeinfo,
		String path) {
		// Runs a df-style command and reads the free-space figure from a column chosen by the
		// header line. Unlike most methods here, it uses the node's own SSH setting and the
		// shorter formulateCmd overload.
		_logger.finer("entering WindowsSystem.getFreeSpace()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		boolean bSsh = nodeinfo.isSshSet ();
		String cmd, cmdArgs;
		String [] unixcmd = null;
		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		cmd = paths.getValue("DF_PATH");
		cmdArgs = paths.getValue("DF_ARGS") + " " + path;

		unixcmd = r_eng.formulateCmd (bSsh, sess, node,
			paths, cmd, cmdArgs,
			"-n");

		CommandResult res = runcmd (nodeinfo,
			unixcmd, bSsh);

		Integer space = null;

		if (res.getStatus()) {
			String outStr = res.getOutStr ();
			// Output is split into lines; a header plus at least one data line are needed.
			StringTokenizer st = new StringTokenizer (outStr,
				LINE_SEPARATOR);

			if (st.countTokens () >= 2)
			{
			// default column, unless the header names the free space column
			int col = 5;

			// Default column is the fifth (1-based), kept when no header word matches DF_COL_NAME.
			StringTokenizer st1 =
				new StringTokenizer (st.nextToken());
			int numCols = st1.countTokens ();

			String colName = paths.getValue("DF_COL_NAME");

			int idx = -1;
			// Each header word containing DF_COL_NAME moves col to its 1-based position and the
			// last match wins, e.g. a match on the fourth header word sets col to 4.
			for (int i = 0; i < numCols; i++) {
				idx = (st1.nextToken()).indexOf(colName);
				if (idx != -1) {
					col = i + 1;
				}
			}

			st1 = new StringTokenizer (st.nextToken());
			String token;
			int k = 0;
			// k keeps counting across data lines without resetting, so a data row wrapped onto the
			// next line is still numbered correctly. Only the token where k equals col is parsed,
			// and the remaining tokens are consumed until the lines run out.
			while (true) {
				if (st1.hasMoreTokens ()) {
					k++;
					token = st1.nextToken ();
					if (k != col) continue;
					try {
						// The value is parsed as a long and capped at Integer.MAX_VALUE, so
						// "3000000000" becomes 2147483647; units are whatever the command prints.
						space = new Integer ((int) Math.min(Long.parseLong(token), Integer.MAX_VALUE));
						res.setResult (space);
					}
					catch (NumberFormatException nfe) {
						// A non-numeric token records this exception, but space stays null, so the
						// check below replaces it with the ERROR_FREE_SPACE0 exception.
						res.setException (new CommandException (node, nfe));
					}
				}
				else if (st.hasMoreTokens ()) {
					st1 = new StringTokenizer (st.nextToken ());
					continue;
				}

				break;
			}
			if (space == null) {
				res.setException (
					new CommandException(node,
					"PROV-16023",
					OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
					"ERROR_FREE_SPACE0")));
			}
		}
		else {
			// This branch is taken when the output has fewer than two lines; a failed command adds
			// no exception here and keeps runcmd's.
			res.setException (
				new CommandException(node,
				"PROV-16023",
				OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
				"ERROR_FREE_SPACE1")));
			}
		}

		// Every path without a parsed value ends with status false and a result of Integer 0.
		if (space == null) {
			res.setStatus (false);
			res.setResult (new Integer (0));
		}

		return res;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createFileName(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public String createFileName(NodeInfo nodeinfo,
		String fileName) {
		// Builds a copy-style file spec; for example, user u, node n and path C:/app/x give
		// u@n:'/cygdrive/C/app/x', and with no username the result is n:'/cygdrive/C/app/x'.
		String username;
		boolean localfile = false;
		String nodeName = nodeinfo.getNodeName ();
		username = ((Session)s_sessions.get (nodeinfo.getSessionId ())).getUsername ();

		fileName = getStandardForm (fileName);

		StringBuffer file = new StringBuffer ();
		// Only the literal name "localhost" counts as local and gets double quotes with no user or
		// host prefix.
		if (nodeName.equals ("localhost"))
		{
			localfile = true;
			file.append ("\"");
		}
		else
		{
			if (username != null) {
				file.append (username);
				file.append ("@");
			}
			file.append (nodeName);
			file.append (":'");
		}

		// A colon at index 1 marks a drive letter, which is rewritten into a Cygwin path:
		// "C:/app/x" gives "/cygdrive/C" followed by "/app/x".
		if (fileName.indexOf(":") == 1) {
			file.append ("/cygdrive/");
			file.append (fileName.charAt(0));
			file.append (fileName.substring(2));
		}
		else {
			file.append (fileName);
		}

		if (localfile)
		{
			file.append ("\"");
		}
		else
		{
			file.append ("'");
		}
		return file.toString ();
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#extractArchive(java.lang.String, oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, int, boolean, java.lang.String)
	 */
	public CommandResult extractArchive(String filename, NodeInfo nodeinfo,
		String destdir,
		int cmd,
		boolean extractModificationTime,
		String unzipCmd)
        {
		// Unzips an archive on the node inside destdir, using either the caller's unzip command or
		// the configured UNZIP_PATH and UNZIP_ARGS.
		_logger.finer("entering WindowsSystem.extractArchive()");

		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String nodename = nodeinfo.getNodeName ();
		String archiveCmd = null;
		// A non-blank unzipCmd replaces the whole default command, e.g. "unzip -o" leads to "cd
		// 'D' && unzip -o 'F'"; null or whitespace falls back to the configured tool.
		if (unzipCmd != null && unzipCmd.trim ().length () > 0)
			archiveCmd  = unzipCmd;
		else
			archiveCmd  = "'" + paths.getValue("UNZIP_PATH") + "' " + paths.getValue("UNZIP_ARGS");
		// The && makes the remote shell skip extraction when the cd fails.
		String cmdstr = "cd " + shellQuote(destdir) + " && " +
						archiveCmd + " " + shellQuote(filename);

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String [] wincmd = r_eng.formulateCmd (sess, true, nodename,
			paths, sess.getSshPath(),
			sess.getSshArgs(), cmdstr, "", "-n");

		return runcmd (nodeinfo, wincmd, true);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#copyListedPathsToNodes(oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId, java.lang.String[], java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
	public ClusterResult copyListedPathsToNodes(SessionId sessId,
		String [] nodeNames,
		String dirName,
		String copyListFile,
		String excludeListFile,
		String tmpDir,
		boolean create)
		throws FatalException,
		       RemoteFileOperationException {
		// A null or blank directory is rejected with PROV-17000 before the base class copy logic
		// runs.
		_logger.finer("entering WindowsSystem.copyListedPathsToNodes()");
		if (dirName == null || dirName.trim ().length () == 0) {
			String errorMessage = OiixResourceBundle.getString(
				"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
				"PROV-17000");
			throw new FatalException ("PROV-17000", errorMessage);
		}
		else return super.copyListedPathsToNodes (sessId, nodeNames, dirName,
			copyListFile, excludeListFile, tmpDir, create);
	}
	
	public CommandResult copyAndExtractArchive(String archive, NodeInfo nodeinfo,
		String destdir, boolean create, int cmd,
		boolean extractModificationTime) {
		// Delegates with a null temporary location, so the node's scratch path is used.
		return copyAndExtractArchive(archive,nodeinfo,destdir, create,cmd,extractModificationTime,null);
	}


	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#copyAndExtractArchive(java.lang.String, oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, boolean, int, boolean)
	 */
	public CommandResult copyAndExtractArchive(String archive,
		NodeInfo nodeinfo,
		String destdir,
		boolean create,
		int cmd,
		boolean extractModificationTime,
		String tempLoc) {
		// Sends a local archive to a node and unpacks it there: optional directory creation, copy,
		// extraction, then removal of the remote archive.
		_logger.finer("entering WindowsSystem.copyAndExtractArchive()");
		CommandResult res;
		Session sess =
			(Session) s_sessions.get(nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String nodename = nodeinfo.getNodeName ();
		res = null;


		// The destination is created only when requested and non-null; a failed creation returns
		// its result at once.
		if (destdir != null && create)
		{
			res = createDir (nodeinfo, destdir);
			if (!res.getStatus())
			{
				return res;
			}
		}

		// With no location given, the node's scratch path is used without creating it; a given
		// location is created first.
		if (tempLoc == null)
		{
			tempLoc = nodeinfo.getScratchPath ();
		}
		else
		{
			res = createDir (nodeinfo, tempLoc);
			if (!res.getStatus()) {
				return res;
			}
		}

		archive = OiixPathOps.getStandardForm(archive);
		// The remote copy gets "remote" prefixed to the archive's file name, e.g. C:/stage/a.zip
		// becomes <tempLoc>/remotea.zip.
		String remoteArchive = OiixPathOps.concatPath(
			tempLoc, "remote" + OiixPathOps.getFileName(archive));
		res = copyFile(sess.getLocalNodeInfo(), archive,
			nodeinfo, remoteArchive);
		if (!res.getStatus()) {
			return res;
		}

		// Extraction runs with the fixed arguments 6 and true and no custom unzip command.
		res = extractArchive (remoteArchive, nodeinfo, destdir, 6,
			true, null);

		// The remote archive is removed whether or not extraction succeeded, the removal result is
		// discarded, and the extraction result is returned.
		removeFile(nodeinfo, remoteArchive);

		return res;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#copyDirFromNode(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, java.lang.String, boolean, java.lang.String)
	 */
	public CommandResult copyDirFromNode (NodeInfo nodeinfo, String sourcedir,
		String destdir, boolean extractModificationTime, String tempLoc) {
		// Pulls a directory from a node: zip it there, copy the zip back, unzip it under
		// destdir/<node> locally, then delete both zips.
		_logger.finer("entering WindowsSystem.copyDirFromNode()");
		CommandResult res;
		Session sess = (Session) s_sessions.get(nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String nodename = nodeinfo.getNodeName ();
		boolean bSsh = nodeinfo.isSshSet ();
		res = null;
		String timestamp = getTimeStamp();
		// The node name plus a timestamp keeps archive names distinct per node and run, e.g. node
		// n1 gives remoteArchiven1<ts>.zip.
		String rArchive = "remoteArchive" + nodename+timestamp + ".zip";
		String lArchive = "localArchive" + nodename+timestamp + ".zip";
		String sourceTar = null;
		String destTar = null;
		int stime = 0;
		String sleep_time = System.getProperty ("oracle.sysman.prov.sleep_time");
		if (sleep_time != null)
        {
			stime = Integer.getInteger ("oracle.sysman.prov.sleep_time").intValue();
        }

		// The remote archive path is joined with a backslash and the local one with a forward
		// slash. A given tempLoc is used on both sides but is only created on the remote node.
		if (tempLoc == null)
		{
			sourceTar = nodeinfo.getScratchPath() +"\\"+ rArchive;
			destTar = sess.getLocalNodeInfo().getScratchPath() + "/" + lArchive;
		}
		else
		{
			res = createDir(nodeinfo, tempLoc);
			if (!res.getStatus()) {
				return res;
			}
			sourceTar = tempLoc +"\\"+ rArchive;
			destTar = tempLoc + "/" + lArchive;
		}

		// Builds the zip command for sourcedir with no include or exclude lists.
		String cmd = getZipCommand(sourceTar,
			sourcedir,
			null,
			null,
			paths);

		RemoteExecutionEngine r_eng = getRemoteExecutionEngine (sess);
		String [] unixcmd1 = r_eng.formulateCmd (sess, true, nodename,
			paths, sess.getSshPath(), sess.getSshArgs(), cmd, "",
			"-n");
		// The command was formulated for SSH, but runcmd gets the node's own SSH flag.
		res = runcmd (nodeinfo, unixcmd1, bSsh);
		if (!res.getStatus ())
		{
			return res;
		}
		// Pauses after zipping before copying, 8 seconds by default or the property value in
		// milliseconds; exceptions are swallowed.
		try
		{
			if (sleep_time == null)
			{
				_logger.info ("Sleeping for: 8 seconds ");
				boolean writeToConsole = _logger.isLoggable (Level.INFO);
				if(writeToConsole) System.out.println ("Sleeping for: 8 seconds ");
				Thread.sleep (8*1000);
			}
			else
			{
					_logger.info ("Sleeping for: " + sleep_time + " seconds");
					boolean writeToConsole = _logger.isLoggable (Level.INFO);
					if(writeToConsole) System.out.println ("Sleeping for: " + sleep_time + " seconds");
					Thread.sleep (stime);
			}
		}
		catch(Exception e){}

		// Copies the remote zip to the local machine; a failure returns before the remote zip is
		// removed.
		res = copyFile (nodeinfo, sourceTar,
			sess.getLocalNodeInfo(), destTar);
		if (!res.getStatus ())
		{
			return res;
		}
		try
		{
			if (sleep_time == null)
			{
				_logger.info ("Sleeping for: 8 seconds ");
				boolean writeToConsole = _logger.isLoggable (Level.INFO);
				if(writeToConsole) System.out.println ("Sleeping for: 8 seconds ");
				Thread.sleep (8*1000);
			}
			else
			{
				_logger.info ("Sleeping for: " + sleep_time + " seconds");
				boolean writeToConsole = _logger.isLoggable (Level.INFO);
				if(writeToConsole) System.out.println ("Sleeping for: " + sleep_time + " seconds");
				Thread.sleep (stime);
			}
		}
		catch(Exception e){}

		// Extracting under a per-node subdirectory keeps copies from different nodes apart; mkdirs
		// creates any missing levels locally.
		destdir = destdir+"/"+ nodename;
		File extractdir = new File (destdir);
		extractdir.mkdirs();
		// Extraction is delegated to the local node's NativeSystem with standard-form paths and
		// fixed arguments 6 and true; both archives are deleted afterwards whatever the result.
		res = ((sess.getLocalNodeInfo()).getNativeSystem()).extractArchiveOnLocalNode(sess.getLocalNodeInfo(),
							getStandardForm(destTar),
							getStandardForm(destdir),
							6,
							true);
		removeFile (nodeinfo, sourceTar);
		File localZipFile = new File (destTar);
		localZipFile.delete ();
		return res;
   }

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#extractArchiveOnLocalNode(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, java.lang.String, int, boolean)
	 */
	protected CommandResult extractArchiveOnLocalNode(
		NodeInfo nodeinfo, String archiveFile,
		String destdir, int cmd,
		boolean extractModificationTime) {

		Session sess =
			(Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths localPaths = sess.getLocalPaths ();

		// Unpacks on the local machine; the cd and unzip are chained with && so nothing is
		// extracted if the cd fails.
		String unixcmd = "cd " + shellQuote(destdir) + " && '" +
			localPaths.getValue("UNZIP_PATH") + "' " +
			localPaths.getValue("UNZIP_ARGS") +
			" " + shellQuote(archiveFile);
		// A three-element array hands the whole string to SHELL_PATH with SHELL_ARGS, so the local
		// shell rather than Java interprets the quotes and &&.
		String cmdArray[] = new String[3];
		cmdArray[0] = localPaths.getValue("SHELL_PATH");
		cmdArray[1] = localPaths.getValue("SHELL_ARGS");
		cmdArray[2] = unixcmd;

		_logger.info("command to be run: " + convertToStr(cmdArray));
		boolean writeToConsole = _logger.isLoggable (Level.INFO);
		if(writeToConsole) System.out.println("command to be run: " + convertToStr(cmdArray));
		return runcmd(sess.getLocalNodeInfo(), cmdArray, true);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createListedDirsOnNodes(oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId, java.lang.String[], java.lang.String, java.lang.String, java.lang.String)
	 */
	public ClusterResult createListedDirsOnNodes(
		SessionId sessId,
		String [] nodeNames,
		String createListFile,
		String parentDir,
		String tmpDir)
		throws FatalException, RemoteFileOperationException {
		// Always throws FatalException with the PROV-17000 text; no directories are created.
		_logger.finer("entering WindowsSystem.createListedDirsOnNodes()");
		String errorMessage = OiixResourceBundle.getString(
			"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PROV-17000");
		throw new FatalException ("PROV-17000", errorMessage);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createListedDirs(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult createListedDirs(NodeInfo nodeinfo,
		String createListFile) {
		// Listed-directory creation is reported as not supported for the node.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createListedDirs(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, java.lang.String)
	 */
	public CommandResult createListedDirs(NodeInfo nodeinfo,
		String createListFile, String tempLoc) {
		// Same not-supported answer; the temporary location is not used.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#removeFile(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult removeFile (NodeInfo nodeinfo,
		String file) {
		_logger.finer("entering UnixSystem.removeFile()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		// The path is normalised, then its slashes are turned into backslashes before quoting.
		file = getStandardForm (file);
		file = getNativeForm (file);

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String cmd = paths.getValue("RM_PATH") + " " +
			paths.getValue("RM_F_ARGS") + " " + shellQuote(file);
		String [] cmdarr =
			r_eng.formulateCmd (sess, true, node,
			paths, sess.getSshPath(), sess.getSshArgs(),
			cmd, "", "-n");

		CommandResult result = runcmd (nodeinfo, cmdarr, true);

		String errors = result.getErrStr ();

		// stderr is lower-cased before searching for the RM_ERR1 text; a match turns the failed
		// run into success with Boolean true, so that particular error does not fail the removal.
		if (errors != null) {
			errors = errors.toLowerCase();
			if (errors.indexOf(paths.getValue("RM_ERR1")) != -1)
			{
				result.setStatus (true);
				result.setResult (new Boolean (true));
				result.setException (null);
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#removeDir(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, boolean, boolean)
	 */
	public CommandResult removeDir (NodeInfo nodeinfo, String dir,
		boolean recurse, boolean deleteEmptyParent) {
		_logger.finer("entering WindowsSystem.removeDir()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		String unixcmd = null;
		dir = getStandardForm (dir);
		dir = getNativeForm (dir);

		// Recursive removal combines RMDIR_PATH with RM_RF_ARGS; otherwise RMDIR_PATH runs with no
		// extra arguments.
		if (recurse)
		{
			unixcmd = paths.getValue("RMDIR_PATH") + " " + paths.getValue("RM_RF_ARGS");
			unixcmd = unixcmd + " " + shellQuote(dir);
		}
		else
		{
			unixcmd = paths.getValue("RMDIR_PATH");
			unixcmd = unixcmd + " " + shellQuote(getNativeForm(dir));
		}
		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String [] cmdarr =
			r_eng.formulateCmd (sess, true, node,
			paths, sess.getSshPath(),
			sess.getSshArgs(), unixcmd, "", "-n");

		CommandResult result = runcmd (nodeinfo, cmdarr, true);

		String errors = result.getErrStr ();
		if (errors != null) {
			// Here stderr is not lower-cased, so the RM_ERR1 match is case-sensitive, unlike in
			// removeFile.
			if (errors.indexOf (paths.getValue("RM_ERR1")) != -1) {
				result.setStatus (true);
				result.setResult (new Boolean (true));
				result.setException (null);
			}
		}

		// After a successful removal, parents are removed one by one with a plain RMDIR_PATH,
		// climbing until a removal fails, for example on a non-empty directory, or no parent is
		// left.
		if (result.getStatus () && deleteEmptyParent)
		{
			// res2 only drives the climb; the returned value is still the result of the original
			// removal.
			CommandResult res2 = result;
			String parent = getStandardForm (dir);
			while ((parent != null) &&
				(res2.getStatus ()))
			{
				parent = getParentDir(parent);
				String cmd = paths.getValue("RMDIR_PATH") + " " + shellQuote(getNativeForm (parent));
				cmdarr =
					r_eng.formulateCmd (sess, true, node,
					paths, sess.getSshPath(), sess.getSshArgs(),
					cmd, "", "-n");

				res2 = runcmd (nodeinfo, cmdarr, true);
			}
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#removeListedPathsFromNodes(oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId, java.lang.String[], java.lang.String, int)
	 */
	public ClusterResult removeListedPathsFromNodes(
		SessionId sessId,
		String [] nodeNames,
		String removeListFile, int pathType)
        throws FatalException,
               RemoteFileOperationException {
		// Always throws FatalException with the PROV-17000 text.
		_logger.finer("entering WindowsSystem.removeListedFilesFromNode()");
		String errorMessage = OiixResourceBundle.getString(
			"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PROV-17000");
		throw new FatalException ("PROV-17000", errorMessage);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#removeListedPaths(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, int)
	 */
	public CommandResult removeListedPaths(NodeInfo nodeinfo, String removeListFile, int pathType) {
		// Listed-path removal is reported as not supported for the node.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());

	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#runRootCmd(java.lang.String, java.lang.String[], java.lang.String[], java.lang.String, oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult runRootCmd(String cmd, String [] args,
		String [] env, String rootPasswd,
		NodeInfo nodeinfo) {
		// Root commands are reported as not supported; the password and other arguments are not
		// used.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/**
	 * Linking files is not supported on this platform.
	 * @param nodeinfo The nodeinfo to point to the node he user is operating on.
	 * @param sourceFile The fqdp to a sourceFile.
	 * @param destFile The link being created.
	 * @return A command result reporting that the api is not supported.
	 */
	protected CommandResult linkFile (NodeInfo nodeinfo, String sourceFile,
		String destFile) {
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#pathExists(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, int)
	 */
	public CommandResult pathExists(NodeInfo nodeinfo, String path,
			int pathType) {
		// Tests a path on the node with flag-driven checks: type 11 means an existing, writable
		// directory, 8 a directory, 9 a file, and any other value any kind of path.
		_logger.finer("entering WindowsSystem.pathExists()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		CommandResult result = null;
		String unixcmd = null;

		String[] unixcmd1 = null;
		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		if (pathType == 11) {
			// The inner test is built from the "CMD2" template with the path and flag and is then
			// wrapped for SSH by the second formulateCmd call.
			unixcmd = r_eng.formulateCmd (sess, nodeinfo, "CMD2",
				path, paths.getValue("DIR_EXISTS_FLAG"),
				paths);

			unixcmd1 = r_eng.formulateCmd (sess, true,
				node, paths, sess.getSshPath(),
				sess.getSshArgs(), unixcmd, "", "-n");

			result = runcmd (nodeinfo, unixcmd1, true);

			// The writability test only runs when the directory exists; otherwise the failed
			// existence result is returned.
			if (result.getStatus()) {
				unixcmd = r_eng.formulateCmd (sess, nodeinfo, "CMD2",
					path, paths.getValue("DIR_WRITABLE_FLAG"),
					paths);
				unixcmd1 = r_eng.formulateCmd (sess, true, node,
					paths, sess.getSshPath(), sess.getSshArgs(),
					unixcmd, "",
					"-n");

				result = runcmd (nodeinfo, unixcmd1, true);
			}
		} else { // check if path exists
			String flags = "";
			// Chooses the existence flag by path type; unknown types fall back to
			// PATH_EXISTS_FLAG.
			switch (pathType) {
				case 8:
					flags = paths.getValue("DIR_EXISTS_FLAG");
					break;
				case 9:
					flags = paths.getValue("FILE_EXISTS_FLAG");
					break;
				default:
					flags = paths.getValue("PATH_EXISTS_FLAG");
			}

			unixcmd = r_eng.formulateCmd (sess, nodeinfo, "CMD2",
				path, flags, paths);
			unixcmd1 = r_eng.formulateCmd (sess, true,
				node, paths, sess.getSshPath(),
				sess.getSshArgs(), unixcmd, "", "-n");
			result = runcmd (nodeinfo, unixcmd1, true);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#moveFile(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, java.lang.String)
	 */
	public CommandResult moveFile(NodeInfo nodeinfo,
		String sourceFile, String destFile) {
		_logger.finer("entering WindowsSystem.moveFile()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		// Both paths are converted to backslash form and single-quoted before MV_PATH runs.
		sourceFile = getNativeForm (sourceFile);
		destFile = getNativeForm (destFile);

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String unixcmd = paths.getValue("MV_PATH") + " " +
			paths.getValue("MV_ARGS") +
			" " + shellQuote(sourceFile) + " " + shellQuote(destFile);

		String [] cmdarr = r_eng.formulateCmd (sess,
			true, node, paths,
			sess.getSshPath(),
			sess.getSshArgs(), unixcmd, "", "-n");
		return runcmd(nodeinfo, cmdarr, true);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#listDirectory(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String)
	 */
	public CommandResult listDirectory(NodeInfo nodeinfo,
		String dirPath) {
		_logger.finer("entering WindowsSystem.listDirectory()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String unixcmd = "'" + paths.getValue("LS_PATH") + "' " +
			paths.getValue("LS_ARGS") + " " + shellQuote(dirPath);
		String [] cmdarr =
			r_eng.formulateCmd (sess, true, node, paths,
			sess.getSshPath(), sess.getSshArgs(), unixcmd,
			"", "-n");

		// Lists a directory on the node and turns the output into an array of names.
		CommandResult result = runcmd (nodeinfo, cmdarr, true);

		if (result.getStatus ()) {
			String outStr = result.getOutStr ();
			// Tokens are split on whitespace, so a name containing spaces becomes several entries;
			// empty output gives an empty array.
			StringTokenizer st = new StringTokenizer (outStr);

			int num = st.countTokens ();
			String [] filelist = new String [num];
			for (int i = 0; i < num; i++) {
				filelist [i] = st.nextToken ();
			}

			result.setResult (filelist);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getHostName(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult getHostName(NodeInfo nodeinfo) {
		_logger.finer("entering WindowsSystem.getHostName()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();

		CommandResult result = null;

		// For the local node, the cached s_sHostnameLocal is returned without running any command.
		if (isLocalNode(node))
		{
			result = CommandResult.SUCCESS (node);
			result.setResult (s_sHostnameLocal);
			return result;
		}

		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);
		String unixcmd = "'" + paths.getValue("HOSTNAME_PATH") + "'";
		String [] cmdarr =
			r_eng.formulateCmd (sess, true, node, paths,
			sess.getSshPath(), sess.getSshArgs(), unixcmd,
			"", null);

		result = runcmd (nodeinfo, cmdarr, true);
		// The result is cleared first; it stays null when the command succeeds but prints nothing,
		// and otherwise holds the first whitespace-separated token.
		result.setResult (null);
		if (result.getStatus ()) {
			String outStr = result.getOutStr ();
			StringTokenizer st =
				new StringTokenizer (outStr);
			if (st.countTokens () > 0) {
				result.setResult (st.nextToken ());
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getHostName(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, boolean)
	 */
	public CommandResult getHostName(NodeInfo nodeinfo, boolean fullname) {
		return null;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getExeName(java.lang.String)
	 */
	public String getExeName(String cmd) {
		// Appends the Windows executable suffix, e.g. "ping" becomes "ping.exe".
		return cmd+".exe";
	}

	/**
	 * Gets the ping path.
	 *
	 * @return the ping path
	 */
	protected String getPingPath() {
		return getWindowsCommandPath ("ping.exe");
	}

	/**
	 * Gets the windows command path.
	 *
	 * @param cmdName the cmd name
	 * @return the windows command path
	 */
	protected String getWindowsCommandPath(String cmdName) {
		String winCmd = null;
		String result = null;
		if (result != null) {
			File file = new File (result + "\\" + cmdName);
			if (file.exists ()) {
				winCmd = file.getAbsolutePath ();
			}
			else {
				//
				// Try the 'system32' path.
				//
				file = new File (result + "\\" + "system32" + "\\" + cmdName);
				if (file.exists ())
                {
					winCmd = file.getAbsolutePath ();
                }
			}
		}

		_logger.info ("winCmd = " + winCmd);

		return winCmd;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#runCmd(java.lang.String, java.lang.String[], java.lang.String[], oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo)
	 */
	public CommandResult runCmd(String cmd,String [] args,
		String [] env, NodeInfo nodeinfo) {
		// Runs a command on the node as a single shell line, e.g. env {"A=1"}, cmd "x" and args
		// {"-v"} give "A=1 ;'x' -v ".
		_logger.finer("entering WindowsSystem.runCmd()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		Paths paths = nodeinfo.getPaths ();
		String node = nodeinfo.getNodeName ();
		String cmd1 = "";
		if (env != null) {
			for (int i = 0; i < env.length; i++) {
				cmd1 = cmd1 + env[i] + " ";
			}
			cmd1 = cmd1 + ";";
		}
		cmd1 = cmd1 + "'" + cmd + "'";

		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				cmd1 = cmd1 + " " + args[i] + " ";
			}
		}
		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		String [] cmdArr =
			r_eng.formulateCmd (sess, true, node, paths,
			sess.getSshPath(), sess.getSshArgs(), cmd1,
			"", "-n") ;
		return runcmd (nodeinfo, cmdArr, true);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#runRemoteSSHCmd(java.lang.String[], java.lang.String[], oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, java.lang.String, java.lang.String)
	 */
	public CommandResult runRemoteSSHCmd(String [] args,
		String [] env, NodeInfo nodeinfo, String remoteNode,
		String username) {
		// Runs, on nodeinfo's node, an ssh login as username to remoteNode that runs the DATE
		// command through SH_PATH. Env and args are then added around that ssh command as in
		// runCmd.
		Paths paths = nodeinfo.getPaths ();
		String cmd = paths.getValue("SSH_PATH") + " " + 
				paths.getValue("SSH_ARGS") + " -l " + username +
				" -n " + remoteNode + " " + "'" + 
				paths.getValue("SH_PATH") + " " + paths.getValue("SH_ARGS") + " '" + 
				paths.getValue("DATE_PATH") + " " + paths.getValue("DATE_ARGS") + "'" + "'";
		_logger.finer("entering WindowsSystem.runRemoteSSHCmd()");
		Session sess = (Session)s_sessions.get (nodeinfo.getSessionId ());
		String node = nodeinfo.getNodeName ();
		String cmd1 = "";
		if (env != null) {
			for (int i = 0; i < env.length; i++) {
				cmd1 = cmd1 + env[i] + " ";
			}
			cmd1 = cmd1 + ";";
		}
		cmd1 = cmd1 + "'" + cmd + "'";

		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				cmd1 = cmd1 + " " + args[i] + " ";
			}
		}
		RemoteExecutionEngine r_eng =
			getRemoteExecutionEngine (sess);

		// This formulateCmd overload also receives the username.
		String [] cmdArr =
			r_eng.formulateCmd (sess, true, node, paths,
			sess.getSshPath(), sess.getSshArgs(), cmd1,
			"", "-n",username) ;
		return runcmd (nodeinfo, cmdArr, true);
	}

	/**
	 * Gets the default dest dir to extract files.
	 *
	 * @return the default dest dir to extract files
	 * @throws FatalException the fatal exception
	 */
	protected String getDefaultDestDirToExtractFiles()
        throws FatalException {
		// Fixed root used when no extraction directory is chosen.
		return "C:/";
	}

	/**
	 * Gets the archive command.
	 *
	 * @param archive the archive
	 * @param parentDir the parent dir
	 * @param copyListFile the copy list file
	 * @param exclListFile the excl list file
	 * @param paths the paths
	 * @return the archive command
	 * @throws FatalException the fatal exception
	 */
	protected String getArchiveCommand (String archive, String parentDir,
		String copyListFile, String exclListFile, Paths paths)
	    throws FatalException
	{
	   //will check and throw if invalid or not set
		paths.isValidated("ZIP_PATH");

		// Windows archives are always zip files built by getZipCommand, after ZIP_PATH has been
		// validated.
		return getZipCommand(archive, parentDir, copyListFile,
			exclListFile, paths);
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getArchiveCommandToBeUsed(int)
	 */
	protected int getArchiveCommandToBeUsed(int remotePlatId) {
		// Always 6 whatever the remote platform; the copy and extract routines above also pass 6.
		return 6;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#getTmpArchivePath(java.lang.String)
	 */
	protected String getTmpArchivePath(String tmpDir) {
		// Example: tmpDir "C:\tmp" gives C:\tmp\tempArchive<timestamp>.zip.
		String filename = tmpDir + FILE_SEPARATOR +
			"tempArchive" + getTimeStamp() + ".zip";

		return filename;
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#createArchive(java.lang.String, java.lang.String, java.lang.String, java.lang.String, oracle.sysman.prov.remoteinterfaces.nativesystem.Session)
	 */
	protected void createArchive (String archive, String srcDir,
		String copyListFile, String excludeListFile, Session sess)
	    throws FatalException {

		// Builds the archive on the local machine through the local shell; a failed run is
		// rethrown as FatalException PROV-16036 with the run's exception as cause.
		Paths paths = sess.getLocalPaths ();
		String [] cmdArray = new String [3];
		cmdArray[0] = paths.getValue("SHELL_PATH");
		cmdArray[1] = paths.getValue("SHELL_ARGS");
		cmdArray[2] = getArchiveCommand (archive, srcDir, copyListFile,
		    excludeListFile, paths);

		_logger.info ("command to be run: " +
		    convertToStr(cmdArray));
		boolean writeToConsole = _logger.isLoggable (Level.INFO);
		if(writeToConsole) System.out.println ("command to be run: " + convertToStr(cmdArray));
		CommandResult result = runcmd (sess.getLocalNodeInfo (),
		    cmdArray,
		    true);

		if (!result.getStatus()) {
			throw new FatalException (
			    "PROV-16036",
			    OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
				"PROV-16036"),
			    result.getException());
		}
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkRemoteShell(oracle.sysman.prov.remoteinterfaces.nativesystem.Session)
	 */
	protected void checkRemoteShell(Session sess)
        throws RemoteShellFatalException {
		// A null REMOTE_SHELL preference leaves the session untouched, and the SSH default is
		// applied later in checkUserEquivPrereqs. Any value other than "ssh", in any case, throws
		// PROV-16006 naming the value.
		String remoteshell = sess.getPreference ("REMOTE_SHELL");

		// only ssh is accepted as a user specified remote shell
		if (remoteshell != null) {
			if (!remoteshell.equalsIgnoreCase("ssh"))
			{
				Object [] args = {remoteshell};
				throw new
				RemoteShellFatalException("PROV-16006",
				OiixResourceBundle.getString(
				"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
				"PROV-16006",
				args));
			}

			_logger.info("Client requested for a valid " +
				"remote shell: " + remoteshell);

			// Marks the session as having a user-chosen shell that is SSH, which is the state
			// checkUserEquivPrereqs reads.
			sess.setUserShellSpecified (true);
			sess.setIsUserShellSsh (true);

			_logger.info("Is remote shell specified by user? " +
				"[Session Id = " + sess.getSessionId () +
				"]: " +
				(sess.isUserShellSpecified () ? true : false));
        }
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#checkUserEquivPrereqs(oracle.sysman.prov.remoteinterfaces.nativesystem.Session)
	 */
	protected void checkUserEquivPrereqs(Session sess) throws
		RemoteShellFatalException {
		// With a user-chosen shell, SSH is enabled only when that shell is SSH, s_bUseExistingSSH
		// is set and both the ssh and scp paths pass validation; otherwise setSsh is not called in
		// this branch.
		if (sess.isUserShellSpecified ()) {
			//
			// Ensure that the user specified remote
			// shell is valid. If it is SSH, and it
			// is intended to use existing user setup
			// then check further that ssh and scp are
			// valid paths.
			//
			try {
				if (sess.isUserShellSsh () &&
					s_bUseExistingSSH) {
					Assertions.validatePath (
						sess.getSshPath ());
					Assertions.validatePath (
						sess.getScpPath ());

					sess.setSsh (true);
				}
			}
			catch (FatalException fe) {
				// Validation failure is logged with its full stack at SEVERE and rethrown as
				// PROV-16006 with the INVALID_REMOTE_SHELL0 text naming both paths.
				_logger.severe(StringUtil.getStackTrace(fe));
				Object [] args = {sess.getSshPath () + " " +
				    sess.getScpPath ()};
				throw new RemoteShellFatalException ("PROV-16006",
				    OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
					"INVALID_REMOTE_SHELL0",
					args));
			}
		}
		else {
			boolean error = false;

			//
			// No remote shell specified: use SSH.
			//
			try
			{
				// With no user choice, paths are validated only when reusing an existing SSH
				// setup; otherwise SSH is enabled without checks.
				if (s_bUseExistingSSH) {
					Assertions.validatePath (sess.getSshPath ());
					Assertions.validatePath (sess.getScpPath ());
				}

				sess.setSsh (true);
			}
			catch (FatalException fe)
			{
				error = true;
				_logger.info(fe.getErrorMessage ());
			}

			// A validation failure, already logged at INFO, becomes RemoteShellFatalException
			// PROV-16021.
			if (error) {
				throw new RemoteShellFatalException ("PROV-16021",
				OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
					"PROV-16021"));
			}
		}
	}

	/**
	 * Check create listed dir prereqs.
	 *
	 * @param paths the paths
	 * @throws FatalException the fatal exception
	 */
	protected void checkCreateListedDirPrereqs (Paths paths)
	    throws FatalException {
	}

	/**
	 * Check remove listed paths prereqs.
	 *
	 * @param paths the paths
	 * @throws FatalException the fatal exception
	 */
	protected void checkRemoveListedPathsPrereqs(Paths paths)
	    throws FatalException {
	}

	/**
	 * Gets the native form.
	 *
	 * @param stdPath the std path
	 * @return the native form
	 */
	public static String getNativeForm (String stdPath) {
		// Converts forward slashes to backslashes, e.g. "C:/a/b" becomes "C:\a\b"; a null path
		// throws NullPointerException.
		String retPath = stdPath.replace ('/', '\\');
		return retPath;
	}

	/**
	 * Wraps a value in single quotes for the shell, keeping any
	 * single quotes it contains as literal characters.
	 *
	 * @param value the value to quote
	 * @return the quoted value
	 */
	private static String shellQuote (String value) {
		// Closes the quote, adds an escaped quote and reopens it for each embedded quote, e.g. a'b
		// becomes 'a'\''b', so the shell sees the value as one literal word.
		return "'" + value.replace ("'", "'\\''") + "'";
	}

	/* (non-Javadoc)
	 * @see oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem#convertFile(oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo, int, java.lang.String)
	 */
	protected CommandResult convertFile (NodeInfo nodeinfo, int platform,
		String file) {
		// File conversion is reported as not supported for the node.
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}
	

}
