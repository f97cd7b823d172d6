/*
 * Builds the wizard's option map either from command-line arguments or from a map supplied by the
 * caller. The supported options are fixed at construction: the built-in list plus any extra
 * options from the first WizardCustomArgValidator found through ServiceLoader. Both
 * setCommandLineArguments and setOptions end in init, which can succeed only once per instance.
 * init checks required options, fills in defaults and validates values, and it records errors and
 * unrecognised keys for getErrors and getUnlisted.
 */
package com.oracle.cie.wizard.internal.engine;

import com.oracle.cie.wizard.ConfigurationOption;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.ext.WizardCustomArgValidator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;

/**
 * Wizard configuration built from command line arguments
 * or from an options map.
 */
public class DefaultWizardConfiguration implements WizardConfiguration {

  static {
    // A missing or failing service provider leaves the default validator null, so no extra options
    // or value checks apply.
    try {
      ServiceLoader<WizardCustomArgValidator> loader = ServiceLoader.load(WizardCustomArgValidator.class);
      Iterator<WizardCustomArgValidator> iter = loader.iterator();
      if (iter.hasNext()) _default_validator = iter.next();
    } catch (Exception ex) {
    }
  }
  
  protected static WizardCustomArgValidator _default_validator;
  private WizardCustomArgValidator _validator;
  private List<ConfigurationOption> _supportedOptions;
  private Map<String,String> _options;
  private List<String> _errors = new ArrayList<String>();
  private List<String> _unlisted = new ArrayList<String>();
  private boolean _isHelpRequested;
  
  public DefaultWizardConfiguration() {
    
    _validator = _default_validator;

    _supportedOptions = new ArrayList<ConfigurationOption>();
    _supportedOptions.add(HELP);
    _supportedOptions.add(CLOPTIONS_FILENAME);
    _supportedOptions.add(MODE);
    _supportedOptions.add(CTRLFILE);
    _supportedOptions.add(TARGET);
    _supportedOptions.add(LOGFILE);
    _supportedOptions.add(LOGPRIORITY);
    _supportedOptions.add(CONTEXT_WIDTH);
    _supportedOptions.add(CONTEXT_HEIGHT);
    
    // The extra options come from the validator present at construction; a validator set later
    // through setCustomArgValidator checks values but does not add its options to this list.
    if (_validator != null) {
      _supportedOptions.addAll(_validator.getAdditionalOptions());
    }
  }

  @Override
  public void setCustomArgValidator(WizardCustomArgValidator validator) {
    _validator = validator;
  }

  @Override
  public boolean setCommandLineArguments(String[] args) {

    // A lone -h (in any case) or --help short-circuits parsing: the help flag is set and false is
    // returned without touching the options.
    if (args.length == 1) {
      if (args[0].equalsIgnoreCase("-h") || args[0].equals("--help")) {
        _isHelpRequested = true;
        return false;
      }
    }
    
    Map<String, String> options = parseCommandLineArgs(args);
    
    /* 
     * Check if single command file option was
     * specified. If so, try to load options 
     * from it.
     */
    if (options.size() == 1 && options.containsKey(CLOPTIONS_FILENAME.getName())) {
      options = loadOptionsFromFile(options.get(CLOPTIONS_FILENAME.getName()));
      if (options == null) {
        return false;
      }
    }

    return init(options);
  }

  @Override
  public boolean setOptions(Map<String, String> options) {
    return init(options);
  }

  @Override
  public List<String> getErrors() {
    return Collections.unmodifiableList(_errors);
  }

  @Override
  public List<String> getUnlisted() {
    return Collections.unmodifiableList(_unlisted);
  }

  @Override
  public boolean isUsageRequested() {
    return _isHelpRequested;
  }

  @Override
  public String getUsage() {
    StringBuilder sb = new StringBuilder(700);
    sb.append("WizardController Options:\n");
    for (ConfigurationOption option : _supportedOptions) {
      // Name and description are appended with no separator, so any spacing must come from the
      // description text.
      sb.append("\t-").append(option.getName());
      sb.append(option.getDescr());
      if (option.getDefaultValue() != null)
        sb.append(" default=").append(option.getDefaultValue());
      sb.append("\n");
    }

    return sb.toString();
  }

