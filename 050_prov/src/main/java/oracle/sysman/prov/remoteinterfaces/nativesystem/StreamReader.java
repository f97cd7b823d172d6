/*
 * Drains one process stream on its own thread, reading it line by line until end of stream and
 * publishing the lines as an array at the end. getBuffer returns null until run completes, and
 * stays null if reading fails, so callers join the thread before calling it.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.logging.Logger;

class StreamReader extends Thread {
    
	InputStream m_is;
    String   m_buffer[];
    String m_streamType;
	private final static Logger _logger = Logger.getLogger(StreamReader.class.getName());


    StreamReader(InputStream is, String streamType) {
        m_is = is;
        m_streamType = streamType;
    }
    
    String[] getBuffer() {
       return m_buffer;
    }

    public void run () {

    _logger.finer("entering StreamReader.run()");
       
    InputStreamReader isr;
    BufferedReader br;

    try {
        isr = new InputStreamReader(m_is);
        br  = new BufferedReader(isr);

        String line = null;

        int i=0;
        Vector localBuf = new Vector();
        while ((line = br.readLine()) != null)
           localBuf.addElement(line);

        // The array is built only after end of stream; an IOException skips this step and leaves
        // m_buffer null.
        m_buffer = new String[localBuf.size()];
        localBuf.copyInto(m_buffer);
        br.close();
        isr.close();

    } catch(IOException ioe) {
        _logger.severe(StringUtil.getStackTrace(ioe));
     }
  }
}
