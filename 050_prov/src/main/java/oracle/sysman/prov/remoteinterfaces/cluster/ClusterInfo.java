/*
 * Finds the clusterware command-line tools under a given home directory, runs them through the
 * default session's local node, and turns their text output into cluster facts such as node names,
 * versions, VIPs and private names. The constructor must run first: it resolves both tool paths
 * and fills the node table from the node listing, and every per-node method then looks its node up
 * in that table. Cluster-wide answers are cached in fields of this object, and per-node answers in
 * each node's NodeInfo record. Each query returns its CommandResult wrapped in a GenericResult. On
 * failure it marks the result failed, clears its value and throws ClusterInfoException carrying
 * the results. The NativeSystem is held in a static field, so the most recently constructed
 * instance sets the one used by every instance.
 */
package oracle.sysman.prov.remoteinterfaces.cluster;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterInfoException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Assertions;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Constants;
import oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Session;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

class ClusterInfo implements Constants
{
    /**
     * Parsed active version; it stays null until a query parses successfully, so a failed query is
     * run again on the next call rather than served from cache.
     */
    private String          m_CRSActiveVersion          = null;
    /**
     * Last active version command result, returned wrapped on cache hits and also carried in the
     * thrown exception on failure.
     */
    private CommandResult   m_CRSActiveVersionResult    = null;
    private String          m_localnode                 = null;
    private CommandResult   m_localnodeResult           = null;
    private String          m_olsnodesPath              = null;
    private String          m_crsctlPath                = null;
    /**
     * Maps each listed node name to its NodeInfo. getNodeNames also treats a non-null table as its
     * cache flag. During construction the table is still null, so the listing command really runs,
     * and later calls return m_nodeNamesResult.
     */
    private Map             m_nodeInfoTable             = null;
    private CommandResult   m_nodeNamesResult           = null;
    /**
     * Static, so each construction overwrites it for all instances; the queries below always use
     * whichever NativeSystem was supplied last.
     */
    private static NativeSystem       s_nativesystem    = null;
    private static final Logger _logger = Logger.getLogger(ClusterInfo.class.getName());

    /**
     * CRSHome must pass Assertions.assertHome before anything else happens. A null nativesystem is
     * rejected with FatalException before any path is built.
     */
    ClusterInfo(String CRSHome, NativeSystem nativesystem) throws FatalException, ClusterInfoException
    {
        Assertions.assertHome(CRSHome);

        if (nativesystem == null)
        {
            throw new FatalException("PROV-16001",
                                     OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16001"));
        }
        s_nativesystem = nativesystem;
        // First candidate is CRSHome/bin/<olsnodes exe>. For example, "/u01/crs" with "/" as
        // separator and an exe name of "olsnodes" gives "/u01/crs/bin/olsnodes".
        m_olsnodesPath = CRSHome + s_nativesystem.getFileSeparator() + "bin" + s_nativesystem.getFileSeparator()
                         + s_nativesystem.getExeName("olsnodes");
        File exe = new File(m_olsnodesPath);

        if (!exe.exists())
        {
            // Fallback looks directly in the home directory, e.g. "/u01/crs/olsnodes". If neither
            // file exists, the error message reports the bin path, not this one.
            String path = CRSHome + s_nativesystem.getFileSeparator() + s_nativesystem.getExeName("olsnodes");
            exe = new File(path);

            if (!exe.exists())
            {
                throw new FatalException("PROV-16000",
                                         OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
                                                                      "PROV-16000", new String[] { m_olsnodesPath }));
            }

            m_olsnodesPath = path;
        }

        _logger.info("m_olsnodesPath = " + m_olsnodesPath);

        // Unlike olsnodes, the crsctl path is built only under bin and is not checked for
        // existence; a wrong path shows up only when a version query runs it.
        m_crsctlPath   = CRSHome + s_nativesystem.getFileSeparator() + "bin" + s_nativesystem.getFileSeparator()
                         + s_nativesystem.getExeName("crsctl");

        _logger.info("m_crsctlPath = " + m_crsctlPath);

        // The node listing must succeed for construction to finish; its ClusterInfoException
        // propagates out of the constructor. The value is read from the GenericResult under the
        // key "localhost", where it holds the String[] set by getNodeNames.
        CommandResult result = getNodeNames().getResultOnNode("localhost");
        String[] nodes       = (String[]) result.getResult();

        m_nodeInfoTable = new HashMap(nodes.length);

        // One NodeInfo per listed name. If a name repeats, the later put replaces the earlier
        // record, so each name has one entry.
        for (int i=0; i<nodes.length; i++)
        {
            m_nodeInfoTable.put(nodes[i], new NodeInfo(nodes[i]));
        }
    }

