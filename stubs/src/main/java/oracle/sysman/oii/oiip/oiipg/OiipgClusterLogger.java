// Stand-in for the installer host: records the file commands to repeat on the other cluster nodes (in the install log).
package oracle.sysman.oii.oiip.oiipg;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

public class OiipgClusterLogger {
    public static void logCopyFile(String file) {
        OiiolTextLogger.appendText("cluster: copy " + file, OiiolTextLogger.LOG_TRACE);
    }

    public static void logRmfileCommands(String file) {
        OiiolTextLogger.appendText("cluster: rm " + file, OiiolTextLogger.LOG_TRACE);
    }

    public static void logRmdirCommands(String dir) {
        OiiolTextLogger.appendText("cluster: rmdir " + dir, OiiolTextLogger.LOG_TRACE);
    }
}
