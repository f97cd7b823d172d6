/*
 * Declares a named logger. A message is logged either at a level given by name or through one
 * method per level, each with an optional Throwable. The isXxxEnabled checks let callers skip
 * building a message that would be dropped. Destinations and the current level are configured on
 * the logger itself.
 */
package com.oracle.cie.common.util.logging;

/**
 * A named logger. Levels are the names TRACE, DEBUG, INFO, WARN, ERROR and FATAL.
 */
public interface Log {
    void log(String level, Object message);
    void log(String level, Object message, Throwable t);
    void trace(Object message);
    void trace(Object message, Throwable exception);
    void debug(Object message);
    void debug(Object message, Throwable exception);
    void info(Object message);
    void info(Object message, Throwable exception);
    void warn(Object message);
    void warn(Object message, Throwable exception);
    void error(Object message);
    void error(Object message, Throwable exception);
    void fatal(Object message);
    void fatal(Object message, Throwable exception);
    boolean isTraceEnabled();
    boolean isDebugEnabled();
    boolean isInfoEnabled();
    boolean isWarnEnabled();
    boolean isErrorEnabled();
    boolean isFatalEnabled();
    /**
     * Configuration errors surface as the unchecked LogConfigurationException.
     */
    void addDestination(Destination dest) throws LogConfigurationException;
    String getLevel() throws LogConfigurationException;
    void setLevel(String level) throws LogConfigurationException;
}
