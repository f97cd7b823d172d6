/*
 * Keeps the process-wide sessions keyed by SessionId and gives the platform subclasses a common
 * frame for running commands on cluster nodes. A session is created lazily. startup fills it once
 * with login and shell preferences, then adds a NodeInfo for each new node, carrying that node's
 * own NativeSystem and paths. Single-node operations go through this object's
 * RemoteExecutionEngine or the platform's abstract runCmd. Multi-node operations wrap one per-node
 * step in Command objects, submit them together to a new ClusterManager, and turn failed nodes
 * into a ClusterException subtype.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.command.Command;
import oracle.sysman.prov.remoteinterfaces.command.SharedPathCommand;
import oracle.sysman.prov.remoteinterfaces.core.ClusterManager;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteFileOperationException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellFatalException;
import oracle.sysman.prov.remoteinterfaces.exception.SharedDeviceException;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 * The base of the per-platform systems (UnixSystem, WindowsSystem,
 * WindowsSystemWMI). It keeps the sessions, sets up the nodes of a session
 * (startup), and runs the operations that span several nodes on the
 * ClusterManager's pool. The subclasses say how each command looks on their
 * platform.
 */
public abstract class NativeSystem implements Constants
{
  /**
   * Bundle from which every PROV message text in this class is looked up by id.
   */
  private static final String RES = "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes";

  /** The sessions by SessionId. */
  static Map s_sessions = new Hashtable();

  /** Short and full name of this host. */
  static String s_sHostnameLocal = LOCALHOST;
  /**
   * Both names start as LOCALHOST and keep that value if the static block cannot resolve this
   * host, so isLocalNode then matches only the literal LOCALHOST name.
   */
  static String s_sFullHostnameLocal = LOCALHOST;

  /** The OS ssh/scp programs are used; startup checks that they exist. */
  static boolean s_bUseExistingSSH = true;

  /**
   * The first NativeSystem constructed creates this default session, so it exists before any
   * session a caller supplies.
   */
  private static SessionId s_defaultSessionId = SessionId.getId("DEFAULT_SESSION");

  private static final Logger _logger = Logger.getLogger(NativeSystem.class.getName());

  /**
   * Resolved once per class load; the short and canonical names are both kept so that either form
   * of this host's name counts as local.
   */
  static
  {
    try
    {
      InetAddress local = InetAddress.getLocalHost();
      s_sHostnameLocal = local.getHostName();
      s_sFullHostnameLocal = local.getCanonicalHostName();
    }
    catch (UnknownHostException e)
    {
      // A failed lookup is only logged; class loading goes on with the LOCALHOST defaults.
      _logger.info(e.getMessage());
    }
  }

  /** The platform id of the nodes this object runs commands for. */
  int m_platId;

  /**
   * Each NativeSystem owns one engine, and getRemoteExecutionEngine returns it whatever session is
   * passed, so all single-node runs and copies of this object share it.
   */
  private RemoteExecutionEngine m_engine = new RemoteExecutionEngine();

  NativeSystem(SessionId sessId) throws FatalException
  {
    // Without an explicit platform, the object describes this host's platform as recorded in
    // SystemFactory.
    this(sessId, SystemFactory.s_localPlatId);
  }

  NativeSystem(SessionId sessId, int platId) throws FatalException
  {
    m_platId = platId;
    // The default session is made on first use, then the caller's session if given and still
    // unknown; an existing session is never replaced, so building a node's NativeSystem does not
    // reset that session's nodes or preferences.
    if (s_sessions.get(s_defaultSessionId) == null)
      initSession(s_defaultSessionId, platId);
    if (sessId != null && s_sessions.get(sessId) == null)
      initSession(sessId, platId);
  }

  /**
   * Returns the live shared map, not a copy, so changes made by callers are seen by every
   * NativeSystem.
   */
  public static Map getSessions()
  {
    return s_sessions;
  }

  public static SessionId getDefaultSessionId()
  {
    return s_defaultSessionId;
  }

  public int getPlatformId()
  {
    return m_platId;
  }

  /**
   * Creates the session: its commands, local paths and local node.
   */
  protected void initSession(SessionId sessId, int platId) throws FatalException
  {
    _logger.finer("entering NativeSystem.initSession()");
    // Overwrites any session already stored under sessId, so callers check for an existing one
    // first.
    s_sessions.put(sessId, new Session(sessId, this));
  }

