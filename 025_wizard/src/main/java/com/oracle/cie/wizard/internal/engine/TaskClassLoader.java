/*
 * Keeps one shared URLClassLoader for the controller and its tasks. The first getInstance call
 * creates it with a placeholder URL and the given parent, and every call that passes URLs appends
 * them to that same instance. Once the loader exists, later parent arguments have no effect.
 */
package com.oracle.cie.wizard.internal.engine;

import com.oracle.cie.common.util.ResourceLoaderHelper;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Singleton class loader for the wizard controller and its tasks.
 * Further URLs passed to getInstance are added to the same
 * loader instance.
 */

class TaskClassLoader extends URLClassLoader {
    
  private static final Log logger =  LogFactory.getLog(TaskClassLoader.class);
  private static TaskClassLoader loader  =  null;


  private TaskClassLoader(URL[] urls, ClassLoader parent) {
    super(urls, parent);
  }

  public void addAnotherURL(URL url) {
    LogFactory.getLog(TaskClassLoader.class).debug("Adding " + url.toString() + " to " + "classpath.");
    addURL(url);
	
  }

	
  public InputStream getResouceAsStream(String name) {
    return ResourceLoaderHelper.getResourceAsStream(this, name);
  }


  public static TaskClassLoader getInstance(URL[] urls, ClassLoader parent) {
    if (loader == null) {
      try {
        // this is a place holder URL
        URL[] dummyUrls = {new URL("file:/yyz.jar")};
        loader = new TaskClassLoader(dummyUrls, parent);
      } catch (MalformedURLException x) {
        logger.debug("Construction url error: " + x);
      }
    }

    if(urls != null) {
      for (URL url : urls) {
        loader.addAnotherURL(url);
      }
    }
    return loader;
  }

  /**
   * On first creation, the loader that loaded this class becomes the parent.
   */
  public static TaskClassLoader getInstance() {
    return getInstance(TaskClassLoader.class.getClassLoader());
  }

   public static TaskClassLoader getInstance(ClassLoader parent) {
    // If a loader already exists, the parent argument is not used; otherwise creation goes through
    // getInstance(null, parent) with no extra URLs.
    return loader != null ? loader : getInstance(null, parent);
  }

}
