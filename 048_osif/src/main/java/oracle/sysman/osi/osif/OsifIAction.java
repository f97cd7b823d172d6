package oracle.sysman.osi.osif;

import java.util.List;

/**
 * One action of a suite's install_patching_list: the command (or plug-in class and method) to run,
 * its undo command, their sequence numbers, the progress weight and its runtime properties.
 */
public interface OsifIAction
{
  /**
   * Read-only: there are no setters here, and OsifAction fills these values.
   */
  public String getActionDescId();

  public List getActionRuntimeProperties();

  public int getActionProgressWeight();

  public int getActionSequence();

  public int getUndoActionSequence();

  public String getActionCommand();

  public String getUndoActionCommand();

  public String getActionPluginClass();

  public String getActionPluginMethod();
}