  /**
   * Copies the client's settings given as system properties into the session.
   */
  protected void setSessionPreferences(Session sess)
  {
    // Each row pairs a system property with the preference key it fills; the three sudo/pbrun rows
    // use the same name for both.
    String[][] props = { { REMOTE_SHELL_PROPERTY, "REMOTE_SHELL" }, { LOGIN_SHELL_PROPERTY, "LOGIN_SHELL" },
                         { REMOTE_PLUGIN_PROPERTY_NAME, "REMOTE_COMMAND_PLUGIN_NAME" },
                         { SUDO_PBRUN_PATH, SUDO_PBRUN_PATH }, { SUDO_PBRUN_ARGS, SUDO_PBRUN_ARGS },
                         { SUDO_PBRUN_PASSWORD, SUDO_PBRUN_PASSWORD } };
    for (int i = 0; i < props.length; i++)
    {
      String value = System.getProperty(props[i][0]);
      // A preference the session already has wins over the system property; only absent keys are
      // filled, and a property that is not set leaves its key absent.
      if (value != null && sess.getPreference(props[i][1]) == null)
        sess.setPreference(props[i][1], value);
    }
  }

  public void startup(SessionId sessId, String[] remoteNodes) throws FatalException, ClusterException
  {
    // Passes no login, password or preferences; the session keeps any it got before.
    startup(sessId, remoteNodes, null, null, null);
  }

  /**
   * Sets up the session once (login, preferences, remote shell checks), then
   * each node not yet known: its native system, its paths, and a check that
   * the remote shell reaches it. Nodes that fail are left out of the session
   * and reported together at the end.
   */
  public void startup(SessionId sessId, String[] remoteNodes, String username, String password,
                      UserPreferences pref) throws FatalException, ClusterException
  {
    _logger.finer("entering NativeSystem.startup()");
    // An unknown session is created with this host's platform, as the constructor does.
    Session sess = (Session) s_sessions.get(sessId);
    if (sess == null)
    {
      initSession(sessId, SystemFactory.s_localPlatId);
      sess = (Session) s_sessions.get(sessId);
    }
    // The session-wide steps run only on the first successful startup of a session; later calls
    // just add nodes, so any login, password or preferences given then are ignored.
    if (!sess.isStartupDone())
    {
      if (pref != null)
        sess.setUserPrefs(pref);
      if (username != null)
        sess.setUsername(username);
      if (password != null)
        sess.setPassword(password);
      setSessionPreferences(sess);
      // These checks throw a FatalException subtype before any node is added; setStartupDone is
      // then not reached, so the next startup runs them again.
      checkRemoteShell(sess);
      checkUserEquivPrereqs(sess);
      sess.setStartupDone(true);
    }

    // failedPlatform gathers, as a comma list, the nodes whose NativeSystem or paths could not be
    // made; failed maps each node the remote shell could not reach to a failing CommandResult.
    String failedPlatform = null;
    Map failed = new Hashtable();
    for (int i = 0; remoteNodes != null && i < remoteNodes.length; i++)
    {
      // Nodes already in the session are skipped, so repeating startup with the same names keeps
      // their setup and contacts only new nodes.
      if (sess.getNodeInfo(remoteNodes[i]) != null)
        continue;
      NodeInfo nodeinfo = new NodeInfo(remoteNodes[i]);
      nodeinfo.setSessionId(sessId);
      try
      {
        // Each node gets the NativeSystem of its own platform, and its paths are instantiated for
        // that platform from the session's remote paths location.
        NativeSystem ns = SystemFactory.CreateNativeSystem(sessId, remoteNodes[i]);
        nodeinfo.setNativeSystem(ns);
        nodeinfo.setPaths(sess.getCommands().createInstance(ns.m_platId, sess.getRemotePathsLoc()));
      }
      catch (FatalException e)
      {
        _logger.severe(StringUtil.getStackTrace(e));
        // With nodes a and b both failing here, the text becomes "a, b".
        failedPlatform = (failedPlatform == null) ? remoteNodes[i] : failedPlatform + ", " + remoteNodes[i];
        // The node is not added to the session, and the loop goes on so that all failures are
        // reported together.
        continue;
      }
      String prefVal = sess.getPreference("LOGIN_SHELL");
      // A LOGIN_SHELL preference replaces the platform's shell path for this node before the
      // remote check uses it.
      if (prefVal != null)
        nodeinfo.getPaths().setValue(SH_PATH, prefVal);
      try
      {
        // The check runs on the node's own NativeSystem; only after it passes is the node stored
        // in the session, so a later startup retries the nodes that failed.
        nodeinfo.getNativeSystem().checkRemoteExecutionSetup(nodeinfo, true);
        sess.setNodeInfo(nodeinfo);
        if (isLocalNode(remoteNodes[i]))
          sess.localNodeSetupDone(true);
      }
      catch (RemoteShellException rse)
      {
        // The failure is kept as a result holding FALSE and the exception, so the thrown
        // ClusterException hands each node's cause to the caller.
        CommandResult res = new CommandResult(remoteNodes[i]);
        res.setException(rse);
        res.setResult(Boolean.FALSE);
        failed.put(remoteNodes[i], res);
      }
    }
    // Platform failures take precedence: they are thrown as a FatalException even when other nodes
    // failed the shell check, and those shell failures then go unreported.
    if (failedPlatform != null)
      throw new FatalException("PROV-16039",
                               OiixResourceBundle.getString(RES, "PLATFORM_NOT_FOUND1", new String[] { failedPlatform }));
    if (!failed.isEmpty())
    {
      // GenericResult supplies both the failed-node list used in the message and the per-node
      // results the exception carries.
      ClusterResult result = new GenericResult(failed);
      throw new ClusterException("PROV-16008", OiixResourceBundle.getString(RES, "PROV-16008") + " "
                                 + getNodesListStr(result.getFailedNodes()), result.getResults());
    }
  }

