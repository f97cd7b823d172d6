package oracle.sysman.ccr.common.exception;

import java.util.Iterator;
import java.util.Vector;

public class CCRException extends Exception
{

  private Throwable m_root = null;

  /**
   * Constructor with an error string 
   * @param error the error 
   */
  public CCRException(String error)
  {
    super(error);
  }

  public CCRException(String error, Throwable t)
  {
    super(error);
    m_root = t;
  }

  /**
   * Formats the error messages by examining the exception chain
   * @return the error messages of the chain
   */
  public Vector formatExceptionChain()
  {
    Vector errors = new Vector();

    Throwable t = this;

    // Append the first error, then walk down the exception chain
    // appending the subsequent error messages
    do
    {
      // A null message is stored as null and later joined as "null".
      errors.add(t.getMessage());

      if (t instanceof CCRException)
      {
        // Only CCRException causes are followed. Any other throwable adds its own message and ends
        // the walk, even if it has a cause of its own.
        t = ((CCRException) t).getCause();
      }
      else
      {
        t = null;
      }
    } while (t != null);

    return errors;
  }

  public String formatExceptionChainToString()
  {
    Vector errors = formatExceptionChain();
    Iterator iter = errors.iterator();
    StringBuffer sbuf = new StringBuffer();
    String error;

    while (iter.hasNext())
    {
      error = (String) iter.next();
      sbuf.append(error);
      if (iter.hasNext())
      {
        sbuf.append("\n");
      }
    }

    return sbuf.toString();
  }

  public Throwable getCause()
  {
    // This overrides Throwable.getCause, so an exception built with only a message ends the chain.
    return m_root;
  }

}
