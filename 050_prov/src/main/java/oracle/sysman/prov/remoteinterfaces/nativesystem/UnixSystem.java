package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellFatalException;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 * Unix implementation of NativeSystem. It builds shell command strings from Paths values and runs
 * them on a node through the session's RemoteExecutionEngine over ssh or rsh.
 */
public class UnixSystem extends NativeSystem implements Constants {
  private static final String TEMP_LOC = "/tmp";
  private static final String FILE_SEPARATOR = "/";
  private static final char FILE_SEPARATOR_CHAR = '/';
  private static final java.util.logging.Logger _logger = java.util.logging.Logger.getLogger(UnixSystem.class.getName());

  public String getFileSeparator() {
    return FILE_SEPARATOR;
  }
  
  public char getFileSeparatorChar() {
    return FILE_SEPARATOR_CHAR;
  }


  /**
   * Gets the first occurence of a substring. 
   */
  protected int findIndexOf(String substr, String str) {
	  // Case-sensitive; returns -1 when substr is absent.
	  return str.indexOf(substr);
  }

	
  UnixSystem(SessionId sessId) throws FatalException {
	  super(sessId);
  }
  
  UnixSystem(SessionId sessId, int platId) throws FatalException{
    super(sessId, platId);
  }

  /**
   * Starts up the session for the specified remote nodes.
   * 
   * @throws ClusterException 
   * @throws FatalException
   */
  public void startup(SessionId sessId,String[] remoteNodes) throws FatalException, ClusterException {

    _logger.finer("entering UnixSystem.startup()");
    /*
     * Call super's checks()
     */
    super.startup(sessId,remoteNodes);

  }

