/*
 * Copies single files to and from a remote host by running the remote scp command over an SSH exec
 * channel and speaking the scp protocol on its streams. Each scpTo or scpFrom call builds a fresh
 * client and session through SSHDHelper, using the stored host, user, password, port and optional
 * proxy. The transfer is retried up to commandRetryCount times; processException swallows a
 * failure until the last attempt, then throws a CommandException. The constructors fill the
 * connection fields, and init loads the retry count from local properties.
 */
package oracle.sysman.prov.ssh;

import com.oracle.cie.common.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Commands;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SystemFactory;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.future.CancelOption;

public class CopyFile {

    String m_user = null;
    String m_host = null;
    /**
     * Remote scp program run on the host; the full constructor keeps this default when it is given
     * a null or blank path.
     */
    String m_scpCmd="scp";
    int m_port = 22;
    /**
     * Holds the password that every session authenticates with.
     */
    RunCommandUserInfo ui = null;
    /**
     * Gates the info-level log lines; warnings are logged regardless.
     */
    boolean m_bLog = true;
    private static final Logger _logger = Logger.getLogger(CopyFile.class.getName());
    /**
     * Number of attempts per transfer; if it is 0 or less the loops never run, and the call
     * returns without copying or throwing.
     */
    private int commandRetryCount=2;
    /**
     * When null, SSHDHelper connects directly; otherwise it routes the session through this proxy.
     */
    private ProxyInfo proxyInfo = null;

    public CopyFile(String host, String user, String password) {
        this(host, user, password, "scp", 22);
        init();
    }

    public CopyFile(String host, String user, String password, String pathToRemoteScp, int SSHPort) {
        this(host, user, password, pathToRemoteScp, SSHPort, true);
        init();
    }

    public CopyFile(String host, String user, String password, boolean bLog) {
        this(host, user, password, "scp", 22, bLog);

        init();
    }

    /**
     * All other constructors delegate here, so host, user, password, scp path, port and logging
     * flag are always set in one place.
     */
    public CopyFile(String host, String user, String password, String pathToRemoteScp, int SSHPort, boolean bLog) {
        m_host = host;
        m_user = user;
        ui = new RunCommandUserInfo(password);
        if (null != pathToRemoteScp && ! pathToRemoteScp.trim().equals("")) {
            // use the given path to the remote scp command
            m_scpCmd = pathToRemoteScp;
        }
        m_port = SSHPort;
        m_bLog = bLog;

        init();
    }



    public  ProxyInfo getProxyInfo(){
    	return this.proxyInfo;
    }
    
    public void setProxyInfo(ProxyInfo proxyInfo){
    	this.proxyInfo = proxyInfo;
    }

