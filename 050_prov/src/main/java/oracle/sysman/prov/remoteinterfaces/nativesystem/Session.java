/*
 * Holds per-session state that the remote interface code reads: the local platform's Paths and
 * Commands, a NodeInfo for LOCALHOST, the NodeInfo objects of other nodes keyed by node name,
 * string preferences, login data and setup flags. The constructor resolves the local paths and
 * reads two system properties once, so later changes to those properties do not reach
 * getRemotePathsLoc or getRemoteNodesPlatform. Shell paths and arguments are different: they are
 * read from system properties and the local Paths on every call. Preferences and nodes live in
 * Hashtables, so null keys and null values cannot be stored.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/**
 * The state of one client session: the local paths, the nodes set up so far,
 * the preferences, the login and which remote shells may be used.
 * The remote shell programs come from the system properties
 * oracle.sysman.prov.{ssh,scp,rsh,rcp}Path, else from the local paths; a
 * SSH_PORT in the paths adds SSH_PORT_ARGS / SCP_PORT_ARGS and the port.
 */
public class Session implements Constants
{
  private SessionId m_sessionId = null;
  private Commands m_commands = null;
  private Paths m_localPaths = null;
  private NodeInfo m_localNodeInfo = null;
  private Map m_nodes = new Hashtable();
  private Map m_prefs = new Hashtable();
  private String m_remotePathsLoc = null;
  private int m_remoteNodesPlatform = -1;
  private String m_username = null;
  private String m_password = null;
  private boolean m_startupDone = false;
  private boolean m_localNodeSetupDone = false;
  private boolean m_userShellSpecified = false;
  private boolean m_userShellSsh = false;
  private boolean m_ssh = false;
  private boolean m_rsh = false;

  Session(SessionId sessId, NativeSystem nativeSystem) throws FatalException
  {
    m_sessionId = sessId;
    m_commands = new Commands();
    m_localPaths = m_commands.createInstance(SystemFactory.s_localPlatId);
    m_remotePathsLoc = System.getProperty(REMOTE_PATH_PROPERTIES_LOC_PROPERTY);
    // This is -1 when the property is absent or is not a decodable integer, as Integer.getInteger
    // returns the default then.
    m_remoteNodesPlatform = Integer.getInteger(REMOTENODES_PLATFORM_PROPERTY, -1).intValue();
    m_localNodeInfo = new NodeInfo(LOCALHOST);
    m_localNodeInfo.setSessionId(sessId);
    m_localNodeInfo.setPaths(m_localPaths);
    m_localNodeInfo.setNativeSystem(nativeSystem);
  }

  public SessionId getSessionId() { return m_sessionId; }

  public Commands getCommands() { return m_commands; }

  public Paths getLocalPaths() { return m_localPaths; }

  public NodeInfo getLocalNodeInfo() { return m_localNodeInfo; }

  /**
   * Hashtable.get throws on a null key, so the null check is needed; an unknown node also yields
   * null.
   */
  public NodeInfo getNodeInfo(String node) { return (node == null) ? null : (NodeInfo) m_nodes.get(node); }

  /**
   * A later NodeInfo with the same node name replaces the earlier one. A null name makes
   * Hashtable.put throw NullPointerException.
   */
  public void setNodeInfo(NodeInfo nodeinfo) { m_nodes.put(nodeinfo.getNodeName(), nodeinfo); }

  public String getRemotePathsLoc() { return m_remotePathsLoc; }

  public int getRemoteNodesPlatform() { return m_remoteNodesPlatform; }

  public String getPreference(String name) { return (String) m_prefs.get(name); }

  public void setPreference(String name, String value)
  {
    // Hashtable rejects null keys and values, so a pair with either null is silently dropped; as a
    // result, setting a preference to null cannot clear it.
    if (name != null && value != null)
      m_prefs.put(name, value);
  }

