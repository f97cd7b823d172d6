package oracle.sysman.prov.remoteinterfaces.exception;

/**
 * Thrown when a remote command plug-in is not on the class path or does not
 * implement RemoteCommand.
 */
public class PluginException extends Exception
{
  /**
   * The only constructor takes an id, so every instance carries one.
   */
  private String m_id = null;

  public PluginException(String id, String msg)
  {
    super(msg);
    m_id = id;
  }

  public String getErrorId()
  {
    return m_id;
  }
}
