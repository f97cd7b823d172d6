package com.oracle.cie.common.util.logging;

import java.util.logging.Level;

/**
 * Maps the Log level names onto java.util.logging levels and back.
 */
public class Jdk14LogLevelMapper {

    private static final String[] NAMES = { "TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FATAL" };
    /**
     * Indexes line up with NAMES. ERROR and FATAL both map to SEVERE, so mapping back gives ERROR
     * for either.
     */
    private static final Level[] LEVELS =
    { Level.FINEST, Level.FINE, Level.INFO, Level.WARNING, Level.SEVERE, Level.SEVERE };

    /**
     * @return the JDK level for the name, or INFO when the name is unknown
     */
    public static Level mapToJdkLevel(String level) {
        return mapToJdkLevel(level, Level.INFO);
    }

    /**
     * @return the JDK level for the name (case ignored), or the default when it is unknown
     */
    public static Level mapToJdkLevel(String level, Level defaultLevel) {
        if (level != null) {
            // Trimmed and upper-cased, so " warn " matches WARN. ALL and OFF are accepted here
            // although they are not Log names.
            String name = level.trim().toUpperCase();
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name)) return LEVELS[i];
            }
            if ("ALL".equals(name)) return Level.ALL;
            if ("OFF".equals(name)) return Level.OFF;
        }
        return defaultLevel;
    }

    /**
     * @return the Log level name for a JDK level; null for null
     */
    public static String mapToLevel(Level level) {
        if (level == null) return null;
        int value = level.intValue();
        // FINEST and FINER give TRACE, FINE and CONFIG give DEBUG, INFO gives INFO, WARNING gives
        // WARN, and SEVERE and above give ERROR. FATAL is never returned.
        if (value <= Level.FINER.intValue()) return "TRACE";
        if (value < Level.INFO.intValue()) return "DEBUG";
        if (value < Level.WARNING.intValue()) return "INFO";
        if (value < Level.SEVERE.intValue()) return "WARN";
        return "ERROR";
    }
}