  public void setUserPrefs(UserPreferences prefs)
  {
    // Copies every user preference into this session's map, overwriting those with the same name
    // and keeping the rest.
    for (Iterator it = prefs.getPreferenceNames(); it.hasNext();)
    {
      String name = (String) it.next();
      setPreference(name, prefs.getPreference(name));
    }
  }

  public String getUsername() { return m_username; }

  public void setUsername(String username) { m_username = username; }

  public boolean isUserNameSet() { return m_username != null; }

  public void setPassword(String password) { m_password = password; }

  public boolean isPasswordSet() { return m_password != null; }

  public boolean isStartupDone() { return m_startupDone; }

  public void setStartupDone(boolean done) { m_startupDone = done; }

  public boolean isLocalNodeSetupDone() { return m_localNodeSetupDone; }

  public void localNodeSetupDone(boolean done) { m_localNodeSetupDone = done; }

  public boolean isUserShellSpecified() { return m_userShellSpecified; }

  public void setUserShellSpecified(boolean specified) { m_userShellSpecified = specified; }

  public boolean isUserShellSsh() { return m_userShellSsh; }

  public void setIsUserShellSsh(boolean ssh) { m_userShellSsh = ssh; }

  /** True when ssh may be used. */
  public boolean isSsh() { return m_ssh; }

  public void setSsh(boolean ssh) { m_ssh = ssh; }

  /** True when rsh may be used. */
  public boolean isRsh() { return m_rsh; }

  public void setRsh(boolean rsh) { m_rsh = rsh; }

  /** rsh is tried when ssh fails only if oracle.sysman.prov.fallbackToRsh is true. */
  public boolean isFallbackToRSH() { return Boolean.getBoolean(FALLBACK_TO_RSH_PROPERTY); }

  /** The shell commands run in: the LOGIN_SHELL preference, else SH_PATH. */
  public String getLoginShell()
  {
    String shell = getPreference("LOGIN_SHELL");
    // For example, with the LOGIN_SHELL preference set to /bin/bash, that value is returned;
    // without the preference, whatever SH_PATH holds in the local paths is returned.
    return (shell != null) ? shell : m_localPaths.getValue(SH_PATH);
  }

  /**
   * The system property overrides the local path value; the default argument is still evaluated
   * when the property is set.
   */
  public String getSshPath() { return System.getProperty(SSH_PATH_PROPERTY, m_localPaths.getValue(SSH_PATH)); }

  public String getScpPath() { return System.getProperty(SCP_PATH_PROPERTY, m_localPaths.getValue(SCP_PATH)); }

  public String getRshPath() { return System.getProperty(RSH_PATH_PROPERTY, m_localPaths.getValue(RSH_PATH)); }

  public String getRcpPath() { return System.getProperty(RCP_PATH_PROPERTY, m_localPaths.getValue(RCP_PATH)); }

  /**
   * Only the ssh and scp arguments get a port; the rsh and rcp arguments are returned as stored.
   */
  public String getSshArgs() { return withPort(m_localPaths.getValue(SSH_ARGS), SSH_PORT_ARGS); }

  public String getScpArgs() { return withPort(m_localPaths.getValue(SCP_ARGS), SCP_PORT_ARGS); }

  public String getRshArgs() { return m_localPaths.getValue(RSH_ARGS); }

  public String getRcpArgs() { return m_localPaths.getValue(RCP_ARGS); }

  /**
   * Appends the port option stored under portArgsKey and then the trimmed SSH_PORT value. For
   * example, args "-q", a port-args value "-p" and an SSH_PORT of " 2222 " give "-q -p 2222".
   * SSH_PORT must have a value, since trim() is called on it.
   */
  private String withPort(String args, String portArgsKey)
  {
    String port = m_localPaths.getValue(SSH_PORT);
    // A blank or whitespace-only SSH_PORT leaves args unchanged.
    if (port.trim().length() == 0)
      return args;
    return args + " " + m_localPaths.getValue(portArgsKey) + " " + port.trim();
  }
}