    /**
     * Joins the arguments with a space after each one, trailing space included; e.g.
     * {"crsctl","query"} gives "crsctl query ". Used only to log and print commands.
     */
    private String convertToStr(String[] arr)
    {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        for ( i = 0; i < arr.length; i++ )
        {
            buffer.append( arr[i] + " " );
        }
        return buffer.toString();
    }
    // get the active version information
    ClusterResult getCRSActiveVersionString() throws ClusterInfoException
    {
        StringTokenizer st = null;
        String outStr      = null;
        _logger.finer("entering ClusterInfo.getCRSActiveVersionString()");
        // The cache test is on the parsed string, not on the stored result, so a previous failed
        // result is never returned from here.
        if (m_CRSActiveVersion != null)
        {
            ClusterResult clusterResult = new GenericResult(m_CRSActiveVersionResult);
            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }
        // $Crs_home/bin/crsctl query crs activeversion
        String[] cmd = { m_crsctlPath, "query", "crs", "activeversion" };
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));
        String cmdStr = convertToStr(cmd);
        _logger.info(cmdStr);
        // Commands are echoed to standard output as well as logged, here and in the other
        // command-running methods.
        System.out.println( cmdStr );

        m_CRSActiveVersionResult = s_nativesystem.runcmd(sess.getLocalNodeInfo(), cmd, true);
        ClusterResult clusterResult = new GenericResult(m_CRSActiveVersionResult);

        // If the command itself reports failure, parsing is skipped, the version stays null, and
        // control falls through to the throw below with the command's own failure status.
        if (m_CRSActiveVersionResult.getStatus())
        {
            outStr = m_CRSActiveVersionResult.getOutStr();
            // sample output:
            // CRS active version on the cluster is [11.2.0.2.0]
            // stringTokenize it using the "[]" as the delimiter
            // to get the third token as the version string.
            st = new StringTokenizer(outStr, "[]", true);
            // With delimiters returned as tokens, the sample line splits into "CRS active version
            // on the cluster is ", "[", "11.2.0.2.0", "]", four tokens. Skipping two leaves the
            // version. Output without that bracket pair yields fewer than four tokens and is
            // treated as unparsable.
            if ( st.countTokens() >= 4 )
            {
                st.nextToken();
                st.nextToken();
                String versionString = st.nextToken();
                _logger.info("Active version = " + versionString);
                if (versionString != null && versionString.length() != 0)
                {
                    m_CRSActiveVersion= versionString;
                    m_CRSActiveVersionResult.setResult(m_CRSActiveVersion);
                }
            }
            // The command succeeded but no version was parsed; attaching the exception and
            // clearing the status makes the result carried by the thrown ClusterInfoException
            // report failure.
            if (m_CRSActiveVersion == null)
            {
                m_CRSActiveVersionResult.setException(new CommandException("localhost",
                                                                           "PROV-10000",
                                                                           OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "GET_CRS_ACTIVE_VERSION_FAIL0")));
                m_CRSActiveVersionResult.setStatus(false);
            }
        }
        if (m_CRSActiveVersion != null)
        {
            return clusterResult;
        }
        else
        {
            // The result value is cleared before throwing, so callers inspecting the results see
            // null rather than partial data.
            m_CRSActiveVersionResult.setResult(null);

            // throwing an exception if the version string is null.
            String errorMessage= OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
                                                              "PROV-10000");
            throw new ClusterInfoException("PROV-10000", errorMessage, clusterResult.getResults());
        }
    }

    // get CRS software version string on a node
    ClusterResult getCRSSoftwareVersionString(String nodeName) throws FatalException, ClusterInfoException
    {
    	StringTokenizer st = null;
    	String outStr      = null;
        _logger.finer("entering ClusterInfo.getCRSSoftwareVersionString()");
        Assertions.assertName(nodeName);
        NodeInfo nodeinfo = (NodeInfo) m_nodeInfoTable.get(nodeName);
        String softwareVersion = nodeinfo.getCRSSoftwareVersionString();

        // Only a cached version string counts as a hit; a stored failed result is replaced by a
        // fresh run.
        if (softwareVersion != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.getCRSSoftwareVersionResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        // crsctl query crs softwareversion <node>
        String[] cmd = { m_crsctlPath, "query", "crs", "softwareversion", nodeName };
        String cmdStr = convertToStr(cmd);
        _logger.info(cmdStr);
        System.out.println( cmdStr );
        // run on the local node
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));

        CommandResult result = s_nativesystem.runcmd(sess.getLocalNodeInfo(), cmd, true);

        if (result.getStatus())
        {
        	outStr = result.getOutStr();
            // Sample output is: Oracle Clusterware version on node [<node>] is [11.2.0.2.0]
            // StringTokenize it to get the versionString
        	st = new StringTokenizer(outStr, "[]", true);
        	// The sample line splits into "Oracle Clusterware version on node ", "[", "<node>",
        	// "]", " is ", "[", "11.2.0.2.0", "]", eight tokens. Skipping six leaves the seventh,
        	// the version. Fewer than eight tokens means the output is not in that form.
        	if ( st.countTokens() >= 8)
        	{
        		for ( int i = 0; i < 6; i++ )
        		{
        			st.nextToken();
        		}
        		String versionString = st.nextToken();
        		_logger.info("Software version = " + versionString);
        		if (versionString != null && versionString.length() != 0)
        		{
        			softwareVersion = versionString;
        			result.setResult(softwareVersion);
        		}
        	}
        	if (softwareVersion == null)
        	{
        		result.setException(new CommandException("localhost",
        				"PROV-10001", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "GET_CRS_SOFTWARE_VERSION_FAIL0")));
        		result.setStatus(false);
        	}
        }

        ClusterResult clusterResult = new GenericResult(result);
        // The result is stored on the node whether or not parsing worked, but the cache test above
        // reads only the version string, so a failure is retried next call.
        nodeinfo.setCRSSoftwareVersionResult(result);

        if (softwareVersion != null)
        {
            nodeinfo.setCRSSoftwareVersionString(softwareVersion);

            return clusterResult;
        }
        else
        {
            result.setResult(null);

            // throwing an exception if the version string is null.
            String errorMessage= OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10001", new String[] { nodeName });
            throw new ClusterInfoException("PROV-10001", errorMessage, clusterResult.getResults());
        }
    }

    // get the host name
    ClusterResult getHostName(String nodeName) throws FatalException, ClusterInfoException
    {
        _logger.finer("entering ClusterInfo.getHostName()");
        Assertions.assertName(nodeName);
        NodeInfo nodeinfo = (NodeInfo) m_nodeInfoTable.get(nodeName);
        String hostname   = nodeinfo.getHostName();

        if (hostname != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.getHostNameResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        CommandResult result = s_nativesystem.getHostName(nodeinfo);
        ClusterResult clusterResult = new GenericResult(result);
        nodeinfo.setHostNameResult(result);

        // A successful result is cached as is. If its value is null, the cache test above still
        // misses next time and the lookup runs again.
        if (result.getStatus())
        {
            nodeinfo.setHostName((String) result.getResult());

            return clusterResult;
        }
        else
        {
            // Clears the value of the failed result before it travels inside the exception.
            result.setResult(null);

            throw new ClusterInfoException("PROV-10002",
                                           OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10002", new String[] { nodeName }),
                                           clusterResult.getResults());
        }
    }

    // get the local node name
    ClusterResult getLocalNodeName() throws ClusterInfoException
    {
    	StringTokenizer st = null;
    	String outStr      = null;
        _logger.finer("entering ClusterInfo.getLocalNodeName()");
        if (m_localnode != null)
        {
            ClusterResult clusterResult = new GenericResult(m_localnodeResult);

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        // "-l" output is read as lines, and the first non-empty line is taken as this node's name;
        // StringTokenizer skips blank lines.
        String[] cmd = { m_olsnodesPath, "-l" };
        String cmdStr = convertToStr(cmd);
        _logger.info(cmdStr);
        System.out.println( cmdStr );
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));

        m_localnodeResult = s_nativesystem.runcmd(sess.getLocalNodeInfo(), cmd, true);

        // When the command fails, the name stays null and the method throws with the command's own
        // failure status preserved.
        if (m_localnodeResult.getStatus())
        {
        	outStr = m_localnodeResult.getOutStr();
            st     = new StringTokenizer(outStr, "\n");

            if (st.countTokens() > 0)
            {
                m_localnode = st.nextToken();

                m_localnodeResult.setResult(m_localnode);
            }
            else
            {
            	m_localnodeResult.setException(new CommandException("localhost",
            			"PROV-10003", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "NO_LOCAL_NODE_NAME0")));

            	m_localnodeResult.setStatus(false);
            }
        }

        ClusterResult clusterResult = new GenericResult(m_localnodeResult);

        if (m_localnode != null)
        {
            return clusterResult;
        }
        else
        {
            m_localnodeResult.setResult(null);

            String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10003");
            throw new ClusterInfoException("PROV-10003", errorMessage, clusterResult.getResults());
        }
    }

    // get the node names
    ClusterResult getNodeNames() throws ClusterInfoException
    {
    	StringTokenizer st = null;
    	String outStr      = null;
        _logger.finer("entering ClusterInfo.getNodeNames()");
        // The guard checks the node table rather than this method's own result, so before the
        // constructor finishes building the table every call runs the command again.
        if (m_nodeInfoTable != null)
        {
            ClusterResult clusterResult = new GenericResult(m_nodeNamesResult);

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        _logger.info(m_olsnodesPath);
        System.out.println( m_olsnodesPath );
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));

        m_nodeNamesResult = s_nativesystem.runcmd(sess.getLocalNodeInfo(), m_olsnodesPath, true);
        String[] nodes = null;

        if (m_nodeNamesResult.getStatus())
        {
        	outStr = m_nodeNamesResult.getOutStr();
            st     = new StringTokenizer(outStr, "\n");

            int num = st.countTokens();

            if (num > 0)
            {
                nodes = new String[num];

                for (int i=0; i<num; i++)
                {
                    nodes[i] = st.nextToken();
                }

                m_nodeNamesResult.setResult(nodes);
            }
            else
            {
            	m_nodeNamesResult.setException(new CommandException("localhost",
            			"PROV-10004", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "NO_NODE_NAMES0")));

            	m_nodeNamesResult.setStatus(false);
            }
        }

        ClusterResult clusterResult = new GenericResult(m_nodeNamesResult);

        // nodes is non-null only when the command succeeded and printed at least one line; every
        // other path ends in the throw.
        if (nodes != null)
        {
            return clusterResult;
        }
        else
        {
            m_nodeNamesResult.setResult(null);

            String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10004");
            throw new ClusterInfoException("PROV-10004", errorMessage, clusterResult.getResults());
        }
    }

    // get a node's VIP name
    ClusterResult getNodeVIP(String nodeName) throws FatalException, ClusterInfoException
    {
    	StringTokenizer st = null;
    	String outStr      = null;
        _logger.finer("entering ClusterInfo.getNodeVIP()");
        Assertions.assertName(nodeName);

        NodeInfo nodeinfo = (NodeInfo) m_nodeInfoTable.get(nodeName);
        String nodeVIP    = nodeinfo.getNodeVIP();

        if (nodeVIP != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.getNodeVIPResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        String[] cmd = { m_olsnodesPath, "-i", nodeName };
        String cmdStr = convertToStr(cmd);
        _logger.info(cmdStr);
        System.out.println( cmdStr );
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));

        // The VIP is queried with "-i" and the node name, running on the local node, not the
        // target node.
        CommandResult result = s_nativesystem.runcmd(sess.getLocalNodeInfo(), cmd, true);

        if (result.getStatus())
        {
        	outStr = result.getOutStr();
        	
            // parse a line like the following:
            // <node>   <vip>
        	// a second token in angle brackets is not accepted as the VIP
            st = new StringTokenizer(outStr);

            // Output split on whitespace; "node1 node1-vip" gives "node1-vip". A line with only
            // the node name leaves nodeVIP null and is reported as a failure.
            if (st.countTokens() >= 2)
            {
            	st.nextToken();
                nodeVIP = st.nextToken();
                if ( nodeVIP != null && nodeVIP.charAt(0) == '<' )
                	nodeVIP = null;
            }
            if (nodeVIP == null)
            {
            	result.setException(new CommandException("localhost",
                                                                     "PROV-10005", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "GET_NODE_VIP_FAIL0")));
                result.setStatus(false);
            }
        }

        ClusterResult clusterResult = new GenericResult(result);
        // The result is stored on the node before the outcome is known; only a non-null VIP is
        // cached as the value, so failures are retried.
        nodeinfo.setNodeVIPResult(result);

        if (nodeVIP != null)
        {
            nodeinfo.setNodeVIP(nodeVIP);

            // The VIP becomes the result value only after parsing and caching both succeed, so a
            // failed result never carries a partial value.
            result.setResult(nodeVIP);

            return clusterResult;
        }
        else
        {
            result.setResult(null);

            String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10005", new String[] { nodeName });
            throw new ClusterInfoException("PROV-10005", errorMessage, clusterResult.getResults());
        }
    }

    // get a node's Oracle private name
    ClusterResult getOraclePrivateName(String nodeName) throws FatalException, ClusterInfoException
    {
    	StringTokenizer st = null;
    	String outStr      = null;
        _logger.finer("entering ClusterInfo.getOraclePrivateName()");
        Assertions.assertName(nodeName);

        NodeInfo nodeinfo = (NodeInfo) m_nodeInfoTable.get(nodeName);
        Session sess = (Session) (NativeSystem.getSessions().get(NativeSystem.getDefaultSessionId()));
        String privateName   = nodeinfo.getOraclePrivateName();

        if (privateName != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.getOraclePrivateNameResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        String[] cmd = { m_olsnodesPath, "-p", nodeName };
        String cmdStr = convertToStr(cmd);
        _logger.info(cmdStr);
        System.out.println( cmdStr );
        CommandResult result = s_nativesystem.runcmd(sess.getLocalNodeInfo(), cmd, true);

        if (result.getStatus())
        {
        	outStr = result.getOutStr();

            // parse a line like the following:
            // <node>   <private name>

            st = new StringTokenizer(outStr);

            // "node1 node1-priv" gives "node1-priv". Unlike getNodeVIP, a second token starting
            // with '<' is accepted as the name here.
            if (st.countTokens() >= 2)
            {
            	st.nextToken();           // skip itself
                privateName = st.nextToken(); // private name
            }
            else
            {
                result.setException(new CommandException("localhost",
                                                         "PROV-10006", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "GET_ORACLE_PRIVATE_NAME_FAIL0")));
                result.setStatus(false);
            }
        }

        ClusterResult clusterResult = new GenericResult(result);
        nodeinfo.setOraclePrivateNameResult(result);

        // privateName is set only by the two-token parse above, so a failed command or short
        // output both lead to the throw.
        if (privateName != null)
        {
            nodeinfo.setOraclePrivateName(privateName);

            result.setResult(privateName);

            return clusterResult;
        }
        else
        {
            result.setResult(null);

            String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10006", new String[] { nodeName });
            throw new ClusterInfoException("PROV-10006", errorMessage, clusterResult.getResults());
        }
    }

    // get the private node name
    ClusterResult getPrivateNodeName(String nodeName) throws FatalException, ClusterInfoException
    {
        _logger.finer("entering ClusterInfo.getPrivateNodeName()");
        Assertions.assertName(nodeName);

        NodeInfo nodeinfo  = (NodeInfo) m_nodeInfoTable.get(nodeName);
        String privateName = nodeinfo.getPrivateNodeName();

        if (privateName != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.getPrivateNodeNameResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        CommandResult result = s_nativesystem.getPrivateNodeName(nodeinfo);
        ClusterResult clusterResult = new GenericResult(result);
        nodeinfo.setPrivateNodeNameResult(result);

        // Success here depends only on the status; a successful result whose value is null is
        // returned but not treated as cached next time.
        if (result.getStatus())
        {
            nodeinfo.setPrivateNodeName((String) result.getResult());

            return clusterResult;
        }
        else
        {
            result.setResult(null);

            throw new ClusterInfoException("PROV-10007",
                                           OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10007", new String[] { nodeName }),
                                           clusterResult.getResults());
        }
    }

    // check whether the node is local only
    ClusterResult isLocalOnly(String nodeName) throws FatalException, ClusterInfoException
    {
        _logger.finer("entering ClusterInfo.isLocalOnly()");
        Assertions.assertName(nodeName);

        NodeInfo nodeinfo   = (NodeInfo) m_nodeInfoTable.get(nodeName);
        Boolean  localOnly  = nodeinfo.isLocalOnly();

        if (localOnly != null)
        {
            ClusterResult clusterResult = new GenericResult(nodeinfo.isLocalOnlyResult());

            _logger.finest("retuning the cached result ...");
            return clusterResult;
        }

        CommandResult result = s_nativesystem.isLocalOnly(nodeinfo);
        ClusterResult clusterResult = new GenericResult(result);
        nodeinfo.setLocalOnlyResult(result);

        // The result value is cast to Boolean, so a successful result must hold a Boolean or null.
        // A null value leaves the cache unset.
        if (result.getStatus())
        {
            nodeinfo.setLocalOnly((Boolean) result.getResult());

            return clusterResult;
        }
        else
        {
            // Unlike the other per-node queries, the failed result's value is not cleared before
            // throwing, so the caller sees whatever the command left there.
            throw new ClusterInfoException("PROV-10008", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-10008", new String[] { nodeName }),
                                           clusterResult.getResults());
        }
    }
}
