package oracle.sysman.prov.remoteinterfaces.exception;

/**
 * The failure of one command on one node. The error level tells its kind:
 * 1 exit code, 2 error stream, 3 remote shell, 4 other (see Constants.ERR_*).
 */
public class CommandException extends Exception
{
  private String m_node = null;
  private String m_id = null;
  /**
   * Stays 4 unless setErrLevel changes it, as RemoteShellException does with 3.
   */
  private int m_errLevel = 4;

  public CommandException(String node, String id, String msg)
  {
    super(msg);
    m_node = node;
    m_id = id;
  }

  public CommandException(String node, String id, String msg, Throwable cause)
  {
    super(msg, cause);
    m_node = node;
    m_id = id;
  }

  /**
   * This constructor and the cause-only one leave the error id null.
   */
  public CommandException(String node, String msg)
  {
    super(msg);
    m_node = node;
  }

  public CommandException(String node, Throwable cause)
  {
    super(cause);
    m_node = node;
  }

  public String getNodeName()
  {
    return m_node;
  }

  public String getErrorId()
  {
    return m_id;
  }

  public int getErrLevel()
  {
    return m_errLevel;
  }

  public void setErrLevel(int level)
  {
    m_errLevel = level;
  }
}
