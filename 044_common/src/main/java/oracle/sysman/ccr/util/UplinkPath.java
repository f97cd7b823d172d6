package oracle.sysman.ccr.util;

/**
 * The collector's directory layout. Under ORACLE_HOME/ccr: config/default
 * holds the shipped configuration, config the site's (or
 * CCR_CONFIG_HOME/config). An agent's state directory keeps emd.properties
 * in sysman/config. A management agent (EMSTATE set) keeps its state there.
 */
public class UplinkPath
{
   public static final String LIVE_LINK_PATH = "ccr";
   public static final String CONFIG_PATH = "config";
   /**
    * A relative part, e.g. "config/default" on Unix.
    */
   public static final String DEFAULT_CONFIG_PATH = "config" + java.io.File.separator + "default";
   public static final String AGENT_CONFIG_PATH = "sysman" + java.io.File.separator + "config";

   public static boolean gridAgentMode()
   {
      // Any value of EMSTATE counts, even an empty one.
      return System.getProperty("EMSTATE") != null;
   }

   public static boolean isGCMode()
   {
      // The same test as gridAgentMode.
      return gridAgentMode();
   }
}
