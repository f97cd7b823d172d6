/*
 * Runs commands on one remote host over SSH and copies files to or from it with the scp protocol,
 * using the Apache SSHD client that SSHDHelper builds. Each runCommand variant opens a new client,
 * session and exec channel for each attempt and retries up to commandRetryCount times. On success
 * it stores stdout in m_out and the exit status in m_exitVal, and when logging is on it stores
 * stderr in r_error; the getters read these fields, optionally filtered. Authentication uses the
 * password when one is set; otherwise it uses key files gathered from ~/.ssh and a system
 * property, or a key pair parsed from a supplied private key. Because results live in fields, an
 * instance holds only the outcome of its latest call.
 */
package oracle.sysman.prov.ssh;

import com.oracle.cie.common.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Commands;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SystemFactory;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.session.ClientSession;

public class RunCommand {
	private String PROPERTY_USER_HOME = "user.home";
	/**
	 * Set only when a channel closes, through logExitStatus, so a failed run leaves the earlier
	 * value, or 0 if no run has finished.
	 */
	private int m_exitVal = 0;
	/**
	 * Stdout of the last successful runCommand, with at most one trailing separator character
	 * removed; getOutput reads it.
	 */
	private String m_out = null;
	private String m_user = null;
	private String m_host = null;
	/**
	 * Every connection reads the password from here, and a null or empty password switches
	 * authentication to key files gathered by getKeys.
	 */
	private RunCommandUserInfo ui = null;
	private String error = "An error occured which will cause the program to abort. Refer to latest Log file that was supplied while running the program. "
			+ "The Log file would created by name logfilename-<currentdatetime>";
	/**
	 * Filled only when m_bLog is true; with logging off it keeps its earlier value.
	 */
	private String r_error = null;
	private int m_port = 22;
	private boolean m_bLog = true;
	/**
	 * When true, runCommand channels request a pseudo-terminal; scp channels never do.
	 */
	private boolean pty = false;
	/**
	 * Only runCommand(String) passes this to getClientSession; the other calls use the overload
	 * without it.
	 */
	private int timeout = 0;
	/**
	 * Remote scp program; getScpCmd replaces null or blank with plain scp.
	 */
	private String scpPath = null;
	private boolean scpTectia = false; // If the ssh/scp client on the local node is ssh.com product then this value has to be set to true
	private String sshHome = null;
	/**
	 * These prefixes are matched against trimmed IOException messages in setSSHErrorMessage to
	 * choose an authentication message.
	 */
	private static final String sshAuthFailErrorString = "Auth fail";
	private static final String sshAuthCancelErrorString = "Auth cancel";
	private String m_privateKey = null;
	private ProxyInfo proxyInfo = null;
	/**
	 * Maximum attempts per runCommand; initialiseLocalPath overwrites it from COMMAND_RETRY_COUNT,
	 * falling back to 2.
	 */
	private int commandRetryCount = 2;
	private Paths localPath = null;
	/**
	 * First key pair parsed from m_privateKey; stays null when no key was given or parsing failed.
	 */
	private KeyPair m_KeyPair = null;

	protected String getSshHome() {
		return sshHome;
	}

	protected void setSshHome(String sshHome) {
		this.sshHome = sshHome;
	}

	/**
	 * Native-form path of id_rsa in the .ssh directory under the JVM's user.home.
	 */
	private String getIdentityLoc() {
		return OiixPathOps.getNativeForm(OiixPathOps.concatPath(getsshDir(),
				"id_rsa"));
	}

	/**
	 * Picks the legacy identity key. If sshHome is set and sshHome/identity.open-ssh exists, that
	 * file is used. If only sshHome/identity exists, ssh-keygen is run locally to write the
	 * converted copy, and that path is returned. Every other case, including a failed conversion,
	 * falls back to ~/.ssh/identity.
	 */
	private String getIdentityLoc2() {
		if (null != this.sshHome) {
			File file = new File(OiixPathOps.concatPath(this.sshHome,
					"identity"));
			String openSSHConvertedFile = file.getAbsolutePath()
					+ ".open-ssh";
			if (new File(openSSHConvertedFile).exists()) {
				return openSSHConvertedFile;
			} else {
				// generate a converted file.
				if (file.exists())
					try {
						// The line uses shell redirection ("keygen convert-args keyfile-arg
						// <identity> > <identity>.open-ssh") to write the converted key next to
						// the original.
						String l_command = localPath
								.getValue("SSH_KEYGEN_PATH")
								+ " "
								+ localPath
										.getValue("SSH_KEYGEN_CONVERT_TO_OPENSSH_ARGS")
								+ " "
								+ localPath
										.getValue("SSH_KEYGEN_ARGS_KEYFILE")
								+ " "
								+ file.getAbsolutePath()
								+ " > "
								+ openSSHConvertedFile;
						SSHSetupUtil.runCmdOnLocalNodeHelper(l_command);
						return openSSHConvertedFile;
					} catch (FatalException e) {
						// Conversion failures are only logged; control drops through to the
						// ~/.ssh/identity default.
						_logger.log(Level.SEVERE, StringUtil.getStackTrace(e));
					} catch (ClusterException e) {
						_logger.log(Level.SEVERE, StringUtil.getStackTrace(e));
					}

			}
		}
		return OiixPathOps.getNativeForm(OiixPathOps.concatPath(getsshDir(),
				"identity"));
	}