  @Override
  public Map<String, String> getOptions() {
    if (_options == null)
      return Collections.emptyMap();
    
    return Collections.unmodifiableMap(_options);
  }

  @Override
  public String getOptionValue(ConfigurationOption option) {
    return option == null ? null : getOptionValue(option.getName());
  }

  @Override
  public String getOptionValue(String option) {
    return _options == null ? null : _options.get(option);
  }

  private Map<String, String> parseCommandLineArgs(String[] args) {
    
    Map<String, String> options = new HashMap<String, String>();
    
    /*
     * Parse command line args to form the options list
     * (name=value pairs).
     */
    if (args != null) {
      for (String arg : args) {
        if (arg != null && arg.startsWith("-")) {
          // The split is at the first '=', so -a=b=c gives a mapped to b=c. A flag without '='
          // maps to an empty string, arguments not starting with '-' are skipped, and a repeated
          // name keeps its last value.
          int eqIdx = arg.indexOf((int) '=');
          if (eqIdx >= 0)
            options.put(arg.substring(1, eqIdx), arg.substring(eqIdx + 1));
          else {
            options.put(arg.substring(1, arg.length()), "");
          }
        }
      }
    }
    return options;
  }
  
  private Map<String, String> loadOptionsFromFile(String filename) {
    
    InputStream is = null;
    
    try {
      
      /*
       * Load options from the file specified on command line
       */
      is = this.getClass().getClassLoader().getResourceAsStream(filename);
      if (is != null) {
        Properties p = new Properties();
        p.load(is);
        // Properties.load reads keys and values as strings, so the raw cast yields a map of
        // strings.
        return new HashMap<String,String>((Map) p);
      } else {
        // A resource that cannot be found yields null without an error entry, and
        // setCommandLineArguments then returns false.
        return null;
      }
    } catch (IOException iox) {
      _errors.add("Unable to retrieve any arguments from <" + filename + ">");
      return null;
    } finally {
      if (is != null) {
        try { is.close(); } catch (IOException iox) { }
      }
    }
  }

  private synchronized boolean init(Map<String, String> options) {

    // The options map is created before any validation below, so even an init that returned false
    // makes every later call fail here.
    if (_options != null) {
      _errors.add("Wizard configuration is already initialized!");
      return false;
    }

    _options = new HashMap<String, String>();
    
    Map<String, String> optionsCopy = new HashMap<String, String>();
    if (options != null) {
      optionsCopy.putAll(options);
    }

    boolean isValid = true;
    
    for (ConfigurationOption option : _supportedOptions) {

      String name = option.getName();
      String value = null;
      boolean storeOption = false;

      if (optionsCopy.containsKey(name)) {
        // The help and command-file keys are not removed from the copy, so besides making the
        // result invalid they also end up in the unlisted list and the options map.
        if (option == HELP) {
          _isHelpRequested = true;
          isValid = false;
        } else if (option == CLOPTIONS_FILENAME) {
          _errors.add(CLOPTIONS_FILENAME.getName() + " Can only be specified as single command line argument.");
          isValid = false;
        } else {
          value = optionsCopy.remove(name);
          storeOption = true;
        }
      } else {
        if (option.isRequired()) {
          _errors.add("Required option [" + option.getName() + "] is not set.");
          isValid = false;
        } else if (option.hasDefault()) {
          value = option.getDefaultValue();
          storeOption = true;
        }
      }

      if (storeOption) {
        // Defaults are validated the same way as supplied values, and a rejected value is not
        // stored.
        if (_validator != null && !_validator.isValid(name, value)) {
          _errors.add("Invalid " + option.getName() + " option.");
          isValid = false;
        } else {
          _options.put(name, value);
        }
      }
    }

    // Keys matching no supported option are kept as well: they are reported by getUnlisted and
    // stored unvalidated, so {x=1} gives unlisted [x] and option x=1.
    _unlisted.addAll(optionsCopy.keySet());
    _options.putAll(optionsCopy);
    return isValid;

  }

}
