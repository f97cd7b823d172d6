package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;

/**
 * Loads a base-name for a ResourceBundle into the ResourceBundleManager.
 */
@TaskDescription(
  reusable=true
)    
public class LoadResourcesTask extends AbstractSilentTask {

  /**
   * If true, aborts task on failure to load bundle.
   */
  protected boolean _abort = true;

  /**
   * Name of the base bundle to load.
   */
  protected String _baseName = "";

  /**
   * Whether to reload/overwrite the bundle.
   */
  protected boolean _reload = false;

  /**
   * Optional supplemental jar file to be searched.
   */
  protected String _jar = null;

  /**
   * Namespace for the bundle.
   */
  protected String _bundleNamespace = null;

  /**
   * Sets the base bundle name.
   * @param baseName the base name of the bundle
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL,
    required=true
  )
  public void setBaseName(String baseName) {
    _baseName = baseName;
  }

  /**
   * Sets the task to abort on a failed load attempt.
   * @param abort true abort the task
   */
  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "true"
  )
  public void setAbort(String abort) {
    _abort = Boolean.parseBoolean(abort);
  }

  /**
   * Sets the task to reload/overwrite an existing bundle.
   * @param reload true overwrite the bundle
   */
  @TaskAttribute(
    type = TaskAttributeType.BOOLEAN,
    defaultValue = "false"
  )
  public void setReload(String reload) {
    _reload = Boolean.parseBoolean(reload);
  }

  /**
   * Sets a supplemental jar to attempt to load the bundle form.
   * @param jar a jar file containing the supplemental bundle resources
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL
  )
  public void setJar(String jar) {
    _jar = jar;
  }

  /**
   * Sets the namespace for the bundle
   * @param namespace the namespace for the bundle
   */
  @TaskAttribute(
    type = TaskAttributeType.LITERAL
  )
  public void setBundleNamespace(String namespace) {
    _bundleNamespace = namespace;
  }

  /**
   * Executes the task to load the properties bundle.
   * @throws TaskExecutionException from base-class.
   */
  @Override
  public void execute() throws TaskExecutionException {
    // The base name is expanded in the task namespace before it is used for the release or load
    // below.
    _baseName = _context.substitute(_namespace, _baseName);
    // Without an explicit bundle namespace, the task's own namespace is used. unconfigure resets
    // this field to null so that a reused instance picks up its next namespace again.
    if (_bundleNamespace == null) {
      _bundleNamespace = _namespace;
    }
    try {

      // Releasing first makes manageBundle load the bundle anew instead of keeping the copy it
      // already holds.
      if (_reload) {
        com.oracle.cie.common.util.ResourceBundleManager.releaseBundle(_bundleNamespace, _baseName);
      }

      if (_jar != null) {
        File jar = new File(_context.substitute(_namespace, _jar));
        // This loader searches the jar before its parent, reversing the usual parent-first order,
        // so resources in the jar shadow those of the same name on the classpath.
        ClassLoader cl = new URLClassLoader(new URL[]{jar.toURI().toURL()}) {
          @Override
          public URL getResource(String name) {

            URL parentURL = super.getResource(name);
            URL url = findResource(name);
            return (url != null) ? url : parentURL;
          }
        };
        com.oracle.cie.common.util.ResourceBundleManager.manageBundle(_bundleNamespace, _baseName, cl);
      } else {
        com.oracle.cie.common.util.ResourceBundleManager.manageBundle(_bundleNamespace, _baseName);
      }
    } catch (Exception mrx) {
      if (_abort) {
        _log.fatal("Error loading ResourceBundle " + _baseName, mrx);
        String msg;
        try
        {
          msg = MessageFormat.format(_context.getI18nString("wizard", "LoadResourcesTask.error.msg"), _baseName);
        } catch (Exception ex)
        {
          msg = "Error loading resource bundle: " + _baseName;
        }
        throw new TaskExecutionException(this, msg, mrx);
      } else {
        _log.debug("Unable to load ResourceBundle " + _baseName, mrx);
      }
    }
  }

  @Override
  public void unconfigure() {
    // Only these two fields are reset; the base name, reload and abort settings carry over to a
    // reused instance.
    _jar = null;
    _bundleNamespace = null;
  }
}