	private String getIdDsaLoc() {

		return OiixPathOps.getNativeForm(OiixPathOps.concatPath(getsshDir(),
				"id_dsa"));
	}

	private String getsshDir() {
		return OiixPathOps.getNativeForm(OiixPathOps.concatPath(getHomeDir(),
				".ssh"));
	}

	/**
	 * A missing user.home property would make trim() throw NullPointerException here.
	 */
	private String getHomeDir() {
		String home = System.getProperty(PROPERTY_USER_HOME).trim();
		return home;
	}

	/**
	 * Every other constructor chains to this one, which stores host and user, loads the platform
	 * paths and retry count, and wraps the password.
	 */
	public RunCommand(String host, String user, String password) {
		m_host = host;
		m_user = user;
		initialiseLocalPath();
		ui = new RunCommandUserInfo(password);
	}

	public RunCommand(String host, String user, String password,
			String passphrase, boolean confirm) {
		this(host, user, password);
		initialiseLocalPath();
	}

	/**
	 * Same as the three-argument form but connects to sshport instead of 22.
	 */
	public RunCommand(String host, String user, String password, int sshport) {
		this(host, user, password);
		initialiseLocalPath();
		m_port = sshport;
	}

	/**
	 * Stores privateKey for SSHDHelper.getSshClient and also parses it, keeping the first key pair
	 * for session authentication; an IOException while parsing is only logged, so m_KeyPair stays
	 * null.
	 */
	public RunCommand(String host, String user, String password, int sshport,
			String privateKey) {
		this(host, user, password, sshport);
		initialiseLocalPath();
		m_privateKey = privateKey;
		if (!StringUtil.isNullOrEmpty(m_privateKey)) {
			try {
				Collection<KeyPair> keyPairs = SSHDHelper.genOpenSSHKeyPair(
						m_privateKey, null);
				m_KeyPair = keyPairs.iterator().next();
			} catch (IOException e) {
				_logger.info("Problem generating keypair from private key");
			}
		}

	}

	/**
	 * Key-only form: the null password also makes every connection gather the default key files
	 * through getKeys.
	 */
	public RunCommand(String host, String user, int sshport, String privateKey) {
		this(host, user, null, sshport, privateKey);
		initialiseLocalPath();
	}

	/**
	 * bLog false suppresses logging and console messages, and also stops r_error from being
	 * filled.
	 */
	public RunCommand(String host, String user, String password, boolean bLog) {
		this(host, user, password);
		initialiseLocalPath();
		m_bLog = bLog;
	}

	public RunCommand(String host, String user, String password, int sshport,
			boolean bLog) {
		this(host, user, password, sshport);
		initialiseLocalPath();
		m_bLog = bLog;
	}

	/**
	 * tectia sets scpTectia, so each runCommand variant writes the password into the command's
	 * standard input.
	 */
	public RunCommand(String host, String user, String password, int sshport,
			boolean bLog, boolean tectia) {
		this(host, user, password, sshport, bLog);
		initialiseLocalPath();
		scpTectia = tectia;
	}

	public ProxyInfo getProxyInfo() {
		return proxyInfo;
	}

	public void setProxyInfo(ProxyInfo proxyInfo) {
		this.proxyInfo = proxyInfo;
	}

