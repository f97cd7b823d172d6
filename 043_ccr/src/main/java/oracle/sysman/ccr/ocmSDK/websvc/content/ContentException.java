package oracle.sysman.ccr.ocmSDK.websvc.content;

/**
 * The content service's answer cannot be used.
 */
public class ContentException extends Exception
{
  public ContentException(String msg)
  {
    super(msg);
  }
}
