package com.oracle.cie.common.util.logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Adapts the Log API onto a java.util.logging Logger. Subclasses must set _logger before any log
 * call, and supply the file handler and the formatter used by addDestination.
 */
public abstract class JdkAbstractLogger implements Log {
    protected static final String THREAD_REC_PRFIX = "[THREAD: ";
    protected static final String THREAD_REC_SFFIX = "] ";
    
    protected Logger _logger = null;
    /**
     * Handlers are keyed by file name, output-stream name or a fixed console key. Loggers that
     * name the same destination share one Handler, so a file is opened once. The map is static and
     * has no locking.
     */
    protected static Map<String, Handler> _handlerCache = new HashMap<String, Handler>(); //Just a single handler-cache, shared by all logger instances
    
    /**
     * Log a message with the specified log level. 
     *
     * @param level log level e.g. "INFO". 
     * @param message message to be logged. 
     */
    public void log(String level, Object message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        doLog(Jdk14LogLevelMapper.mapToJdkLevel(level), String.valueOf(message), null);
    }

    /**
     * Log a message using the specified log level. 
     *
     * @param level log level e.g. "WARN".
     * @param message message to be logged. 
     * @param t throwable to be logged with the message.
     */
    public void log(String level, Object message, Throwable t) {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel(level), String.valueOf(message), t);
    }
    
    /**
     * Checks the level first, so no stack trace is built for a record that would be dropped
     * anyway.
     */
    private void doLog(Level level, String msg, Throwable ex) {
        if (_logger.isLoggable(level)) {
            Throwable dummyException = new Throwable();
            // Index 0 is doLog and index 1 is the public log method, so index 2 is the code that
            // called the logger. Calling doLog through an extra layer would shift this and report
            // the wrong caller.
            StackTraceElement[] locations = dummyException.getStackTrace();
            String cname = "unknown";
            String method = "unknown";
            // The JVM may leave out stack frames. When fewer than three are present, class and
            // method stay "unknown".
            if ((locations != null) && (locations.length > 2)) {
                StackTraceElement caller = locations[2];
                cname = caller.getClassName();
                method = caller.getMethodName();
            }
            // Puts the thread name into the source-class field, e.g. "[THREAD: main] com.x.Foo",
            // so any formatter that prints the class also shows the thread.
            cname = THREAD_REC_PRFIX + Thread.currentThread().getName() + THREAD_REC_SFFIX + cname;
            if (ex == null) _logger.logp(level, cname, method, msg);
            else _logger.logp(level, cname, method, msg, ex);
        }
    }
    
    // Shortcut methods:
    /**
        * Log a debug level message.
        * 
        * @param message message to be logged.
        */
    public void debug(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"), String.valueOf(message), null); 
    }
    
    public void debug(Object message, Throwable exception) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"), String.valueOf(message), exception);
    }
    
    /**
        * Log an error level message.
        * 
        * @param message message to be logged.
        */
    public void error(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"), String.valueOf(message), null); 
    }
    
    public void error(Object message, Throwable exception) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"), String.valueOf(message), exception);
    }
    
    /**
        * Log a fatal level message.
        * 
        * @param message message to be logged.
        */
    public void fatal(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"), String.valueOf(message), null); 
    }
    
    /**
        * Log a fatal level message with throwable exception.
        * 
        * @param message message to be logged.
        */
    public void fatal(Object message, Throwable exception) {
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"), String.valueOf(message), exception);
    }
    
    /**
        * Log an info level message.
        * @param message message to be logged.
        */
    public void info(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("INFO"), String.valueOf(message), null); 
    }
    
    public void info(Object message, Throwable exception) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("INFO"), String.valueOf(message), exception);
    }

    /**
     * Checks if debug level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if debug level is enabled,
     *         <code>false</code> otherwise.
     */
    public boolean isDebugEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("DEBUG"));
    }
    
    /**
     * Checks if error level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if error level is enabled,
     *         <code>false</code> otherwise.
     */    
    public boolean isErrorEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("ERROR"));
    }
    
    /**
     * Checks if fatal level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if fatal level is enabled,
     *         <code>false</code> otherwise.
     */    
    public boolean isFatalEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("FATAL"));
    }
    
    /**
     * Checks if info level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if info level is enabled,
     *         <code>false</code> otherwise.
     */    
    public boolean isInfoEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("INFO"));
    }
    
    /**
     * Checks if trace level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if trace level is enabled,
     *         <code>false</code> otherwise.
     */    
    public boolean isTraceEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"));
    }
    
    /**
     * Checks if warn level is enabled in the underlying logger.
     * 
     * @return <code>true</code> if warn level is enabled,
     *         <code>false</code> otherwise.
     */    
    public boolean isWarnEnabled() { 
        return _logger.isLoggable(Jdk14LogLevelMapper.mapToJdkLevel("WARN")); 
    }
    
    /**
        * Log a trace level message.
        * 
        * @param message message to be logged.
        */
    public void trace(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"), String.valueOf(message), null); 
    }
    
    public void trace(Object message, Throwable exception) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("TRACE"), String.valueOf(message), exception);
    }
    
    /**
        * Log a warn level message.
        * @param message message to be logged.
        */
    public void warn(Object message) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("WARN"), String.valueOf(message), null); 
    }
    
    public void warn(Object message, Throwable exception) { 
        doLog(Jdk14LogLevelMapper.mapToJdkLevel("WARN"), String.valueOf(message), exception);
    }
    
    /**
     * Add an additional destination to which log messages should be written. 
     * 
     * @param dest the destination of the logged data. 
     * @throws LogConfigurationException if the destination is invalid. 
     */
    public void addDestination(Destination dest) throws LogConfigurationException {
        // A null destination is ignored and leaves the current handlers unchanged.
        if(dest == null) {
            return;
        }

        Handler handler;
        // destination types: 1 file, 2 stderr, 4 stdout, 8 null, 16 output stream
        switch (dest.getDestType().getType()) {
        case 1:
            String fileName = dest.getDestName();
            if (fileName == null || "".equals(fileName)) {
                throw new LogConfigurationException("Log appender filename not provided!");
            }
            try {
                // The file name is both the cache key and the argument to getFileHandler, so two
                // loggers naming the same file share one Handler.
                handler = _handlerCache.get(fileName);
                if(handler == null){
                    handler = getFileHandler(fileName, dest.getDestName());                               
                    _handlerCache.put(fileName, handler);
                }                                        
            }catch(Exception e) {
                // Any failure to create the file handler, including IOException, is reported as a
                // LogConfigurationException.
                throw new LogConfigurationException("Unable to instantiate FileHandler", e);
            }           
            break;
        case 4:
         // The stdout and stderr handlers each live under one fixed key, so there is at most one
         // of each across all loggers.
         handler =  _handlerCache.get("Destination.DestinationType.SYSOUT");
            if (handler == null) {
                handler = new SystemOutConsoleHandler();
                _handlerCache.put("Destination.DestinationType.SYSOUT", handler);
            }
            break;
        case 2:
            handler =  _handlerCache.get("Destination.DestinationType.SYSERR");
            if (handler == null) {
                handler = new ConsoleHandler();
                _handlerCache.put("Destination.DestinationType.SYSERR", handler);
            }
            break;
        case 8:
            // A null handler is the signal, handled below, to remove all handlers from this
            // logger.
            handler = null;
            break;
        case 16:
            String destinationName = dest.getDestName();
            // Stream handlers are cached by the destination name only. A later destination with
            // the same name but another stream reuses the first handler.
            handler = _handlerCache.get(destinationName);
            if (handler == null) {
                handler = new StreamHandler(dest.getOutputStream(),  new BasicFormatter());
                _handlerCache.put(destinationName, handler);
            }
            break;
        default:
            throw new LogConfigurationException("Unsupported DestinationType" + dest.getDestType().getType());
        } 
        
      
        
        // First, turn off Parent handlers.
        _logger.setUseParentHandlers(false);
        if(handler == null) {
            // A null destination means no logging is wanted.  
            // Remove all handlers
            Handler[] handlers = _logger.getHandlers();
            if(handlers != null) {
                for(int i = 0; i < handlers.length; i++) {
                    _logger.removeHandler(handlers[i]);
                }
            }
        } else {
            // Setup formatter based on the properties specified
            handler.setFormatter(getFormatter(dest.getPattern()));            
            // When the destination has no usable level, the handler defaults to ALL, and only the
            // logger's own level filters records.
            handler.setLevel(Jdk14LogLevelMapper.mapToJdkLevel(dest.getLevel(), Level.ALL));
            _logger.addHandler(handler);
        }
    }
    protected abstract Handler getFileHandler(String fileName, String destName) throws IOException ;
    
    protected abstract Formatter getFormatter(String pattern);
    
    /**
     * Get the current root log level for this logger instance. 
     * 
     * @return the log level 
     */
    public String getLevel() throws LogConfigurationException{ 
        return Jdk14LogLevelMapper.mapToLevel(_logger.getLevel());
    }
    
    /**
     * Set the root log level for this logger instance. This affects all the of the handlers 
     * attached to this logger. 
     * 
     * @param level 
     */
    public void setLevel(String level) throws LogConfigurationException{ 
        // The logger level is checked before any handler level, so it caps what every attached
        // handler can receive.
        _logger.setLevel(Jdk14LogLevelMapper.mapToJdkLevel(level)); 

    }
    
    /**
     * Inner class, so every instance holds a reference to the enclosing logger.
     */
    public class SystemOutConsoleHandler extends StreamHandler {
        public SystemOutConsoleHandler() {
            super(System.out, new SimpleFormatter());
        }
        public void publish(LogRecord record) {
            super.publish(record);
            // Flushes after each record so stdout output shows up at once and is not held in the
            // buffer.
            flush();
        }
        public void close() {
            // Only flushes and does not close System.out, so a shared handler being closed never
            // shuts the process stdout.
            flush();
        }
    }
    
}