  /**
   * Checks validity of remote shell specified by User is valid or not
   * 
   * @throws RemoteShellFatalException remote shell specified is not valid 
   */
  protected void checkRemoteShell(Session sess) throws RemoteShellFatalException {

    boolean bUserSpecifiedSsh = false;
    boolean bUserSpecifiedRsh = false;

    /*
     * check if user has specified any remote shell
     */
    String remoteshell = sess.getPreference("REMOTE_SHELL");
    if (remoteshell != null) {
      // Accepted values are "ssh" and "rsh" in any case; anything else fails with PROV-16006. With
      // no preference the user-shell flags are left unset, and checkUserEquivPrereqs probes both
      // shells.
      bUserSpecifiedSsh = remoteshell.equalsIgnoreCase("ssh");
      bUserSpecifiedRsh = remoteshell.equalsIgnoreCase("rsh");
      if (!bUserSpecifiedSsh && !bUserSpecifiedRsh) {
        /*
         * Remote shell specified by user is invalid, hence throw exception
         * messaging the same to client
         */
        Object[] args = new Object[]{remoteshell}; 
        throw new RemoteShellFatalException("PROV-16006",OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16006",args));
      }
      _logger.info("Client requested for a valid remote shell: " + remoteshell);
      /*
       * Set the result of the prerequisite check that is done only for
       * user-specified shell requests
       */
      sess.setUserShellSpecified(true);
      if (bUserSpecifiedSsh) {
        sess.setIsUserShellSsh(true);
      } else {
        sess.setIsUserShellSsh(false);
      }
      _logger.info("Is remote shell specified by user? [Session Id = " + sess.getSessionId() + "]: " + true);
    }
  }

  /**
   * Checks availability of ssh/rsh on local node
   * 
   * @throws RemoteShellFatalException if either ssh/rsh unavailable 
   */
  protected void checkUserEquivPrereqs(Session sess) throws RemoteShellFatalException {

    /* 
     * Check if user specified shell is available on local node or not 
     */
    if (sess.isUserShellSpecified()) {
      try {
        if (sess.isUserShellSsh()) {
          // When s_bUseExistingSSH is false, the ssh and scp paths are not validated and ssh is
          // marked usable anyway.
          if (s_bUseExistingSSH) {
          /**
           * Check availability of ssh
           */
          Assertions.validatePath(sess.getSshPath());
          /**
           * Check availability of scp
           */
          Assertions.validatePath(sess.getScpPath());
          }
          sess.setSsh(true);
        } else {
          /**
           * Check availability of rsh
           */
          Assertions.validatePath(sess.getRshPath());
          /**
           * Check availability of rcp
           */
          Assertions.validatePath(sess.getRcpPath());
          sess.setRsh(true);
        }
      } catch (FatalException fe) {
        /**
         * User-specified shell component is not available on local node, hence throw an exception in this regard 
         */
        _logger.severe(StringUtil.getStackTrace(fe));
        // The message names both tools of the chosen pair, separated by a space.
        Object[] args = new Object[1];
        if (sess.isUserShellSsh()) {
          args[0] = sess.getSshPath() + " " + sess.getScpPath();
        } else {
          args[0] = sess.getRshPath() + " " + sess.getRcpPath();
        }
        throw new RemoteShellFatalException("PROV-16006",OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","INVALID_REMOTE_SHELL0",args));
      }
      
    } else {
      // Without a user choice, ssh is checked first, and rsh is checked only if the session allows
      // fallback. The call fails only when ssh is unusable and rsh is either not allowed or also
      // unusable. An rsh failure after a good ssh check is logged and ignored.
      boolean error = false;
      boolean sshOk = false;
      try {
        if (s_bUseExistingSSH) {
          /** 
           * Check availability of ssh
           */
          Assertions.validatePath(sess.getSshPath());
          /**
           * Check availability of scp
           */
          Assertions.validatePath(sess.getScpPath());
        }
        sess.setSsh(true);
        sshOk = true;
      } catch (FatalException fe) {
        /**
         * Either ssh or scp is not installed 
         */
        error = true;
        _logger.info(fe.getErrorMessage());
      }
      /**
       * Check if the local node is allowed to use rsh 
       */
      if (sess.isFallbackToRSH()) {
        /**
         * Check if rsh and rcp paths are readable and executable 
         */
        try {
          Assertions.validatePath(sess.getRshPath());
          Assertions.validatePath(sess.getRcpPath());
          sess.setRsh(true);
          error = false;
        } catch (FatalException fe) { 
          /** 
           * Either rsh or rcp is not installed properly on local node 
           */
          error = true;
          _logger.info(fe.getErrorMessage());
        }  
      }  
      /** 
       * Either ssh/rsh is not installed on local node 
       */
      if (error && !sshOk) {
        throw new RemoteShellFatalException("PROV-16021",OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16021"));
      }
    }
  }

  /**
   * Shuts down the session.
   */
  public void shutdown(SessionId sessId) {
    _logger.finer("entering UnixSystem.shutdown()");
    super.shutdown(sessId);
  }

  /**
   * Checks prerequisites for remote execution capability on remote node.
   * 
   * @param nodeinfo
   * @throws RemoteShellException
   */
  CommandResult checkRemoteExecutionSetup(NodeInfo nodeinfo,boolean update) throws RemoteShellException {
	  if(nodeinfo == null)
		  System.out.println("UnixSystem nodeinfo is null");
    CommandResult result;
    String node = nodeinfo.getNodeName();
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    // The node must answer isNodeAlive with timeout 5 first. An unreachable node fails with
    // PROV-16008, followed by the PROV-16002 text.
    result = isNodeAlive(nodeinfo,5);
    if (!result.getStatus()) {
    	String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16002",new String[] {
    			node, String.valueOf(5) });
    	errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16008") + "\n" + errorMessage;
    	throw new RemoteShellException(node, "PROV-16008", errorMessage, result.getException());
    }
    
    // A user-chosen shell is tried alone and its failure propagates. Otherwise ssh is tried first,
    // and rsh only after an ssh failure or when ssh is not enabled.
    if (sess.isUserShellSpecified()) {
      if (sess.isUserShellSsh()) {
        result = investigateShellEquivalence(nodeinfo, sess.getSshPath(), sess.getSshArgs(), true);
      } else {
      result = investigateShellEquivalence(nodeinfo, sess.getRshPath(), sess.getRshArgs(), false);
      }
      if(update)
    	  nodeinfo.setSsh(sess.isUserShellSsh());
    } else {
      //Attempt ssh
      String errMsg = null;
      if (sess.isSsh()) {
        try {
          result = investigateShellEquivalence(nodeinfo, sess.getSshPath(), sess.getSshArgs(), true);
          // With update set, the node records which shell succeeded; an rsh success after an ssh
          // failure overwrites it with false.
          if(update)
        	  nodeinfo.setSsh(true);
        } catch (RemoteShellException rse) {
          errMsg = rse.getMessage();
        }
      }
      //If rsh has to be attempted
      if ((errMsg != null || !sess.isSsh()) && sess.isRsh()) {
        //see if rsh is ok
        try {
          result = investigateShellEquivalence(nodeinfo, sess.getRshPath(), sess.getRshArgs(), false);
          if(update)
        	  nodeinfo.setSsh(false);
          errMsg = null;
        } catch (RemoteShellException rse2) {
          errMsg = "\n" + rse2.getMessage();
        }
      }
      // Thrown when the last attempted shell failed; the captured messages are replaced by the
      // generic PROV-16008 text.
      if (errMsg != null) {
        errMsg = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16008");
        throw new RemoteShellException(node, "PROV-16008", errMsg);
      }
    }
    return result;
  }
  /**
   * Checks SSH Connectivity for entered remote node
   * 
   * @param nodeinfo nodeinfo for which pre-requisite is to be checked
   */
  public CommandResult checkSSHSetup(NodeInfo nodeinfo) {
    return checkSSHSetup(nodeinfo, null);
  }

  /**
   * Checks SSH Connectivity for entered remote node
   * 
   * @param nodeinfo nodeinfo for which pre-requisite is to be checked
   * @param user the name of the user to be used for execution remote commands 
   *             using the returned strings.
   */
  public CommandResult checkSSHSetup(NodeInfo nodeinfo, String user) {
    
    CommandResult result;
    String path, args;
    // An unreachable node returns the ping result unchanged. A failed shell check is returned as a
    // result with status false instead of being thrown.
    result = isNodeAlive(nodeinfo,5);
    if (result.getStatus()) {
	    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	    path = null;
	    args = sess.getLocalPaths().getValue("SSH_ARGS");
	    
	    // The user defaults to the session user; with neither, no -l option is added.
	    if (user == null)
	    	user = sess.getUsername();
	    if (user != null)
	      args += " -l " + user;
	    
	    if (sess != null)
	    	path = sess.getSshPath();
	    else
	    	path = sess.getLocalPaths().getValue("SSH_PATH");
	    
	    try {
	      result = investigateShellEquivalence(nodeinfo, path, args, true);
	    } catch (RemoteShellException rse) {
	      result.setException(rse);
	      result.setStatus(false);
	      result.setResult(new Boolean(false));
	    }
    }
    return result;
  }


  /**
   * Checks RSH Connectivity for entered remote node
   * 
   * @param nodeinfo nodeinfo for which pre-requisite is to be checked
   */
  public CommandResult checkRSHSetup(NodeInfo nodeinfo) {
    return checkRSHSetup(nodeinfo, null);
  }

  /**
   * Checks RSH Connectivity for entered remote node
   * 
   * @param nodeinfo nodeinfo for which pre-requisite is to be checked
   * @param user the name of the user to be used for execution remote commands 
   *             using the returned strings.
   */
  public CommandResult checkRSHSetup(NodeInfo nodeinfo, String user) {
    
    
    CommandResult result;
    String path, args;
    result = isNodeAlive(nodeinfo,5);
    if (result.getStatus()) {
	    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	    path = null;
	    args = sess.getLocalPaths().getValue("RSH_ARGS");
	    
	    if (user == null)
	    	user = sess.getUsername();
	    if (user != null)
	      args += " -l " + user;
	    
	    if (sess != null)
	    	path = sess.getRshPath();
	    else
	    	path = sess.getLocalPaths().getValue("RSH_PATH");
	    
	    try {
	      result = investigateShellEquivalence(nodeinfo, path, args, false);
	    } catch (RemoteShellException rse) {
	      result.setException(rse);
	      result.setStatus(false);
	      result.setResult(new Boolean(false));
	    }
    }
    return result;
  }

  /**
   * Investigates using a remote command, whether the system found at the
   * specified IP address is shell equivalenced with local system.
   */
  private CommandResult investigateShellEquivalence(NodeInfo nodeinfo, String path, String args, boolean bSsh) throws RemoteShellException {
	  
	_logger.info("Checking user equivalence");
    final String SPACE = " ";
	CommandResult result = null;
	String node = nodeinfo.getNodeName();
	Paths paths = nodeinfo.getPaths();
	String cmd = paths.getValue("TRUE");
	String[] unixcmd = null;
	Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	
	// Runs the TRUE command on the node. Only the exit status is checked, and on failure the full
	// command line appears in the PROV-16018 message.
	unixcmd = r_eng.formulateCmd(bSsh,sess, node,paths,cmd,"","-n");
    result = runcmd(nodeinfo, unixcmd, bSsh);
    
    if (result.getStatus())
    	return result;
    else {
  	  String errStr = result.getErrStr();
  	  String[] errMsg = new String[] { this.convertToStr(unixcmd) };
  	  throw new RemoteShellException(node, "PROV-16018", 
             OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16018", errMsg), result.getException());      
    }


	
 }

  /**
   * Runs a command on a specified remote node, returns the output of execution
   * of command
   * 
   * The command is specified by its tokens.
   * 
   * @param nodeinfo
   *          node on which command is to be run
   * @param cmd
   *          command to be run
   * @param bSsh
   *          specifies whether remote shell that is to be used for distributing
   *          and executing jobs in remote nodes is ssh or not.
   */

  public CommandResult runcmd(NodeInfo nodeinfo, String[] cmd, boolean bSsh) {

    int numTokens = cmd.length;
    SessionId sessId = nodeinfo.getSessionId();
    Session sess = (Session) s_sessions.get(sessId);
    RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    CommandResult result;
    
    // A multi-token array is passed on as is; a one-element array is expanded through getCmdArr
    // first.
    if (numTokens > 1) { 
    	result = r_eng.runcmd(nodeinfo, cmd, null, null, bSsh);
 	    return result;
    }
    
    result = r_eng.runcmd(nodeinfo, getCmdArr(cmd[0]), null, null, bSsh);
    return result;
  }

  protected String getScratchPath() {
	return ("/tmp");
  }

  /**
   * The timeout is appended after PING_ARGS with one space, so PING_ARGS must end where the
   * timeout value belongs.
   */
  String[] getPingCommand(Session sess, String node, int timeout, Paths paths) {
    RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    return r_eng.formulateLocalCmd(sess, paths.getValue("PING_KEY"), node, paths.getValue("PING_PATH"), paths.getValue("PING_ARGS") + " " + String.valueOf(timeout));
  }


  /**
   * Returns the file name that will be needed should the file
   * at the specified path needs to be copied from local node to a file on the
   * specified node.
   * 
   * If the node specified is 'localhost', then the generated path will be same as the
   * specified path. The generated path is ready for use in a command that will
   * be run on a shell.
   */
  public String createFileName(NodeInfo nodeinfo, String fileName) {
    fileName = getStandardForm(fileName);
    String nodeName = nodeinfo.getNodeName();
    // Only the exact name "localhost" keeps a plain path. Other nodes get the scp form: user "u1"
    // on node "n1" with /tmp/a gives "u1@n1:/tmp/a", or "n1:/tmp/a" with no session user.
    if (nodeName.equals("localhost")) {
      return fileName;
    } else {
      String username = ((Session) s_sessions.get(nodeinfo.getSessionId())).getUsername();
      if (username != null)
        return username + "@" + nodeName + ":" + fileName;
      else
        return nodeName + ":" + fileName;
    }
  }

  public CommandResult getFreeSpace(NodeInfo nodeinfo, String path) {
	  _logger.finer("entering UnixSystem.getFreeSpace()"); 
	  Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	  Paths paths = nodeinfo.getPaths();
	  String node = nodeinfo.getNodeName();
	  boolean bSsh = nodeinfo.isSshSet();
	  String[] unixcmd = null;
	  RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);

	  String cmd = paths.getValue("DF_PATH");
	  String cmdArgs = paths.getValue("DF_ARGS") + " " + path;
	  unixcmd = r_eng.formulateCmd(bSsh,sess, node,paths,cmd,cmdArgs,"-n");
	  CommandResult res = runcmd(nodeinfo, unixcmd, bSsh);
	  Integer space = null;

	  if (res.getStatus()) {
		  String outStr = res.getOutStr();
		  StringTokenizer st = new StringTokenizer(outStr, LINE_SEPARATOR);
		  // Needs a header line and at least one data line; with fewer lines the call fails with
		  // ERROR_FREE_SPACE1.
		  if (st.countTokens() >= 2) {
			  // Column 4 is used when no header token contains DF_COL_NAME; when several do, the
			  // last one wins. For example, if DF_COL_NAME were "Avail" and the header were
			  // "Filesystem 1K-blocks Used Available Use% Mounted on", col becomes 4.
			  int col = 4;
			  StringTokenizer st1 = new StringTokenizer(st.nextToken());
			  int numCols = st1.countTokens();
			  String colName = paths.getValue("DF_COL_NAME");
			  int idx = -1;
			  for (int i = 0; i < numCols; i++) {
				  idx = st1.nextToken().indexOf(colName);
				  if (idx != -1)
					  col = i + 1;
			  }

			  st1 = new StringTokenizer(st.nextToken());
			  int k = 0;
			  // Walks the data lines token by token and keeps counting k across line breaks, so a
			  // record split over several lines is still counted as one. k never resets, so only
			  // the first token at position col is parsed, and later tokens and lines are read but
			  // ignored.
			  while (true) {
				  if (st1.hasMoreTokens()) {
					  k++;
					  String token = st1.nextToken();
					  if (k == col) {
						  try {
							  // Values beyond int range are clamped, e.g. 3000000000 becomes
							  // 2147483647. A non-numeric token leaves space null, so the call
							  // fails below.
							  space = new Integer((int) Math.min(Long.parseLong(token), Integer.MAX_VALUE));
							  res.setResult(space);
						  } catch (NumberFormatException nfe) {
							  res.setException(new CommandException(node, nfe));
						  }
					  } else 
						  continue;
				  } else if (st.hasMoreTokens()) {
					  st1 = new StringTokenizer(st.nextToken());
					  continue;
				  }
				  break;
			  }
			  if (space == null)
				  res.setException(new CommandException(node, "PROV-16023", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","ERROR_FREE_SPACE0")));
		  } else
			  res.setException(new CommandException(node, "PROV-16023", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","ERROR_FREE_SPACE1")));
	  }
	  // Every path that did not produce a number, including a failed df run, ends with status
	  // false and a result of 0 rather than null.
	  if (space == null) {
		  res.setStatus(false);
		  res.setResult(new Integer(0));
	  }
	  return res;
  }

  /**
   * Creates a test file on the shared file system of the node.
   */
  public CommandResult createCFSFile(NodeInfo nodeinfo, String filePath) {
    _logger.finer("entering UnixSystem.createCFSFile()");
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();
    
	CommandResult result = null;
	String[] unixcmd = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	String cmd = paths.getValue("TOUCH_PATH");
	String cmdArgs = filePath;
	
	result = runCmd(cmd, new String[] {cmdArgs}, null, nodeinfo);
    if (!result.getStatus())
      return result;
    
    // Runs only after the touch succeeded; the redirect replaces the file's content.
    cmd = paths.getValue("ECHO_PATH") + " " +  "This is CFS test file content" + " > " + filePath;
	unixcmd = r_eng.formulateCmd(bSsh,sess, node,paths,cmd,"","-n");
    result = runCmd(cmd, null, null, nodeinfo);
    return result;
  }

  /**
   * Checks that the test file on the shared file system is visible on the node.
   */
  public CommandResult testCFSFile(NodeInfo nodeinfo, String path) {
    _logger.finer("entering UnixSystem.testCFSFile()");
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    _logger.finer("node " + node + " path "+path);
    java.io.File filePath = new java.io.File(path);
    boolean bSsh = nodeinfo.isSshSet();
    
	CommandResult result = null;
	String cmd = paths.getValue("LS_PATH") + " " + filePath.getParentFile().getAbsolutePath();
    result = runCmd(cmd, null, null, nodeinfo);
    String outStr = result.getOutStr();
    // A substring match on the listing, so any entry whose name contains the file name also
    // counts.
    if(outStr.indexOf(filePath.getName()) == -1){
      _logger.info(node + " Command output is empty");
      result.setException(new CommandException(node, "PROV-16031", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","ERROR_SHARED_DEVICE0", new Object[]{path, node})));
      result.setStatus(false);
      result.setResult(new Boolean(false));
    }
    return result;
    
  }

  protected String getDefaultDestDirToExtractFiles() {
    return "/";
  }

  /**
   * For example, tmpDir "/tmp" gives "/tmp/tempArchive<timestamp>.tar".
   */
  protected  String getTmpArchivePath(String tmpDir) {
    String filename = tmpDir + "/" + "tempArchive" + getTimeStamp() + ".tar" ;
    return filename;

  }
  public CommandResult extractArchive(String filename, NodeInfo nodeinfo, String destdir, int cmd, boolean extractModificationTime, String unzipCmd) {
	_logger.finer("entering UnixSystem.extractArchive()");  
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
	filename = OiixPathOps.getStandardForm(filename);
	if(destdir != null)
		destdir = OiixPathOps.getStandardForm(destdir);
	String archiveCmd = null;

	// A non-blank unzipCmd overrides cmd. With a destination it runs after a cd into it, e.g. "cd
	// /d && unzip -o /tmp/a.zip".
	if(unzipCmd != null && unzipCmd.trim().length() > 0) {
		if(destdir == null || destdir.trim().length() <= 0)
			archiveCmd = unzipCmd + " " + filename;
		else
			archiveCmd = "cd " + destdir + " && " + unzipCmd + " " + filename;
	} else if(cmd == 5) {
		// TAR_MTIME_ARGS is appended with no separating space, so it must carry its own leading
		// space or extend the extract flags.
		archiveCmd = paths.getValue("TAR_PATH") + " " +paths.getValue("TAR_EXTRACT_ARGS");
		
		if(!extractModificationTime) 
		  archiveCmd = archiveCmd + paths.getValue("TAR_MTIME_ARGS");
		  // Runs whether or not the mtime args were added; it is not part of the if.
		  archiveCmd = archiveCmd + " " + filename + " " + paths.getValue("TAR_DESTDIR_ARGS") + " " + destdir;
	} else if (cmd == 6) {
		archiveCmd = paths.getValue("UNZIP_PATH") + " " + paths.getValue("UNZIP_ARGS") + " " +
		      filename + " " + paths.getValue("UNZIP_DESTDIR_ARGS") + " " + destdir;
	} else {
		// Any cmd other than 5 and 6 is handled as tar.
		archiveCmd = paths.getValue("TAR_PATH") + " " + paths.getValue("TAR_EXTRACT_ARGS");
		if(!extractModificationTime) 
	      archiveCmd = archiveCmd + paths.getValue("TAR_MTIME_ARGS");
		 archiveCmd = archiveCmd + " " + filename + " " + paths.getValue("TAR_DESTDIR_ARGS") + " " + destdir;
	}
	CommandResult res = null;
	res = runCmd(archiveCmd, null, null, nodeinfo);
    return res;
  }
  


  /**
   * gets the archive creation command to be used
   * 
   * @param archive
   *            archive to be created
   * @param parentDir
   *            directory that should serve as teh archive's parent directory
   * @param copyListFile
   *            file with items to be included in the archive, one per line
   * @param exclListFile
   *            file with items to be excluded from the archive, one per line
   * @param paths
   *            command paths
   * @param remotePlatId
   *            platformId of remote node
   */
  protected String getArchiveCommand(String archive, String parentDir, String copyListFile, String exclListFile, Paths paths, int remotePlatId)
      throws FatalException {
    // Platforms in group -3 get a zip command and all others tar; the matching tool path is
    // validated first.
    if (OiixPlatform.isPlatInGroup(-3, remotePlatId)) {
      paths.isValidated("ZIP_PATH");
      return getZipCommand(archive, parentDir, copyListFile, exclListFile, paths);
    }
    paths.isValidated("TAR_PATH");
    return (getTarCommand(archive, parentDir, copyListFile, exclListFile, paths));
  }

  /**
   * returns the archive creation command to be used
   * it returns the tarCmd by default
   * if a platform is of zipOs then it returns zipCmd
   * This method is also applicable for getArchiveCommand()
   * @param remotePlatId
   *            platformId of remote node
   */
  protected int getArchiveCommandToBeUsed(int remotePlatId) {
      // 6 selects zip and 5 tar, the same codes extractArchive and copyDirFromNode test.
      if(OiixPlatform.isPlatInGroup(-3,remotePlatId)){
        return 6;
      }else {
        return 5;
      }
  }
  
  /**
   * Generates archive creation command if tar is initialized
   * 
   * @param archive
   *            archive to be created
   * @param parentDir
   *            directory that should serve as teh archive's parent directory
   * @param copyListFile
   *            file with items to be included in the archive, one per line
   * @param exclListFile
   *            file with items to be excluded from the archive, one per line
   * @param paths
   *            command paths
   */
  protected String getTarCommand(String archive, String parentDir, String copyListFile, String exclListFile, Paths paths) {

    // TAR_EXCLUDE_ARGS must be defined even when nothing is excluded. An exclude value starting
    // with "-" is an option placed after the archive name; otherwise it is appended directly to
    // the create args as bundled key letters. For example, create "cf" with exclude "X" gives "tar
    // cfX arc  excl *", while "-X" gives "tar cf arc -X excl *".
    boolean isOption = paths.getValue("TAR_EXCLUDE_ARGS").startsWith("-");
    String cmd = "";
	    if (parentDir != null) 
	  	  cmd = "(cd " + parentDir + " && ";
	    else 
		  cmd = "(";
	    // The parentheses keep the cd inside a subshell. Without a copy list, "*" archives the
	    // entries of parentDir by shell glob, which leaves out names starting with a dot.
	    cmd = cmd + paths.getValue("TAR_PATH") + " " + paths.getValue("TAR_CREATE_ARGS")
	      	// exclude files option if exists
	      	+ ((exclListFile != null && !isOption) ? paths.getValue("TAR_EXCLUDE_ARGS") : "") + " "
	      	// archive Name
	      	+ archive + " "
	      	// exclude files option if exists
	      	+ ((exclListFile != null && isOption) ? paths.getValue("TAR_EXCLUDE_ARGS") : "") + " "
	      	// exclude file if exists
	      	+ ((exclListFile != null) ? exclListFile : "") + " "
	      	// INCLUDE files option if exists
	    	+ ((copyListFile != null) ? 
	    		(paths.getValue("TAR_INCLUDE_ARGS") + " " + copyListFile)
	    	    	 : "*")
	    	 + " )" ;
	    return cmd;
  }

  /**
   * Creates archive on the local node
   * 
   * @param archive
   *          archive to be created
   * @param srcDir
   *          directory that should serve as teh archive's parent directory
   * @param copyListFile
   *          file with items to be included in the archive, one per line
   * @param excludeListFile
   *          file with items to be excluded from the archive, one per line
   * @param sess
   *          the session
   */
  protected void createArchive(String archive, String srcDir, String copyListFile, String excludeListFile, Session sess)
      throws FatalException {
    Paths paths = sess.getLocalPaths();
    paths.isValidated("SH_PATH");
    int remotePlatId = sess.getRemoteNodesPlatform();
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	// The archive format follows the remote nodes' platform, not the local one.
	String cmd = this.getArchiveCommand(archive, srcDir, copyListFile, excludeListFile, paths, remotePlatId);
    String[] cmdArray = r_eng.formulateLocalCmd(sess, paths, sess.getLocalNodeInfo(), cmd, null);
    _logger.info("command to be run: " + convertToStr(cmdArray));
    if (_logger.isLoggable(java.util.logging.Level.INFO))
    	System.out.println("command to be run: " + convertToStr(cmdArray));
    CommandResult result = runcmd(sess.getLocalNodeInfo(),cmdArray, true);
    // A failed run becomes FatalException PROV-16036, with the run's exception as cause.
    if (!result.getStatus()) {
      throw new FatalException("PROV-16036", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes","PROV-16036"), result.getException());      
    }
    return;
  }


  /**
   * Copies an archive from a local node to a remote node and extracts it on the
   * remote node
   * 
   * @param archive
   *            archive to be copied
   * @param nodeinfo
   *            node on which archive is to be copied
   * @param destdir
   *            directory to which the copied archive is to be extracted to
   * @param create
   *            directory
   * @param cmd
   *            a constant representing an archive comamand.
   */
  public CommandResult copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir, boolean create, int cmd, boolean extractModificationTime) {
	return this.copyAndExtractArchive(archive, nodeinfo, destdir, create, cmd, extractModificationTime, null);  
  }

  /**
   * Copies an archive from a local node to a remote node and extracts it on the
   * remote node
   * 
   * @param archive
   *            archive to be copied
   * @param nodeinfo
   *            node on which archive is to be copied
   * @param destdir
   *            directory to which the copied archive is to be extracted to
   * @param create
   *            directory
   * @param cmd
   *            a constant representing an archive comamand.
   * @param tempLoc
   * 		    location where the temporary files and archives required will be stored. 
   */
  public CommandResult copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir, boolean create, int cmd, boolean extractModificationTime, String tempLoc) {
    _logger.finer("entering UnixSystem.copyAndExtractArchive()");
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    
	archive = OiixPathOps.getStandardForm(archive);
	if(destdir != null)
		destdir = OiixPathOps.getStandardForm(destdir);
    
	if(tempLoc != null)
		tempLoc = OiixPathOps.getStandardForm(tempLoc);
	
    CommandResult res = null;
    
    
    if (destdir != null && create) {
      res = createDir(nodeinfo, destdir);
      if (!res.getStatus())
        return res;
    }
    
    boolean bSsh = nodeinfo.isSshSet();
    
    
    // Without tempLoc the node's scratch path is used as is; a given tempLoc is created first, and
    // failure to create it ends the call.
    if(tempLoc == null) {
    	tempLoc = nodeinfo.getScratchPath();
    }
    else{
    	res = this.createDir(nodeinfo, tempLoc);
        if (!res.getStatus())
          return res;    	
    }
    
    // The remote copy is named "remote" plus the archive's file name, e.g. /x/a.tar becomes
    // <tempLoc>/remotea.tar. It is removed after extraction whether or not extraction succeeded,
    // and only the extraction result is returned.
    String remotearchive = OiixPathOps.concatPath(tempLoc, "remote"
				+ OiixPathOps.getFileName(archive));
    RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    res = copyFile(sess.getLocalNodeInfo(), archive, nodeinfo, remotearchive);
    if (!res.getStatus())
      return res;
    res = extractArchive(remotearchive, nodeinfo, destdir, cmd, extractModificationTime, null);

    removeFile(nodeinfo, remotearchive);

    return res;
  }

  /**
   * Copies a directory from a remote node to the local node. They remote
   * directory is first zipped at the source.
   * 
   * @param nodeinfo
   *            node of the source directory
   * @param sourcedir
   *            source directory
   * @param destdir
   *            destination directory, inside which the source directory will be
   *            copied.
   * @param extractModificationTime
   *            if data files modification time is to be the same as the source
   *            files'
   * @param tempLoc
   *            location where the temporary archives will be stored.
   */
  public CommandResult copyDirFromNode(NodeInfo nodeinfo, String sourcedir, String destdir, boolean extractModificationTime, String tempLoc) {
    _logger.finer("entering UnixSystem.copyDirFromNode()");
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String nodename = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();
   
    if(sourcedir != null)
  		sourcedir = OiixPathOps.getStandardForm(sourcedir);
    if(destdir != null)
  		destdir = OiixPathOps.getStandardForm(destdir);
    if(tempLoc != null)
  		tempLoc = OiixPathOps.getStandardForm(tempLoc);
    
    CommandResult res = null;
    
    // The format follows the local platform, since the archive is extracted on the local node.
    int archiveCmd = getArchiveCommandToBeUsed(sess.getLocalNodeInfo().getNativeSystem().getPlatformId());
    
    String timestamp = getTimeStamp();
    
    // Node name and timestamp in the names keep archives for different nodes apart in a shared
    // temp directory.
    String rArchive = "remoteArchive" + nodename + timestamp;
    String lArchive = "localArchive" + nodename + timestamp;
    
    if(archiveCmd == 6) {
		rArchive = rArchive  + ".zip";
		lArchive = lArchive + ".zip";
	} else {
        rArchive = rArchive + ".tar";
        lArchive = lArchive + ".tar";
	}

    String sourceTar = null;
    String destTar = null;
    if(tempLoc == null) {
    	sourceTar = nodeinfo.getScratchPath() + "/" + rArchive;
    	destTar = sess.getLocalNodeInfo().getScratchPath() + "/" + lArchive;
    }
    else {
    	res = this.createDir(nodeinfo, tempLoc);
    	if (!res.getStatus())
    	  return res;
    	sourceTar = tempLoc + "/" + rArchive;
    	destTar = tempLoc + "/" + lArchive;
    }
    
    /*create tar of the nodes config files*/
    String cmd = null;
    if(archiveCmd == 6)
		cmd = getZipCommand(sourceTar, sourcedir, null, null, paths);
	else
        cmd = getTarCommand(sourceTar, sourcedir, null, null, paths);
    
	String[] unixcmd1 = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	
	unixcmd1 = r_eng.formulateCmd(bSsh,sess, nodename,paths,cmd,"","-n");
    res = runcmd(nodeinfo, unixcmd1, bSsh);
    if (!res.getStatus())
      return res;
    
    res = copyFile(nodeinfo, sourceTar, sess.getLocalNodeInfo(), destTar);
    if (!res.getStatus())
      return res;

    	// The copy lands in destdir/<node name>, created locally with mkdirs. The extraction
    	// result is returned, and both temporary archives are removed whatever it is.
    	destdir = destdir + "/" + nodename;
    	(new File(destdir)).mkdirs();
    	res = sess.getLocalNodeInfo().getNativeSystem().extractArchiveOnLocalNode(sess.getLocalNodeInfo(), getStandardForm(destTar),  getStandardForm(destdir), archiveCmd, true );

    removeFile(nodeinfo, sourceTar);
    (new File(destTar)).delete();

    return res;
  }

  protected CommandResult extractArchiveOnLocalNode(NodeInfo nodeinfo, String archiveFile, String destdir, int cmd, boolean extractModificationTime) {
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());	 
    Paths localPaths = sess.getLocalPaths();
    // The parentheses keep the cd inside a subshell; the zip branch takes no modification-time
    // option.
    String unixcmd = "(cd " + destdir + " && ";
    if(cmd == 6)
		unixcmd = unixcmd + localPaths.getValue("UNZIP_PATH") + "  " + localPaths.getValue("UNZIP_ARGS");
    else {
	    unixcmd = unixcmd + localPaths.getValue("TAR_PATH") + "  " + localPaths.getValue("TAR_EXTRACT_ARGS");
	    if(!extractModificationTime)
	      unixcmd = unixcmd + localPaths.getValue("TAR_MTIME_ARGS");
    }
    unixcmd = unixcmd + " " + archiveFile + ")";
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    String[] cmdArray = r_eng.formulateLocalCmd(sess, localPaths, sess.getLocalNodeInfo(), unixcmd, null);
    _logger.info("command to be run: " + convertToStr(cmdArray));
    if (_logger.isLoggable(java.util.logging.Level.INFO))
    	System.out.println("command to be run: " + convertToStr(cmdArray));
    return runcmd(sess.getLocalNodeInfo(), cmdArray, true);
  }

  /**
   * Defaults to the normal user even when sudo/pbrun is configured.
   */
  public CommandResult pathExists(NodeInfo nodeinfo, String path, int pathType) {
    return pathExists(nodeinfo, path, pathType, true);
  }

  public CommandResult pathExists(NodeInfo nodeinfo, String path, int pathType, boolean asNormalUser) {
    _logger.finer("entering UnixSystem.pathExists()");
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    String flags = "";
    switch (pathType) {
      case 8: // directory
        flags = paths.getValue("DIR_EXISTS_FLAG");
        break;
      case 9: // file
        flags = paths.getValue("FILE_EXISTS_FLAG");
        break;
      case 10: // symlink
        flags = paths.getValue("SLINK_EXISTS_FLAG");
        break;
      case 11: // writable directory
    	// Type 11 puts the caller's path into the flags as given, before the normalization below.
    	// The two tests are joined with "&&", so both must succeed.
    	flags = paths.getValue("DIR_EXISTS_FLAG") + " " + path + " && " + paths.getValue("DIR_WRITABLE_FLAG");
        break;
      default: // path
        flags = paths.getValue("PATH_EXISTS_FLAG");
    }
    path = OiixPathOps.getStandardForm(path);
	CommandResult res = null;
	String unixcmd = null;
	String[] unixcmd1 = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	
	
	// CMD2 is used over ssh and CMD3 over rsh. The path is argument 1 and the test flags argument
	// 4; arguments 0, 2 and 3 are empty.
	if (bSsh) 
		unixcmd = MessageFormat.format(paths.getValue("CMD2"), new String[] { "", path, "", "", flags });
	else 
		unixcmd = MessageFormat.format(paths.getValue("CMD3"), new String[] { "", path, "", "", flags });
	return this.runCmd(unixcmd, null, null, nodeinfo, asNormalUser);
	
  }
  
  /**
   * Defaults asNormalUser to false, so with a sudo/pbrun path configured the command runs through
   * sudo/pbrun.
   */
  public CommandResult runCmd(String cmd, String[] args, String[] env, NodeInfo nodeinfo) {
	  return this.runCmd(cmd, args, env, nodeinfo, false);
  }

  public CommandResult runCmd(String cmd, String[] args, String[] env, NodeInfo nodeinfo, boolean asNormalUser) {
    
	_logger.finer("entering UnixSystem.runCmd()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    
    /* 
     * If the sudo pbrun path is set, run the command with root access.
     */
    if (!asNormalUser && null != sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_path") && sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_path").length() > 0) {
    	return this.runSudoPbrunCmd(cmd, args, env, nodeinfo);
    }
    
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    String unixcmd = "";
    // Environment entries come first and are closed with ';'. For example, env {"A=1","B=2"}, cmd
    // "ls" and args {"-l"} give "A=1 B=2 ;ls -l ".
    if (env != null) {
      for (int i = 0; i < env.length; i++) 
        unixcmd = unixcmd + env[i] + " ";
      unixcmd = unixcmd + ";";
    }

    unixcmd = unixcmd + cmd;

    if (args != null) {
      for (int i = 0; i < args.length; i++) 
        unixcmd = unixcmd + " " + args[i] + " ";
    }
    CommandResult res = null;
	String[] cmdArr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdArr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"","-n");
	return this.runcmd(nodeinfo, cmdArr, bSsh);
  }

  
 
public CommandResult runRemoteSSHCmd(String[] args, String[] env, NodeInfo nodeinfo, String remoteNode, String username) {
    
    _logger.finer("entering UnixSystem.runRemoteSSHCmd()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
        
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    // Runs ssh from nodeinfo's node to remoteNode as username, executing the date command there
    // through sh. env and args are wrapped around this whole line.
    String cmd = paths.getValue("SSH_PATH") + " " + paths.getValue("SSH_ARGS") + " -l "+username+" -n "+remoteNode+" '" + paths.getValue("SH_PATH")+" "+paths.getValue("SH_ARGS")+" '"+paths.getValue("DATE_PATH")+" "+paths.getValue("DATE_ARGS")+"''";
    
    String unixcmd = "";
    if (env != null) {
      for (int i = 0; i < env.length; i++) 
        unixcmd = unixcmd + env[i] + " ";
      unixcmd = unixcmd + ";";
    }

    unixcmd = unixcmd + cmd;

    if (args != null) {
      for (int i = 0; i < args.length; i++) 
        unixcmd = unixcmd + " " + args[i] + " ";
    }
    CommandResult res = null;
	String[] cmdArr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdArr = r_eng.formulateCmd("KEY15", true, sess, node,paths,unixcmd,"",username);
	return this.runcmd(nodeinfo, cmdArr, bSsh);
  }

  /**
   * Execute a command as privileged user (root).
   * For example, to run ifconfig on node1 as root
   * <code>
   * 		runRootCmd("/sbin/ifconfig", new String[] {"-a"}, null, "abc", nodeinfo)
   * </code>
   * will result in a command
   * <code>
   * 		/usr/bin/sudo -S /bin/sh -c "/sbin/ifconfig -a"
   * </code>
   * getting fired on node1.
   * 
   * This command and the temporary environment variables set are usable only for the command being executed and 
   * is not available once the command gets completed.
   *  
   * 
   * @param cmd the command to be run
   * @param args the arguments to be passed to the command
   * @param env any environment variables to be set for the command to be run
   * @param password password of the root user
   * @param nodeinfo where to run the command
   * @return a {@link CommandResult} object that wraps the command execution result.
   */
 public CommandResult runRootCmd(String cmd, String[] args, String[] env, String password, NodeInfo nodeinfo) {
		  
    _logger.finer("entering UnixSystem.runRootCmd()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
   
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    /**
     * Execute the sudo -k command to make sure the sudo will ask for the
     * sudo password(root password).
     * 
     * This step will be done in 3 parts.
     * 	1) Execute the sudo -k command.
     * 	2) Execute the actual task that has to be executed as root as sudo -S ...
     *  3) Execute the  sudo -k command again to make sure the consecutive runs of this method
     *  	are independent.
     */
   	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    String[] cmdarr1 = null;
    String sudocmd = paths.getValue("SUDO_PATH");
  	String cmdArgs = paths.getValue("SUDO_K_ARGS");
  	cmdarr1 = r_eng.formulateCmd(bSsh,sess, node,paths,sudocmd,cmdArgs,"-n");
    // The exit status of this reset is not checked; the task runs even if the reset fails.
    runcmd(nodeinfo, cmdarr1, bSsh);
  	  
    /**
     * Set the environment variables
     */
    StringBuffer cmdBuf = new StringBuffer();
    String envStr = "";
    // Both strings stay empty when their arrays are null. For example, env {"A=1"} gives "A=1 ;"
    // and args {"-a"} gives "-a ".
    if (env != null) {
      for (int i = 0; i < env.length; i++) {
        cmdBuf.append(env[i]);
        cmdBuf.append(" ");
      }
      cmdBuf.append(";");
      envStr = cmdBuf.toString();
    }
    
    cmdBuf = new StringBuffer();
    String argsStr = "";
    if (args != null) {
      for (int i = 0; i < args.length; i++) {
        cmdBuf.append(args[i]);
        cmdBuf.append(" ");
      }
      argsStr = cmdBuf.toString();
    }
  
    /**
     * Execute the task with sudo -S
     */
    String unixcmd = null;

    if (bSsh) {
      // CMD4 is used over ssh and CMD5 over rsh. Template arguments 0 to 5 are the sudo path, the
      // sudo -S args, the shell with its args, the env prefix, the command and the argument
      // string.
      unixcmd = MessageFormat.format(paths.getValue("CMD4"), new String[] { paths.getValue("SUDO_PATH"), paths.getValue("SUDO_S_ARGS"), paths.getValue("SH_PATH") + "  " + paths.getValue("SH_ARGS"), envStr, cmd, argsStr });
    } else {
      unixcmd = MessageFormat.format(paths.getValue("CMD5"), new String[] { paths.getValue("SUDO_PATH"), paths.getValue("SUDO_S_ARGS"), paths.getValue("SH_PATH") + "  " + paths.getValue("SH_ARGS"), envStr, cmd, argsStr });
    }

	String[]cmdarr = r_eng.formulateCmd("KEY13", bSsh,sess, node,paths,unixcmd,"");
	// The password travels in the input array, not in the command string.
	CommandResult res = r_eng.runcmd(nodeinfo, cmdarr, new String[]{password}, null, bSsh );
	
    /**
     * Execute the sudo -k command again to reset/remove the password caching
     */
    runcmd(nodeinfo, cmdarr1, bSsh);
	  
    return res;
  }
  
  /**
   * Wrapper method to run command using SUDO/PBRUN. The path, arguments and
   * password used are taken from the session preferences.
   * @param cmd
   * @param args
   * @param env
   * @param nodeinfo
   * @return
   */
 public CommandResult runSudoPbrunCmd(String cmd, String[] args, String[] env, NodeInfo nodeinfo) {
	_logger.finer("entering UnixSystem.runPbrunSudoCmd()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
   
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    /**
     * For sudo, execute the sudo -k command before and after the task so that
     * the consecutive runs of this method are independent.
     */
   	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    String[] cmdarr1 = null;
    
    String sudoPath = sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_path");
    // Only a path ending in "sudo" (trimmed, any case) gets the -k reset before and after:
    // "/usr/bin/sudo" does, "/usr/bin/pbrun" does not. cmdarr1 stays null otherwise, which is why
    // the second reset is guarded by the same flag.
    boolean isSudoCmd = sudoPath != null && sudoPath.trim().toLowerCase().endsWith("sudo");
    if (isSudoCmd) {//use the sudo -K  .. to reset any password cached , this step is applicable only for sudo else skip
    	String cmdArgs = paths.getValue("SUDO_K_ARGS");
    	cmdarr1 = r_eng.formulateCmd(bSsh,sess, node,paths,sudoPath,cmdArgs,"-n");
        runcmd(nodeinfo, cmdarr1, bSsh);
    }
	  
    /**
     * Set the environment variables
     */
    StringBuffer cmdBuf = new StringBuffer();
    String envStr = "";
    if (env != null) {
      for (int i = 0; i < env.length; i++) {
        cmdBuf.append(env[i]);
        cmdBuf.append(" ");
      }
      cmdBuf.append(";");
      envStr = cmdBuf.toString();
    }
    
    cmdBuf = new StringBuffer();
    String argsStr = "";
    if (args != null) {
      for (int i = 0; i < args.length; i++) {
        cmdBuf.append(args[i]);
        cmdBuf.append(" ");
      }
      argsStr = cmdBuf.toString();
    }
  
    /**
     * Execute the task with sudo <userToRunCommand> <command>
     */
    String sudoArgs = sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_args");
    String password = sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_password");
    String[] inputArr = null;
    // Without a password nothing is handed to the command as input.
    if (null != password) { //give the password if not null, else leave it
    	inputArr = new String[]{password};
    }
    
	String[]cmdarr = r_eng.formulateCmd("KEY16", sess, node,paths,cmd,argsStr,sudoPath,sudoArgs);
	CommandResult res = r_eng.runcmd(nodeinfo, cmdarr, inputArr, env, bSsh);
	
    if (isSudoCmd) {//for sudo we need to reset the password
	    /**
	     * Execute the sudo -k command again to reset/remove the password caching
	     */
	    runcmd(nodeinfo, cmdarr1, bSsh);
    }
	  
    return res;
  }
 
/**
 * Runs the true command on the node using the configured sudo/pbrun path, without
 * waiting for its completion. Can be used for testing sudo/pbrun usage.
 * 
 * @param sessId
 * @param node
 * @return
 */

  public ClusterResult testSudoPbrun(SessionId sessId, String node)
		  throws FatalException, ClusterException {
	Assertions.assertName(node);
	// startup registers the node, so getNodeInfo can find it.
	startup(sessId, new String[] { node });
	Session sess = (Session) s_sessions.get(sessId);
	ClusterResult clusterResult = null;
	NodeInfo nodeinfo = sess.getNodeInfo(node);  
	CommandResult res = null;
    _logger.finer("entering UnixSystem.runPbrunSudoCmd()"); 
    
    Paths paths = nodeinfo.getPaths();
    boolean bSsh = nodeinfo.isSshSet();

    /**
     * Execute the sudo -k command first so that a cached password is not reused.
     */
   	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    String[] cmdarr1 = null;
    
    String sudoPath = sess.getPreference("oracle.sysman.prov.remoteinterfaces.sudo_pbrun_path");
    String cmdArgs = paths.getValue("SUDO_K_ARGS");
    cmdarr1 = r_eng.formulateCmd(bSsh,sess, node,paths,sudoPath,cmdArgs,"-n");
    runcmd(nodeinfo, cmdarr1, bSsh);
    	 
    String truePath = paths.getValue("TRUE");
    cmdarr1 = r_eng.formulateCmd(bSsh,sess, node,paths,sudoPath,truePath,"-n");
    // The command is started without waiting for it to finish.
    res = r_eng.runCmdWithoutWait(nodeinfo, cmdarr1, bSsh);
     		
    
    clusterResult = new GenericResult(res);
    return clusterResult;
  }


  /**
   * check prerequisites for createListedDirs operation
   * 
   * @throws FatalException
   *             prerequisites failed
   */
  protected void checkCreateListedDirPrereqs(Paths paths) throws FatalException {
    /*
     * check for cat command
     */
    paths.isValidated("CAT_PATH");
  }

  /**
   * Creates directories specified within a file
   * 
   * @param nodeinfo
   *            node where directories need to be created
   * @param createListFile
   *            file with directories to be created, one per line
   */
  public CommandResult createListedDirs(NodeInfo nodeinfo, String createListFile) {
    return createListedDirs(nodeinfo, createListFile, null);
    
  }

  /**
   * Creates directories specified within a file
   * 
   * @param nodeinfo
   *            node where directories need to be created
   * @param createListFile
   *            file wuth directories to be created, one per line
   * @param tempLoc
   *            location where the temporary list file will be stored
   */
  public CommandResult createListedDirs(NodeInfo nodeinfo, String createListFile, String tempLoc)  {
    _logger.finer("entering UnixSystem.createListedDirs()");  
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    CommandResult res = null;
    
    if(tempLoc == null) {
    	tempLoc = nodeinfo.getScratchPath();
    }
    else{
        res = this.createDir(nodeinfo, tempLoc);
        if (!res.getStatus())
          return res;    	
    }
    // The timestamp keeps successive list files apart. The list is removed after mkdir whatever
    // the result.
    String tempfilelist = OiixPathOps.concatPath(tempLoc, "createlistfile" + getTimeStamp() + ".txt");

	String unixcmd = null; 
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	res = copyFile(sess.getLocalNodeInfo(), createListFile, nodeinfo, tempfilelist);
    if (!res.getStatus())
      return res;
    // Each whitespace-separated word of the list becomes a separate mkdir argument through xargs,
    // so a name containing spaces is split.
    unixcmd = paths.getValue("CAT_PATH") 
    			+ " " + tempfilelist + " | " + paths.getValue("XARGS_PATH") + " " +
                  paths.getValue("MKDIR_PATH") + " " + paths.getValue("MKDIR_ARGS");
    cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"",null);

    res = runcmd(nodeinfo, cmdarr, bSsh);
    removeFile(nodeinfo, tempfilelist);
    return res;
  }

  /**
   * Defaults to the normal user even when sudo/pbrun is configured.
   */
  public CommandResult removeFile(NodeInfo nodeinfo, String file)
  {
	  return this.removeFile(nodeinfo, file, true);
  }
  
  public CommandResult removeFile(NodeInfo nodeinfo, String file, boolean bAsNormalUser) {
    _logger.finer("entering UnixSystem.removeDir()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();


	file = getStandardForm(file);
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);

    String cmd = paths.getValue("RM_PATH") + " " + paths.getValue("RM_F_ARGS") + " " + file;
    return runCmd(cmd, null, null, nodeinfo, bAsNormalUser);
  }
  
  /**
   * Removes a directory from a specified node
   * 
   * @param nodeinfo
   *            node on which the directory is to be removed
   * @param dir
   *            directory to be removed
   * @param recurse
   *            whether or not the directory is to be removed with its contents
   * @param deleteEmptyParent
   *            whether or not parent directories of the specified dir are
   *            to be removed if empty
   * 
   */
  public CommandResult removeDir(NodeInfo nodeinfo, String dir, boolean recurse, boolean deleteEmptyParent) {
    _logger.finer("entering UnixSystem.removeDir()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    dir = getStandardForm(dir);
    String unixcmd = "";
    // recurse takes precedence; with recurse true, deleteEmptyParent only affects the error
    // handling below.
    if (recurse) {
      unixcmd = unixcmd + paths.getValue("RM_PATH") + " " + paths.getValue("RM_RF_ARGS");
    } else if (deleteEmptyParent) {
      unixcmd = unixcmd + paths.getValue("RMDIR_PATH") + " " + paths.getValue("RMDIR_PARENTS_ARGS") + " " + paths.getValue("RMDIR_ARGS");
    } else {
      unixcmd = unixcmd + paths.getValue("RMDIR_PATH") + " " + paths.getValue("RMDIR_ARGS");
    }
    unixcmd = unixcmd + " " + dir;
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"","-n");
    CommandResult result = runcmd(nodeinfo, cmdarr, bSsh);
    
    // Parent directories may still contain other files; ignore the failure
    // when only a parent, not the directory itself, could not be removed.
    if(!result.getStatus() && deleteEmptyParent)
    {
      String errors = result.getErrStr();
      // Success is restored only when some directory reported "not removed; Directory not empty"
      // and none of those reports is for dir itself. With dir /a/b/c, a report for /a/b is
      // ignored, while the same report for /a/b/c keeps the failure.
      if(errors != null && errors.indexOf(" not removed; Directory not empty") != -1 &&
              errors.indexOf(dir + " not removed; Directory not empty") == -1)
      {
        result.setStatus(true);
        result.setResult(new Boolean(true));
        result.setException(null);
        _logger.info("Ignoring the error due to non-empty parents");
        if (_logger.isLoggable(java.util.logging.Level.INFO))
        	System.out.println("Ignoring the error due to non-empty parents");
      }
    }
    return result;
  }

  /**
   * check prerequisites for removeListedPaths operation
   * 
   * @throws FatalException
   *             prerequisites failed
   */
  protected void checkRemoveListedPathsPrereqs(Paths paths) throws FatalException {
    /*
     * check for cat command
     */
    paths.isValidated("CAT_PATH");
  }

  /**
   * Removes files/folders specified within a file
   * 
   * @param nodeinfo
   *            node from which files/folders need to be removed
   * @param removeListFile
   *            file with folders/files to be removed, one per line
   * @param pathType
   *            type of the listed paths
   */
  public CommandResult removeListedPaths(NodeInfo nodeinfo, String removeListFile, int pathType) {
    _logger.finer("entering UnixSystem.removeListedPaths()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

    CommandResult res = null;
    
    String scratchPath = nodeinfo.getScratchPath();
    
    String tempfilelist = OiixPathOps.concatPath(scratchPath, "removelistfile" + getTimeStamp() + ".txt");

	String unixcmd = null; 
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	res = copyFile(sess.getLocalNodeInfo(), removeListFile, nodeinfo, tempfilelist);
    if (!res.getStatus())
      return res;
    unixcmd = paths.getValue("CAT_PATH") 
			+ " " + tempfilelist + " | " + paths.getValue("XARGS_PATH") + " " +
              paths.getValue("RM_PATH");
    // pathType 9 removes the listed entries as files only; any other type removes them
    // recursively.
    if (pathType == 9) // file
      unixcmd = unixcmd + " " + paths.getValue("RM_F_ARGS");
    else
      unixcmd = unixcmd + " " + paths.getValue("RM_RF_ARGS");

    cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"",null);
    
    res = runcmd(nodeinfo, cmdarr, bSsh);
    removeFile(nodeinfo, tempfilelist);
    return res;
  }

	public ClusterResult runRootCmdOnLocalNode(SessionId sessId, String cmd,
			String[] args, String[] env, String password)
			throws FatalException, ClusterException {
		_logger.finer("entering UnixSystem.runRootCmdOnLocalNode()");
		String localnode = s_sHostnameLocal;

		CommandResult localresult = null;
		Session sess = (Session) s_sessions.get(sessId);
		Paths localCommands = sess.getLocalPaths();

		String unixcmd = localCommands.getValue("SUDO_PATH") + " "
				+ localCommands.getValue("SUDO_K_ARGS");
		_logger.info(unixcmd);
		RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
		r_eng.runcmd(sess.getLocalNodeInfo(),getCmdArr(unixcmd), null, null, true);

		/**
		 * Execute the task with sudo -S
		 */
		StringBuffer cmdBuf = new StringBuffer();
	    cmdBuf.append(localCommands.getValue("SUDO_PATH"));
	    cmdBuf.append(" ");
	    cmdBuf.append(localCommands.getValue("SUDO_S_ARGS"));
	    cmdBuf.append(" ");
	    cmdBuf.append(sess.getLoginShell());
	    cmdBuf.append(" ");
	    cmdBuf.append(localCommands.getValue("SH_ARGS"));
	    // env, cmd and args are wrapped in single quotes, so none may contain a single quote. The
	    // whole line runs through the session's login shell with SH_ARGS, and the password is
	    // given as input.
	    cmdBuf.append(" '");
	 	if (env != null) {
			for (int i = 0; i < env.length; i++) {
				cmdBuf.append(env[i]);
				cmdBuf.append(" ");
			}
			cmdBuf.append(";");
		}
		cmdBuf.append(cmd);
		cmdBuf.append(" ");
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				cmdBuf.append(args[i]);
				cmdBuf.append(" ");
			}
		}
		cmdBuf.append("'");
		unixcmd = cmdBuf.toString();
		String[] cmdArray = new String[3];
		cmdArray[0]= sess.getLoginShell();
		cmdArray[1]=localCommands.getValue("SH_ARGS");
		cmdArray[2]=unixcmd;
		_logger.info(unixcmd);		
		localresult = r_eng.runcmd(sess.getLocalNodeInfo(),cmdArray, new String[] {password}, null, true);

		unixcmd = localCommands.getValue("SUDO_PATH") + " "
				+ localCommands.getValue("SUDO_K_ARGS");
		_logger.info(unixcmd);
		r_eng.runcmd(sess.getLocalNodeInfo(),getCmdArr(unixcmd), null, null, true);

		ClusterResult clusterResult = new GenericResult(localresult);
		// On failure the credential reset has already run; the caller gets ClusterException
		// PROV-16037 carrying the result.
		if (localresult.getStatus()) {			
			return clusterResult;
		}
		String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16037", new Object[] {cmd, localnode});
		throw new ClusterException("PROV-16037", errorMessage, clusterResult.getResults());
	}

  /**
   * Links a file to another location
   */
  protected CommandResult linkFile(NodeInfo nodeinfo, String sourceFile, String destFile) {
    _logger.finer("entering UnixSystem.linkFile()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();

	sourceFile = OiixPathOps.getStandardForm(sourceFile);
	destFile = OiixPathOps.getStandardForm(destFile);

	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,paths.getValue("LN_PATH"),paths.getValue("LN_ARGS") + " " + sourceFile + " " + destFile, "-n");
    return runcmd(nodeinfo, cmdarr, bSsh);
  }

  /**
   * Moves a file to another location
   */
  public CommandResult moveFile(NodeInfo nodeinfo, String sourceFile, String destFile) {
    _logger.finer("entering UnixSystem.moveFile()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();
    
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,paths.getValue("MV_PATH"),paths.getValue("MV_ARGS") + " " + sourceFile + " " + destFile, "-n");
    return runcmd(nodeinfo, cmdarr, bSsh);
  }

  public CommandResult listDirectory(NodeInfo nodeinfo, String dirPath) {
    _logger.finer("entering UnixSystem.listDirectory()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();
	dirPath = OiixPathOps.getStandardForm(dirPath);
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,paths.getValue("LS_PATH"),paths.getValue("LS_ARGS") + " " + dirPath, "-n");
    CommandResult result = runcmd(nodeinfo, cmdarr, bSsh);
    StringTokenizer st;

    if (result.getStatus()) {
      String outStr = result.getOutStr();
      st = new StringTokenizer(outStr);
      int num = st.countTokens();
      // Over rsh the last output token is not taken as a file name. Entries are split on
      // whitespace, so names containing spaces come back in pieces.
      if (!bSsh)
        num--;
      String[] filelist = new String[num];

      for (int i = 0; i < num; i++)
        filelist[i] = st.nextToken();
      result.setResult((java.lang.Object) filelist);
    }
    return result;
  }

  public CommandResult getTimeOnNode(NodeInfo nodeinfo) {
	_logger.finer("entering UnixSystem.getTimeOnNode()"); 
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    Paths paths = nodeinfo.getPaths();
    String node = nodeinfo.getNodeName();
    boolean bSsh = nodeinfo.isSshSet();
    
    String unixcmd = paths.getValue("DATE_PATH") + " " + paths.getValue("DATE_ARGS");
	String[] cmdarr = null;
    String nodename_args = paths.getValue("NODENAME_ARGS");    
    // With empty NODENAME_ARGS, the first output token is read as an integer. Otherwise six ':'
    // fields are read as year, month, day, hour, minute and second.
    if( nodename_args == null || (nodename_args.trim()).length() == 0)
    {
        RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"",null);
    }
    else
    {
        RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
    	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,unixcmd,"","-n");
    }
    StringTokenizer st;
    Integer value = null;

    CommandResult result = runcmd(nodeinfo, cmdarr, bSsh);
    // Cleared first, so a failed or unparsed run never leaves a stale value as the result.
    result.setResult(null);
    if (result.getStatus()) {
      String outStr = result.getOutStr();
      try {
          if(nodename_args == null || (nodename_args.trim()).length() == 0)
    	  {
        st = new StringTokenizer(outStr);
        if (st.countTokens() > 0) {
          value = Integer.valueOf(st.nextToken());
          result.setResult(value);
        }
    	  }
          else
          {
              // date output is expected as six ':'-separated fields
              st = new StringTokenizer(outStr,":");
              // Any other field count sets status false with no result.
              if( st.countTokens() == 6)
              {
                  int year = Integer.valueOf(st.nextToken());
                  // Calendar months start at 0, so a month field of 1 becomes 0.
                  int month = Integer.valueOf(st.nextToken()) - 1;
                  int date = Integer.valueOf(st.nextToken());
                  int hour = Integer.valueOf(st.nextToken());
                  int minute = Integer.valueOf(st.nextToken());
                  int second = Integer.valueOf(st.nextToken());
                  // The fields are interpreted in the JVM's default time zone and converted to
                  // whole seconds since the epoch.
                  int val = (int) (new GregorianCalendar(year, month, date, hour, minute, second).getTimeInMillis() / 1000);
                  result.setResult(new Integer(val));                  
              }
              else
                  result.setStatus(false);

          }
      } catch (NumberFormatException e) {
        result.setException(new CommandException(node, e));
		result.setStatus(false);
		if(nodename_args == null || (nodename_args.trim()).length() == 0)
            result.setResult(null);
      }
    }
    return result;
  }
  
 
  public CommandResult getHostName(NodeInfo nodeinfo) {
  	return this.getHostName(nodeinfo, false);
  }
  
  public CommandResult getHostName(NodeInfo nodeinfo, boolean fullname) {
	_logger.finer("entering UnixSystem.getHostName()"); 
	Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	Paths paths = nodeinfo.getPaths();
	String node = nodeinfo.getNodeName();
	/*
	  Do not try to run a command to fetch information about local node from the remote execution engine 
	 */
	if(isLocalNode(node)){
		// The local node is answered from the cached host names without running anything.
		CommandResult result = CommandResult.SUCCESS(node);
		if(fullname)
			result.setResult(s_sFullHostnameLocal);
		else
			result.setResult(s_sHostnameLocal);
		return result;
	}
	
    boolean bSsh = nodeinfo.isSshSet();
    String args = "";
    if(fullname){
    	args = paths.getValue("HOSTNAME_ARGS");
    }
	String[] cmdarr = null;
	RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	// fullname adds HOSTNAME_ARGS; otherwise no arguments are passed.
	cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,paths.getValue("HOSTNAME_PATH"),args,null);
	CommandResult result;
	StringTokenizer st;

	result = runcmd(nodeinfo, cmdarr, bSsh);
	result.setResult(null);
	if (result.getStatus()) {
		String outStr = result.getOutStr();
		st = new StringTokenizer(outStr);
		// Only the first whitespace token of the output is kept; empty output leaves the result
		// null.
		if (st.countTokens() > 0) {
			result.setResult(st.nextToken());
		}
	}
	return result;
  }

  public String getExeName(String cmd) {
    return cmd;
  }

  protected CommandResult convertFile(NodeInfo nodeinfo, int platform, String file) {
	  String node = nodeinfo.getNodeName();
	  // Only platform -3 or members of group -3 are supported; others get
	  // FAILURE_API_NOT_SUPPORTED.
	  if( platform != -3 && !OiixPlatform.isPlatInGroup(-3, platform))
		  return CommandResult.FAILURE_API_NOT_SUPPORTED(node);
	    boolean bSsh = nodeinfo.isSshSet();
	    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
	    Paths paths = nodeinfo.getPaths();
	  
	    String[] cmdarr = null;
	    RemoteExecutionEngine r_eng = this.getRemoteExecutionEngine(sess);
	    cmdarr = r_eng.formulateCmd(bSsh,sess, node,paths,paths.getValue("DOSTOUNIX_PATH"),file,null);
    return runcmd(nodeinfo, cmdarr, bSsh);
  }
}
