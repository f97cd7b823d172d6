/*
 * Holds the fields of one action as a plain bean: each value is set by its own setter, and the
 * OsifIAction getters hand it back unchanged. No setter checks or converts its input, so any value
 * it is given, null included, is stored as is.
 */
package oracle.sysman.osi.osif;

import java.util.List;
import java.util.Vector;

/**
 * An action read from an "action" element and its children.
 */
public class OsifAction implements OsifIAction
{
  private String actionDescId;
  /**
   * Stored as a Vector but returned from getActionRuntimeProperties as a List; the getter returns
   * this same object, so changes made through it alter the action's stored properties.
   */
  private Vector actionRuntimeProperties;
  /**
   * Weight and both sequence numbers start at 0 until their setters run, so an unset value cannot
   * be told from an explicit 0.
   */
  private int actionProgressWeight;
  private int actionSequence;
  private int undoActionSequence;
  /**
   * The command and plug-in fields stay null until set; an action may carry a command, a plug-in
   * class and method, or both.
   */
  private String actionCommand;
  private String undoActionCommand;
  private String actionPluginClass;
  private String actionPluginMethod;

  public String getActionDescId()
  {
    return (actionDescId);
  }

  public void setActionDescId(String descId)
  {
    this.actionDescId = descId;
  }

  public List getActionRuntimeProperties()
  {
    return (actionRuntimeProperties);
  }

  public void setActionRuntimeProperties(Vector properties)
  {
    this.actionRuntimeProperties = properties;
  }

  public int getActionProgressWeight()
  {
    return (actionProgressWeight);
  }

  public void setActionProgressWeight(int weight)
  {
    this.actionProgressWeight = weight;
  }

  public int getActionSequence()
  {
    return (actionSequence);
  }

  public void setActionSequence(int seq)
  {
    this.actionSequence = seq;
  }

  public int getUndoActionSequence()
  {
    return (undoActionSequence);
  }

  public void setUndoActionSequence(int seq)
  {
    this.undoActionSequence = seq;
  }

  public String getActionCommand()
  {
    return (actionCommand);
  }

  public void setActionCommand(String cmd)
  {
    this.actionCommand = cmd;
  }

  public String getUndoActionCommand()
  {
    return (undoActionCommand);
  }

  public void setUndoActionCommand(String cmd)
  {
    this.undoActionCommand = cmd;
  }

  public String getActionPluginClass()
  {
    return (actionPluginClass);
  }

  public void setActionPluginClass(String className)
  {
    this.actionPluginClass = className;
  }

  public String getActionPluginMethod()
  {
    return (actionPluginMethod);
  }

  public void setActionPluginMethod(String method)
  {
    this.actionPluginMethod = method;
  }
}
