/*
 * Pumps text from an input stream to an output stream on its own daemon thread, one character at a
 * time, flushing after each so output appears at once. A caller builds it with both streams,
 * starts it, and may call stopRunning to end the copy early; an IOException ends the loop and is
 * logged.
 */
package com.oracle.cie.common.process;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class OutputThread extends Thread
{      
    private static final Log log = LogFactory.getLog(OutputThread.class);

    private InputStream _is;
    private OutputStream _out;
    private boolean shouldRun = true;

    public OutputThread( InputStream is, String name, OutputStream out ) 
        throws IOException
    {
        super( name );
        // Daemon status lets the JVM exit while this thread is still blocked in a read.
        setDaemon(true);
        if ( is == null || out == null ) {
            throw new IOException( "Stream provided to OutputThread is null.");
        }
        this._is = is;
        this._out = out;
    }

    public void run()
    {
        log.debug( "Start OutputThread[" + getName() + "] >" );
        try {
            BufferedReader br = new BufferedReader( new InputStreamReader(_is) );
            BufferedWriter bw = new BufferedWriter( new OutputStreamWriter(_out) );
            int b;
            // The read runs before the flag check, so a stop takes effect only after the next read
            // returns, and that character is dropped.
            while( ( b=br.read() ) != -1  && shouldRun) {
                bw.write(b);
                bw.flush();
            }
        }
        catch(IOException ioe) {
            log.error("OutputThread",ioe);
        }
        log.debug( "Start OutputThread["+getName()+"] <" );
    }

    public void stopRunning()
    {
        shouldRun = false;
    }
}
