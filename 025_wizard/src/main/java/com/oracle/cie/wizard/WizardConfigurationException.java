package com.oracle.cie.wizard;

/**
 * A wrapper for configuration evaluation and parsing errors.
 * Has the wizard return code and the associated configuration.
 */
public class WizardConfigurationException extends WizardException
{
  /**
   * The message is read from the configuration when the exception is built, so errors added to wc
   * later are not reflected in getMessage().
   */
  public WizardConfigurationException(int rc, WizardConfiguration wc)
  {
    // wc must not be null, because getErrors() is called on it right away.
    super(String.valueOf(wc.getErrors()));
    _returnCode = rc;
    _configuration = wc;
  }
  
  /**
   * Returns the return code defined for configuration error cases.
   * 
   * @return  Wizard return code
   */
  public int getReturnCode()
  {
    return _returnCode;
  }

  /**
   * Returns wizard's configuration object with detailed error
   * messages.
   * 
   * @return  Wizard configuration
   */
  public WizardConfiguration getConfiguration()
  {
    return _configuration;
  }

  private int _returnCode;
  private WizardConfiguration _configuration;
}
