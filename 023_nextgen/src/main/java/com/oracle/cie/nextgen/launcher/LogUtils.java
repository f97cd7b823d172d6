package com.oracle.cie.nextgen.launcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that open, locate and write the launcher's log files and send messages both to
 * the console and to the "com.oracle.cie" logger.
 */
public class LogUtils
{
   private static final Logger _logger = Logger.getLogger("com.oracle.cie");
   private static final String FS = File.separator;

   public static String LOG_LOC = "logs";
   public static String TIME_LOC = "time";

   public static String LOG_EXTENSION = ".log";

   public static PrintStream openLog(String logPath)
   {
      // A null or empty path means no log is wanted, so callers get null rather than an exception.
      if (logPath == null || (logPath.length() == 0))
      {
         return null;
      }

      PrintStream logStream = null;

      try
      {
         File f = new File(logPath);
         // PrintStream(File) creates or truncates the file; a missing directory or denied access
         // ends in the catch, and null is returned.
         logStream = new PrintStream(f);
      }
      catch (FileNotFoundException fnfe)
      {
         _logger.severe("Unable to create PrintStream for log " + logPath +
            ", exception=" + fnfe);
      }

      return logStream;
   }

   /**
    * Null-tolerant, so the result of openLog can be passed straight in.
    */
   public static void closeLog(PrintStream logStream)
   {
      if (logStream == null)
      {
         return;
      }

      try
      {
         logStream.flush();
      }
      catch (Exception e)
      {
         // Ignore flush failures
         return;
      }
      finally
      {
         // Runs even when flush throws, so the stream is always closed despite the early return in
         // the catch.
         logStream.close();
      }
   }

   /**
    * Given a scratch location and an inventory location, determine
    * the log directory location to be used.  If invLoc is non-null,
    * the logs directory under invLoc is used, otherwise scratchLoc.
    * If the chosen directory is not writable, return null.
    */
   private static String getLogDir(String scratchLoc, String invLoc)
   {
      // When invLoc is given the result is invLoc plus "/logs", and scratchLoc is then never
      // considered, even if that directory is not writable.
      String dir = (invLoc != null) ? invLoc + FS + LOG_LOC : scratchLoc;

      if (Utils.pathWritable(dir))
      {
         return dir;
      }

      _logger.severe("Can't determine suitable log directory based on scratchLoc=" +
         scratchLoc + " and invLoc=" + invLoc);

      return null;
   }

   /**
    * Builds a path such as <tmpdir>/launcher<timestamp>.log, falling back to user.dir when
    * java.io.tmpdir is unset or empty, and returns null if neither is a writable directory.
    */
   public static String getLauncherLogLoc(String timestamp)
   {
      String dir = System.getProperty("java.io.tmpdir");

      if ((dir == null) || (dir.length() == 0))
      {
         dir = System.getProperty("user.dir");
      }

      if ((dir == null) || (dir.length() == 0))
      {
         return null;
      }

      File f = new File(dir);

      if (!(f.isDirectory() && f.canWrite()))
      {
         return null;
      }

      String loc = f.getAbsolutePath() +
          FS + "launcher" + timestamp + LOG_EXTENSION;

      try
      {
         f = new File(loc);
         // An existing file of the same name is not reused; null is returned instead.
         if (!f.createNewFile())
         {
            return null;
         }
         // Read and write permission is first removed for everybody, then granted to the owner only.
         f.setReadable(false, false);
         f.setWritable(false, false);
         f.setReadable(true, true);
         f.setWritable(true, true);
      }
      catch (IOException ioe)
      {
         loc = null;
      }

      return loc;
   }

