// Stand-in for the installer host: the installer's java.util.logging loggers.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Logger;

public class OiiolLogger {
    public static Logger getOiiolLogger(String name, String bundle) {
        return bundle == null ? Logger.getLogger(name) : Logger.getLogger(name, bundle);
    }

    private Logger m_logger;

    /** The named logger, wrapped so its level and log files can be set. */
    public static OiiolLogger getOiiolLogger(String name) {
        OiiolLogger l = new OiiolLogger();
        l.m_logger = Logger.getLogger(name);
        return l;
    }

    public void setLevel(java.util.logging.Level level) {
        m_logger.setLevel(level);
    }

    public Logger getLogger() {
        return m_logger;
    }

    /**
     * Adds a file handler writing dir/name&lt;timestamp&gt;.extn at the level (limit bytes a file,
     * count files); limitExceeds is kept for the caller. Returns null if the file cannot be opened.
     */
    public java.util.logging.Handler setLogLocationWithTimestamp(String dir, String name, String extn,
            java.util.logging.Level level, java.util.logging.Formatter formatter, int limit, int count, int limitExceeds) {
        String stamp = new java.text.SimpleDateFormat("yyyy-MM-dd_hh-mm-ss-a").format(new java.util.Date());
        try {
            OiiolFileHandler h = new OiiolFileHandler(new java.io.File(dir, name + stamp + "." + extn).getPath(),
                                                      limit, Math.max(count, 1));
            h.setLevel(level);
            h.setFormatter(formatter != null ? formatter : new java.util.logging.SimpleFormatter());
            m_logger.addHandler(h);
            return h;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
