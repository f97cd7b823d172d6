/*
 * Builds short command scripts in memory and feeds them as standard input to an external program
 * through OiipuUnixOps.sysFunction, returning that call's result. Each script opens with "connect
 * internal" and ends with "exit", and an OiilNativeException becomes -1.
 */
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.osd.unix.OiipuUnixOps;

public class ssOiDBClassux221 {

          /**
           * The mode text is sent unchanged as the only command between connect and exit, so it
           * must be a complete command line.
           */
          public int startupDatabase(String mode) {
                StringBuilder sb = new StringBuilder();
                sb.append("connect internal\n");
                sb.append(mode).append("\n");
                sb.append("exit\n");
                try {
                      return OiipuUnixOps.sysFunction("svrmgrl", new ByteArrayInputStream(sb.toString().getBytes()), null, null);
                } 
                catch (OiilNativeException ne) {
                      return -1;
                }
          } 

          public int shutdownDatabase() {
                StringBuilder sb = new StringBuilder();
                sb.append("connect internal\n");
                sb.append("shutdown\n");
                sb.append("exit\n");
                try {
                      return OiipuUnixOps.sysFunction("svrmgrl", new ByteArrayInputStream(sb.toString().getBytes()), null, null);
                } 
                catch (OiilNativeException ne) {
                      return -1;
                }
          } 

          /**
           * The script path reaches the program as an "@ " line on standard input, while
           * connectString is appended after execToUse as part of the program string.
           */
          public int executeSqlScript(String execToUse, String connectString, String sqlScript, String logFile) {
              FileOutputStream fos = null;
              StringBuilder sb = new StringBuilder();
              sb.append("connect internal\n");
              sb.append("@ ").append(sqlScript).append("\n");
              sb.append("exit\n");

              try {
                    // Output and errors are appended to the log file when one is given
                    if (logFile != null && !logFile.isEmpty()) fos = new FileOutputStream(logFile, true);

                    // With no log file, null is passed for both streams; otherwise output and
                    // errors share one stream.
                    return OiipuUnixOps.sysFunction(execToUse+" "+connectString, new ByteArrayInputStream(sb.toString().getBytes()), fos, fos);
              } 
              catch (OiilNativeException ne) {
                    return -1;
              } 
              catch (FileNotFoundException fnfe) {
                    return -1;
              }
              finally {
                    // A failure to close is swallowed so it cannot replace the returned result.
                    if (fos != null) try { fos.close(); } catch (IOException ioe) { }
              }
          }
}
