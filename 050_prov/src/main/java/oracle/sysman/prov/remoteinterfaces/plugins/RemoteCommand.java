/*
 * Declares the operations a remote command plug-in offers: running an argument array on a node,
 * copying a file between two nodes, and building command lines. The running operations report
 * through CommandResult. The formulateCmd overloads differ in where the remote shell comes from,
 * either a Session or an explicit remote shell path and arguments. They also differ in which
 * optional inputs they take: a key, a node prefix, sudo settings or a username.
 */
package oracle.sysman.prov.remoteinterfaces.plugins;

import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Session;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

/**
 * A remote command plug-in: builds the command lines that reach a node and
 * runs them. The RemoteExecutionEngine picks one per session.
 */
public interface RemoteCommand
{
  public CommandResult runcmd(NodeInfo nodeinfo, String[] cmdarr, String[] input, String[] env, boolean bSsh);

  public CommandResult copyFile(NodeInfo nodeinfo1, String file1, NodeInfo nodeinfo2, String file2);

  public String[] formulateCmd(boolean bsSh, Session sess, String node, Paths paths, String cmd, String cmdArgs,
                               String nodePrefix);

  public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths, String cmd,
                               String cmdArgs);

  public String[] formulateCmd(String key, Session sess, String node, Paths paths, String cmd, String cmdArgs,
                               String sudoPath, String sudoArgs);

  public String[] formulateCmd(boolean bSsh, String node, Paths paths, String remoteShellPath,
                               String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix);

  public String[] formulateCmd(boolean bSsh, String node, Paths paths, String remoteShellPath,
                               String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix,
                               String username);

  /**
   * This is the only builder that returns one String instead of an argument array.
   */
  public String formulateCmd(Paths paths, String key, String dirpath, String flag);

  public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths, String cmd,
                               String cmdArgs, String username);

  /**
   * The local builders take no remote shell path or arguments.
   */
  public String[] formulateLocalCmd(String key, String node, String cmd, String cmdArgs);

  public String[] formulateLocalCmd(Paths paths, String cmd, String cmdArgs);

  /**
   * Unlike runcmd, this takes no input or environment arrays.
   */
  public CommandResult runCmdWithoutWait(NodeInfo nodeinfo, String[] cmdarr, boolean bSsh);
}
