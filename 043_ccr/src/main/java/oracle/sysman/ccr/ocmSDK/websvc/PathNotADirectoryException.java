package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The collector install root is not a directory.
 */
public class PathNotADirectoryException extends WebsvcException
{
  /**
   * path is the install root, named in the message.
   */
  public PathNotADirectoryException(String path)
  {
    super(formatMsg(WebsvcExceptionMsgID.NOT_A_DIRECTORY, new Object[] { path }));
  }
}
