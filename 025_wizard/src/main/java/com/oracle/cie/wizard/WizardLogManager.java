package com.oracle.cie.wizard;

import java.util.logging.Level;

public interface WizardLogManager
{
  /**
   * Setter method for the <code>WizardController</code> configuration
   * object.
   * 
   * @param configuration WizardConfiguration object.
   */
  public void setWizardConfiguration(WizardConfiguration configuration);

  /**
   * Setup the wizard's logging facility.
   * 
   * @throws WizardException Thrown when a problem occurs during log setup.
   */
  public void setupLogging()
    throws WizardException;

  /**
   * Returns the path to the log file.
   * 
   * @return Log path
   */
  public String getLogDestination();

  /**
   * Get the Logger's log level
   * 
   * @return Logger level
   */
  public Level getLoggerLevel();

  /**
   * Sets the wizard's logging level to one of supported levels.
   * 
   * @param level New log level.
   */
  public void setLoggerLevel(Level level);
}
