/*
 * Splits a token array into options, values and plain arguments in two ways: an untyped pass that
 * maps each option name to its raw value, and a typed pass that checks tokens against a list of
 * supported options and sorts them by value kind. Both walk the tokens left to right, holding at
 * most one pending option that waits for its value in a later token. A token starting with a dash
 * or containing an equals sign closes any pending option and moves the plain arguments seen so far
 * into the unattached list. The typed pass also collects invalid options, warnings and errors,
 * with text localized through a resource bundle registered when the class loads.
 */
package com.oracle.cie.wizard.helpers;

import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.wizard.ConfigurationOption;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This helper class extracts options and arguments from a string array of tokens (String[] args)
 * typically passed into the main(String[] args) op from a java commandline. The returned data
 * structure is a CommandLineHolder object.
 *
 */
public class CommandLineParser {
  static {
    // Registers the bundle under the name that getI18nString reads from, so messages resolve
    // before any parse runs.
    ResourceBundleManager.manageBundles("wizard-internal", new String[]{"resources/wizard/wizard"});
  }

  /**
   * Names not in supportedOptions go to the invalid map with their value or null. A value outside
   * an option's allowed set adds an error but is still stored. An option left without a value adds
   * a warning. A later occurrence of a name replaces the earlier entry, except for a multi-value
   * option given values in separate tokens, which appends.
   */
  public CommandLineHolder parseCommandLineArg(String[] args, List<ConfigurationOption> supportedOptions) {
    Map<String, String> invalidOptions = new LinkedHashMap<String, String>();
    // Capacity equal to the option count with load factor 1.0 holds every option without
    // rehashing; a repeated name keeps the last option.
    Map<String, ConfigurationOption> optionMap = new HashMap<String, ConfigurationOption>(supportedOptions.size(), 1.0f);
    for (ConfigurationOption option : supportedOptions) {
      optionMap.put(option.getName(), option);
    }

    Map<ConfigurationOption.ValueType, Map<String, List<String>>> parsedOptions =
      new HashMap<ConfigurationOption.ValueType, Map<String, List<String>>>();

    // Every value kind gets an empty insertion-ordered map up front, so later get calls on
    // parsedOptions never return null.
    for (ConfigurationOption.ValueType valueType : ConfigurationOption.ValueType.values()) {
      parsedOptions.put(valueType, new LinkedHashMap<String, List<String>>());
    }

    List<String> arguments = new ArrayList<String>();
    List<String> unattachedValues = new ArrayList<String>();
    List<String> warningMessages = new ArrayList<String>();
    List<String> errorMessages = new ArrayList<String>();

    if (args != null) {
      ConfigurationOption currOption =  null;
      for (String arg : args) {
        //arg is an option?
        if (arg.startsWith("-") || arg.contains("=")) {
          // The pending option got no value before this option-like token. For MULTI_VALUE the
          // warning fires only when nothing was stored yet: -m a -x keeps [a] silently, while -m
          // -x stores an empty list and warns.
          if (currOption != null) {
            //previous option had no value
            switch (currOption.getValueType()) {
              case MULTI_VALUE:
                Map<String, List<String>> multiValueMap = parsedOptions.get(ConfigurationOption.ValueType.MULTI_VALUE);
                if (!multiValueMap.containsKey(currOption.getName())) {
                  multiValueMap.put(currOption.getName(), new ArrayList<String>(5));
                  warningMessages.add(getI18nString("wizard.conf.warning.no.option.value", currOption.getName()));
                }
                break;
              case SINGLE:
                parsedOptions.get(ConfigurationOption.ValueType.SINGLE).put(currOption.getName(), Collections.<String>emptyList());
                warningMessages.add(getI18nString("wizard.conf.warning.no.option.value", currOption.getName()));
                break;
            }
            currOption = null;
          }
          // With -x a NO_VALUE option, a b -x c leaves [a, b] unattached and [c] as arguments.
          if (!arguments.isEmpty()) {
            unattachedValues.addAll(arguments);
            arguments.clear();
          }
        }

        // Only the first equals sign splits key from value, so -k=a=b gives key k and value a=b.
        int eqIdx = arg.indexOf('=');
        if (arg.startsWith("-")) {
          if (eqIdx >= 0) {
            String key = arg.substring(1, eqIdx);
            String value = arg.substring(eqIdx + 1);
            //Option with = sign and its value
            if (optionMap.containsKey(key)) {
              ConfigurationOption option = optionMap.get(key);
              // The value is reported but still stored below.
              if (!isValueSupported(optionMap.get(key), value)) {
                errorMessages.add(getI18nString("wizard.conf.errors.invalid.option", key, value));
              }
              List<String> values = new ArrayList<String>(1);
              values.add(value);
              switch (option.getValueType()) {
                case MULTI_VALUE:
                  // The equals form replaces any values gathered earlier for this multi-value
                  // option.
                  parsedOptions.get(ConfigurationOption.ValueType.MULTI_VALUE).put(key, values);
                  warningMessages.add(getI18nString("wizard.conf.warning.equal.sign.multivalue.option", key));
                  break;
                case SINGLE:
                  parsedOptions.get(ConfigurationOption.ValueType.SINGLE).put(key, values);
                  break;
                case NO_VALUE:
                  // A non-empty value here is still stored, even though isValueSupported has
                  // already added an error for it.
                  parsedOptions.get(ConfigurationOption.ValueType.NO_VALUE).put(key, values);
                  break;
              }
            } else {
              invalidOptions.put(key, arg.substring(eqIdx + 1));
            }
          } else {
            // NO_VALUE options are stored at once with a null value; any other supported option
            // becomes pending until a later token supplies its value.
            String key = arg.substring(1, arg.length());
            //Option with no value
            if (optionMap.containsKey(key)) {
               if (optionMap.get(key).getValueType() == ConfigurationOption.ValueType.NO_VALUE) {
                 parsedOptions.get(ConfigurationOption.ValueType.NO_VALUE).put(key, null);
               } else {
                 currOption = optionMap.get(key);
               }
            } else {
              invalidOptions.put(key, null);
            }
          }
        } else { //No leading dash
          if (eqIdx >= 0) {
            String key = arg.substring(0, eqIdx);
            String value = arg.substring(eqIdx + 1);
            //Option with = sign and its value
            if (optionMap.containsKey(key)) {
              if (!isValueSupported(optionMap.get(key), value)) {
                errorMessages.add(getI18nString("wizard.conf.errors.invalid.option", key, value));
              }
              List<String> values = new ArrayList<String>(1);
              values.add(value);
              switch (optionMap.get(key).getValueType()) {
                case MULTI_VALUE:
                  parsedOptions.get(ConfigurationOption.ValueType.MULTI_VALUE).put(key, values);
                  warningMessages.add(getI18nString("wizard.conf.warning.equal.sign.multivalue.option", key));
                  break;
                case SINGLE:
                  parsedOptions.get(ConfigurationOption.ValueType.SINGLE).put(key, values);
                  break;
                case NO_VALUE:
                  // Without a leading dash, a NO_VALUE option given a value lands in the invalid
                  // map instead of parsedOptions.
                  invalidOptions.put(key, arg.substring(eqIdx + 1));
                  break;
              }
            } else {
              invalidOptions.put(key, value);
            }
          } else if (currOption != null) {
            if (!isValueSupported(currOption, arg)) {
              errorMessages.add(getI18nString("wizard.conf.errors.invalid.option", currOption.getName(), arg));
            }

            // A MULTI_VALUE option stays pending, so further plain tokens keep appending: -m a b c
            // yields m=[a, b, c]. A SINGLE option takes one token and is cleared, so -s a b stores
            // s=[a] and leaves b as an argument.
            switch (currOption.getValueType()) {
              case MULTI_VALUE:
                Map<String, List<String>> multiValueMap = parsedOptions.get(ConfigurationOption.ValueType.MULTI_VALUE);
                if (!multiValueMap.containsKey(currOption.getName())) {
                  List<String> values = new ArrayList<String>(5);
                  values.add(arg);
                  multiValueMap.put(currOption.getName(), values);
                } else {
                  multiValueMap.get(currOption.getName()).add(arg);
                }
                break;
              case SINGLE:
                List<String> values = new ArrayList<String>(5);
                values.add(arg);
                parsedOptions.get(ConfigurationOption.ValueType.SINGLE).put(currOption.getName(), values);
                currOption = null;
                break;
            }
          } else {//Argument
            arguments.add(arg);
          }
        }
      }
      // Input ended with an option still pending. No later token can append here, so an immutable
      // empty list is enough. The earlier no-value case instead stores a mutable list, because a
      // later repeat such as -m -x -m a appends to it.
      if (currOption != null) {
        switch (currOption.getValueType()) {
          case MULTI_VALUE:
            Map<String, List<String>> multiValueMap = parsedOptions.get(ConfigurationOption.ValueType.MULTI_VALUE);
            if (!multiValueMap.containsKey(currOption.getName())) {
              multiValueMap.put(currOption.getName(), Collections.<String>emptyList());
              warningMessages.add(getI18nString("wizard.conf.warning.no.option.value", currOption.getName()));
            }
            break;
          case SINGLE:
            warningMessages.add(getI18nString("wizard.conf.warning.no.option.value", currOption.getName()));
            parsedOptions.get(ConfigurationOption.ValueType.SINGLE).put(currOption.getName(), Collections.<String>emptyList());
        }
      }
    }


    return new CommandLineHolder(parsedOptions, invalidOptions, arguments, unattachedValues, warningMessages,
                                 errorMessages);
  }

