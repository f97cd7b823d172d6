package com.oracle.cie.common.wls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/*
 * A helper class to detect if there is any running server related
 * to any domains.  This implementation looks for directories define as
 * /domain/servers/instances/tmp/instance.lok files; check if there 
 * is any file locks on the instance.lok files to determine if 
 * the server process containing it is alive. 
 *
 */


public class DetectServerLockHelper {
  
  /**
   * Name of the per-domain directory whose direct children are taken as server instance
   * directories.
   */
  public static final String SERVERS_DIR = "servers";
  /**
   * Only a child of an instance directory with exactly this name is searched for the lock file.
   */
  public static final String TEMPORARY_DIR = "tmp";
  

  /*
   * Get a List of Lock Files in File object.  The Lock File path is
   *   /domain/servers/instance/tmp/instance.lok 
   * 
   * @param  topDomainDirectories, an array of the top domains where
   *     in the sub directories there are directories regarded as domains.
   *     for examples, if there is a .../middleware/domains, then 
   *     .../middleware/domains should be one of item contained by
   *     the topDomainDirectories
   *     
   * @return a List of File objects
   */

  public static List getAllServerLocks(String[] topDomainDirectories) {
    
    // Returned as-is even when empty. A null argument gives an empty list here, while
    // anyServerRunning(String[]) throws for null instead.
    List lokFileList = new ArrayList();
    
    /* contain list of File Objects where each represents a Domain */
    List domains = new ArrayList(); 
    
    if (topDomainDirectories == null) {
      return lokFileList;    
    }
     
    for (int i=0; i<topDomainDirectories.length; i++) {
      File aTopDomain = new File(topDomainDirectories[i]);
      // Missing paths are skipped. Every entry of an existing top directory, plain files included,
      // becomes a candidate domain, and getLocksPerDomain filters out non-domains.
      if (aTopDomain.exists()) {
        File[] aDomainFiles = aTopDomain.listFiles();
        if (aDomainFiles == null) {
          continue; /* not a readable directory */
        }
        for (int j=0; j<aDomainFiles.length;j++) {            
          domains.add(aDomainFiles[j]);      
        }
      }
    }

    // Domains are collected first and scanned afterwards, so lok files come out grouped by domain.
    for (int i=0; i<domains.size(); i++){
      List instanceLoks = getLocksPerDomain((File)domains.get(i));
      lokFileList.addAll(instanceLoks);    
    }
    
    /* still possible that lokFileList is not bigger than 0, return as it is */  
    return lokFileList;
    
  }

  /*
   *  return the list of lok file locations to reference to for one 
   *  specified domain 
   * @param domainDir File object that contains the domain directory
   * @return List of File objects, each of which is a lok file
   */
  public static List getLocksPerDomain(File domainDir) {
    List lokFiles = new ArrayList();
      
    /* get into servers directory underneath */
    File serversDir = 
        new File(domainDir.getAbsolutePath() + File.separator + SERVERS_DIR);
      
    // This is null when servers is absent or is not a directory, which also covers plain files
    // picked up as domains.
    File[] instances = serversDir.listFiles();
      
    /* no server instances, next! */
    if (instances == null ) {
       return lokFiles;
    }
      
    for (int i=0; i<instances.length; i++) {
       // A plain file directly under servers gives null here and is skipped.
       File[] dirsOfInstance = (instances[i]).listFiles();
       
       if (dirsOfInstance == null) {
         continue; /* this instance does not have instance.lok files */ 
       }
       
       for (int j=0; j<dirsOfInstance.length; j++) {
          if (!(dirsOfInstance[j].getName()).equals(TEMPORARY_DIR)) {
             continue;
          }
          
          if (!dirsOfInstance[j].isDirectory()) {
             continue;
          }
          
          /* name of this is name of the instance directory plus ".lok" */  
          File aLokFile = new File(dirsOfInstance[j].getAbsolutePath()
                          + File.separator 
                          + (instances[i]).getName() + ".lok");
          
          // Only files existing now are returned. A file can still vanish before isServerRunning
          // checks it, which then reports not running.
          if (aLokFile.exists()) {            
            lokFiles.add(aLokFile);            
          }            
      }
    }       
    return lokFiles;      
  }

  /*
   * return true to indicate there is a running server instance associated
   * with the specified lockFile
   * 
   * @param lockFile a File object for a lok file
   * @return true See as mentioned in the description
   */
  public static boolean isServerRunning(File lockFile) {
  
    if (lockFile == null ) {
      return false;
    }
    
    /*
     * Try to get a lock on this lockFile.  If getFileLock
     * return null, then there is some server instance having
     * an exculsive lock on this lockFile, and this instance
     * server process must be alive.  Thus return true.  
     * 
     * Partial Check List:
     *  1). does the lock file exist?
     *  2). if the lock file file is locked ?
     *  3). can we acquire a lock on it?
     *   
     */
    if (lockFile.exists()) {
      

      // A null lock means another process holds the file or it could not be opened. Both cases
      // count as running.
      FileLock fl =getFileLock(lockFile);            
        
      if (fl == null) {        
        return true;
      } else {
        // Getting our own lock proves no server holds it. It is released at once so a starting
        // server is not blocked. A failed release is reported as running.
        try {
          fl.release();
        } catch (Exception x) {
          return true;
        } finally {
          try {
            // Closed even when the release fails, so the stream opened in getFileLock is not left
            // open.
            fl.channel().close();
          } catch (IOException ignore) {
          }
        }
      } 
    }    
    
    // A missing lock file is taken to mean a stopped server.
    return false;
  }
  
