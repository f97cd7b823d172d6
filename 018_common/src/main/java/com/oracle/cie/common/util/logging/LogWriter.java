/*
 * Turns a Writer into a Log adapter: each write call logs its text as one message, at the priority
 * fixed when the writer is built.
 */
package com.oracle.cie.common.util.logging;

import java.io.IOException;
import java.io.Writer;

/**
 * Creates a writer object that logs the data written to it 
 */
public class LogWriter extends Writer {
    private Log _log;
    private String _priority;
    
    public LogWriter(Log log, String priority) {
        _log = log;
        _priority = priority;
    }
    
    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {

    	// Trimming means a write that holds only whitespace or a line separator logs nothing.
    	String message = new String(cbuf, off, len).trim();
    	if(message.length() > 0) { 
            
        // The priority must match one of these upper-case names exactly; any other value drops the
        // message silently.
        if("DEBUG".equals(_priority)) {
            _log.debug(message);
        } else if("ERROR".equals(_priority)) {
            _log.error(message);
        } else if("FATAL".equals(_priority)) {
            _log.fatal(message);
        } else if("INFO".equals(_priority)) {
            _log.info(message);
        } else if("TRACE".equals(_priority)) {
            _log.trace(message);
        } else if("WARN".equals(_priority)) {
            _log.warn(message);
        } 
 
    	}
    }

    /**
     * Nothing is buffered, so flush and close do nothing.
     */
    public void flush() throws IOException { }

    public void close() throws IOException { }

}