	/**
	 * Each attempt builds a new SshClient and session, runs the command and, on success, stores
	 * stdout and leaves the loop. An exception goes to processException, which throws
	 * CommandException only on the last attempt. With the default count of 2, a first failure is
	 * retried silently and a second failure is thrown.
	 */
	public void runCommand(String command) throws CommandException {
		// Key files are gathered only when no password is set; otherwise null is passed in their
		// place.
		Set<Path> keys =  (StringUtil.isNullOrEmpty(ui.getPassword())) ? getKeys() : null;
		for (int iterCount = 1; iterCount <= commandRetryCount; iterCount++) {
			try (SshClient sshClient = SSHDHelper.getSshClient(m_privateKey,
					keys)) {
				try (ClientSession session = SSHDHelper.getClientSession(
						sshClient, m_user, ui.getPassword(), m_host, m_port,
						proxyInfo, timeout, m_KeyPair)) {
					try (ChannelExec channel = session
							.createExecChannel(command)) {
						if (pty) {
							channel.setUsePty(pty);
						}
						// For the Tectia client, the password goes to the command's standard input.
						if (scpTectia) {
							// When scpTectia is set the password must be non-null; a null one
							// throws here, and that counts as a failed attempt.
							char[] password = ui.getPassword().toCharArray();
							channel.setIn(new ByteArrayInputStream(SSHSetupUtil.addPassword(null, password).getBytes()));
						}

						// verify() waits for the open to complete and throws if it failed, which
						// sends the attempt to processException.
						channel.open().verify();

						// Stderr goes to an in-memory buffer that logExitStatus reads after the
						// channel closes.
						ByteArrayOutputStream bo = setByteArrayOutStream(channel);
						InputStream in = channel.getInvertedOut();

						logCmdHost(command);
						StringBuffer buf = getOutMsg(channel, bo, in);

						m_out = buf.toString();
						// Leaves the retry loop after the first success; the finally blocks still
						// close the session and stop the client.
						break;
					} finally {
						session.close();
					}
				} finally {
					sshClient.stop();
				}
			} catch (Exception e) {
				processException(iterCount, e);
			}
		}

		// With a retry count of at least 1, this is reached only after a success, because the last
		// failed attempt throws. With a count of 0, no attempt is made and the previous m_out is
		// logged.
		logOutMsg();
	}

