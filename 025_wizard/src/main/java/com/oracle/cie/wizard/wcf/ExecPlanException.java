/*
 * Checked exception thrown by Workflow's init, next and previous, optionally wrapping a cause.
 */
package com.oracle.cie.wizard.wcf;

public class ExecPlanException extends Exception
{

  public ExecPlanException(String msg)
  {
    super(msg);
  }

  public ExecPlanException(String msg, Exception e)
  {
    super(msg, e);
  }

}
