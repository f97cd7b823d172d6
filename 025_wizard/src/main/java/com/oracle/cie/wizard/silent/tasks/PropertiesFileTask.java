package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

@TaskDescription

/**
 * This task opens a property file and either reads keys into the ObjectStore or writes
 * keys and values to the file, based on the configured action (read, write or append).
 */
public class PropertiesFileTask extends AbstractSilentTask {

  /**
   * When setAction is never called, both flags stay false, which is the append behaviour.
   */
  private boolean _load = false;

  private boolean _overwrite = false;

  private String _file = null;

  private String _keys = null;
  
  private String _values = null;

  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required = true
  )
  public void setKeys(String keys) {
    _keys = keys;
  }
  
  @TaskAttribute(
      type = TaskAttributeType.LITERAL
    )
    public void setValues(String values) {
      _values = values;
    }  

  @TaskAttribute(
      type = TaskAttributeType.LITERAL,
      required = true
    )
  public void setFile(String file) {
    _file = file;
  }

  @TaskAttribute(
    type = TaskAttributeType.ENUM,
    typeConstraints = {"read", "write", "append"},
    defaultValue = "append"
  )
  public void setAction(String action) {

    // Any action other than read or write leaves both flags unchanged, so it does not switch a
    // reused instance back to append.
    if ("read".equalsIgnoreCase(action)) {
      _load = true;
      _overwrite = false;
    } else if ("write".equalsIgnoreCase(action)) {
      _load = false;
      _overwrite = true;
    }
  }

  @Override
  public boolean needsToRun(TraversalMode mode) {
    if (_file == null) {
      _log.debug("Properties file not set, skipping...");
      return false;
    }

    if (_keys == null) {
      _log.debug("No keys set, skipping...");
      return false;
    }

    // The file and keys are substituted here rather than in execute, so execute depends on
    // needsToRun having run first.
    _file = _context.substitute(_namespace, _file);

    // Only a read skips a missing file; write and append create the file.
    if (_load) {
      if (!new File(_file).exists()) {
        _log.debug("Unable to load Properties because file (" + _file + ") didn't exist, skipping...");
        return false;
      }
    }

    _keys = _context.substitute(_namespace, _keys);
    return true;
  }

  @Override
  public void execute() throws TaskExecutionException {
    Properties p = new Properties();
    File file = new File(_file);
    
    // Keys are split on commas with no trimming, so "a, b" yields the key " b" with a leading
    // space.
    String[] keys = (_keys == null) ? new String[0]:_keys.split(",");
    String[] values = (_values == null) ? new String[0]:_values.split(",");

    // Which action the task performs: load/store
    // If set to load then we ignore the overwrite property
    if (_load || (!_overwrite && file.exists())) {

      FileInputStream fis = null;
      try {
        fis = new FileInputStream(file);
        p.load(fis);
      } catch (IOException ioe) {
        // A read failure is only logged for a read; an append stops here so the file keeps its
        // existing entries.
        _log.error("Error loading properties file: " + _file, ioe);
        if (!_load) {
          throw new TaskExecutionException(this, "Error loading properties file: " + _file, ioe);
        }
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {}
        }
      }
    }

    if (_load) {
      _log.debug("Loading properties from " + _file);

      for (String prop : keys) {
        String value = p.getProperty(prop);

        if (value != null) {
          _context.storeObject(_namespace, prop, value);
          _log.debug("Successfully loaded \"" + prop + "\" into object store.");
        } else {
          _log.debug("Property \"" + prop + "\" did not exist in file.");
        }
      }
    } else {
      if (_values == null) {
        for (String prop : keys) {
          // When no values are given, each value is taken from the object store under the same key
          // name.
          p.setProperty(prop, _context.getString(_namespace, prop));
        }
      } else {
        // Values pair with keys by position. Keys past the last value get an empty value, as
        // split drops trailing empty values, and extra values are ignored.
        for (int i=0; i<keys.length; i++) {
          p.setProperty(keys[i], i < values.length ? _context.substitute(_namespace, values[i]) : "");
        }
      }

      // Save properties file to disk
      FileOutputStream fos = null;
      try {
        _log.debug("Storing properties to " + _file);
        // The file is always truncated and fully rewritten; append means merging keys, not
        // appending bytes.
        fos = new FileOutputStream(_file, false);
        p.store(fos, null);
      } catch (IOException ioe) {
        _log.error("Error storing properties file: " + _file, ioe);
      } finally {
        if (fos != null) {
          try {
            fos.flush();
          } catch (IOException e) {}
          try {
            fos.close();
          } catch (IOException e) {}
        }
      }
    }
  }
}