    public void scpTo(String localFile, String remoteFile) throws CommandException {
        if (m_bLog) {
            _logger.info("Copy localfile: " + localFile + " to remotefile: " + remoteFile + "\n");
        }
        
        // Each attempt opens its own client and session; a success returns from inside the loop,
        // so later attempts run only after an exception.
        for(int iterCount=1;iterCount<=this.commandRetryCount;iterCount++){
            try {
        		try(SshClient sshClient=SSHDHelper.getSshClient();){
        			try (ClientSession session=SSHDHelper.getClientSession(sshClient,m_user,ui.getPassword(),m_host,m_port,this.proxyInfo,null);){
        				// "-t" starts the remote scp in sink mode, so it waits for this side to
        				// send a file header and its bytes.
        				String command = m_scpCmd+" -p -t "+remoteFile;
        				try (ChannelExec channel=session.createExecChannel(command);) {
 		
        					channel.open().verify(new CancelOption[0]);
        					// The inverted streams are the remote command's stdin (out) and stdout
        					// (in).
        					OutputStream out=channel.getInvertedIn();
        					InputStream in=channel.getInvertedOut();
 		
        					// Any output printed by the remote side before the scp protocol starts
        					// is collected here and filtered.
        					StringBuffer buffer = new StringBuffer();
        					boolean ackFound = false;
        					// Reads at most 65536 characters of remote banner output while looking
        					// for the zero byte that scp sends when it is ready.
        					while (buffer.length() < 65536) {
        						int i = in.read();
        						if (i == 0) {   // Search for '\0'. This indicates the start of the SRC command.
        							ackFound = true;
        							break;
        						}

        						buffer.append((char)i);     // Append all chars read, until we find an '\0'is char, or max num of chars is reached.
        					}

        					if (!ackFound) {   // no '\0' within 64K of data, give up
        						_logger.warning("CopyFile: no acknowledgement received from remote node");
        						if (Boolean.getBoolean("oracle.sysman.prov.logSshdDebug") && m_bLog) {
        							_logger.info("CopyFile: dumping the contents of inputstream");
        							_logger.info(buffer.toString());
        						}
        						// Returns without copying and without throwing, so no retry
        						// follows.
        						return;
        					}
 		
        					// remove the ignorable error strings
        					Commands co=new Commands();
        					String ignoreBuffer="";
        					// Lines the Commands filter accepts as ignorable are dropped; the
        					// remaining lines are joined without newlines and a zero byte is
        					// appended, so checkAck reads 0 only when nothing but ignorable text
        					// came before the ready byte.
        					String[] result=OiixFunctionOps.explodeString(buffer.toString(),"\n");
        					for(int j=0;j<result.length;j++){
        						if (!co.ignoreErrString(result[j])){
        							ignoreBuffer+=result[j];
        						}
        					}
        					ignoreBuffer+="\0";
        					byte[] res=ignoreBuffer.getBytes();
        					in=new ByteArrayInputStream(res);   // create input stream backed by the filtered data
 		
        					if(checkAck(in)!=0){    // any remaining data before the '\0' is an error
        						_logger.warning("CopyFile: no acknowledgement received, exiting");
        						return;
        					}
 		
        					in = channel.getInvertedOut();    // switch back to the channel's input stream
 		
        					// send "C0644 filesize filename", where filename should not include '/'
        					long filesize = (new File(localFile)).length();
        					// For localFile "/tmp/a.txt" of 120 bytes the header is "C0644 120
        					// a.txt\n"; only a slash after the first character strips the
        					// directory part.
        					command = "C0644 " + filesize + " ";
        					if (localFile.lastIndexOf('/') > 0) {
        						command += localFile.substring(localFile.lastIndexOf('/') + 1);
        					} else {
        						command += localFile;
        					}
        					command += "\n";
        					out.write(command.getBytes());
        					out.flush();
        					if (checkAck(in) != 0) {
        						throw new IOException("scp did not acknowledge the transfer");
        					}	

        					// send a content of localFile
        					FileInputStream fis = new FileInputStream(localFile);
        					byte[] buf = new byte[1024];
        					while (true) {
        						int len = fis.read(buf, 0, buf.length);
        						if (len <= 0) {
        							break;
        						}

        						out.write(buf, 0, len);
        						out.flush();
        					}
 		
        					// send '\0'
        					buf[0] = 0;
        					out.write(buf, 0, 1);
        					out.flush();
        					if (checkAck(in) != 0) {
        						throw new IOException("scp did not acknowledge the transfer");
        					}
        					// Ends the retry loop after a fully acknowledged transfer.
        					return;
 		
        				}finally{
        					session.close();
        				}
        			}finally{
        				sshClient.stop();
        			}
        		}
            }catch (Exception ex) {
            	// Rethrows only on the final attempt; earlier failures fall through to the next
            	// iteration.
            	processException(ex,iterCount);
            } 

        }
    }

    /**
       This routine copies files from the remote host to the local host
       @param remoteFile, java.lang.String, file on the remote node that needs to be transferred
       @param localFile, java.lang.String, the destination to where the remote file needs to be transferred
    */
    public void scpFrom(String remoteFile, String localFile) throws CommandException {
        // When localFile is a directory, received names are joined under it and checked by
        // checkInDirectory; otherwise every received file is written to localFile itself.
        String prefix=null;
        if(new File(localFile).isDirectory()){
            prefix=localFile+File.separator;
        }
 
        if (m_bLog) {
            _logger.info("Copy remotefile: " + remoteFile + " to localfile: " + localFile + "\n");
        }

 
        for(int iterCount=1;iterCount<=this.commandRetryCount;iterCount++){
            try {
        		try(SshClient sshClient=SSHDHelper.getSshClient();){
        			try (ClientSession session=SSHDHelper.getClientSession(sshClient,m_user,ui.getPassword(),m_host,m_port,this.proxyInfo,null);){
        				// "-f" starts the remote scp in source mode, so it sends a header and
        				// content after each zero byte from this side.
        				String command = m_scpCmd+" -f " + remoteFile;
        				try (ChannelExec channel=session.createExecChannel(command);){

        					channel.open().verify(new CancelOption[0]);
        					OutputStream out=channel.getInvertedIn();
        					InputStream in=channel.getInvertedOut();

        					byte[] buf = new byte[1024];

        					// send '\0' to tell the remote side this end is ready
        					buf[0] = 0;
        					out.write(buf, 0, 1);
        					out.flush();

        					while(true) {

        						// A 'C' starts a file header; anything else, such as 0, -1 at end
        						// of stream, or an error code 1 or 2, ends the loop and the method
        						// returns normally.
        						int c = checkAck(in);   // Read ack
        						if(c != 'C') {   // no further file header
        							break;
        						}

        						// read '0644 '
        						in.read(buf, 0, 5);  // skip the file mode

        						long filesize = 0L;
        						while(true) {
        							if(in.read(buf, 0, 1)<0) {  // read chars into filesize buffer
        								// error
        								break;
        							}
        							if (buf[0]==' ') {
        								break;
        							}
        							// Builds the size from decimal digits up to the space, e.g.
        							// "120 " gives 1, 12, then 120.
        							filesize = filesize*10L + (buf[0] - '0');
        						}

        						String file = null;
        						// Reads the file name one byte at a time into buf until the
        						// newline.
        						for(int i=0;;i++) {
        							in.read(buf, i, 1);
        							if(buf[i]==(byte)0x0a) {
        								file = new String(buf, 0, i);   // the file name
        								break;
        							}
        						}

        						// send '\0'
        						buf[0] = 0;
        						out.write(buf, 0, 1);
        						out.flush();

        						if (prefix != null) {
        							checkInDirectory(localFile, file);
        						}

        						// read a content of lfile
        						FileOutputStream fos = new FileOutputStream((prefix==null ? localFile : prefix+file));
        						int len;
        						while(true) {

        							// Reads no more than the bytes still owed, e.g. 2500 bytes
        							// arrive as 1024, 1024 and 452, so the trailing status byte is
        							// not consumed as content.
        							if(buf.length<filesize)
        								len = buf.length;
        							else
        								len = (int)filesize;
        							len = in.read(buf, 0, len);

        							if(len<0) {
        								// error
        								break;
        							}

        							fos.write(buf, 0, len);
        							filesize -= len;
        							if (filesize == 0L) {
        								break;
        							}
        						}

        						fos.close();

        						// The status byte after the content must be 0; otherwise the
        						// method returns without requesting another file.
        						if(checkAck(in) != 0) {
        							return;
        						}

        						// send '\0'
        						buf[0] = 0;
        						out.write(buf, 0, 1);
        						out.flush();
        					}

        				}finally {
        					session.close();
        				}
        				// Reached once the header loop ends, so a completed download is not
        				// retried.
        				return;
        			}finally {
        				sshClient.stop();
        			}
        		}
            } catch (Exception e) {
            	processException(e,iterCount);
            } 
        }

    }

