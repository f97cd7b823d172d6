/*
 * Loads a property file into the task's ObjectStore namespace, choosing storeAll when replace is
 * "true" and storeNew otherwise. The file name comes from the propertyFile attribute unless the
 * key attribute names an ObjectStore entry holding a non-empty string, which then wins. The chosen
 * name is expanded by substitution before loading. On an IOException the task either throws
 * TaskExecutionException with a localized message (abort) or only logs the failure, at error level
 * or, when silent, at debug level.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * Attempts to load ObjectStore data from a file by namespace.
 */
@TaskDescription
public class LoadObjectStoreTask extends AbstractSilentTask {

  /**
   * Property file containing data to load into the ObjectStore namespace
   */
  protected String _propertyFilename = "";

  /**
   * The ObjectStore key referencing the property file.
   */
  protected String _key = null;

  /**
   * Whether to abort the task on an exception.
   */
  protected boolean _abort = true;

  /**
   * Whether to suppress any error message.
   */
  protected boolean _silent = false;

  /**
   * Whether to replace existing values in the ObjectStore.
   */
  protected String _replace = "true";

  @TaskAttribute(
    type = TaskAttributeType.LITERAL)
  public void setPropertyFile(String propertyFile) {
    _propertyFilename = propertyFile;
  }

  @TaskAttribute(
    type = TaskAttributeType.OBJECT_STORE_KEY)
  public void setKey(String key) {
    _key = key;
  }

  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "true")
  public void setReplace(String replace) {
    // Kept as a string and compared to "true" ignoring case in execute, so "TRUE" selects
    // storeAll.
    _replace = replace;
  }

  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "true")
  public void setAbort(String abort) {
    // Boolean.parseBoolean gives false for null or for anything but "true" ignoring case, so "yes"
    // turns abort off.
    _abort = Boolean.parseBoolean(abort);
  }

  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "false")
  public void setSilent(String silent) {
    _silent = Boolean.parseBoolean(silent);
  }

  @Override
  public void execute() throws TaskExecutionException {
    try {
      // A null or empty key, or a missing or empty value under it, leaves the propertyFile
      // attribute in force.
      if ((_key != null) && !_key.equals("")) {
        String keyFilename = _context.getString(_namespace, _key);
        if ((keyFilename != null) && !"".equals(keyFilename)) {
          // The resolved name overwrites the field, so the substitution and the error messages
          // below use it.
          _propertyFilename = keyFilename;
        }
      }

      _propertyFilename = _context.substitute(_namespace, _propertyFilename);
      // Any value other than "true" in any case, such as "false" or "no", falls through to
      // storeNew.
      if ("true".equalsIgnoreCase(_replace)) {
        _context.storeAll(_namespace, _propertyFilename);
      } else {
        _context.storeNew(_namespace, _propertyFilename);
      }
    } catch (IOException iox) {
      if (_abort) {
        _log.fatal("Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!", iox);
            String msg;
            // If the i18n lookup or the formatting fails, the hard-coded English text is used, so
            // the thrown exception still carries a message.
            try
            {
              msg = MessageFormat.format(_context.getI18nString("wizard", "LoadObjectStoreTask.error.msg"), _propertyFilename);
            } catch (Exception ignore)
            {
              msg =  "Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!";
            }
            throw new TaskExecutionException(this, msg, iox);
      } else {
        // With abort off, the failure is swallowed and execute returns normally; silent only
        // lowers the log level from error to debug.
        if (!_silent)
          _log.error("Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!", iox);
        else _log.debug("Unable to load object store namespace <" + _namespace + "> with file (" + _propertyFilename + ")!");
      }
    }
  }
}
