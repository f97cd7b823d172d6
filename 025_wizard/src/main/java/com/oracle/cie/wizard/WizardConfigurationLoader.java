package com.oracle.cie.wizard;

import java.util.List;
import java.util.Map;

/**
 * The setters may throw IllegalStateException; the conditions for that are left to the
 * implementation.
 */
public interface WizardConfigurationLoader extends WizardConfiguration
{
  /**
   * Loads wizard's configuration from given command line arguments.
   * 
   * @param args command line arguments
   */
  public boolean setCommandLineArguments(String[] args) throws IllegalStateException;

  /**
   * Loads wizard's configuration from given option/value pairs.
   * 
   * @param options  Loader options.
   */
  public boolean setOptions(Map<String, String> options) throws IllegalStateException;
    
  /**
   * Loads wizard's configuration from given option/value pairs and
   * an optional list of non option arguments.
   * 
   * @param options  Loader options.
   * @param arguments Loader arguments.
   */
  public void setOptions(Map<String, String> options, List<String> arguments) throws IllegalStateException;
}
