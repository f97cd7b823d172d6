/*
 * Appends one line of text to installCluster.log in the directory named by the installer
 * scratch-path system property, creating the file if it is absent.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class clusterRegister
{
   public static void writeClusterLog(String fileToLog)
   {
      PrintWriter pw = null;
      String fileName= "installCluster.log";
      String destFile = System.getProperty("oracle.installer.scratchPath") + File.separatorChar + fileName;
      try {
        // The stream opens in append mode with auto-flush on println; if it cannot be opened, the
        // method returns and the line is not written.
        pw = new PrintWriter(new FileOutputStream(destFile, true), true);
      }
      catch(IOException ex) {
        pw = null;
        return;
      }
      if (pw != null) {
        pw.println(fileToLog);
        pw.close();
      }
   }
}