  /*
   * return true to indicate there is running server instances associated
   * with the specified lockFileList
   * 
   * @param lockFileList Each item is a File object for lok file
   * @return true See as mentioned in the description
   */
  public static boolean anyServerRunning(List lockFileList) {
  
    if (lockFileList == null) {
      return false;
    }
    

    // Stops at the first running instance. An empty list gives false.
    for (int i=0; i<lockFileList.size(); i++) {
      
      /*
       * Try to get a lock on this lockFile.  If getFileLock
       * return null, then there is some server instance having
       * an exculsive lock on this lockFile, and this instance
       * server process must be alive.  Thus return true.  
       * 
       * Partial Check List:
       *  1). does the lock file exist?
       *  2). if the lock file file is locked ?
       *  3). can we acquire a lock on it?
       *   
       */
      File lockFile = (File)lockFileList.get(i);
      boolean inRun = isServerRunning(lockFile);
      
      if (inRun) {
        return true;        
      }
           
    }
    
    return false;
    
  }
 
  
  /*
   * Check the domains found under each of the specified top domain
   * directories for running servers.
   */
  public static boolean anyServerRunning(
      String[] topDomainDirectories) throws IllegalArgumentException {
 
   // Null is rejected here rather than treated as nothing to check, unlike getAllServerLocks.
   if (topDomainDirectories == null) {
     throw new IllegalArgumentException("Specified invalid domain directories!");      
   }
  
   return anyServerRunning(getAllServerLocks(topDomainDirectories));
    
  }
  
  /*
   * For those created domains based on the WLS home, check if they
   * are running or not. 
   * 
   * @param domainDirectories list of Strings, each of which specifies
   *        the full path of a domain directory; the return value is
   *        indicated if any of them is running or not
   *        
   */
  public static boolean anyCreatedDomainServerRunning(List domainDirectories) {
    
    /* need to maintain all LockFiles across selected domains */
    List allLocks = new ArrayList();    
    
    // A null list throws NullPointerException. Each entry must be a String path, else the cast
    // throws ClassCastException.
    for (int i=0; i<domainDirectories.size(); i++) {
      String domainDir = (String)domainDirectories.get(i);
      File theDomainDir = new File(domainDir);
      List locksPerDomain = getLocksPerDomain(theDomainDir);
      allLocks.addAll(locksPerDomain);
    }
    
    return anyServerRunning(allLocks);   
  }
  
  
  
  /*
   * Get a list of Strings each of which represents all the relative
   * domain directories created under the specified wlsHome .../middleware/wlserver_10.3
   * @param wlsHome The home directory of WLS
   * @return list of Strings, each of which specifies the path to the full 
   *       location of the domain directory
   */
  public static List getAllCreatedDomainDir(final String wlsHome) {
    
    List retList = new ArrayList();
    
    // For example, with wlsHome /opt/wls the file read is
    // /opt/wls/common/nodemanager/nodemanager.domains.
    String nmDomainPropFileName = wlsHome + File.separator
                                  + "common" + File.separator + "nodemanager"
                                  + File.separator + "nodemanager.domains";
    File nmDomainPropFile = new File(nmDomainPropFileName);
    Properties props = new Properties();
    InputStream is = null;
    
    try {
      is = new FileInputStream(nmDomainPropFile);
      props.load(is);
      
      // Only the property values, taken as domain paths, are kept and keys are ignored. Properties
      // enumeration order is not defined, so the result order is arbitrary.
      Enumeration enu = props.propertyNames();
      while (enu.hasMoreElements()) {
        String key = (String)enu.nextElement();
        String value = props.getProperty(key);
        retList.add(value);        
      }
    } catch (Exception x) {
      // Any failure, including a missing file, returns what was collected so far, normally an
      // empty list.
      return retList;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception x) {
          // ignore, do nothing here.
        }
      }
    }
    
    
    return retList;
  }

  /*
   * schedule an exclusive file lock on the specified file
   * return a FileLock object on the give fileName if no exception is 
   * thrown and a lock can be acquired; otherwise return null
   * 
   * Note: caller of this method must explicitly release the lock 
   * by calling "aFileLock.release();" 
   * 
   * @param fileName
   * @return  a FileLock object or null 
   */  
  public static FileLock getFileLock(File lockFile) {
    
    if (lockFile == null) {
      return null;
    }
    
    try {
      FileLock fileLock = null;      
      // Opened for writing because an exclusive lock needs a writable channel.
      FileOutputStream os = new FileOutputStream(lockFile);
      FileChannel fc = os.getChannel();
            
      // Does not wait. It returns null when another process holds an overlapping lock.
      fileLock = fc.tryLock();             
      // When a lock is returned the stream stays open, and the caller closes it through the lock's
      // channel.
      if (fileLock == null) {
        os.close();
      }
      return fileLock;
    } catch (IOException ignore) {
      return null;
    }   
  }

}
