/*
 * Carries the outcome of one command on one node. Callers fill it through the setters, and the two
 * factories build the common success and not-supported cases. A new result starts with status
 * false, exit code 0 and every other field null.
 */
package oracle.sysman.prov.remoteinterfaces.result;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;

/**
 * The result of one command on one node: status, exit code, output and error
 * text, a result object and the exception of a failure.
 */
public class CommandResult
{
  private String m_node = null;
  private boolean m_status = false;
  private Object m_result = null;
  private String m_outStr = null;
  private String m_errStr = null;
  private int m_exitCode = 0;
  private Exception m_exception = null;

  public CommandResult(String node)
  {
    m_node = node;
  }

  /**
   * Sets status true and result Boolean.TRUE; the output, error text and exception stay null.
   */
  public static CommandResult SUCCESS(String node)
  {
    CommandResult result = new CommandResult(node);
    result.setStatus(true);
    result.setResult(Boolean.TRUE);
    return result;
  }

  /**
   * Sets status false and result Boolean.FALSE, and attaches a CommandException with the
   * PROV-17000 code. Its message is looked up under that same key in the RuntimeRes bundle. The
   * exit code stays 0.
   */
  public static CommandResult FAILURE_API_NOT_SUPPORTED(String node)
  {
    CommandResult result = new CommandResult(node);
    result.setStatus(false);
    result.setResult(Boolean.FALSE);
    result.setException(new CommandException(node, "PROV-17000",
        OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-17000")));
    return result;
  }

  public String getNodeName() { return m_node; }

  public boolean getStatus() { return m_status; }

  public void setStatus(boolean status) { m_status = status; }

  public Object getResult() { return m_result; }

  public void setResult(Object result) { m_result = result; }

  public String getOutStr() { return m_outStr; }

  public void setOutStr(String outStr) { m_outStr = outStr; }

  public String getErrStr() { return m_errStr; }

  public void setErrStr(String errStr) { m_errStr = errStr; }

  public int getExitCode() { return m_exitCode; }

  public void setExitCode(int exitCode) { m_exitCode = exitCode; }

  public Exception getException() { return m_exception; }

  public void setException(Exception e) { m_exception = e; }
}
