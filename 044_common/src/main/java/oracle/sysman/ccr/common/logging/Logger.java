package oracle.sysman.ccr.common.logging;

import java.util.Arrays;

import org.apache.log4j.LogManager;

/**
 * The collector's logger, over log4j. Warnings and errors are logged by
 * message id with their arguments.
 */
public class Logger
{
   private org.apache.log4j.Logger m_logger = null;

   private Logger(Class cls)
   {
      m_logger = org.apache.log4j.Logger.getLogger(cls);
   }

   /**
    * Each call makes a new wrapper, but log4j returns the same logger for the same class.
    */
   public static Logger getInstance(Class cls)
   {
      return new Logger(cls);
   }

   /** True once log4j has an appender on its root logger. */
   public static boolean isLoggingConfigured()
   {
      // Appenders set only on other loggers do not count.
      return LogManager.getRootLogger().getAllAppenders().hasMoreElements();
   }

   public boolean isDebugEnabled()
   {
      return m_logger.isDebugEnabled();
   }

   public void debug(String msg)
   {
      m_logger.debug(msg);
   }

   public void debug(String msg, Throwable t)
   {
      m_logger.debug(msg, t);
   }

   public void warn(String msgId, String[] args)
   {
      m_logger.warn(format(msgId, args));
   }

   public void error(String msgId, String[] args)
   {
      m_logger.error(format(msgId, args));
   }

   private static String format(String msgId, String[] args)
   {
      // Example: id "E1" with {"a","b"} gives "E1 [a, b]"; null or empty args give "E1".
      return (args == null || args.length == 0) ? msgId : msgId + " " + Arrays.asList(args);
   }
}