   public static String getLogLoc(String scratchLoc, String invLoc,
                                  String timeStamp, String logPrefix)
   {
      String dir = getLogDir(scratchLoc, invLoc);

      if (dir == null)
      {
         return null;
      }

      // Example: dir "/inv/logs", prefix "install", timestamp "2" gives "/inv/logs/install2.log".
      String logLoc = dir + FS + logPrefix + timeStamp + LOG_EXTENSION;
      File f = new File(logLoc);

      // A file that does not yet exist is accepted; only an existing read-only file is rejected.
      if (f.exists() && !f.canWrite())
      {
         String msg = MessageFormat.format(NLS.nls_mesg("S_BAD_LOGFILE"), logLoc);
         print_error(msg);
         return null;
      }

      return logLoc;
   }

   /**
    * Log the message, print it out and flush.
    * If printLS is true, a Line Separator is printed after the message.
    */
   public static void logAndShowMsg(String key, boolean printLS, String... args)
   {
      String fmt = NLS.nls_mesg(key);

      if (fmt == null)
      {
         _logger.severe("Missing message key: " + key);
         // Falling back to the key keeps the message visible even without a resource entry;
         // MessageFormat still formats it with the args.
         fmt = key;
      }

      String msg = MessageFormat.format(fmt, (Object[]) args);

      if (!printLS)
      {
         NLS.nls_print(msg);
      }
      else
      {
         NLS.nls_out(msg);
      }

      writeToInstallLog(Level.INFO, key, args);
   }

   public static void logAndShowMsg(String key, String... args)
   {
      // Keys starting with S_CHECKING_FOR or S_ACTUAL are printed without a line separator, so a
      // following result can finish the same console line.
      logAndShowMsg(key,(!key.startsWith("S_CHECKING_FOR") &&
         !key.startsWith("S_ACTUAL")),args);
   }

   public static void logMsg(String msg)
   {
      NLS.nls_out(msg);
      _logger.info(msg);
   }

   /**
    * Write the message formatted using the key to the Launcher log
    * in English.
    */
   public static void writeToInstallLog(String key, String... args)
   {
      writeToInstallLog(Level.INFO, key, args);
   }

   // We always write to installLog in English!

   private static void writeToInstallLog(Level level, String key, String... args)
   {
      String fmt = NLS.nls_mesg_english(key);

      if (fmt == null)
      {
         _logger.severe("Missing message key=" + key);
         fmt = key;
      }

      String msg = MessageFormat.format(fmt, (Object[]) args);
      _logger.log(level, msg);
   }

   public static void writeToLog(PrintStream logStream, String msg)
   {
      if (logStream != null)
      {
         logStream.println(msg);
         logStream.flush();
      }
   }

   /**
    * Convenience method to print out an error message
    * and write it to the install log.
    */
  public static void print_error(String key, String... args)
  {
      String fmt = NLS.nls_mesg(key);

      if (fmt == null)
      {
         _logger.severe("Missing message key: " + key);
         fmt = key;
      }

      String msg = MessageFormat.format(fmt, (Object[]) args);
      NLS.nls_out(msg);

      writeToInstallLog(Level.SEVERE, key, args);
  }

   public static void printLS()
   {
      NLS.nls_out("");
   }

  /**
   * Setup logging on the "com.oracle.cie" logger using a
   * LauncherFormatter and a FileHandler (or ConsoleHandler
   * if destination is "stdout").
   * The caller is responsible for closing the returned Handler.
   */
   public static Handler setupLogging(Level logLevel, String destination)
   {
      Handler handler = null;

      try
      {
         if ("stdout".equals(destination))
         {
            handler = new ConsoleHandler();
         }
         else
         {
            // FileHandler treats the destination as a pattern, so characters such as %t or %u in
            // it are expanded.
            handler = new FileHandler(destination);
         }

         Formatter formatter = new LauncherFormatter();
         handler.setFormatter(formatter);
         Logger logger = Logger.getLogger("com.oracle.cie");
         logger.addHandler(handler);
         logger.setLevel(logLevel);
         logger.finest("level=" + logLevel.toString());
      }
      catch (IOException ioe)
      {
         // handler will be null
      }

      return handler;
   }
}