    /**
     * Rejects names that are empty, resolve to the directory itself, or escape it after
     * canonicalisation, e.g. dir "/out" with name "../x" resolves to "/x" and throws.
     */
    private static void checkInDirectory(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (name.isEmpty() || target.equals(base) || !target.toPath().startsWith(base.toPath())) {
            throw new IOException("Invalid file name received from remote node: " + name);
        }
    }

    /**
     * Returns the first byte read: 0 for success, -1 at end of stream, 1 or 2 for an error whose
     * message line is read and logged, and any other byte unchanged, which scpFrom uses to detect
     * 'C'.
     */
    int checkAck(InputStream in) throws IOException {
        int b;
        b = in.read();

        if(b == 0)
            return b;   // A code of 0 indicates success
        if (b == -1) {  // res==-1
            return b;
        }

        // error indication(s)
        if (b == 1 || b == 2) {
            StringBuffer sb = new StringBuffer();
            int c=-1;
            do {
                c=in.read();
                sb.append((char)c);
            } while(c != '\n' && c != -1);
            if(b == 1 && m_bLog) { // error
                _logger.info(sb.toString());
            
            }
            if(b == 2 && m_bLog) { // fatal error
                _logger.info(sb.toString());
            
            }
        }

        return b;
    }

    /**
     * This method will be invoked at the time of instantiation
     * and will get the number of times SCP command needs to be
     * retried from the local properties.
     */
    private void init(){
        // Reads COMMAND_RETRY_COUNT from the local platform paths; a FatalException or a
        // non-numeric value falls back to 2, while other exceptions propagate to the constructor.
        try {
            Paths localPath = SSHSetupUtil.getLocalPath (SystemFactory.s_localPlatId);
            this.commandRetryCount = Integer.parseInt(localPath.getValue("COMMAND_RETRY_COUNT"));
        }catch(FatalException fe) {
            this.commandRetryCount=2;
            CopyFile._logger.log (Level.SEVERE, StringUtil.getStackTrace(fe));
            CopyFile._logger.info ("FatalException occurred while reading from the properties file.Setting command-retry to the default value.");
        }catch(NumberFormatException nfe){
            CopyFile._logger.log (Level.SEVERE, StringUtil.getStackTrace(nfe));
            CopyFile._logger.info ("NumberFormatException occurred while reading from the properties file.Setting command-retry to the default value.");
            this.commandRetryCount=2;
        }
    }
    
    /**
     * Throws a CommandException once the last retry has failed.
     * @param e Exception 
     */
    private void processException(Exception e, int iterCount) throws CommandException{
         // With a count of 2, a failure on attempt 1 is ignored and a failure on attempt 2 is
         // wrapped with code PROV-16011 and thrown.
         if(iterCount==this.commandRetryCount){
            throw new CommandException(m_host, "PROV-16011", e.getMessage (), e);
        }
    }
    
}
