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

/**
 * Finds WebLogic-style server lock files and tests whether a running process holds them. Expected
 * layout is <domain>/servers/<instance>/tmp/<instance>.lok, e.g.
 * base_domain/servers/server1/tmp/server1.lok.
 */
public class DetectServerLockHelper {

  public static final String SERVERS_DIR    = "servers";  
  public static final String TEMPORARY_DIR  = "tmp";  
  
/**
 * This method gets the locks for the given top level domains if any exist
 * Note this should be passed the top level domains NOT the managed instance
 * domains.  ie. pass in /MW_HOME1/domains and MW_HOME2/domains  
 * not /MW_HOME1/domains/domain1 and  MW_HOME2/domains/domain1 ...
 *  
 * This is a preferred method as it gets all the locks of running instances
 * even if started manually
 */
  public static List getAllServerLocks(String[] topDomainDirectories)  {
    List lokFileList = new ArrayList ();
    // Get the list of domains
    List domains = new ArrayList();
    // A null array gives an empty list here, while the String[] overload of anyServerRunning
    // throws for null instead.
    if ( topDomainDirectories == null )
      return lokFileList;
    for ( int i = 0; i < topDomainDirectories.length; i++) {
      File aTopDomain = new File(topDomainDirectories[i]);
      if ( aTopDomain.exists() ) {
        // Every entry under a top directory is taken as a domain, plain files included; those have
        // no servers directory and add no locks.
        File[] aDomainFiles = aTopDomain.listFiles();
        if ( aDomainFiles != null ) {
          for(int j = 0; j < aDomainFiles.length; j++) {
            domains.add(aDomainFiles[j]);
          }
        }
      }
    }
    for ( int i = 0; i < domains.size(); i++) {
      List instanceLoks = getLocksPerDomain((File)domains.get(i));
      lokFileList.addAll(instanceLoks);
    }
    return lokFileList;
  }
  
  public static List getLocksPerDomain(File domainDir)  {
    List lokFiles = new ArrayList();
    File serversDir = new File(domainDir.getAbsolutePath()+File.separator+SERVERS_DIR);
    // listFiles returns null when the servers directory is missing or unreadable, so such a domain
    // yields no locks.
    File[] instances = serversDir.listFiles();
    if ( instances == null )
      return lokFiles;
    for( int i = 0; i < instances.length; i++ ){
    File[] dirsOfInstance = instances[i].listFiles();
    if ( dirsOfInstance != null ) {
      for ( int j = 0; j < dirsOfInstance.length; j++){
        // The lock file lives in the instance's tmp directory, named after the instance
        if ( (dirsOfInstance[j].getName().equals(TEMPORARY_DIR))
              && (dirsOfInstance[j].isDirectory()) ) {
          File aLokFile = new File(dirsOfInstance[j].getAbsolutePath() +
                            File.separator+instances[i].getName()+".lok");
          if ( aLokFile.exists() )
            lokFiles.add(aLokFile);
        }
      }
    }
  }
    return lokFiles;
  }
/**
 * Checks to see if the give lock file is being held by a running instance
 * @param lockFile
 * @return  true if lok file is held by a server
 */
  public static boolean isServerRunning(File lockFile)  {
    if ( lockFile == null || (! lockFile.exists()) )
      return false;
    
    // A null lock means tryLock failed: either another process holds the file or opening and
    // locking threw an IOException. Both count as running.
    FileLock fl = DetectServerLockHelper.getFileLock(lockFile);
    
    if ( fl == null )
      return true; 
    else {
      try {
        // The lock is released at once so the probe never stops a server from taking it. A failed
        // release is treated as running.
        fl.release();
        return false;
      } catch( Exception e) {
        return true;
      }
    }

  }
  
  /**
   * Determines if any lokfiles in the passed list are being held by a 
   * running server.
   */
  public static boolean anyServerRunning(List lockFileList) {
    // Stops at the first lock file found held.
    if ( lockFileList == null )
      return false;
    for( int i = 0; i < lockFileList.size(); i++) {
      File lockFile = (File)lockFileList.get(i);
      boolean inRun = isServerRunning(lockFile);
      if ( inRun ) 
        return true;
    }
    return false;
  }

  public static boolean anyServerRunning(String[] topDomainDirectories) 
                                                throws IllegalArgumentException {

    if ( topDomainDirectories == null )
      throw new IllegalArgumentException("Specified invalid domain directories!");
    return DetectServerLockHelper.anyServerRunning(getAllServerLocks(topDomainDirectories));

  }

  /**
   * This method determines if there are any running servers in the passed
   * list of domain directories ( these domain directories are absolute
   * paths to created domains.)
   */
  public static boolean anyCreatedDomainServerRunning(List domainDirectories) {
		List allLocks = new ArrayList();
		// The list must be non-null and hold only String paths, or this throws.
		for ( int i = 0; i < domainDirectories.size(); i++) {
			String domainDir = (String)domainDirectories.get(i);
			// Now get the lok files
			List locksPerDomain = getLocksPerDomain(new File(domainDir));
			allLocks.addAll(locksPerDomain);
		}
		
		// Now that we have the list of loks we can determine if any server
		// is running
		return DetectServerLockHelper.anyServerRunning(allLocks);		
	}
  
  /**
   * Reads <wlsHome>/common/nodemanager/nodemanager.domains and returns each property value as a
   * domain path; keys are ignored and order follows Properties enumeration, not file order. A
   * missing or unparsable file gives an empty list.
   */
  public static List getAllCreatedDomainDir (String wlsHome) {
    List retList = new ArrayList();
    String nmDomainPropFileName = wlsHome + File.separator +
                                  "common" + File.separator +
                                  "nodemanager" + File.separator +
                                  "nodemanager.domains";
    File nmDomainPropFile = new File(nmDomainPropFileName);
    Properties props = new Properties();
    
    InputStream is = null;
    try {
      is = new FileInputStream(nmDomainPropFile);
      props.load(is);
      Enumeration enu = props.propertyNames();
      while (enu.hasMoreElements()) {
        String key = (String)enu.nextElement();
        String value = props.getProperty(key);
        retList.add(value);
      }
    } catch(Exception e) {
      return retList;
    }
    finally {
      try {
        if ( is != null )
          is.close();
      } catch (Exception x) { }
    }
    return retList;
  }
  
  public static FileLock getFileLock(File lockFile)  {
    if ( lockFile == null ) 
      return null;
    try {
      FileLock fileLock = null;
      FileOutputStream os = new FileOutputStream(lockFile);
      FileChannel fc = os.getChannel();
      // tryLock returns null rather than blocking when another program holds an overlapping lock.
      fileLock = fc.tryLock();
      return fileLock;
    } catch (IOException ignore) {
    }
    return null;
  }
}
