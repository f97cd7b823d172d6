package oracle.sysman.prov.remoteinterfaces.plugins;

import java.text.MessageFormat;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Constants;
import oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.RuntimeExec;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Session;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

public class RemoteCommandSSH implements RemoteCommand, Constants
{

	private static final String DELIM2 = ":";
	private static final String EXITCODE_STR = "EXITCODE";

	private static final Logger _logger = Logger.getLogger(RemoteCommandSSH.class.getName());
	
	/**
	 * This converts the given string array to a string
	 *
	 * @param arr
	 *
	 * @return the corresponding String
	 *
	 */

	String convertToStr(String[] arr)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < arr.length; i++)
		{
			buffer.append(arr[i]);
			buffer.append(" ");
		}
		return (buffer.toString());
	}


	/**
	 * This runs the given command and collects its output, error and exit code
	 *
	 * @return the CommandResult of the command
	 *
	 */
	@Override
	public CommandResult runcmd(NodeInfo nodeinfo, String[] cmdarr, String[] input,
			  	      String[] env, boolean bSsh)
	{
                Map s_sessions = NativeSystem.getSessions();
		Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());

		String node = nodeinfo.getNodeName();
		CommandResult result = new CommandResult(node);

		String cmdStr = convertToStr(cmdarr);
		_logger.info(cmdStr);

		// Run the command.
		RuntimeExec runtime = new RuntimeExec(cmdarr, input, env);
		int retVal = runtime.runCommand();
		CommandException ex = null;

		// Check if the execution was successful
		int exitVal = 1;
		// A nonzero value from runCommand means the process could not be run at all. The exit
		// value and output are not checked for success, and the error level is 4.
		if (retVal != 0)
		{
			_logger.info(cmdStr);
			_logger.info("Error: Not able to run the command on node " + node +
					   ". Retval of runcmd: " + retVal);
			ex = new CommandException(node,
						  "PROV-16003",
	          				  OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16003", new String[] {cmdStr}));
			ex.setErrLevel(4);
		}
		else
		{
			// Execution successful, but the command itself may throw
			// some error. So check the exit code if it is a ssh.
			exitVal = runtime.getExitValue();
			if (bSsh)
			{
				// SSH (and not RSH) is present, then the exit value
				// of the actual command is got as it is
				_logger.info("Exitcode of the remote command [rnode " + node + "]: " + exitVal);
				result.setExitCode(exitVal);
			}
			else
			{
				// SSH is not present and hence the exit value is that of rsh itself.
				_logger.info("Exitcode of the rsh command [rnode " + node + "]: " + exitVal);
			}

			// Check if the command ran fine.
			if (exitVal != 0)
			{
				// Error from the command
				if (bSsh)
				{
					// SSH
					ex = new CommandException(node,
								  "PROV-16004", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
	          				  "PROV-16004", new String[] {cmdStr, String.valueOf(exitVal)}));
					ex.setErrLevel(1);
				}
				else
				{
					// RSH
					ex = new CommandException(node,
								  "PROV-16010", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
	          				  "PROV-16010", new String[] {cmdStr, String.valueOf(exitVal)}));
					ex.setErrLevel(3);

				}
			}
		}

		// Remember the output stream
		String cmdOut = runtime.getOutputString();
		result.setOutStr(cmdOut);
		_logger.info("Outstream [rnode " + node + "]: " + cmdOut);

		// RSH does not pass on the remote exit code, so read it from the output
		if (!bSsh && ex == null)
		{
			// This runs only when rsh itself exited 0, because rsh's own exit code says nothing
			// about the remote command. The code starts at 1, so output with no EXITCODE marker is
			// treated as a failure.
			exitVal = 1;
			String exitCodeToken = new String();
			if (cmdOut != null)
			{
				// Get the exit code for RSH. Output from a command
				// should not contain the ':' character.

				// The exit code of RSH is got in the following way...
				// 1. The ':' separated tokens are seperated out from output string
				// 	and are scanned till one token starts with the string "EXITCODE".
				// 2. The next token is taken which is expected to be the exitcode of
				//	the last command executed
				StringTokenizer st =
						new StringTokenizer(cmdOut, DELIM2);
				String token;
				// The scan stops at the first token starting with EXITCODE, so only its value is
				// used. Example: output "done:EXITCODE:0" splits into "done", "EXITCODE" and "0",
				// giving exit code 0. A ':' in the command's own output shifts the tokens.
				while (st.hasMoreTokens())
				{
					// Get the current token
					token = st.nextToken();

					// The controlling variable; Check if the token starts
					// with the string "EXITCODE" and if so break from the loop
					if (token.indexOf(EXITCODE_STR) == 0) {
						if (st.hasMoreTokens())
							exitCodeToken = st.nextToken();
						break;
					}
				}

				try
				{
					// A missing or non-numeric token after the EXITCODE marker counts as exit code
					// 1, so unreadable rsh output is reported as a failure rather than success.
					exitVal = Integer.parseInt(exitCodeToken.trim());
				}
				catch (NumberFormatException nfe)
				{
					exitVal = 1;
				}
			}

			_logger.info("Exitcode of the remote command [rnode " + node + "]: " +
					     exitVal);

			// Add the exitcode in the Command result
			result.setExitCode(exitVal);

			// Handle error from the command
			if (exitVal != 0)
			{
				// Error from RSH. Hence create the exception
				ex = new CommandException(node,
					   "PROV-16004", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
	          		   "PROV-16004", new String[] {cmdStr, exitCodeToken}));
				ex.setErrLevel(1);
			}
		}

		// Set the error stream.
		String[] errors = runtime.getError();
		_logger.info("Errstream [rnode " + node + "]: " + runtime.getErrorString());
		// Stderr is checked even after a failure, so the result carries the error text either way.
		if (errors.length > 0)
		{
			// Get the ignore errors string properties.
			StringBuffer buffer = new StringBuffer();
			String lineSep = LINE_SEPARATOR;
			Paths paths = nodeinfo.getPaths();
			// Without node specific paths, the session's local paths supply the ignore rules.
			if (null == paths)
				paths = sess.getLocalPaths();

			// Append the non-ignore error strings to the string buffer.
			for (int i = 0; i < errors.length; i++)
			{
				// Lines matching the ignore rules of paths are dropped, so stderr made only of
				// such lines does not fail the command.
				if (!(paths.ignoreErrString(errors[i])))
				{
					buffer.append(errors[i]);
					buffer.append(lineSep);
				}
			}

			// Set the buffer in the command result and in the CommandException.
			String cmdError = buffer.toString();
			if (cmdError.length() != 0)
			{
				result.setErrStr(cmdError);
				// An earlier exception is kept and only the error text is added. Stderr alone
				// fails the result only when no other error was found.
				if (ex == null)
				{
					ex = new CommandException(node, cmdError);
					ex.setErrLevel(2);
				}
			}
		}

		// Set the Exception, Status and result in the CommandResult.
		if (ex != null)
		{
			result.setException(ex);
			result.setStatus(false);
			result.setResult(new Boolean(false));
			_logger.info("CommandResult status [rnode " + node + "]: false");
		}
		else
		{
			result.setStatus(true);
			result.setResult(new Boolean(true));
			_logger.info("CommandResult status [rnode " + node + "]: true");
		}

		return (result);
	}

	/**
	 * This copies the file from one node to another node
	 *
	 * @param nodeinfo1, file1, nodeinfo2, file2
	 *
	 * @return CommandResult
	 *
	 */
	@Override
	public CommandResult copyFile(NodeInfo nodeinfo1, String file1, NodeInfo nodeinfo2, String file2)
	{
		CommandResult result = null;

		// If node2 is localhost then we swap nodeinfo1 and nodeinfo2
		// since the command is now executed on the localhost.
		String node2 = nodeinfo2.getNodeName();
		NodeInfo nodeinfo = nodeinfo2;
		if (node2.equals("localhost"))
		{
			 nodeinfo = nodeinfo1;
		}

		// Get the session details.
		Map s_sessions = NativeSystem.getSessions();
		Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());

		// Get the scp or rcp command path.
		String unixcmd = null;
		// The scp or rcp choice follows the node that runs the command, not always the target.
		if (nodeinfo.isSshSet())
		{
			// SCP command
			unixcmd = sess.getScpPath() + " " +
						  sess.getScpArgs();
		}
		else
		{
			// RCP command
			unixcmd = sess.getRcpPath() + " " +
						  sess.getRcpArgs();
		}

		// Formulate the command.
		unixcmd = unixcmd + " " + nodeinfo1.getNativeSystem().createFileName(nodeinfo1, file1) + " " + nodeinfo2.getNativeSystem().createFileName(nodeinfo2, file2);

		// Run the command as another process.
		result = nodeinfo.getNativeSystem().runcmd(nodeinfo, unixcmd, true);

		return (result);
	}


	/**
	 * This method formulates the command string.
	 *
	 * @param bsSh - a boolean to indicate whether ssh has to be used
	 * @param sess - the session object
	 * @param node - the node name
	 * @param paths - paths properties
	 * @param cmd - the command to be run.
	 * @param cmdArgs - the command arguments.
	 * @param nodePrefix - the node prefix argument
	 *
	 */
	@Override
	public String[] formulateCmd(boolean bsSh, Session sess, String node, Paths paths,
				     String cmd, String cmdArgs, String nodePrefix)
	{
		String[] cmdarr = null;
		// A non-null prefix is wrapped in spaces so it stays a separate token when the arguments
		// are joined with '#'.
		if (nodePrefix != null)
		{
			if (bsSh)
			{
				cmdarr = createCmdArr(paths.getValue("KEY11"),
						      sess.getSshPath(), sess.getSshArgs() + " " + nodePrefix + " ",
						      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
			}
			else
			{
				cmdarr = createCmdArr(paths.getValue("KEY10"),
						      sess.getRshPath(), sess.getRshArgs() + " " + nodePrefix + " ",
						      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
			}
		}
		else
		{
			if (bsSh)
			{
				cmdarr = createCmdArr(paths.getValue("KEY11"),
						      sess.getSshPath(), sess.getSshArgs(),
						      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
			}
			else
			{
				cmdarr = createCmdArr(paths.getValue("KEY10"),
						      sess.getRshPath(), sess.getRshArgs(),
						      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
			}
		}

		return (cmdarr);
	}

	/**
	 * This method formulates the command string.
	 *
	 * @param key - the key
	 * @param bsSh - a boolean to indicate whether ssh has to be used
	 * @param sess - the session object
	 * @param node - the node name
	 * @param paths - paths properties
	 * @param cmd - the command to be run.
	 * @param cmdArgs - the command arguments.
	 *
	 */
	@Override
	public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths,
				     String cmd, String cmdArgs)
	{
		String[] cmdarr = null;
		// Every key except KEY13 adds -n to the shell arguments.
		String nodePrefix = " -n ";

		// The KEY13 format takes no node prefix.
		if (key.equals("KEY13"))
			nodePrefix = "";

		if (bsSh)
		{
			cmdarr = createCmdArr(paths.getValue(key),
					      sess.getSshPath(), sess.getSshArgs() + nodePrefix,
					      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
		}
		else
		{
			cmdarr = createCmdArr(paths.getValue(key),
					      sess.getRshPath(), sess.getRshArgs() + nodePrefix,
					      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
		}

		return (cmdarr);
	}


	/**
	 * This method formulates the command string.
	 *
	 * @param key: the key to get the format
	 * @param sess: the session object
	 * @param node: the node name
	 * @param paths : the Paths object containing all the details
	 * @param cmd: the command to be run.
	 * @param cmdArgs: the command arguments.
	 * @param sudoPath: the sudo path
	 * @param sudoArgs: the sudo arguments
	 */
	@Override
	public String[] formulateCmd(String key, Session sess, String node, Paths paths,
				     String cmd, String cmdArgs, String sudoPath, String sudoArgs)
	{
		String[] cmdarr = null;
		// Ssh or rsh is chosen from the node's setting in the session, not from a caller flag.
		boolean bsSh = sess.getNodeInfo(node).isSshSet();

		if (bsSh)
		{
			// With ssh the login shell positions are empty, so a format using {3} and {4} gets
			// nothing there; rsh fills them from SH_PATH and SH_ARGS.
			cmdarr = createCmdArr(paths.getValue(key), sess.getSshPath(), sess.getSshArgs(), node, "", "", cmd, cmdArgs, sudoPath, sudoArgs);
		}
		else
		{
			cmdarr = createCmdArr(paths.getValue(key), sess.getRshPath(), sess.getRshArgs(), node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs, sudoPath, sudoArgs);
		}

		return (cmdarr);
	}



	/**
	 * This method formulates the command string. This is not session specific
	 *
	 * @param bSsh - a boolean to indicate whether ssh has to be used
	 * @param node - node name
	 * @param paths - paths properties
	 * @param remoteShellPath - remote shell path (may be ssh or rsh)
	 * @param remoteShellArgs - remote shell arguments
	 * @param cmd - the command to be run.
	 * @param cmdArgs - the command arguments.
	 * @param nodePrefix - the node prefix argument
	 *
	 */

	@Override
	public String[] formulateCmd(boolean bSsh, String node, Paths paths, String remoteShellPath,
		String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix)
	{
		String[] cmdarr = null;
		// The remote shell path and arguments come from the caller instead of a session. Both ssh
		// and rsh use the KEY11 format, and bSsh is not read.
		if (nodePrefix == null)
		{
			cmdarr = createCmdArr(paths.getValue("KEY11"), remoteShellPath, remoteShellArgs,
						node, "", "", cmd, cmdArgs);
		}
		else
		{
			cmdarr = createCmdArr(paths.getValue("KEY11"), remoteShellPath, remoteShellArgs +" " + nodePrefix + " ",
						node, "", "", cmd, cmdArgs);
		}

		return (cmdarr);
	}

	/**
	 * This method formulates the command string. This is not session specific
	 *
	 * @param bSsh - a boolean to indicate whether ssh has to be used
	 * @param node - node name
	 * @param paths - paths properties
	 * @param remoteShellPath - remote shell path (may be ssh or rsh)
	 * @param remoteShellArgs - remote shell arguments
	 * @param cmd - the command to be run.
	 * @param cmdArgs - the command arguments.
	 * @param nodePrefix - the node prefix argument
	 * @param username - the user name on remote machine
	 *
	 */

	@Override
	public String[] formulateCmd( boolean bSsh, String node, Paths paths, String remoteShellPath,
		String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix, String username)
	{
		String[] cmdarr = null;
		// The -l and prefix form is used when either value is non-null; each part is added only
		// when its own value is non-null.
		if (nodePrefix == null && username == null)
		{
			cmdarr = createCmdArr(paths.getValue("KEY11"), remoteShellPath, remoteShellArgs,
						node, "", "", cmd, cmdArgs);
		}
		else
		{
			cmdarr = createCmdArr(paths.getValue("KEY11"), remoteShellPath, remoteShellArgs + (username != null ? " -l " + username : "") + " " + (nodePrefix != null ? nodePrefix : "") + " ",
						node, "", "", cmd, cmdArgs);
		}


		return (cmdarr);
	}



	/**
	 * Formats the command for the given key with the quoted directory path and the flag.
	 */

	@Override
	public String formulateCmd(Paths paths, String key, String dirpath, String flag)
	{
		// Only {1} and {4} are filled. The directory is wrapped in single quotes so a path with
		// spaces stays one shell word.
		return (MessageFormat.format(paths.getValue(key), "", "'"+dirpath+"'", "", "", flag));
	}


    /**
     * This method formulates the command string.
     *
     * @param key - the key
     * @param bsSh - a boolean to indicate whether ssh has to be used
     * @param sess - the session object
     * @param node - the node name
     * @param paths - paths properties
     * @param cmd - the command to be run.
     * @param cmdArgs - the command arguments.
     * @param username - the user name on the remote node
     */
    @Override
    public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths,
				     String cmd, String cmdArgs, String username)
	{
		String[] cmdarr = null;

		if (bsSh)
		{
			cmdarr = createCmdArr(paths.getValue(key),
					      sess.getSshPath(), sess.getSshArgs() + " -l " + username + " -n " ,
					      node, (paths.getValue("SH_PATH") + "  " + paths.getValue("SH_ARGS")) , (paths.getValue("SH_PATH") + "  " + paths.getValue("SH_ARGS")) , cmd, cmdArgs);
		}
		else
		{
			cmdarr = createCmdArr(paths.getValue(key),
					      sess.getRshPath(), sess.getRshArgs() + " -l " + username + " -n ",
					      node, paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd, cmdArgs);
		}

		return (cmdarr);
	}



	/**
	 * This method forms the command
	 *
	 * @param formatStr - the command format
	 * @param remoteShellPath - the remote host shell path
	 * @param remoteShellArgs - the remote host shell arguments
	 * @param node - the node name
	 * @param loginShellPath - the login shell path
	 * @param loginShellArgs - the login shell arguments
	 * @param cmdPath - the command path
	 * @param cmdArgs - the command arguments
	 *
	 * @return - the corresponding command array
	 */
	private String[] createCmdArr(String formatStr, String remoteShellPath,
				    String remoteShellArgs, String node, String loginShellPath,
				    String loginShellArgs, String cmdPath, String cmdArgs)
	{
		// Join the whitespace separated remoteShellArgs with #
		StringTokenizer st = new StringTokenizer(remoteShellArgs);
		StringBuffer tmpBuf = new StringBuffer();
		int n = st.countTokens();
		if(st.hasMoreTokens())
		{
			tmpBuf.append(st.nextToken());
		}
		for (int i=1; i<n; i++)
		{
			tmpBuf.append("#");
			tmpBuf.append(st.nextToken());
		}
		remoteShellArgs= tmpBuf.toString();

		// The placeholders are {0} shell path, {1} shell arguments, {2} node, {3} login shell
		// path, {4} login shell arguments and {5} the command with its arguments. The format
		// string from paths decides which of these appear and in what order.
		String unixcmd =
			 MessageFormat.format(formatStr, remoteShellPath, remoteShellArgs, node,
			  loginShellPath, loginShellArgs, cmdPath + " " + cmdArgs);

		_logger.info(unixcmd);

		// '#' is the only argument separator. Spaces inside the formatted pieces, such as the
		// command with its arguments, stay inside one element, while the '#' joined shell
		// arguments become separate elements. Empty pieces between two '#' are dropped.
		st = new StringTokenizer(unixcmd, "#");
		String[] cmdArr = new String[st.countTokens()];
		int i  = 0;
		while (st.hasMoreTokens())
		{
			cmdArr[i] = st.nextToken();
			i++;
		}
		return (cmdArr);
	}

	/**
	 * This method forms the command
	 *
	 * @param formatStr - the command format
	 * @param remoteShellPath - the remote host shell path
	 * @param remoteShellArgs - the remote host shell arguments
	 * @param node - the node name
	 * @param loginShellPath - the login shell path
	 * @param loginShellArgs - the login shell arguments
	 * @param cmdPath - the command path
	 * @param cmdArgs - the command arguments
	 * @param sudoPath - the sudo path
	 * @param sudoArgs - the sudo arguments
	 *
	 * @return - the corresponding command array
	 */
	private String[] createCmdArr(String formatStr, String remoteShellPath,
				    String remoteShellArgs, String node, String loginShellPath,
				    String loginShellArgs, String cmdPath, String cmdArgs,
                        String sudoPath, String sudoArgs)
	{
		// Join the whitespace separated remoteShellArgs with #
		StringTokenizer st = new StringTokenizer(remoteShellArgs);
		StringBuffer tmpBuf = new StringBuffer();
		int n = st.countTokens();
		if(st.hasMoreTokens())
		{
			tmpBuf.append(st.nextToken());
		}
		for (int i=1; i<n; i++)
		{
			tmpBuf.append("#");
			tmpBuf.append(st.nextToken());
		}
		remoteShellArgs= tmpBuf.toString();

		// This overload also fills {6} with the sudo path and {7} with the sudo arguments for
		// formats that use them.
		String unixcmd =
			 MessageFormat.format(formatStr, remoteShellPath, remoteShellArgs, node,
			  loginShellPath, loginShellArgs, cmdPath + " " + cmdArgs, sudoPath, sudoArgs);

		_logger.info(unixcmd);

		st = new StringTokenizer(unixcmd, "#");
		String[] cmdArr = new String[st.countTokens()];
		int i  = 0;
		while (st.hasMoreTokens())
		{
			cmdArr[i] = st.nextToken();
			i++;
		}
		return (cmdArr);
	}

	/**
	 * This method formulates the command string.
	 *
	 * @param key - the key
	 * @param node - the node name
	 * @param cmd - the command to be run.
	 * @param cmdArgs - the command arguments.
	 */
	@Override
	public String[] formulateLocalCmd(String key, String node, String cmd, String cmdArgs)
	{
		return (createCmdArr(key, node, cmd, cmdArgs));
	}

	@Override
	public String[] formulateLocalCmd(Paths paths, String cmd, String cmdArgs)
	{
		// A null cmdArgs leaves the command alone, so "null" is never appended.
		if(cmdArgs != null)
		{
			 cmd = cmd + " " + cmdArgs;
		}

		// The result is SH_PATH, SH_ARGS and then the whole command line as one element, so the
		// shell, not the array, splits its arguments.
		String[] unixcmd = new String[3];
		unixcmd[0] = paths.getValue("SH_PATH");
		unixcmd[1] = paths.getValue("SH_ARGS");
		unixcmd[2] = cmd;

		return (unixcmd);
	}

	/**
	 * This method forms the command
	 *
	 * @param formatStr - the command format
	 * @param node - the node name
	 * @param cmdPath - the command path
	 * @param cmdArgs - the command arguments
	 *
	 * @return - the corresponding command array
	 */
	private String[] createCmdArr(String formatStr, String node,
						    String cmdPath, String cmdArgs)
	{
		// Join the whitespace separated cmdArgs with #
		StringTokenizer st = new StringTokenizer(cmdArgs);
		StringBuffer tmpBuf = new StringBuffer();
		int n = st.countTokens();
		if(st.hasMoreTokens())
		{
			tmpBuf.append(st.nextToken());
		}
		for (int i=1; i<n; i++)
		{
			tmpBuf.append("#");
			tmpBuf.append(st.nextToken());
		}
		String args = tmpBuf.toString();

		// Positions {0}, {1}, {3}, {4} and {5} are blank here. The node goes to {2}, the command
		// path to {6} and the '#' joined arguments to {7}, so a local format must use those
		// positions.
		String unixcmd =
			 MessageFormat.format(formatStr, "", "", node, "", "",
			 	"", cmdPath, args);

		_logger.info(unixcmd);

		st = new StringTokenizer(unixcmd, "#");
		String[] cmdArr = new String[st.countTokens()];
		int i  = 0;
		while (st.hasMoreTokens())
		{
			cmdArr[i] = st.nextToken();
			i++;
		}
		return (cmdArr);
	}

    @Override
    public CommandResult runCmdWithoutWait(NodeInfo nodeinfo, String[] cmdarr, boolean bSsh)
    {
         String node = nodeinfo.getNodeName();
         CommandResult result = new CommandResult(node);

         String cmdStr = convertToStr(cmdarr);
         _logger.info(cmdStr);

         // Run the command.
         RuntimeExec runtime = new RuntimeExec(cmdarr, null, null);
         // Only the start of the process is checked. No exit code, output or exception is
         // recorded, and a failure to start shows only as status false.
         try
         {
             runtime.runCmdWithoutWait();
             result.setStatus(true);
             result.setResult(new Boolean(true));
         }
         catch(IllegalStateException e)
         {
             result.setStatus(false);
             result.setResult(new Boolean(false));
         }
         catch(IllegalThreadStateException e)
         {
             result.setStatus(false);
             result.setResult(new Boolean(false));
         }
        return result;
    }

}
