package com.oracle.cie.wizard;

import com.oracle.cie.common.util.ObjectStoreManager;

/**
 * A class that provides the information about the
 * exit/return codes that a wizard uses to indicate
 * the outcome of a wizard execution.
 */
public final class WizardCompletionInfo
{
  /**
   * Success and cancel both map to 0 by default, so a caller can't tell them apart from the exit
   * status unless the bundle overrides them.
   */
  private static final int DEFAULT_SUCCESS_EXIT_CODE     = 0;
  private static final int DEFAULT_CANCEL_EXIT_CODE      = 0;
  private static final int DEFAULT_ERROR_EXIT_CODE       = 2;
  /**
   * The fatal code is the fallback WizardController.invokeWizardAndWait returns when the run
   * produced no return code.
   */
  private static final int DEFAULT_FATAL_ERROR_EXIT_CODE = 1;
  
  /**
   * A getter that retrieves the singleton instance.
   * 
   * @return A singleton instance.
   */
  public static synchronized WizardCompletionInfo getInstance()
  {
    // Lazy creation is protected by the synchronized method, so concurrent first calls share one
    // instance.
    if (_wizardCompletionInfo == null)
    {
      _wizardCompletionInfo = new WizardCompletionInfo();
    }
    return _wizardCompletionInfo;
  }
  
  /**
   * Returns the exit/return code to indicate a fatal error occurrence.
   * 
   * @return The fatal error exit code.
   */
  public int getFatalErrorCode()
  {
    // The getters are not synchronized, so two threads may both run initialize; they store the
    // same parsed value either way.
    if (_fatalCode == null)
    {
      _fatalCode = initialize(
        "Wizard.return.code.fatal.error", DEFAULT_FATAL_ERROR_EXIT_CODE);
    }
    return _fatalCode;
  }
  
  /**
   * Returns the exit/return code to indicate a general error occurrence.
   * 
   * @return The error exit code.
   */
  public int getErrorCode()
  {
    if (_errorCode == null)
    {
      _errorCode = initialize("Wizard.return.code.error",
        DEFAULT_ERROR_EXIT_CODE);
    }
    return _errorCode;
  }
  
  /**
   * Returns the exit/return code to indicate an cancelled execution.
   * 
   * @return The cancelled wizard exit coder.
   */
  public int getCancelCode()
  {
    if (_cancelCode == null)
    {
      _cancelCode = initialize("Wizard.return.code.cancel",
        DEFAULT_CANCEL_EXIT_CODE);
    }
    return _cancelCode;
  }
  
  /**
   * Returns the exit/return code to indicate the success state of the wizard.
   *  
   * @return The success exit code.
   */
  public int getSuccessCode()
  {
    if (_successCode == null)
    {
      _successCode = initialize("Wizard.return.code.success",
        DEFAULT_SUCCESS_EXIT_CODE);
    }
    return _successCode;
  }

  //-------- Private methods and attributes --------
  private Integer _cancelCode, _successCode, _errorCode, _fatalCode;
  private static WizardCompletionInfo _wizardCompletionInfo;
  
  /**
   * Hiding the default constructor from the caller since the instantiation
   * needs to be done by the <code>getInstance</code> method.
   */
  private WizardCompletionInfo() { }

  /**
   * Any failure, whether a missing store, a missing key or non-numeric text, quietly falls back to
   * the default, and the result is cached by the caller for the life of the singleton.
   */
  private int initialize(final String key, final int defaultValue)
  {
    int returnCode;

    try
    {
      // Parsing is strict, so surrounding whitespace in the bundle value makes the parse fail and
      // the default is used.
      returnCode = Integer.parseInt(ObjectStoreManager
        .getObjectStore(ControllerProxy.WIZARD_INTERNAL_NAMESPACE)
          .getString(key));
    }
    catch(Exception e)
    {
      returnCode = defaultValue;
    }
    return returnCode;
  }
}
