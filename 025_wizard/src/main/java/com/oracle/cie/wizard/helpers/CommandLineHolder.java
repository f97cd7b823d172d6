/*
 * Carries the result of one command-line parse back to callers through getters over the
 * collections it was handed. The three-argument constructor serves the untyped parse and leaves
 * the typed map, invalid options and messages null. The six-argument one serves the typed parse
 * and sets the plain option map to an empty map. The invalid-option and message getters turn null
 * into empty collections; the other getters return the stored references as they are.
 */
package com.oracle.cie.wizard.helpers;

import com.oracle.cie.wizard.ConfigurationOption;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommandLineHolder {
  private Map<String, String> _options;
  /**
   * Keyed first by value kind, then by option name to its values; null when built by the
   * three-argument constructor.
   */
  private Map<ConfigurationOption.ValueType, Map<String, List<String>>> _parsedOptions;
  private List<String> _arguments;
  private List<String> _unattachedValues;
  private Map<String, String> _invalidOptions;  
  private List<String> _warningMessages;
  private List<String> _errorMessages;


  CommandLineHolder(Map<String, String> options, List<String> arguments, List<String> unattachedValues) {
    _options = options;
    _arguments = arguments;
    _unattachedValues = unattachedValues;
  }

  CommandLineHolder(Map<ConfigurationOption.ValueType, Map<String, List<String>>> parsedOptions,
                    Map<String, String> invalidOptions, List<String> arguments, List<String> unattachedValues,
                    List<String> warningMessages, List<String> errorMessages) {
    this(Collections.<String, String>emptyMap(), arguments, unattachedValues);
    _parsedOptions = parsedOptions;
    _invalidOptions = invalidOptions;
    _errorMessages = errorMessages;
    _warningMessages = warningMessages;
  }

  public Map<String, String> getOptions() {
    return _options;
  }

  public Map<ConfigurationOption.ValueType, Map<String, List<String>>> getParsedOptions() {
    return _parsedOptions;
  }

  public Map<String, String> getInvalidOptions() {
    return _invalidOptions == null ? Collections.<String, String>emptyMap() : _invalidOptions;
  }

  public List<String> getArguments() {
    return _arguments;
  }

  public List<String> getUnattachedValues() {
    return _unattachedValues;
  }

  public List<String> getWarningMessages () {
    return _warningMessages == null ? Collections.<String>emptyList() : _warningMessages;
  }

  public List<String> getErrorMessages () {
    return _errorMessages == null ? Collections.<String>emptyList() : _errorMessages;
  }
}
