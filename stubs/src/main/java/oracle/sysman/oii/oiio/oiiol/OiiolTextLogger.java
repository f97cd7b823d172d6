// Stand-in for the installer host: the install log. Lines go to the file named by the system property oracle.installer.logFile, else to standard error.
package oracle.sysman.oii.oiio.oiiol;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;

public class OiiolTextLogger {
    public static final Level LOG_BASIC = Level.INFO;
    public static final Level LOG_WARNING = Level.WARNING;
    public static final Level LOG_TRACE = Level.FINE;

    /** Lines below this level are dropped (system property oracle.installer.logLevel, default INFO). */
    private static final Level s_level = Level.parse(System.getProperty("oracle.installer.logLevel", "INFO"));

    public static String getCurLogFileName() {
        return System.getProperty("oracle.installer.logFile");
    }

    public static void appendText(String text) {
        appendText(text, LOG_BASIC);
    }

    public static synchronized void appendText(String text, Level level) {
        if (level.intValue() < s_level.intValue())
            return;
        String f = getCurLogFileName();
        if (f == null) {
            System.err.println(text);
            return;
        }
        try (PrintWriter w = new PrintWriter(new FileWriter(f, true))) {
            w.println(text);
        } catch (IOException e) {
            System.err.println(text);
        }
    }

    public static void appendException(Throwable t) {
        appendText(t.toString(), LOG_BASIC);
    }
}
