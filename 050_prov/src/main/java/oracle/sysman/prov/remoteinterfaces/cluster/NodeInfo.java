/*
 * Keeps per-node session state as plain fields with getters and setters; the only logic is the
 * scratch-path default. The first group of fields (name, session id, paths, ssh flag, native
 * system) describes how the node is reached. The rest caches the answers of clusterware queries,
 * each stored twice: the parsed value and the CommandResult it came from. Nothing here runs a
 * query or checks that a value and its result belong together.
 */
package oracle.sysman.prov.remoteinterfaces.cluster;

import oracle.sysman.prov.remoteinterfaces.nativesystem.NativeSystem;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SessionId;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

/**
 * What a session knows of one node: its name, session, paths, remote shell,
 * native system, and the cached answers of the clusterware queries (each
 * value with the CommandResult it came from).
 */
public class NodeInfo
{
  private String m_nodeName = null;
  private SessionId m_sessionId = null;
  private Paths m_paths = null;
  /**
   * Starts true, so a node counts as reached by ssh until setSsh(false) is called.
   */
  private boolean m_ssh = true;
  private NativeSystem m_nativeSystem = null;

  /**
   * Each value and its CommandResult are set independently and both start null, so if a caller
   * sets only one of them, the two fall out of step.
   */
  private String m_hostName = null;
  private CommandResult m_hostNameResult = null;
  private String m_nodeVIP = null;
  private CommandResult m_nodeVIPResult = null;
  private String m_oraclePrivateName = null;
  private CommandResult m_oraclePrivateNameResult = null;
  private String m_privateNodeName = null;
  private CommandResult m_privateNodeNameResult = null;
  private String m_crsSoftwareVersion = null;
  private CommandResult m_crsSoftwareVersionResult = null;
  /**
   * Boxed so it can stay null until setLocalOnly runs; a caller unboxing the value from
   * isLocalOnly into a boolean before then gets a NullPointerException.
   */
  private Boolean m_localOnly = null;
  private CommandResult m_localOnlyResult = null;

  /**
   * Only the node name is set here; session, paths, native system and every cached answer stay
   * null until their setters run.
   */
  public NodeInfo(String nodeName)
  {
    m_nodeName = nodeName;
  }

  public String getNodeName() { return m_nodeName; }

  public SessionId getSessionId() { return m_sessionId; }

  public void setSessionId(SessionId sessionId) { m_sessionId = sessionId; }

  public Paths getPaths() { return m_paths; }

  public void setPaths(Paths paths) { m_paths = paths; }

  /** True when the node is reached by ssh, false by rsh. */
  public boolean isSshSet() { return m_ssh; }

  public void setSsh(boolean ssh) { m_ssh = ssh; }

  public NativeSystem getNativeSystem() { return m_nativeSystem; }

  public void setNativeSystem(NativeSystem nativeSystem) { m_nativeSystem = nativeSystem; }

  /**
   * The node's scratch directory: SCRATCHPATH of its paths, else /tmp.
   */
  public String getScratchPath()
  {
    // With no paths the empty string stands in, so the default below applies; with paths set,
    // getValue's result is used directly and must not be null.
    String path = (m_paths == null) ? "" : m_paths.getValue("SCRATCHPATH");
    // Example: no paths, or an empty SCRATCHPATH, gives /tmp; a SCRATCHPATH of /u01/scratch is
    // returned as it is.
    return (path.length() == 0) ? "/tmp" : path;
  }

  public String getHostName() { return m_hostName; }

  public void setHostName(String hostName) { m_hostName = hostName; }

  public CommandResult getHostNameResult() { return m_hostNameResult; }

  public void setHostNameResult(CommandResult result) { m_hostNameResult = result; }

  public String getNodeVIP() { return m_nodeVIP; }

  public void setNodeVIP(String nodeVIP) { m_nodeVIP = nodeVIP; }

  public CommandResult getNodeVIPResult() { return m_nodeVIPResult; }

  public void setNodeVIPResult(CommandResult result) { m_nodeVIPResult = result; }

  public String getOraclePrivateName() { return m_oraclePrivateName; }

  public void setOraclePrivateName(String name) { m_oraclePrivateName = name; }

  public CommandResult getOraclePrivateNameResult() { return m_oraclePrivateNameResult; }

  public void setOraclePrivateNameResult(CommandResult result) { m_oraclePrivateNameResult = result; }

  public String getPrivateNodeName() { return m_privateNodeName; }

  public void setPrivateNodeName(String name) { m_privateNodeName = name; }

  public CommandResult getPrivateNodeNameResult() { return m_privateNodeNameResult; }

  public void setPrivateNodeNameResult(CommandResult result) { m_privateNodeNameResult = result; }

  public String getCRSSoftwareVersionString() { return m_crsSoftwareVersion; }

  public void setCRSSoftwareVersionString(String version) { m_crsSoftwareVersion = version; }

  public CommandResult getCRSSoftwareVersionResult() { return m_crsSoftwareVersionResult; }

  public void setCRSSoftwareVersionResult(CommandResult result) { m_crsSoftwareVersionResult = result; }

  public Boolean isLocalOnly() { return m_localOnly; }

  public void setLocalOnly(Boolean localOnly) { m_localOnly = localOnly; }

  /**
   * Despite its predicate-like name, this returns the CommandResult of the local-only query, not a
   * flag.
   */
  public CommandResult isLocalOnlyResult() { return m_localOnlyResult; }

  public void setLocalOnlyResult(CommandResult result) { m_localOnlyResult = result; }
}
