/*
 * Provides the native-system operations for a Windows host whose commands are run through a
 * remote-command plugin that startup registers for the session. Most working operations build a
 * short argument array whose first element is a command keyword such as "win_cdir" or
 * "win_cservice" and pass it to the session's RemoteExecutionEngine through runcmd. startup has to
 * run first for a session. It checks system properties and the service file, makes sure a scratch
 * directory exists, stores credentials and preferences once, and registers a NodeInfo for each
 * requested node in the shared s_sessions table. The later methods look up the Session by id in
 * s_sessions and the NodeInfo in that session. Unsupported per-node operations return
 * FAILURE_API_NOT_SUPPORTED for the node, while unsupported multi-node or archive operations throw
 * FatalException PROV-17000.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.exception.PluginException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteFileOperationException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellException;
import oracle.sysman.prov.remoteinterfaces.exception.RemoteShellFatalException;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

public class WindowsSystemWMI extends NativeSystem implements Constants
{
    /**
     * Scratch location used by startup when the session's local paths give no SCRATCHPATH;
     * getScratchPath always returns it.
     */
    private static final String TMP = "c:\\tmp";
    private static final String FILE_SEPARATOR = "\\";
    private static final char FILE_SEPARATOR_CHAR = '\\';

    private static final Logger _logger = Logger.getLogger(WindowsSystemWMI.class.getName());


    public String
    getFileSeparator()
    {
        return FILE_SEPARATOR;
    }


	/**
	 * Returns the same backslash that getFileSeparator returns as a String, for callers that split
	 * or scan path characters.
	 */
	public char getFileSeparatorChar()
	{
		return FILE_SEPARATOR_CHAR;
	}


    /**
     * Case-insensitive search that lowercases both strings first. For example, "EXE" in "Ping.exe"
     * gives 5, and a missing substring gives -1. Either argument being null causes a
     * NullPointerException.
     */
    protected int
    findIndexOf(String substr, String str)
    {
        substr = substr.toLowerCase();
        str = str.toLowerCase();
        return str.indexOf(substr);
    }

    /**
     * Package-private, so instances are built only from within this package; all setup is left to
     * NativeSystem.
     */
    WindowsSystemWMI(SessionId sessId) throws FatalException
    {
        super(sessId);
    }


    /**
     * Same as the other constructor, but passes an explicit platform id on to NativeSystem.
     */
    WindowsSystemWMI(SessionId sessId, int platId) throws FatalException
    {
        super(sessId, platId);
    }


    /**
     * Runs its checks in a fixed order: library-location properties, the service path property,
     * the service file, the session, the scratch directory, one-time session setup, and then
     * per-node setup. A node that fails does not stop the others; all failed names are reported
     * together at the end.
     */
    public void
    startup(SessionId sessId, String remoteNodes[], String username, String password, UserPreferences pref) throws FatalException, ClusterException
    {
        NodeInfo nodeinfo = null;
        Session sess = null;

        String localNode = "localhost";

        String failedNodes0 = null;

        _logger.finest("entering WindowsSystemWMI.startup()");

        // Either property being set is enough. Only when both are absent does startup fail with
        // PROV-16053.
        if (System.getProperty("oracle.installer.library_loc") == null && System
            .getProperty("oracle.sysman.prov.PathsPropertiesLoc") == null)
        {
            FatalException ve = new FatalException("PROV-16053", OiixResourceBundle.getString(
                "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "ERROR_DLL_PATH", null));

            throw ve;

        }

        String l_servicePath = System.getProperty("oracle.sysman.prov.win_win_service_path");

        // A path made only of whitespace counts as missing, as does a null path.
        if (l_servicePath == null || l_servicePath.trim().length() == 0)
        {

            FatalException fe = new FatalException("PROV-16053", OiixResourceBundle.getString(
                "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "ERROR_WIN_SERVICE_PATH", null));

            throw fe;

        }
        // check for the files
        try
        {
            // Opening the stream serves only as a check. FileNotFoundException is also thrown for
            // a path that names a directory or a file that cannot be read, and all of these are
            // reported as PROV-16016.
            new FileInputStream(l_servicePath);

        } catch (FileNotFoundException fnde)
        {
            FatalException fe = new FatalException("PROV-16016", OiixResourceBundle.getString(
                "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "ERROR_WIN_SERVICE_PATH", new String[] {
                    l_servicePath, localNode }));

            throw fe;

        }

        // A session that is not yet known is created with the local platform id. The lookup is
        // then repeated so that sess refers to the session that initSession put into s_sessions.
        sess = (Session)s_sessions.get(sessId);
        if (sess == null)
        {
            initSession(sessId, SystemFactory.s_localPlatId);
            sess = (Session)s_sessions.get(sessId);
        }

        // A configured SCRATCHPATH is converted to native form; without one, the fixed c:\tmp
        // location is used.
        String scratchPath = sess.getLocalPaths().getValue("SCRATCHPATH");
        if (scratchPath != null)
            scratchPath = OiixPathOps.getNativeForm(scratchPath);
        else
            scratchPath = TMP;

        File scratchLoc = new File(scratchPath);
        // mkdirs is tried only when the location is missing, is not a directory, or cannot be
        // written to, and startup fails only if mkdirs then returns false. An existing directory
        // that cannot be written to, or an existing plain file, makes mkdirs return false, so both
        // cases raise PROV-16014.
        if ((!scratchLoc.exists() || !scratchLoc.isDirectory() || !scratchLoc.canWrite()) && !scratchLoc.mkdirs())
        {
            FatalException fe = new FatalException("PROV-16014", OiixResourceBundle.getString(
                "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "ERROR_CREATE_DIR", new String[] {
                    scratchPath, localNode }));

            throw fe;
        }




        // Session-wide setup runs once. Later calls skip credentials and plugin registration and
        // only set up nodes. A null pref, username or password leaves the stored value as it was.
        if (!sess.isStartupDone())
        {
            _logger.finest(" sess.isStartupDone() is false");

            _logger.finest("username: " + username);

            if (pref != null)
                sess.setUserPrefs(pref);

            if (username != null)
            {
                sess.setUsername(username);
                _logger.finest("Setting username to " + username);
                if (_logger.isLoggable(Level.FINEST))
                    System.out.println("Setting username to " + username);
            }

            if (password != null)
            {
                sess.setPassword(password);
                // The password is never logged; only a fixed mask is written.
                _logger.finest("Setting password to **********");
                if (_logger.isLoggable(Level.FINEST))
                    System.out.println("Setting password to **********");
            }

            setSessionPreferences(sess);


            // Records the plugin name as a session preference and then registers it. A
            // PluginException is only printed, and startup continues.
            sess.setPreference("REMOTE_COMMAND_PLUGIN_NAME", "oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandWMI");

            try
            {
                RemoteExecutionEngine.registerPlugin("oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandWMI");
            } catch (PluginException fe)
            {
                fe.printStackTrace();
            }

            // The local node's native system is replaced with one made by CreateNativeSystemWMI
            // for this session.
            sess.getLocalNodeInfo().setNativeSystem(SystemFactory.CreateNativeSystemWMI(sessId));
			
            // Throws when the username or password is unset. Because this happens before
            // setStartupDone(true), a failed call leaves the one-time block to be run again on the
            // next startup.
            checkUserEquivPrereqs(sess);

            sess.setStartupDone(true);
        }

        // A null node array is treated as empty, so only the session-wide steps run.
        int nRemoteNodes = remoteNodes != null ? remoteNodes.length : 0;
        for (int i = 0; i < nRemoteNodes; i++)
        {
            nodeinfo = sess.getNodeInfo(remoteNodes[i]);

            // A node is set up when the session does not know it yet, or when it is the local node
            // and local setup is not done. Remote nodes that are already known are skipped.
            if (nodeinfo == null || (isLocalNode(remoteNodes[i]) && !sess.isLocalNodeSetupDone()))
            {
                _logger.info("Doing startup tasks on node " + remoteNodes[i]);

                if (_logger.isLoggable(Level.INFO))
                    System.out.println("Doing startup tasks on node " + remoteNodes[i]);

                if (nodeinfo == null)
                {
                    nodeinfo = new NodeInfo(remoteNodes[i]);
                    nodeinfo.setSessionId(sessId);
                }

                NativeSystem ns = null;

                try
                {
                    // If the native system cannot be created, the node name is added to a
                    // comma-separated list and the node is not stored. For example, with nodes a,
                    // b and c where a and c fail, the list becomes "a, c".
                    ns = SystemFactory.CreateNativeSystem(sessId, remoteNodes[i]);
                    nodeinfo.setNativeSystem(ns);
                    nodeinfo.setPaths(((sess.getCommands()).createInstance(ns.m_platId, sess.getRemotePathsLoc())));
                } catch (FatalException e)
                {
                    _logger.severe(StringUtil.getStackTrace(e));
                    if (failedNodes0 == null)
                    {
                        failedNodes0 = remoteNodes[i];
                    }
                    else
                    {
                        failedNodes0 = failedNodes0 + ", " + remoteNodes[i];
                    }
                    continue;
                }

                // A LOGIN_SHELL preference overrides SH_PATH in the paths of each node set up
                // here.
                String prefVal = sess.getPreference("LOGIN_SHELL");
                if (prefVal != null)
                {
                    nodeinfo.getPaths().setValue("SH_PATH", prefVal);
                }

                sess.setNodeInfo(nodeinfo);
                sess.setNodeInfo(nodeinfo);
                // Marks local setup done only once the local node itself succeeds.
                if (isLocalNode(remoteNodes[i]))
                    sess.localNodeSetupDone(true);
            }
        }

        // Thrown only after every node has been tried. Nodes that succeeded stay registered in the
        // session.
        if (failedNodes0 != null)
        {
		    throw new FatalException("PROV-16039", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
			"PLATFORM_NOT_FOUND1", new String[] {
            failedNodes0 }));
		}
    }
    /**
     * fetching the scratch path in windows specific format
     */
    protected String getScratchPath()
    {
        return TMP;
    }

    /**
     * The timeout is multiplied by 1000 and appended to PING_ARGS after a space. For example,
     * timeout 5 and PING_ARGS "A" give "A 5000".
     */
    String[]
    getPingCommand(Session sess, String node, int timeout, Paths paths)
    {
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        return r_eng.formulateLocalCmd(sess, paths.getValue("PING_KEY"), node, 
                               paths.getValue("PING_PATH"), 
                               paths.getValue("PING_ARGS")+ " " + String.valueOf(timeout*1000));
    }

    /**
     * Returns null for any node and update flag, so callers receive no CommandResult from it.
     */
    CommandResult
    checkRemoteExecutionSetup(NodeInfo nodeinfo, boolean update)  throws RemoteShellException
    {
        return null;
    }

    /**
     * Per-node operations like this one report lack of support through a failure result carrying
     * the node name, instead of throwing.
     */
    public CommandResult
    getTimeOnNode(NodeInfo nodeinfo) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    createCFSFile(NodeInfo nodeinfo, String filePath) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    testCFSFile(NodeInfo nodeinfo, String path) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    getFreeSpace(NodeInfo nodeinfo, String path) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    /**
     * Returns null for any node and file name.
     */
    public String
    createFileName(NodeInfo nodeinfo, String fileName)
    {
        return null;
    }


    /**
     * A node named exactly "localhost" is case-sensitive here and maps to the session's local
     * NodeInfo. Every other name is passed to the two-argument startup so that it gets registered.
     * After startup, the NodeInfo is fetched again, because the first lookup may have run before
     * the node existed in the session.
     */
    public ClusterResult
    copyFileBetweenNodes(SessionId sessId, String nodeName1, String fileName1, String nodeName2, String fileName2)
		throws FatalException, RemoteFileOperationException
    {
        _logger.finer("entering NativeSystem.copyFileBetweenNodes()");

        Assertions.assertName(nodeName1);
        Assertions.assertName(nodeName2);

        NodeInfo nodeinfo1, nodeinfo2;


        // Assumes the session already exists; remote node info is looked up again after startup
        // registers it.
        Session sess = (Session)s_sessions.get(sessId);

        // create a string array
        ArrayList nodes = new ArrayList();
        // nodes gathers only the non-local names; if both names are "localhost", startup gets an
        // empty array.
        nodeinfo1 = nodeinfo2 = null;

        if(!nodeName1.equals("localhost"))
        {
            nodes.add(nodeName1);
            nodeinfo1 = sess.getNodeInfo(nodeName1);
        }
        else {
            nodeinfo1 = sess.getLocalNodeInfo();
        }
        if(!nodeName2.equals("localhost"))
        {
            nodes.add(nodeName2);
            nodeinfo2 = sess.getNodeInfo(nodeName2);
        }
        else {
            nodeinfo2 = sess.getLocalNodeInfo();
        }

        int size = nodes.size();
        String nodesArr[] = new String[size];
        for(int i=0; i<size; i++)
        {
            nodesArr[i] = (String) nodes.get(i);
        }

        // A ClusterException from startup is wrapped in RemoteFileOperationException, the
        // exception type this method declares.
        try {
            startup(sessId, nodesArr);
        }
        catch(ClusterException e) {
            throw new RemoteFileOperationException(e);
        }

        if(!nodeName1.equals("localhost"))
            nodeinfo1 = sess.getNodeInfo(nodeName1);
        if(!nodeName2.equals("localhost"))
            nodeinfo2 = sess.getNodeInfo(nodeName2);

        Assertions.assertName(fileName1);
        Assertions.assertName(fileName2);

        // Both file names are checked with assertName and then converted with getStandardForm
        // before the copy.
        fileName1 = getStandardForm(fileName1);
        fileName2 = getStandardForm(fileName2);

        CommandResult res = copyFile(nodeinfo1, fileName1, nodeinfo2, fileName2);

        // The single CommandResult is wrapped so that success returns it and failure attaches its
        // results to the PROV-16009 exception.
        ClusterResult clusterResult = new GenericResult(res);

        if (res.getStatus())
        {
            return clusterResult;
        } else
        {
            // The message arguments are ordered source file, source node, destination file,
            // destination node.
            String errorMessage = OiixResourceBundle.getString(
                    "oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16009",
                    new Object[] {fileName1, nodeName1, fileName2, nodeName2});

            throw new RemoteFileOperationException("PROV-16009",
                    errorMessage, clusterResult.getResults());
        }
    }


    public CommandResult
    extractArchive(String filename, NodeInfo nodeinfo, String destdir, int cmd, boolean extractModificationTime, String unzipCmd)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public ClusterResult
    copyListedPathsToNodes(SessionId sessId, String nodeNames[], String dirName, String copyListFile, String excludeListFile, String tmpDir, boolean create)
		throws FatalException, RemoteFileOperationException
    {
        // Throws PROV-17000 instead of returning a result.
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
	}


    public CommandResult
    copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir, boolean create, int cmd, boolean extractModificationTime)
    {
         return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public CommandResult
    copyAndExtractArchive(String archive, NodeInfo nodeinfo, String destdir, boolean create, int cmd, boolean extractModificationTime, String tempLoc)
    {
         return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public ClusterResult
    copyDirToNodes(SessionId sessId, String nodeNames[], String srcDir, String destDir, String excludeListFile, String tmpDir, boolean create, boolean extractModificationTime) 
    		throws FatalException, RemoteFileOperationException
    {
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }


    public CommandResult
    copyDirFromNode(NodeInfo nodeinfo, String sourcedir, String destdir, boolean extractModificationTime, String tempLoc)
    {
         return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    protected CommandResult
    extractArchiveOnLocalNode(NodeInfo nodeinfo, String archiveFile, String destdir, int cmd, boolean extractModificationTime)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    /**
     * Sends the "win_cdir" keyword with the directory. The engine comes from the session found
     * through the NodeInfo's session id.
     */
    public CommandResult
    createDir(NodeInfo nodeinfo, String dir) 
    {
        _logger.finest("WindowssystemWMI : createDir : " + dir);

        if (_logger.isLoggable(Level.FINEST))
            System.out.println("WindowssystemWMI : createDir : " + dir);

        Session sess = (Session)s_sessions.get(nodeinfo.getSessionId());
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        String[] cmdarr = new String[2];
        cmdarr[0] = "win_cdir";
        cmdarr[1] = dir;
        return r_eng.runcmd(nodeinfo, cmdarr , null, null, true);
    }


    /**
     * Looks up the NodeInfo by name, so nodeName must already be registered in the session by
     * startup. The four-element array holds the keyword, service path, service name and arguments.
     */
    protected CommandResult createService(SessionId sessId, String nodeName, String servicePath,
   String serviceName, String serviceArgs) throws FatalException
    {
        _logger.finest("WindowssystemWMI : createService : " + nodeName + " " + serviceName + " " + serviceArgs);
        if (_logger.isLoggable(Level.FINEST))
        {
            System.out.println("WindowssystemWMI : createService : " + nodeName + " " + serviceName + " " + serviceArgs);
        }
        
       
        Session sess = (Session)s_sessions.get(sessId);
        NodeInfo nodeinfo = sess.getNodeInfo(nodeName);
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        String[] cmdarr = new String[4];
        cmdarr[0] = "win_cservice";
        cmdarr[1] = servicePath;
        cmdarr[2] = serviceName;
        cmdarr[3] = serviceArgs;
        return r_eng.runcmd(nodeinfo, cmdarr , null, null, true);

    }


    /**
     * Logs the operation as deleteService and sends the "win_rservice" keyword with the service
     * path and name; no arguments are sent.
     */
    protected CommandResult removeService(SessionId sessId, String nodeName, String servicePath,
 String serviceName) throws FatalException
    {
        _logger.finest("WindowssystemWMI : deleteService : " + nodeName + " " + serviceName);
        if (_logger.isLoggable(Level.FINEST))
        {
            System.out.println("WindowssystemWMI : deleteService : " + nodeName + " " + serviceName);
        }

        Session sess = (Session)s_sessions.get(sessId);
        NodeInfo nodeinfo = sess.getNodeInfo(nodeName);
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        String[] cmdarr = new String[3];
        cmdarr[0] = "win_rservice";
        cmdarr[1] = servicePath;
        cmdarr[2] = serviceName;
        return r_eng.runcmd(nodeinfo, cmdarr , null, null, true);
        
    }


    public ClusterResult
    createListedDirsOnNodes(SessionId sessId, String nodeNames[], String createListFile, String parentDir, String tmpDir) 
    		throws FatalException, RemoteFileOperationException
    {
        _logger.finer("entering WindowsSystemWMI.createListedDirsOnNodes()");
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }    

    public CommandResult
    createListedDirs(NodeInfo nodeinfo, String createListFile)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

	public CommandResult
    createListedDirs(NodeInfo nodeinfo, String createListFile, String tempLoc)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    removeFile(NodeInfo nodeinfo, String file) 
    {
        _logger.finest("WindowssystemWMI : removefile : " + file);

        if (_logger.isLoggable(Level.FINEST))
            System.out.println("WindowssystemWMI : removefile : " + file);

        Session sess = (Session)s_sessions.get(nodeinfo.getSessionId());
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        String[] cmdarr = new String[2];
        cmdarr[0] = "win_dfile";
        cmdarr[1] = file;
        return r_eng.runcmd(nodeinfo, cmdarr , null, null, true);
    }

    /**
     * The command carries only the directory. The recurse and deleteEmptyParent flags are not
     * passed to the engine.
     */
    public CommandResult
    removeDir(NodeInfo nodeinfo, String dir, boolean recurse, boolean deleteEmptyParent) 
    {
        _logger.finest("WindowssystemWMI : remove Dir : " + dir);
        if (_logger.isLoggable(Level.FINEST))
        {
            System.out.println("WindowssystemWMI : remove Dir : " + dir);
        }

        Session sess = (Session)s_sessions.get(nodeinfo.getSessionId());
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);

        String[] cmdarr = new String[2];
        cmdarr[0] = "win_ddir";
        cmdarr[1] = dir;
        return r_eng.runcmd(nodeinfo, cmdarr , null, null, true);
    }

    public ClusterResult  
    removeListedPathsFromNodes(SessionId sessId, String nodeNames[], String removeListFile,
                                int pathType) throws FatalException, RemoteFileOperationException
    {
        _logger.finer("entering WindowsSystem.removeListedFilesFromNode()");
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }

    public CommandResult 
    removeListedPaths(NodeInfo nodeinfo, String removeListFile, int pathType) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    runRootCmd(String cmd, String args[], String env[], String password, NodeInfo nodeinfo) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    protected CommandResult
    linkFile(NodeInfo nodeinfo, String sourceFile, String destFile)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }


    public CommandResult
    pathExists(NodeInfo nodeinfo, String path, int pathType) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public CommandResult
    moveFile(NodeInfo nodeinfo, String sourceFile, String destFile) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public CommandResult
    listDirectory(NodeInfo nodeinfo, String dirPath) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public CommandResult
    getHostName(NodeInfo nodeinfo) 
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    public CommandResult
    getHostName(NodeInfo nodeinfo, boolean fullname)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    /**
     * Appends ".exe" to any input, for example "ping" becomes "ping.exe".
     */
    public String
    getExeName(String cmd)
    {
        return cmd + ".exe";
    }

    /**
     * getWindowsCommandPath returns null for every name, so this also returns null.
     */
    protected String
    getPingPath()
    {
        return getWindowsCommandPath("ping.exe");
    }

    protected String
    getWindowsCommandPath(String cmdName)
    {
        return null;
    }

    /**
     * The command and all its arguments are joined with single spaces into one element. For
     * example, cmd "dir" with args {"/b", "x"} gives "dir /b x". An argument that contains spaces
     * cannot be told apart afterwards. env is passed through to the engine.
     */
    public CommandResult runCmd(String cmd, String args[], String env[], NodeInfo nodeinfo)
    {
        _logger.info("WindowsSystemWMI : runCmd : " + cmd);

        if (_logger.isLoggable(Level.INFO))
            System.out.println("WindowsSystemWMI : runCmd : " + cmd);

        Session sess = (Session)s_sessions.get(nodeinfo.getSessionId());
        RemoteExecutionEngine r_eng = getRemoteExecutionEngine(sess);
        String[] cmdarr = new String[2];
        cmdarr[0] = "win_runcmd";
        cmdarr[1] = cmd;
        if (args != null)
            for (int i = 0; i < args.length; i++)
                cmdarr[1] = cmdarr[1] + " " + args[i];
        return r_eng.runcmd(nodeinfo, cmdarr , null, env, true);

    }

    public CommandResult
    runRemoteSSHCmd(String[] args, String[] env, NodeInfo nodeinfo, String remoteNode, String username)
    {
       return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }

    /**
     * A fixed drive root written with a forward slash.
     */
    protected String
    getDefaultDestDirToExtractFiles() throws FatalException
    {
        return "C:/";
    }


    protected String
    getArchiveCommand(String archive, String parentDir, String copyListFile, String exclListFile, Paths paths) throws FatalException
    {
	throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }


    /**
     * Returns the same code for every platform id; remotePlatId is not read.
     */
    protected int
    getArchiveCommandToBeUsed(int remotePlatId)
    {

        return 6;

    }


    /**
     * Builds the path as tmpDir, a backslash, "tempArchive", the timestamp and ".zip". For
     * example, "c:\tmp" gives "c:\tmp\tempArchive<stamp>.zip". A tmpDir that ends in a backslash
     * produces a doubled separator.
     */
    protected String
    getTmpArchivePath(String tmpDir)
    {

        String filename = tmpDir + "\\" + "tempArchive" + getTimeStamp() + ".zip";

        return filename;
    }


    protected void
    createArchive(String archive, String srcDir, String copyListFile, String excludeListFile, Session sess)
            throws FatalException
    {

        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }


    /**
     * Passes for any non-null session. Only a null session raises PROV-17000.
     */
    protected void
    checkRemoteShell(Session sess) throws RemoteShellFatalException
    {

        if (sess != null)
            return;

        RemoteShellFatalException te = new RemoteShellFatalException("PROV-17000", OiixResourceBundle
                .getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));

        throw te;
    }

	public CommandResult 
	checkRSHSetup(NodeInfo nodeinfo) 
	{
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	public CommandResult 
	checkRSHSetup(NodeInfo nodeinfo, String user) 
	{
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	public CommandResult 
	checkSSHSetup(NodeInfo nodeinfo) 
	{
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}

	public CommandResult 
	checkSSHSetup(NodeInfo nodeinfo, String user) 
	{
		return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
	}
	
    /**
     * Both a username and a password must be set in the session. If either is missing, PROV-16052
     * is thrown, and startup stops before marking the session as done.
     */
    protected void checkUserEquivPrereqs(Session sess) throws RemoteShellFatalException
    {
        if (sess.isUserNameSet() && sess.isPasswordSet())
            return;

        RemoteShellFatalException te = new RemoteShellFatalException("PROV-16052", OiixResourceBundle
                .getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16052"));

        throw te;
    }


    /**
     * Always throws, so listed-directory creation never passes its prerequisite check.
     */
    protected void checkCreateListedDirPrereqs(Paths paths) throws FatalException
    {
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }


    protected void checkRemoveListedPathsPrereqs(Paths paths) throws FatalException
    {
        throw new FatalException("PROV-17000", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000"));
    }

    /**
     * convert slashes to reverse slashes
     */
    public static String getNativeForm(String stdPath)
    {
        // Only forward slashes are replaced, for example "c:/a/b" becomes "c:\a\b". A null
        // argument causes a NullPointerException.
        String retPath = stdPath.replace('/', '\\');
        return retPath;
    }

    protected CommandResult 
    convertFile(NodeInfo nodeinfo, int platform, String file)
    {
        return CommandResult.FAILURE_API_NOT_SUPPORTED(nodeinfo.getNodeName());
    }
}
