package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.util.Locale;

/**
 * Sets the wizard's locale for installation/messaging.
 */
@TaskDescription
public class SetLocaleTask extends AbstractSilentTask {

  private String _locale = "en";

  /**
   * Sets the desired locale name for the session.
   * @param locale the name of the locale
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setLocale(String locale) {
    _locale = locale;
  }

  /**
   * Executes the task to set the session's locale.
   * @throws TaskExecutionException
   */
  @Override
  public void execute() throws TaskExecutionException {
    // The locale string is substituted first. An empty result leaves the context locale unchanged.
    _locale = _context.substitute(_namespace, _locale);
    if (_locale != null && _locale.length() > 0) {
      String lang = _locale;
      String country = "";
      String variant = "";
      int index;
      // The string is split on underscores into language, country and variant; any further
      // underscores stay in the variant. For example, "en_US_WIN_X" gives language "en", country
      // "US" and variant "WIN_X".
      if ((index = _locale.indexOf("_")) != -1) {
        lang = _locale.substring(0, index);
        country = _locale.substring(index + 1, _locale.length());
        if ((index = country.indexOf("_")) != -1) {
          variant = country.substring(index + 1, country.length());
          country = country.substring(0, index);
        }
      }
      _context.setLocale(new Locale(lang, country, variant));
    }
  }
}
