/*
 * Runs a local command through Runtime.exec, optionally with an environment and with lines fed to
 * its standard input, and collects its output, error text and exit code. runCommand starts one
 * StreamReader thread per output stream, writes the input, waits for the process and joins both
 * readers before copying their buffers into fields. The getters read those fields, so they reflect
 * a run only after runCommand has returned. runCmdWithoutWait starts the same command but neither
 * reads its streams nor waits.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.logging.Logger;

import oracle.sysman.prov.remoteutil.ListUtil;

public class RuntimeExec {
    
    /**
     * runCommand's return value reports only whether the process could be started; FAILURE also
     * serves as the recorded exit value when no real exit code can be read.
     */
    private final static int FAILURE=1;
	private final static int SUCCESS=0;

    private String[] m_cmd=null;
    private String[] m_input=null;
    private String[] m_env=null;
    private String[] m_output=null;
    private String[] m_error=null;
    /**
     * Exit code of the process; stays 0 until runCommand records one.
     */
    private int m_exitValue=0;
	private final static Logger _logger = Logger.getLogger(RuntimeExec.class.getName());
 
    public RuntimeExec(String[] cmd, String[] input, String[] env) {
        m_cmd = cmd;
        m_input = input;
        m_env = env;
    }

    public int runCommand() {         
      _logger.finer("entering RuntimeExec.runCommand()");

      Process proc = null;
      int ret = SUCCESS;

      // dont attempt to exec, if command is null
      if (m_cmd == null) {
         _logger.severe("runCommand: null command passed");
         ret = FAILURE;
         return ret;
      }

      Runtime rt = Runtime.getRuntime();

      try {
		// With a null environment the child inherits this process's environment.
		if(m_env != null) {
			proc = rt.exec(m_cmd,m_env);
		}else {
			proc = rt.exec(m_cmd);
		}
      } catch (IOException e) {
        _logger.severe("runCommand: exec exception: " + e.getMessage());
        _logger.severe(StringUtil.getStackTrace(e));
        ret = FAILURE;
        return ret;
      }

      StreamReader outputReader = new StreamReader( proc.getInputStream(), "OUTPUT" );
      StreamReader errorReader = new StreamReader( proc.getErrorStream(), "ERROR" );

      // start the reader threads reading output and error streams, before any input is written, so
      // a child that writes much before reading all its input does not block on a full pipe
      errorReader.start();
      outputReader.start();
      
      if (m_input != null) {
        OutputStream os = proc.getOutputStream();
        OutputStreamWriter osw = new OutputStreamWriter(os);
        BufferedWriter bw = new BufferedWriter(osw);
        try {
          // Each element is written as given, with no line separator added, and flushed; closing
          // os afterwards gives the child end of input.
          for (int line=0; line < m_input.length; line++) {
            bw.write(m_input[line]);
            bw.flush();
          }
          os.close();
        }
        catch (java.io.IOException ioe) {
          _logger.severe(StringUtil.getStackTrace(ioe));
        }
      }

      try {
        // waitFor blocks until the process ends; an interruption is only logged, and the exit code
        // is checked again below.
        m_exitValue = proc.waitFor();
		_logger.finest("runCommand: process.waitFor returns " + m_exitValue);
      } 
      catch (InterruptedException ie) {
        _logger.severe("runCommand: interrupted awaiting process: " + ie.getMessage());
        _logger.severe(StringUtil.getStackTrace(ie));
      }
      
      try {
        // Joining both readers makes sure their buffers are complete before they are copied; a
        // reader whose read failed still returns null.
        errorReader.join();
        outputReader.join();
      } catch (InterruptedException ie) {
        _logger.severe("runCommand: interrupted the reader threads: " + ie.getMessage());
        _logger.severe(StringUtil.getStackTrace(ie));
      }
      
      m_output = outputReader.getBuffer();
      m_error  = errorReader.getBuffer();

      // attempt again to get the exit code
      try {
        // Read again after the joins; if the process has not ended, for example after an
        // interrupted waitFor, exitValue throws IllegalThreadStateException and the exit value
        // becomes FAILURE, that is 1.
        m_exitValue = proc.exitValue();
      }
      catch (IllegalThreadStateException ie) {
         _logger.severe(StringUtil.getStackTrace(ie));
         m_exitValue = FAILURE;
      }

	  _logger.finest("runCommand: process exitValue " + m_exitValue);
      proc.destroy();
      // ret is SUCCESS here whatever the exit code, so callers use getExitValue for the command's
      // own result.
      return ret;
    }
  
    String[] getOutput() {
        if (m_output != null) {
            return m_output;
        }
        return new String[0];
    }  
  
    public String getOutputString() {
      if (m_output != null) {
          // Output lines are joined with Constants.LINE_SEPARATOR; with no captured output the
          // result is an empty string.
          return ListUtil.listFromArray( m_output, Constants.LINE_SEPARATOR );
      }
      return "";
    }  
  
    public String[] getError() {
      if (m_error != null) {
          return m_error;
      }
      return new String[0];
    }  
  
    public String getErrorString() {
      if (m_error != null) {
          // Error lines are joined the same way as the output lines; with nothing captured the
          // result is an empty string.
          return ListUtil.listFromArray( m_error, Constants.LINE_SEPARATOR );
      }
      return "";
    }  
  
    public int getExitValue() {
      return m_exitValue;
    }

    /**
     * Starts the command and returns without waiting for it to end.
     * A command that cannot be started raises IllegalStateException.
     */
    public void runCmdWithoutWait() {
      try {
        if (m_env != null)
          Runtime.getRuntime().exec(m_cmd, m_env);
        else
          Runtime.getRuntime().exec(m_cmd);
      } catch (IOException e) {
        _logger.severe(StringUtil.getStackTrace(e));
        throw new IllegalStateException(e.getMessage());
      }
    }
}