  /**
   * Uses the same token rules without an option list. Every dashed or key=value token becomes an
   * option, and a dashed token without a sign takes the next plain token as its value, or null. A
   * later occurrence of a name replaces the earlier one.
   */
  public CommandLineHolder parseCommandLineArgs(String[] args) {
    Map<String, String> options = new LinkedHashMap<String, String>();
    List<String> arguments = new ArrayList<String>();
    List<String> unattachedValues = new ArrayList<String>();

    if (args != null) {
      String currOption = null;
      for (String arg : args) {
        if (arg == null)
          continue; // Just in case.

        if (arg.startsWith("-") || arg.contains("=")) {
          if (currOption != null) {
            options.put(currOption, null);
            currOption = null;
          }
          if (!arguments.isEmpty()) {
            unattachedValues.addAll(arguments);
            arguments.clear();
          }
        }
        
        int eqIdx = arg.indexOf('=');
        if(arg.startsWith("-")) {
          if(eqIdx >= 0) {
            options.put(arg.substring(1,eqIdx), arg.substring(eqIdx+1));
          } else {
            String key = arg.substring(1, arg.length());
            currOption = key;
          }
        } else {
          if(eqIdx >= 0) {
            options.put(arg.substring(0,eqIdx), arg.substring(eqIdx +1));            
          } else if (currOption != null) {
               options.put(currOption, arg);
               currOption = null; 
          } else {
            arguments.add(arg);
          }          
        }
      }
      
      // An option still pending when the tokens run out is kept with a null value.
      if (currOption != null) {
        options.put(currOption, null);
      }
    }
    return new CommandLineHolder(options, arguments, unattachedValues);
  }

  /**
   * Falls back to the key itself when the bundle has no entry; params fill the MessageFormat
   * placeholders.
   */
  private static String getI18nString(String key, Object... params) {
    String value = ResourceBundleManager.getString("wizard-internal", key);
    return value == null ? key : MessageFormat.format(value, params);
  }

  /**
   * NO_VALUE options accept only null or empty text. Other options accept any value when the
   * allowed list is null or empty, and otherwise only an exact, case-sensitive match.
   */
  private boolean isValueSupported(ConfigurationOption option, String valueToCheck) {
    if (option.getValueType() == ConfigurationOption.ValueType.NO_VALUE) {
      return StringUtil.isNullOrEmpty(valueToCheck);
    }

    String[] values = option.getAllowedValues();
    if (values != null && values.length > 0) {
      for (String value : values) {
        if (value.equals(valueToCheck)) {
          return true;
        }
      }
      return false;
    } else { //accept any
      return true;
    }
  }
}
