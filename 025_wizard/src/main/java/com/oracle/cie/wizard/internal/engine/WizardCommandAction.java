/*
 * Holds one wizard navigation or control command with its untyped parameters for later handling;
 * toString lists the command and then each parameter by index.
 */
package com.oracle.cie.wizard.internal.engine;

class WizardCommandAction {
  
  public enum WizardCommand {
    NEXT, PREV, GOTO, FAST_FINISH, SUSPEND, RESUME, ERROR, CANCEL
  }
  
  protected WizardCommand _command;
  protected Object[] _params;

  public WizardCommandAction(WizardCommand command, Object... params) {
    _command = command;
    // The varargs array is kept as given, not copied; with no parameters it is an empty array, and
    // it is null only when null is passed explicitly.
    _params = params;
  }

  public WizardCommand getCommand() { return _command; }
  public Object[] getParameters() { return _params; }

  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append("[").append(WizardCommandAction.class.getName());
    sb.append("@").append(hashCode());
    sb.append(" : ");

    sb.append("command='").append(getCommand()).append("' ");
    if (_params != null) {
      for (int i = 0; i < _params.length; i++) {
        sb.append("param[").append(i).append("]='").append(_params[i]).append("' ");
      }
    }
    
    sb.append("]");
    return sb.toString();
  }

}
