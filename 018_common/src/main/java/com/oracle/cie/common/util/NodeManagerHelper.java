package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Helper class to assist in maintaining the Node Manager domains file.
 */
public class NodeManagerHelper
{
  public static final String NODE_MANAGER_DOMAINS_FILE =
      "nodemanager.domains";

  public static final String NODE_MANAGER_DOMAINS_DIRECTORY =
      "common/nodemanager/";

  public static final String NODE_MANAGER_DOMAINS_HEADER =
      "Domains and directories created by Configuration Wizard";

  private static final Log s_logger = LogFactory.getLog(NodeManagerHelper.class);

  /**
   * Verifies each domain name and its location to ensure they exist within the
   * Node Manager Domains file as valid configuration path.  Any invalid entries
   * are removed from the nodemanager.domains.
   *
   * @param wlHome
   */
  public static void refreshNodeManagerDomainsRegistry(String wlHome)
  {
    boolean dirtyFlag = false;
    File nmHome = null;

    if(wlHome != null && (new File(wlHome)).exists())
    {
      nmHome = new File(wlHome + File.separator +
                        NODE_MANAGER_DOMAINS_DIRECTORY);
    }
    else
    {
      s_logger.debug("WL_HOME is null or does not exist.");
      return;
    }

    File nodeManagerDomainsFile =
        new File(nmHome, NODE_MANAGER_DOMAINS_FILE);

    Properties prop = null;

    // test for the existence of the file
    if(nodeManagerDomainsFile.canRead() == false)
    {
      return;
    }

    // read in the nodemanager.domains property file
    prop = new Properties();

    FileInputStream fis = null;

    try
    {
      fis = new FileInputStream(nodeManagerDomainsFile);
      prop.load(fis);
    }
    catch(Exception ex)
    {
      String err =
          "Got error in reading the node manager " + nodeManagerDomainsFile +
          " property file!";
      s_logger.debug(err, ex);
      return;
    }
    finally
    {
      try
      {
        if(fis != null)
        {
          fis.close();
        }
      }
      catch(Exception ex)
      {
      }
    }

    // validate the domain_name and domain directory entries
    Enumeration enu = prop.propertyNames();

    String domainName = null;
    String domainDirectory = null;

    // A domain is kept only if its directory holds config/config.xml.
    File configFile = null;

    while(enu.hasMoreElements())
    {
      domainName = (String) enu.nextElement();
      domainDirectory = prop.getProperty(domainName);

      // check for a config.xml file under each domain entry

      configFile =
          new File(domainDirectory + File.separator + "config" + File.separator +
                   "config.xml");

      // did not find a domain config in specified location
      // remove domain_name and attribute from the properties
      if(configFile.exists() == false)
      {
        dirtyFlag = true;
        // Removal is done on the Properties while iterating a propertyNames() enumeration, which
        // is built as a separate snapshot of the keys.
        prop.remove(domainName);
      }
    }

    // if no properties were removed, don't update the nodemanager.domains
    if(dirtyFlag == false)
    {
      return;
    }

    FileOutputStream fos = null;

    try
    {
      // Opening the stream truncates the file first, so a failing store can leave it empty or
      // partial.
      fos = new FileOutputStream(nodeManagerDomainsFile);
      prop.store(fos, NODE_MANAGER_DOMAINS_HEADER);
    }
    catch(Exception ex)
    {
      String err =
          "Can not updating the node manager " + nodeManagerDomainsFile +
          " property file!";

      s_logger.debug(err, ex);
    }
    finally
    {
      try
      {
        if(fos != null)
        {
          fos.close();
        }
      }
      catch(Exception ex)
      {
      }
    }
  }
}
