package oracle.as.installutils.messages;

/** This is the class having the final set of Constants used by the MessageUtil
 *  class
 *
 */
public class MessageConstants {
  
  /**
   * Constant representing ERROR
   */
  public static final int ERROR                  = 1;
  
  /**
   * Constant representing INTERNAL ERROR
   */
  public static final int INTERNAL_ERROR         = 2;
  
  /**
   * Constant representing NOTIFICATION
   */
  public static final int NOTIFICATION           = 3;
  
  /**
   * Constant representing TRACE
   */
  public static final int TRACE                  = 4;
  
  /**
   * Constant representing WARNING
   */
  public static final int WARNING                = 5;
  
  /**
   * Constant representing SET AT RUNTIME
   */
  public static final int SET_AT_RUN_TIME        = 6;
  
  /**
   * Constant representing UNKNOWN
   */
  public static final int UNKNOWN                = 0;
  
  /**
   * Constant specifying BACKUP
   */
  public static String BACKUP                      = "Backup and Recovery";
  
  /**
   * Constant specifying BROWSER
   */
  public static String BROWSER                     = "Browser";
  
  /**
   * Constant specifying CLONING
   */
  public static String CLONING                     = "Cloning";
  
  /**
   * Constant specifying COMPLIANCE
   */
  public static String COMPLIANCE                  = "Compliance";
  
  /**
   * Constant specifying CONFIG
   */
  public static String CONFIG                      = "Configuration";
  
  /**
   * Constant specifying DATA
   */
  public static String DATA                        = "Data";
  
  /**
   * Constant specifying DEPLOYMENT
   */
  public static String DEPLOYMENT                  = "Deployment";
  
  /**
   * Constant specifying FAILOVER
   */
  public static String FAILOVER                    = "Failover";
  
  /**
   * Constant specifying FILES
   */
  public static String FILES                       = "Files";
  
  /**
   * Constant specifying INSTALL
   */
  public static String INSTALL                     = "Installation";
  
  /**
   * Constant specifying LOGGING
   */
  public static String LOGGING                     = "Logging";
  
  /**
   * Constant specifying MEMORY
   */
  public static String MEMORY                      = "Memory";
  
  /**
   * Constant specifying NETWORK
   */
  public static String NETWORK                     = "Network";
  
  /**
   * Constant specifying OS
   */
  public static String OS                          = "Operating System";
  
  /**
   * Constant specifying other
   */
  public static String OTHER                       = "Other";
  
  /**
   * Constant specifying PERFORMNCE
   */
  public static String PERFORMNCE                  = "Performance";
  
  /**
   * Constant specifying PORTS
   */
  public static String PORTS                       = "Ports";
  
  /**
   * Constant specifying PROCESS
   */
  public static String PROCESS                     = "Process";
  
  /**
   * Constant specifying PROGRAM
   */
  public static String PROGRAM                     = "Programmatic";
  
  /**
   * Constant specifying REQ and RES
   */
  public static String REQ_RES                     = "Requests-Responses";
  
  /**
   * Constant specifying SECURITY
   */
  public static String SECURITY                    = "Security";
  
  /**
   * Constant specifying SESSION
   */
  public static String SESSION                     = "Session";
  
  /**
   * Constant specifying THREAD
   */
  public static String THREAD                      = "Threads";
  
  /**
   * Constant specifying TOPOLOGY
   */
  public static String TOPOLOGY                    = "Topology";
  
  /**
   * Constant specifying UPGRADE
   */
  public static String UPGRADE                     = "Upgrade";
  
}
