package oracle.sysman.osi.osif;

/**
 * Thrown when a suite metadata file cannot be read or parsed.
 */
public class OsifInvalidInputException extends Exception
{
  /**
   * Keeps only a message; no cause is attached.
   */
  public OsifInvalidInputException(String msg)
  {
    super(msg);
  }
}