  /**
   * Forgets the session and its nodes.
   */
  public void shutdown(SessionId sessId)
  {
    _logger.finer("entering NativeSystem.shutdown()");
    // Only the map entry is removed; a later startup with the same id builds a fresh session and
    // runs the session-wide steps again.
    s_sessions.remove(sessId);
  }

  /**
   * True for "localhost" and for this host's short or full name.
   */
  public boolean isLocalNode(String node)
  {
    // Plain case-sensitive string equality, so any other spelling or alias of this host counts as
    // remote.
    return LOCALHOST.equals(node) || s_sHostnameLocal.equals(node) || s_sFullHostnameLocal.equals(node);
  }

  public String getStandardForm(String path)
  {
    return OiixPathOps.getStandardForm(path);
  }

  public String getParentDir(String path)
  {
    return OiixPathOps.getParentDir(path);
  }

  /**
   * A time stamp for names of temporary files.
   */
  protected String getTimeStamp()
  {
    // hh is the 12-hour hour, so the a field (the AM/PM marker) is needed to tell morning stamps
    // from evening ones; milliseconds keep stamps made within the same second apart.
    return new SimpleDateFormat("yyyy-MM-dd_hh-mm-ss-SSSa").format(new Date());
  }

  protected String convertToStr(String[] arr)
  {
    // Each word is followed by one space, so {"ls", "-l"} gives "ls -l " with a trailing space.
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < arr.length; i++)
    {
      buf.append(arr[i]);
      buf.append(" ");
    }
    return buf.toString();
  }

  /**
   * Splits a command line at white space.
   */
  protected String[] getCmdArr(String cmd)
  {
    // Quotes are not honoured: "echo 'a b'" gives the three words echo, 'a and b'.
    StringTokenizer st = new StringTokenizer(cmd);
    String[] arr = new String[st.countTokens()];
    for (int i = 0; i < arr.length; i++)
      arr[i] = st.nextToken();
    return arr;
  }

  protected String getNodesListStr(List nodes)
  {
    StringBuffer buf = new StringBuffer();
    // A null list gives an empty string, and ["n1", "n2"] gives "n1, n2".
    for (int i = 0; nodes != null && i < nodes.size(); i++)
    {
      if (i > 0)
        buf.append(", ");
      buf.append(nodes.get(i));
    }
    return buf.toString();
  }

  protected RemoteExecutionEngine getRemoteExecutionEngine(Session sess)
  {
    return m_engine;
  }

  /**
   * Runs a command, given as its words, through the session's plug-in.
   */
  public CommandResult runcmd(NodeInfo nodeinfo, String[] cmd, boolean bSsh)
  {
    // The session is looked up only to choose the engine; the engine's two extra arguments are
    // passed as null.
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    return getRemoteExecutionEngine(sess).runcmd(nodeinfo, cmd, null, null, bSsh);
  }

  /**
   * Runs a command line given as one string.
   */
  public CommandResult runcmd(NodeInfo nodeinfo, String cmd, boolean bSsh)
  {
    // The line is split by getCmdArr, so an argument containing spaces needs the array form.
    return runcmd(nodeinfo, getCmdArr(cmd), bSsh);
  }

  /**
   * Copies file1 of node 1 to file2 of node 2 through the session's plug-in.
   */
  public CommandResult copyFile(NodeInfo nodeinfo1, String file1, NodeInfo nodeinfo2, String file2)
  {
    // The engine is chosen from the session of the source node.
    Session sess = (Session) s_sessions.get(nodeinfo1.getSessionId());
    return getRemoteExecutionEngine(sess).copyFile(nodeinfo1, file1, nodeinfo2, file2);
  }

  /**
   * Creates a directory and its parents on the node.
   */
  public CommandResult createDir(NodeInfo nodeinfo, String dir)
  {
    Paths paths = nodeinfo.getPaths();
    // Builds one command line from the node's mkdir program, its arguments and the standardised
    // directory, and runs it through the platform's runCmd with no extra arguments or environment.
    return runCmd(paths.getValue(MKDIR_PATH) + " " + paths.getValue(MKDIR_ARGS) + " " + getStandardForm(dir), null,
                  null, nodeinfo);
  }

  /**
   * Pings the node from this host; this host itself is always alive.
   */
  public CommandResult isNodeAlive(NodeInfo nodeinfo, int timeout)
  {
    String node = nodeinfo.getNodeName();
    // Skips the ping and the session lookup for this host.
    if (isLocalNode(node))
      return CommandResult.SUCCESS(node);
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    // The ping runs on this host with its local paths, not on the target node.
    String[] cmd = getPingCommand(sess, node, timeout, sess.getLocalPaths());
    CommandResult res = runcmd(sess.getLocalNodeInfo(), cmd, true);
    // A fresh result is named after the pinged node, because res is named after the local node
    // that ran the ping; status, output and error are copied over, and the result value is the
    // status as a Boolean.
    CommandResult result = new CommandResult(node);
    result.setStatus(res.getStatus());
    result.setResult(Boolean.valueOf(res.getStatus()));
    result.setOutStr(res.getOutStr());
    result.setErrStr(res.getErrStr());
    // On failure, the exception carries the node and the timeout for the PROV-16002 message.
    if (!res.getStatus())
      result.setException(new CommandException(node, "PROV-16002", OiixResourceBundle.getString(RES, "PROV-16002",
                                                                        new String[] { node, String.valueOf(timeout) })));
    return result;
  }

  /**
   * Asks the clusterware's private interconnect tool (Sun Cluster or the
   * vendor's) for the node's private name.
   */
  public CommandResult getPrivateNodeName(NodeInfo nodeinfo)
  {
    String node = nodeinfo.getNodeName();
    String cmd;
    // The Sun Cluster tool is preferred when both exist; only this host's file system is checked,
    // and the query runs on this host.
    if (new File(SUN_CLUSTER_INFO_UTL).exists())
      cmd = SUN_CLUSTER_INFO_UTL + SUN_PRIVATELINK_NAME_OPT + node;
    else if (new File(ORCL_CLUSTER_INFO_UTL).exists())
      cmd = ORCL_CLUSTER_INFO_UTL + ORCL_PRIVATELINK_NAME_OPT + node;
    else
      return CommandResult.FAILURE_API_NOT_SUPPORTED(node);
    Session sess = (Session) s_sessions.get(nodeinfo.getSessionId());
    CommandResult result = runcmd(sess.getLocalNodeInfo(), cmd, true);
    // Only the first white-space token of the output becomes the result, so output "node1-priv\n"
    // gives node1-priv. Empty or null output gives a null result and a false status, even when the
    // command itself succeeded.
    StringTokenizer st = new StringTokenizer(result.getOutStr() == null ? "" : result.getOutStr());
    result.setResult(st.hasMoreTokens() ? st.nextToken() : null);
    if (result.getResult() == null)
      result.setStatus(false);
    return result;
  }

  /**
   * Reads local_only from the node's ocr.loc: TRUE means a single-node
   * (local only) clusterware configuration.
   */
  public CommandResult isLocalOnly(NodeInfo nodeinfo)
  {
    Paths paths = nodeinfo.getPaths();
    // The path is joined with this object's file separator and read on the node with the node's
    // cat program.
    String file = OCRCONFIG_LOC + getFileSeparator() + OCR_CONFIG_FILE_NAME;
    CommandResult result = runCmd(paths.getValue(CAT_PATH) + " " + file, null, null, nodeinfo);
    if (!result.getStatus())
      return result;
    Boolean localOnly = Boolean.FALSE;
    // LINE_SEPARATOR is treated as a set of delimiter characters, so empty lines are skipped. If
    // local_only appears more than once, the last line wins, and a missing property leaves FALSE.
    StringTokenizer st = new StringTokenizer(result.getOutStr(), LINE_SEPARATOR);
    while (st.hasMoreTokens())
    {
      String line = st.nextToken().trim();
      if (line.startsWith(LOCAL_ONLY_PROPERTY + "="))
        localOnly = Boolean.valueOf(line.substring(LOCAL_ONLY_PROPERTY.length() + 1).trim());
    }
    result.setResult(localOnly);
    return result;
  }

  /**
   * Builds a zip command that archives the listed (or all) files of parentDir.
   */
  protected String getZipCommand(String archive, String parentDir, String copyListFile, String exclListFile,
                                 Paths paths)
  {
    // With parentDir, the zip runs in a subshell after cd, so entries are relative to that
    // directory, and a failing cd stops the zip through &&. For /u01 with no lists the result is
    // "(cd /u01 && <zip> <args> a.zip * )".
    String cmd = (parentDir != null) ? "(cd " + parentDir + " && " : "(";
    return cmd + paths.getValue(ZIP_PATH) + " " + paths.getValue(ZIP_ARGS) + " " + archive + " "
           + ((copyListFile != null) ? paths.getValue(ZIP_INCLUDE_ARGS) + " " + copyListFile : "*")
           + ((exclListFile != null) ? " " + paths.getValue(ZIP_EXCLUDE_ARGS) + exclListFile : "") + " )";
  }

  /**
   * Runs op for each node on the ClusterManager's pool and collects the results.
   */
  private ClusterResult runOnNodes(Session sess, String[] nodeNames, final NodeOperation op) throws FatalException
  {
    // Builds one Command per node name, in the given order, each bound to that node's NodeInfo.
    Command[] cmds = new Command[nodeNames.length];
    for (int i = 0; i < nodeNames.length; i++)
    {
      NodeInfo ni = sess.getNodeInfo(nodeNames[i]);
      // A name not in the session that names this host falls back to the session's local NodeInfo;
      // any other unknown name leaves nodeinfo null, and op receives null.
      final NodeInfo nodeinfo = (ni == null && isLocalNode(nodeNames[i])) ? sess.getLocalNodeInfo() : ni;
      // The final local is captured so that each Command runs op against its own node when a
      // worker executes it.
      cmds[i] = new Command(nodeNames[i])
      {
        public CommandResult execute()
        {
          return op.run(nodeinfo);
        }
      };
    }
    // A new ClusterManager is made for each call, and its ClusterResult is returned as is,
    // failures included, so each caller decides what a failure means.
    return new ClusterManager().submit(cmds);
  }

  /**
   * One per-node step; the anonymous classes below pass their final arguments into it.
   */
  private interface NodeOperation
  {
    CommandResult run(NodeInfo nodeinfo);
  }

  /**
   * Removes a file from each node.
   */
  public ClusterResult removeFileFromNodes(SessionId sessId, String[] nodeNames, final String file)
    throws FatalException
  {
    Session sess = (Session) s_sessions.get(sessId);
    // Unlike the copy and shared-path operations, no startup or argument check runs here, so the
    // nodes must already be in the session or be this host.
    return runOnNodes(sess, nodeNames, new NodeOperation()
    {
      public CommandResult run(NodeInfo nodeinfo)
      {
        return nodeinfo.getNativeSystem().removeFile(nodeinfo, file);
      }
    });
  }

  /**
   * Archives the listed paths of dirName on this host, then copies the
   * archive to each node and extracts it into dirName there.
   */
  public ClusterResult copyListedPathsToNodes(SessionId sessId, String[] nodeNames, final String dirName,
                                              String copyListFile, String excludeListFile, final String tmpDir,
                                              final boolean create) throws FatalException,
                                                                           RemoteFileOperationException
  {
    _logger.finer("entering NativeSystem.copyListedPathsToNodes()");
    // Arguments are checked before startup, so a bad list fails with PROV-16001 without contacting
    // any node.
    Assertions.assertList(nodeNames);
    Assertions.assertName(dirName);
    try
    {
      startup(sessId, nodeNames);
    }
    catch (ClusterException e)
    {
      // The startup failure keeps its id, message and per-node results, retyped for this
      // operation.
      throw new RemoteFileOperationException(e);
    }
    Session sess = (Session) s_sessions.get(sessId);
    // The archive goes into tmpDir when it is given, otherwise into the local node's scratch path.
    final String archive =
      getTmpArchivePath((tmpDir != null) ? tmpDir : sess.getLocalNodeInfo().getScratchPath());
    createArchive(archive, dirName, copyListFile, excludeListFile, sess);
    // The archive command is chosen once, from the remote nodes' platform, and shared by all
    // nodes.
    final int cmd = getArchiveCommandToBeUsed(sess.getRemoteNodesPlatform());
    ClusterResult result = runOnNodes(sess, nodeNames, new NodeOperation()
    {
      public CommandResult run(NodeInfo nodeinfo)
      {
        // Each node copies and extracts with its own NativeSystem, keeping modification times and
        // using tmpDir on the node, which may be null.
        return nodeinfo.getNativeSystem().copyAndExtractArchive(archive, nodeinfo, dirName, create, cmd, true,
                                                                tmpDir);
      }
    });
    // The local archive is deleted whether or not the nodes succeeded.
    new File(archive).delete();
    // A status of 0 is taken as success; otherwise the failed nodes are listed in PROV-16056.
    if (result.getStatus() == 0)
      return result;
    throw new RemoteFileOperationException("PROV-16056", OiixResourceBundle.getString(RES, "PROV-16056",
                                           new String[] { getNodesListStr(result.getFailedNodes()) }),
                                           result.getResults());
  }

  /**
   * Tells whether pathName is on storage shared by the nodes: a test file is
   * written through the first node and each node must see it. With this host
   * as first node the file is written locally. Waits 8 seconds (or
   * oracle.sysman.prov.sleep_time milliseconds) before looking.
   */
  public ClusterResult isSharedPath(SessionId sessId, String pathName, String[] nodeNames)
    throws FatalException, RemoteFileOperationException, SharedDeviceException
  {
    _logger.finer("entering NativeSystem.isSharedPath()");
    Assertions.assertList(nodeNames);
    // At least one writer and one reader are needed; with a single name, the message gets that
    // name, the count 1 and the minimum 2.
    if (nodeNames.length < 2)
      throw new FatalException("PROV-16024", OiixResourceBundle.getString(RES, "PROV-16024", new String[] {
                                                   nodeNames[0], String.valueOf(nodeNames.length), "2" }));
    String writer = nodeNames[0];
    boolean isLocal = isLocalNode(writer);
    // A local writer is dropped from the readers because it writes the file directly; a remote
    // writer stays a reader and checks its own copy. For {this host, n2, n3} the readers are {n2,
    // n3}; for {n1, n2} both names are readers.
    String[] readers = nodeNames;
    if (isLocal)
    {
      readers = new String[nodeNames.length - 1];
      System.arraycopy(nodeNames, 1, readers, 0, readers.length);
    }
    try
    {
      // Only readers are started up; a remote writer is one of them, and a local writer needs no
      // node setup.
      startup(sessId, readers);
    }
    catch (ClusterException e)
    {
      throw new SharedDeviceException(e);
    }
    Assertions.assertName(pathName);
    Session sess = (Session) s_sessions.get(sessId);
    NodeInfo writerInfo = isLocal ? sess.getLocalNodeInfo() : sess.getNodeInfo(writer);
    String dir = getStandardForm(pathName);
    // Walks up from pathName to its nearest existing directory, checked locally or on the remote
    // writer. For /u01/shared/new with only /u01 existing, dir becomes /u01 after two steps; with
    // no existing ancestor, PROV-16000 is thrown.
    while (isLocal ? !new File(dir).isDirectory() : !pathExists(writerInfo, dir, PTYPE_DIR).getStatus())
    {
      dir = OiixPathOps.getParentDir(dir);
      if (dir == null)
        throw new SharedDeviceException("PROV-16000", OiixResourceBundle.getString(RES, "PROV-16000",
                                                                                    new String[] { pathName }),
                                        null);
    }
    // The millisecond time keeps the name apart from test files written earlier in the same
    // directory.
    String tempFile = CFSFILENAME + System.currentTimeMillis();
    String remoteTempFile = OiixPathOps.concatPath(dir, tempFile);
    // A local writer writes straight into the tested directory; a remote one writes into the local
    // scratch path and then copies the file to the same name on the writer.
    String localTempFile =
      isLocal ? remoteTempFile : OiixPathOps.concatPath(sess.getLocalNodeInfo().getScratchPath(), tempFile);
    try
    {
      // The file holds CFSFILECONTENT encoded in the platform's default charset.
      FileOutputStream fos = new FileOutputStream(localTempFile);
      fos.write(CFSFILECONTENT.getBytes());
      fos.close();
    }
    catch (IOException e)
    {
      // A partly written file is removed before the failure is reported.
      new File(localTempFile).delete();
      throw new SharedDeviceException("PROV-16025", OiixResourceBundle.getString(RES, "PROV-16025", new String[] {
                                                                                   localTempFile, writer }), null);
    }
    if (!isLocal)
    {
      // The local copy is removed right after the transfer, whether it worked or not.
      CommandResult res = copyFile(sess.getLocalNodeInfo(), localTempFile, writerInfo, remoteTempFile);
      new File(localTempFile).delete();
      if (!res.getStatus())
        throw new SharedDeviceException("PROV-16025", OiixResourceBundle.getString(RES, "PROV-16025",
                                                                                    new String[] { remoteTempFile,
                                                                                                   writer }),
                                        new GenericResult(res).getResults());
    }
    try
    {
      // Integer.getInteger reads the system property named by SLEEP_TIME, so a missing or
      // non-numeric value gives 8000 ms; the pause gives shared storage time to show the new file,
      // and an interrupt only cuts it short.
      Thread.sleep(Integer.getInteger(SLEEP_TIME, 8000).intValue());
    }
    catch (InterruptedException e)
    {
      _logger.info(e.getMessage());
    }
    // Reader NodeInfos come from the session that startup filled; each command runs testCFSFile
    // with its node's NativeSystem.
    SharedPathCommand[] cmds = new SharedPathCommand[readers.length];
    for (int i = 0; i < readers.length; i++)
      cmds[i] = new SharedPathCommand(sess.getNodeInfo(readers[i]), remoteTempFile);
    ClusterResult clusterResult = new ClusterManager().submit(cmds);
    // A local writer had no command, so it is entered as a success before the reader results, and
    // a new GenericResult is built from all of them.
    if (isLocal)
    {
      Hashtable t = new Hashtable();
      t.put(writer, CommandResult.SUCCESS(writer));
      for (Iterator it = clusterResult.getResults(); it.hasNext();)
      {
        CommandResult res = (CommandResult) it.next();
        t.put(res.getNodeName(), res);
      }
      clusterResult = new GenericResult(t);
      new File(localTempFile).delete();
    }
    else
      removeFile(writerInfo, remoteTempFile);
    // The failure message names the directory actually tested, which may be an ancestor of
    // pathName, together with the nodes that did not see the file.
    if (clusterResult.getStatus() == 0)
      return clusterResult;
    throw new SharedDeviceException("PROV-16031", OiixResourceBundle.getString(RES, "PROV-16031", new String[] {
                                                    dir, getNodesListStr(clusterResult.getFailedNodes()) }),
                                    clusterResult.getResults());
  }

  // What each platform says for itself.

  public abstract String getFileSeparator();

  public abstract char getFileSeparatorChar();

  protected abstract int findIndexOf(String substr, String str);

  protected abstract String getScratchPath();

  public abstract String getExeName(String cmd);

  /**
   * Returns the words of a ping that runs on this host using the local paths; isNodeAlive treats
   * its status as reachability.
   */
  abstract String[] getPingCommand(Session sess, String node, int timeout, Paths paths);

  /**
   * Called once per session from startup, before any node is added; a throw stops startup.
   */
  protected abstract void checkRemoteShell(Session sess) throws RemoteShellFatalException;

  protected abstract void checkUserEquivPrereqs(Session sess) throws RemoteShellFatalException;

  /**
   * Called from startup with update true for each new node; a RemoteShellException leaves the node
   * out of the session and is reported in the ClusterException.
   */
  abstract CommandResult checkRemoteExecutionSetup(NodeInfo nodeinfo, boolean update) throws RemoteShellException;


  /**
   * createDir and isLocalOnly pass the program and its arguments joined in cmd, with args and env
   * null.
   */
  public abstract CommandResult runCmd(String cmd, String[] args, String[] env, NodeInfo nodeinfo);

  public abstract String createFileName(NodeInfo nodeinfo, String fileName);

  public abstract CommandResult pathExists(NodeInfo nodeinfo, String path, int pathType);

  public abstract CommandResult removeFile(NodeInfo nodeinfo, String file);

  /**
   * Run through SharedPathCommand on each reader; its status decides whether that node shares the
   * path.
   */
  public abstract CommandResult testCFSFile(NodeInfo nodeinfo, String path);

  public abstract CommandResult getHostName(NodeInfo nodeinfo);

  /**
   * This variant, with tempLoc, is the one copyListedPathsToNodes calls on each node.
   */
  public abstract CommandResult copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir,
                                                      boolean create, int cmd, boolean extractModificationTime,
                                                      String tempLoc);

  public abstract CommandResult copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir,
                                                      boolean create, int cmd, boolean extractModificationTime);

  public abstract CommandResult copyDirFromNode(NodeInfo nodeinfo, String sourcedir, String destdir,
                                                boolean extractModificationTime, String tempLoc);

  public abstract CommandResult extractArchive(String filename, NodeInfo nodeinfo, String destdir, int cmd,
                                               boolean extractModificationTime, String unzipCmd);

  public abstract CommandResult checkSSHSetup(NodeInfo nodeinfo);

  public abstract CommandResult checkSSHSetup(NodeInfo nodeinfo, String user);

  public abstract CommandResult checkRSHSetup(NodeInfo nodeinfo);

  public abstract CommandResult checkRSHSetup(NodeInfo nodeinfo, String user);

  public abstract CommandResult getTimeOnNode(NodeInfo nodeinfo);

  public abstract CommandResult getFreeSpace(NodeInfo nodeinfo, String path);

  public abstract CommandResult createCFSFile(NodeInfo nodeinfo, String filePath);

  public abstract CommandResult createListedDirs(NodeInfo nodeinfo, String createListFile);

  public abstract CommandResult createListedDirs(NodeInfo nodeinfo, String createListFile, String tempLoc);

  public abstract CommandResult removeDir(NodeInfo nodeinfo, String dir, boolean recurse, boolean deleteEmptyParent);

  public abstract CommandResult removeListedPaths(NodeInfo nodeinfo, String removeListFile, int pathType);

  public abstract CommandResult runRootCmd(String cmd, String[] args, String[] env, String password,
                                           NodeInfo nodeinfo);

  public abstract CommandResult runRemoteSSHCmd(String[] args, String[] env, NodeInfo nodeinfo, String remoteNode,
                                                String username);

  public abstract CommandResult moveFile(NodeInfo nodeinfo, String sourceFile, String destFile);

  public abstract CommandResult listDirectory(NodeInfo nodeinfo, String dirPath);

  public abstract CommandResult getHostName(NodeInfo nodeinfo, boolean fullname);

  protected abstract CommandResult extractArchiveOnLocalNode(NodeInfo nodeinfo, String archiveFile, String destdir,
                                                             int cmd, boolean extractModificationTime);

  /**
   * copyListedPathsToNodes uses this, then createArchive, then getArchiveCommandToBeUsed: name the
   * archive, build it on this host, then pick the command the nodes extract it with.
   */
  protected abstract String getTmpArchivePath(String tmpDir);

  protected abstract int getArchiveCommandToBeUsed(int remotePlatId);

  /**
   * A FatalException from here escapes copyListedPathsToNodes before any node is contacted.
   */
  protected abstract void createArchive(String archive, String srcDir, String copyListFile, String excludeListFile,
                                        Session sess) throws FatalException;
}
