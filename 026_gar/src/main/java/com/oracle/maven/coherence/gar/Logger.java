/*
 * Forwards info messages to the wrapped Maven log; no other log levels are exposed.
 */
package com.oracle.maven.coherence.gar;

import org.apache.maven.plugin.logging.Log;

public class Logger
{
    private Log log;
    
    public Logger(Log log)
    {
        this.log = log;
    }
    
    public void info(String msg)
    {
        log.info(msg);
    }
}
