package oracle.sysman.prov.remoteinterfaces.exception;

/**
 * Thrown when an operation cannot go on at all: a missing paths file, an
 * invalid argument or an interrupted wait. Carries the PROV message id.
 */
public class FatalException extends Exception
{
  private String m_id = null;

  public FatalException(String id, String msg)
  {
    super(msg);
    m_id = id;
  }

  public FatalException(String id, String msg, Throwable cause)
  {
    super(msg, cause);
    m_id = id;
  }

  /**
   * This constructor and the cause-only one set no id, so getErrorId returns null for them.
   */
  public FatalException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  /**
   * Throwable makes the message the cause's toString, or null for a null cause.
   */
  public FatalException(Throwable cause)
  {
    super(cause);
  }

  public String getErrorId()
  {
    return m_id;
  }

  public String getErrorMessage()
  {
    return getMessage();
  }
}
