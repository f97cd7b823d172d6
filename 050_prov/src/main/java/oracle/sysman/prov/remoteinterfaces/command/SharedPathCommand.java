package oracle.sysman.prov.remoteinterfaces.command;

import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

/**
 * Checks on one node that the test file written on the path under test is
 * seen there, i.e. that the path is shared with the writing node.
 */
public class SharedPathCommand extends Command
{
  private NodeInfo m_nodeinfo = null;
  private String m_file = null;

  public SharedPathCommand(NodeInfo nodeinfo, String file)
  {
    super(nodeinfo.getNodeName());
    m_nodeinfo = nodeinfo;
    m_file = file;
  }

  public CommandResult execute()
  {
    // Uses the native system stored in the reader's NodeInfo, so the check follows that node's own
    // platform.
    return m_nodeinfo.getNativeSystem().testCFSFile(m_nodeinfo, m_file);
  }
}