	private static ByteArrayOutputStream setByteArrayOutStream(
			ChannelExec channel) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		channel.setErr(bo);
		return bo;
	}

	/**
	 * Polls stdout until the channel closes. While bytes are available it reads up to 1024 at a
	 * time and appends them, decoded with the platform charset. When nothing is available and the
	 * channel is closed, it trims a trailing separator and records the exit status; otherwise it
	 * sleeps one second and polls again.
	 */
	private StringBuffer getOutMsg(ChannelExec channel,
			ByteArrayOutputStream bo, InputStream in) throws IOException {
		StringBuffer buf = new StringBuffer();
		byte[] tmp = new byte[1024];
		while (true) {
			if (in.available() > 0) {
				int i = in.read(tmp, 0, 1024);
				if (i >= 0) {
					buf.append(new String(tmp, 0, i));
					// continue drains every available byte before the closed check.
					continue;
				}

				int buflen = buf.length();
				buf.deleteCharAt(buflen - 1);
			}

			if (channel.isClosed()) {
				// remove the trailing line separator
				buf = removeNewLineChar(buf);
				logExitStatus(channel, bo);
				break;
			}
			// The one-second pause means completion can be noticed up to a second late.
			waitForComplete();
		}
		return buf;
	}

	/**
	 * Removes the last character only if it equals the first character of the local
	 * line.separator. On Linux this strips a final '\n'; on Windows the separator starts with
	 * '\r', so output ending in '\n' is left unchanged.
	 */
	private StringBuffer removeNewLineChar(StringBuffer buf) {
		int buflen = buf.length();
		if (buflen > 0) {
			char isNewLine = buf.charAt(buflen-1);
			String ls = System.getProperty("line.separator");
			char line_sep_char = ls.charAt(0);
			if (isNewLine == line_sep_char) {
				buf.deleteCharAt(buflen - 1);
			}
		}
		return buf;
	}

	private void logOutMsg() {
		if (m_bLog) {
			_logger.info(m_out);
		}
	}

	public String getOutput() {
		return getOutput(true);
	}

	/**
	 * With bIgnore true, getMsg drops the lines that Commands.ignoreErrString flags; with false
	 * the raw output is returned.
	 */
	public String getOutput(boolean bIgnore) {
		return getMsg(m_out, bIgnore);
	}

	public int getExitCode() {
		return m_exitVal;
	}

	public String getError() {
		return getError(true);
	}

	/**
	 * r_error is filled only with logging on, so with m_bLog false this returns null or an earlier
	 * value.
	 */
	public String getError(boolean bIgnore) {
		return getMsg(r_error, bIgnore);
	}

	/**
	 * Same retry pattern as runCommand(String), but the whole of cmdInput is fixed as standard
	 * input before the channel opens, prefixed with the password when scpTectia is set. The
	 * timeout field is not passed to the session here.
	 */
	public void runCommand(String command, String cmdArgs, String cmdInput)
			throws CommandException {
		String SPACE = " ";
        Set<Path> keys =  (StringUtil.isNullOrEmpty(ui.getPassword())) ? getKeys() : null;
		for (int iterCount = 1; iterCount <= commandRetryCount; iterCount++) {
			try (SshClient sshClient = SSHDHelper.getSshClient(m_privateKey,
					keys)) {
				try (ClientSession session = SSHDHelper.getClientSession(
						sshClient, m_user, ui.getPassword(), m_host, m_port,
						proxyInfo, m_KeyPair)) {
					String input = cmdInput;
					// For the Tectia client, the password goes to standard input ahead of cmdInput.
					if (scpTectia) {
						char[] password = ui.getPassword().toCharArray();
						input = SSHSetupUtil.addPassword(cmdInput, password);
					}
					String rcommand = command;
					// build the remote command we want (including additional
					// arguments)
					if (cmdArgs != null) {
						// For example, command "ls" with cmdArgs "-l /tmp" runs "ls -l /tmp".
						rcommand = command + SPACE + cmdArgs;
					}
					try (ChannelExec channel = session
							.createExecChannel(rcommand)) {
						if (pty) {
							channel.setUsePty(pty);
						}

						// A null cmdInput without scpTectia throws here, and that is treated as a
						// failed attempt.
						byte[] cmdbuf = input.getBytes();
						ByteArrayInputStream bi = new ByteArrayInputStream(
								cmdbuf);
						channel.setIn(bi);

						channel.open().verify();

						ByteArrayOutputStream bo = setByteArrayOutStream(channel);
						InputStream in = channel.getInvertedOut();

						logCmdHost(rcommand);
						StringBuffer buf = getOutMsg(channel, bo, in);

						m_out = buf.toString();
						break;
					} finally {
						session.close();
					}
				} finally {
					sshClient.stop();
				}
			} catch (Exception e) {
				processException(iterCount, e);
			}
		}

		logOutMsg();
	}

	private void logCmdHost(String rcommand) {
		if (m_bLog) {
			_logger.info("[" + m_host + "]");
			_logger.info(rcommand);
		}
	}

	/**
	 * Always records the exit status, but copies stderr into r_error and logs both only when
	 * m_bLog is true.
	 */
	private void logExitStatus(ChannelExec channel, ByteArrayOutputStream bo) {
		m_exitVal = channel.getExitStatus();
		if (m_bLog) {
			_logger.info("Exit-status: " + channel.getExitStatus());

			r_error = bo.toString();

			if (r_error != null) {
				_logger.info("Error: " + r_error);
			}
		}
	}

	/**
	 * With m_bLog false, the exception is thrown without logging.
	 */
	private void handleException(Exception e) throws CommandException {
		String message = null;
		// The only failed node reported is this instance's host.
		String failedNodes = m_host;
		if (m_bLog) {
			if (null != m_out) {
				_logger.info(m_out);
			}

			_logger.log(Level.SEVERE, StringUtil.getStackTrace(e));
			// Authentication failures recognised by setSSHErrorMessage are reported with that
			// message; any other failure prints the generic abort text and carries the exception's
			// own message.
			if ((message = setSSHErrorMessage(e)) != null) {
				_logger.info(message);
				System.out.println(message);
				throw new CommandException(failedNodes,
						"PROV-16011", message);
			}

			_logger.info(error);
			System.out.println(error);
			throw new CommandException(failedNodes,
					"PROV-16011", e.getMessage());
		}
		// With logging off, the same CommandException is thrown with the raw exception message.
		throw new CommandException(failedNodes,
				"PROV-16011", e.getMessage());
	}

	// Based on the exception comes up while calling runCommand, a particular
	// error message will be shown to the user.
	private String setSSHErrorMessage(Exception e) {
		String errorMsg = null;
		// Only IOExceptions are inspected; for example, a message starting "Auth fail" gives the
		// username/password text and any other message returns null.
		if (e instanceof IOException) {
			if (e.getMessage().trim().startsWith(sshAuthFailErrorString)) {
				errorMsg = "SSH authentication failed."
						+ "Please verify the SSH username and password used."
						+ "JschException: " + e.getMessage();
			} else if (e.getMessage().trim()
					.startsWith(sshAuthCancelErrorString)) {
				errorMsg = "SSH authentication failed."
						+ "Please verify the username/password/private-key used."
						+ "JschException: " + e.getMessage();
			}
		}
		return errorMsg;
	}

	/**
	 * Interactive variant that can write cmdInput1 and cmdInput2 to the remote standard input
	 * while it runs. With interval > 0 they are sent on a timer by flushCmdInput before any output
	 * is read; with interval <= 0 they are sent in response to output inside getOutMsg. Retries,
	 * capture and logging follow runCommand(String); timeout is not passed.
	 */
	public void runCommand(String command, String cmdArgs, int interval,
			boolean ignoreInputPrompt, String input1Prompt, String cmdInput1,
			String input2Prompt, String cmdInput2) throws CommandException {
		String SPACE = " ";
        Set<Path> keys =  (StringUtil.isNullOrEmpty(ui.getPassword())) ? getKeys() : null;
		for (int iterCount = 1; iterCount <= commandRetryCount; iterCount++) {
			try (SshClient sshClient = SSHDHelper.getSshClient(m_privateKey,
					keys)) {
				try (ClientSession session = SSHDHelper.getClientSession(
						sshClient, m_user, ui.getPassword(), m_host, m_port,
						proxyInfo, m_KeyPair)) {
					String rcommand = command;
					// build the remote command we want (including additional
					// arguments)
					if (cmdArgs != null) {
						rcommand = command + SPACE + cmdArgs;
					}
					try (ChannelExec channel = session
							.createExecChannel(rcommand)) {
						if (pty) {
							channel.setUsePty(pty);
						}

						channel.open().verify();

						ByteArrayOutputStream bo = setByteArrayOutStream(channel);
						InputStream in = channel.getInvertedOut();
						// This stream writes to the remote command's standard input; no fixed
						// input is set, so input can be sent while output is being read.
						OutputStream out = channel.getInvertedIn();
						// For the Tectia client, the password goes to standard input first.
						if (scpTectia) {
							char[] password = ui.getPassword().toCharArray();
							// The password is written before any other input, so the remote side
							// sees it first.
							out.write(SSHSetupUtil.addPassword(null, password).getBytes());
							out.flush();
						}

						// If we need to pump in some input before we expect any results returned from SSH then we need to do that here.
						flushCmdInput(interval, cmdInput1, cmdInput2, out);

						logCmdHost(rcommand);
						StringBuffer buf = getOutMsg(interval,
								ignoreInputPrompt, input1Prompt, cmdInput1,
								input2Prompt, cmdInput2, channel, bo, in, out);

						m_out = buf.toString();
						break;
					} finally {
						session.close();
					}
				} finally {
					sshClient.stop();
				}
			} catch (Exception e) {
				processException(iterCount, e);
			}
		}

		logOutMsg();
	}

	/**
	 * Same polling loop as the plain getOutMsg, but after each read it may answer the remote side
	 * when interval <= 0. With ignoreInputPrompt true, the first read sends cmdInput1 and the next
	 * read sends cmdInput2, each only once. Otherwise each chunk is searched for input2Prompt,
	 * then input1Prompt, and the matching input is sent every time its prompt appears.
	 */
	private StringBuffer getOutMsg(int interval, boolean ignoreInputPrompt,
			String input1Prompt, String cmdInput1, String input2Prompt,
			String cmdInput2, ChannelExec channel, ByteArrayOutputStream bo,
			InputStream in, OutputStream out) throws IOException {
		StringBuffer buf = new StringBuffer();
		byte[] tmp = new byte[1024];

		// These 2 flags are used if we have decided to just pump the
		// ssh-commands without looking for any prompts (when ignoreInputPrompt
		// is set to true)
		boolean cmdInput1AlreadyPumped = false;
		boolean cmdInput2AlreadyPumped = false;
		while (true) {
			if (in.available() > 0) {

				int i = in.read(tmp, 0, 1024);
				if (i >= 0) {
					buf.append(new String(tmp, 0, i));

					if (interval <= 0) { // immediate pumping to OutputStream
						if (ignoreInputPrompt) {
							if (cmdInput1 != null
									&& !cmdInput1.trim().equals("")
									&& cmdInput1AlreadyPumped == false) {
								out.write(cmdInput1.getBytes());
								out.flush();
								cmdInput1AlreadyPumped = true;
								continue; // pump only one input per read
							}

							if (cmdInput2 != null
									&& !cmdInput2.trim().equals("")
									&& cmdInput2AlreadyPumped == false) {
								out.write(cmdInput2.getBytes());
								out.flush();
								cmdInput2AlreadyPumped = true;
								continue;
							}
						} else if (isInputPresent(input2Prompt, cmdInput2, tmp, i)) {
							out.write(cmdInput2.getBytes());
							out.flush();
						} else if (isInputPresent(input1Prompt, cmdInput1, tmp, i)) {
							out.write(cmdInput1.getBytes());
							out.flush();
						}
					}
					continue;
				}

				int buflen = buf.length();
				buf.deleteCharAt(buflen - 1);
			}

			if (channel.isClosed()) {
				buf = removeNewLineChar(buf);
				logExitStatus(channel, bo);
				break;
			}
			waitForComplete();
		}
		return buf;
	}

	/**
	 * True when a prompt and a non-blank input are given and the prompt occurs in this read's
	 * decoded, trimmed bytes. Only the current chunk is searched, not the accumulated buffer, so a
	 * prompt split across two reads does not match.
	 */
	private boolean isInputPresent(String inputPrompt, String cmdInput,
			byte[] tmp, int i) {
		return inputPrompt != null && cmdInput != null
				&& !cmdInput.trim().equals("")
				&& new String(tmp, 0, i).trim().indexOf(inputPrompt) >= 0;
	}

	/**
	 * Timed mode: for interval > 0 it waits interval milliseconds before each non-blank input. For
	 * example, interval 2000 with both inputs sends cmdInput1 after 2 s and cmdInput2 after 4 s.
	 * An interrupted sleep throws, which the caller counts as a failed attempt.
	 */
	private void flushCmdInput(int interval, String cmdInput1,
			String cmdInput2, OutputStream out) throws InterruptedException,
			IOException {
		if (interval > 0) {
			if (cmdInput1 != null && !cmdInput1.trim().equals("")) {
				Thread.sleep(interval);
				out.write(cmdInput1.getBytes());
				out.flush();
			}
			if (cmdInput2 != null && !cmdInput2.trim().equals("")) {
				Thread.sleep(interval);
				out.write(cmdInput2.getBytes());
				out.flush();
			}
		}
	}

	/**
	 * An interrupt during the pause is logged only when m_bLog is set, and polling then continues.
	 */
	private void waitForComplete() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ee) {
			if (m_bLog) {
				_logger.info(error);
				System.out.println(error);
				_logger.log(Level.SEVERE, StringUtil.getStackTrace(ee));
			}
		}
	}

	public void setPty(boolean pty) {
		this.pty = pty;
	}

	/**
	 * Only runCommand(String) uses this value.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/*
	 * This function is to do SCP file to remote node.
	 */
	public void scpTo(String localFile, String remoteFile)
			throws CommandException {

		if (m_bLog) {
			_logger.info("Copy localfile: " + localFile + " to remotefile: "
					+ remoteFile + " remote node: " + m_host + "\n");
		}

        Set<Path> keys =  (StringUtil.isNullOrEmpty(ui.getPassword())) ? getKeys() : null;
		// Only one attempt is made: the if runs its body at most once, and failures are wrapped in
		// CommandException directly without processException.
		int iterCount = 1;
		if (iterCount <= commandRetryCount) {
			try {
				try (SshClient sshClient = SSHDHelper.getSshClient(
						m_privateKey, keys)) {
					try (ClientSession session = SSHDHelper.getClientSession(
							sshClient, m_user, ui.getPassword(), m_host,
							m_port, proxyInfo, m_KeyPair)) {
						String scpcmd = getScpCmd();
						// -t runs the remote scp as the receiving side, and -p asks it to keep
						// times.
						String command = scpcmd + " -p -t " + remoteFile;

						try (ChannelExec channel = session
								.createExecChannel(command)) {
							channel.open().verify();
							OutputStream out = channel.getInvertedIn();
							InputStream in = channel.getInvertedOut();

							// A nonzero ack ends the copy with a CommandException.
							if (checkAck(in) != 0) {
								throw new IOException("scp did not acknowledge the transfer");
							}

							// send "C0644 filesize filename", where filename
							// should not include '/'
							long filesize = (new File(localFile)).length();
							// For example, a 2048-byte /tmp/a.txt sends "C0644 2048 a.txt\n". A
							// path whose only '/' is at index 0 is sent whole, and the mode is
							// always 0644.
							command = "C0644 " + filesize + " ";

							if (localFile.lastIndexOf('/') > 0) {
								command += localFile.substring(localFile
										.lastIndexOf('/') + 1);
							} else {
								command += localFile;
							}

							command += "\n";
							out.write(command.getBytes());
							out.flush();

							if (checkAck(in) != 0) {
								throw new IOException("scp did not acknowledge the transfer");
							}

							// send a content of lfile
							FileInputStream fis = new FileInputStream(localFile);
							byte[] buf = new byte[1024];
							while (true) {
								int len = fis.read(buf, 0, buf.length);
								if (len <= 0)
									break;
								out.write(buf, 0, len);
							}
							fis.close();
							fis = null;
							// send '\0'
							buf[0] = 0;
							// A single zero byte ends the file data; the final checkAck then waits
							// for the remote confirmation.
							out.write(buf, 0, 1);
							out.flush();

							// Closing the remote standard input tells the remote scp that no more
							// files follow.
							out.close();

							if (checkAck(in) != 0) {
								throw new IOException("scp did not acknowledge the transfer");
							}
						} finally {
							session.close();
						}
					} finally {
						sshClient.stop();
					}
				}
			} catch (Exception ex) {
				throw new CommandException(m_host,
						"PROV-16011", ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Stores the 'scp' default into scpPath, so later calls return the same value.
	 */
	protected String getScpCmd() {
		if (null == this.scpPath || this.scpPath.trim().length() == 0) {
			this.scpPath = "scp";
		}
		return this.scpPath;
	}

	/*
	 * This Function scp to local node.
	 */

	public void scpFrom(String localFile, String remoteFile)
			throws CommandException {

		if (m_bLog) {
			_logger.info("Copy remotefile: " + remoteFile + " to localfile: "
					+ localFile + "\n");
		}

		// When localFile is an existing directory, each received file is written under it by its
		// announced name; otherwise the data goes to localFile itself.
		String prefix = null;
		if ((new File(localFile)).isDirectory()) {
			prefix = localFile + File.separator;
		}

        Set<Path> keys =  (StringUtil.isNullOrEmpty(ui.getPassword())) ? getKeys() : null;
		int iterCount = 1;
		if (iterCount <= commandRetryCount) {
			try {
				try (SshClient sshClient = SSHDHelper.getSshClient(
						m_privateKey, keys)) {
					try (ClientSession session = SSHDHelper.getClientSession(
							sshClient, m_user, ui.getPassword(), m_host,
							m_port, proxyInfo, m_KeyPair)) {

						String scpcmd = getScpCmd();
						String command = scpcmd + " -f " + remoteFile;

						try (ChannelExec channel = session
								.createExecChannel(command)) {
							channel.open().verify();

							OutputStream out = channel.getInvertedIn();
							InputStream in = channel.getInvertedOut();

							byte[] buf = new byte[1024];
							// send '\0'
							buf[0] = 0;
							out.write(buf, 0, 1);
							out.flush();

							while (true) {
								int c = checkAck(in);
								// Each file starts with a 'C' header; any other first byte ends
								// the loop, including 0, -1 or an error code already logged by
								// checkAck.
								if (c != 'C') {
									break;
								}

								// read '0644 '
								in.read(buf, 0, 5);

								long filesize = 0L;
								while (true) {
									if (in.read(buf, 0, 1) < 0) {
										// error
										break;
									}
									if (buf[0] == ' ')
										break;
									// Builds the decimal size one digit at a time up to the space;
									// for example "1234 " gives 1, 12, 123, 1234.
									filesize = filesize * 10L + (long) (buf[0] - '0');
								}

								String file = null;
								// The name is read one byte at a time until '\n', so it must fit
								// in the 1024-byte buffer.
								for (int i = 0;; i++) {
									in.read(buf, i, 1);
									if (buf[i] == (byte) 0x0a) {
										file = new String(buf, 0, i);
										break;
									}
								}

								// send '\0'
								buf[0] = 0;
								out.write(buf, 0, 1);
								out.flush();

								// read a content of lfile
								FileOutputStream fos = new FileOutputStream(
										prefix == null ? new File(localFile)
												: resolveLocalTarget(localFile,
														file));
								int len;
								while (true) {
									// Asks for at most min(1024, remaining) bytes; for example, a
									// 2500-byte file is read as 1024, 1024 and 452, or in smaller
									// pieces if the stream delivers less.
									if (buf.length < filesize)
										len = buf.length;
									else
										len = (int) filesize;
									len = in.read(buf, 0, len);
									if (len < 0) {
										// error
										break;
									}
									fos.write(buf, 0, len);
									filesize -= len;
									if (filesize == 0L)
										break;
								}
								fos.close();
								fos = null;

								if (checkAck(in) != 0) {
									// A nonzero status after the data ends the whole transfer
									// without an exception; the finally blocks still close the
									// session.
									return;
								}

								// send '\0'
								buf[0] = 0;
								// Acknowledges the file so the remote side sends the next header
								// or ends.
								out.write(buf, 0, 1);
								out.flush();
							}
						} finally {
							session.close();
						}
					} finally {
						sshClient.stop();
					}
				}
			} catch (Exception ex) {
				throw new CommandException(m_host,
						"PROV-16011", ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Canonicalises dir and dir/name and rejects a result equal to dir or outside it. For example,
	 * dir /data with name "../etc/x" resolves to /etc/x and throws IOException, which scpFrom
	 * turns into a CommandException.
	 */
	private static File resolveLocalTarget(String dir, String name)
			throws IOException {
		File base = new File(dir).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid file name received: " + name);
		}
		return target;
	}

	/**
	 * Reads one status byte from the remote scp; 0 (OK) and -1 (end of stream) are returned at
	 * once. For 1 (error) and 2 (fatal), the message up to '\n' is logged, and for 2 it is also
	 * printed. Any other byte, such as 'C', is returned without reading further.
	 */
	private int checkAck(InputStream in) throws IOException {
		int b = in.read();
		if (b == 0)
			return b;
		if (b == -1)
			return b;

		if (b == 1 || b == 2) {
			StringBuffer sb = new StringBuffer();
			int c;
			do {
				c = in.read();
				sb.append((char) c);
			} while (c != '\n' && c != -1);
			if (b == 1) {
				_logger.info(sb.toString()); // error
			}
			if (b == 2) {
				_logger.info(sb.toString()); // fatal error
				System.out.println(sb.toString());
			}
		}
		return b;
	}

	/**
	 * Adds candidate key paths whether or not the files exist: id_rsa, the identity path from
	 * getIdentityLoc2 (which may run ssh-keygen), id_dsa, and each comma-separated entry of the
	 * identitylist system property. The set drops duplicates; entries are not trimmed, so "a, b"
	 * yields " b".
	 */
	private Set<Path> getKeys() {
		Set<Path> keys = new HashSet<>();
		String id_rsa = getIdentityLoc();
		String identity = getIdentityLoc2();
		String id_dsa = getIdDsaLoc();
		keys.add(java.nio.file.Paths.get(id_rsa));
		keys.add(java.nio.file.Paths.get(identity));
		keys.add(java.nio.file.Paths.get(id_dsa));
		String keyListFromProperty = System.getProperty("oracle.sysman.prov.remoteinterfaces.identitylist");
		if (keyListFromProperty != null
				&& keyListFromProperty.trim().length() > 0) {
			String[] keyListArr = keyListFromProperty.trim().split(",");
			if (keyListArr != null) {
				for (int i = 0; i < keyListArr.length; i++) {
					keys.add(java.nio.file.Paths.get(keyListArr[i]));
				}
			}
		}
		return keys;
	}

	/**
	 * With bIgnore true, keeps each '\n'-separated line for which ignoreErrString returns false
	 * and appends '\n' to it. For example, "a\nb" with nothing ignored gives "a\nb\n". null passes
	 * through, and a FatalException from Commands returns the lines kept so far.
	 */
	private static String getMsg(String msg, boolean bIgnore) {
		if (!bIgnore) {
			return msg;
		}
		if (msg == null) {
			return msg;
		}
		String temp = "";
		try {
			Commands co = new Commands();

			String[] result = msg.split("\n");
			for (int i = 0; i < result.length; i++) {
				if (!co.ignoreErrString(result[i])) {
					temp += result[i] + "\n";
				}
			}
		} catch (FatalException e) {
		}

		return temp;
	}

	/**
	 * getScpCmd uses this for scpTo and scpFrom; null or blank means scp.
	 */
	public void setScpPath(String scpPath) {
		this.scpPath = scpPath;
	}

	/*
	 * Initialization of the local platform paths and the command retry count.
	 */
	private void initialiseLocalPath() {
		try {
			localPath = SSHSetupUtil
					.getLocalPath(SystemFactory.s_localPlatId);
			// A missing or non-numeric COMMAND_RETRY_COUNT ends in one of the catches below, which
			// both reset the count to 2.
			commandRetryCount = Integer.parseInt(localPath
					.getValue("COMMAND_RETRY_COUNT"));
		} catch (FatalException fe) {
			_logger.log(Level.SEVERE, StringUtil.getStackTrace(fe));
			_logger.info("FatalException occurred while reading from the properties file."
					+ "Setting command-retry to the default value.");
			commandRetryCount = 2;
		} catch (NumberFormatException nfe) {
			_logger.log(Level.SEVERE, StringUtil.getStackTrace(nfe));
			_logger.info("NumberFormatException occurred while reading from the properties file."
					+ "Setting command-retry to the default value.");
			commandRetryCount = 2;
		}
	}

	/**
	 * Swallows the failures of earlier attempts and converts only the failure at iterCount ==
	 * commandRetryCount, so the caller's loop retries silently until its last attempt.
	 */
	private void processException(int iterCount, Exception e)
			throws CommandException {
		if (iterCount == commandRetryCount) {
			handleException(e);
		}
	}

	private static final Logger _logger = Logger.getLogger(RunCommand.class
			.getName());
}
