/*
 * Loads the launcher message bundle once, at class load, and writes text to the console, or to
 * standard output when no console is attached. Both lookup methods read the same namespace, and
 * each output method flushes after every write.
 */
package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.common.util.ResourceBundleManager;

import java.io.Console;
import java.io.PrintWriter;

public class NLS
{
   public static final String LAUNCHER_NAMESPACE = "launcher";

   private static PrintWriter _printWriter = null;

   static
   {
      ResourceBundleManager.manageBundle(LAUNCHER_NAMESPACE,
         "resources/launcher/launcher_ui");

      // System.console() is null when the JVM has no interactive console, for example with
      // redirected streams.
      Console console = System.console();

      if (console != null)
      {
         _printWriter = console.writer();
      }
      else
      {
         _printWriter = new PrintWriter(System.out);
      }
   }

   public static String nls_mesg(String key)
   {
      return ResourceBundleManager.getString(LAUNCHER_NAMESPACE, key);
   }

   public static String nls_mesg_english(String key)
   {
      return ResourceBundleManager.getString(LAUNCHER_NAMESPACE, key);
   }

   public static void nls_out(String msg)
   {
      _printWriter.println(msg);
      _printWriter.flush();
   }

   public static void nls_print(String msg)
   {
      _printWriter.print(msg);
      _printWriter.flush();
   }
}
