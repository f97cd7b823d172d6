package oracle.sysman.prov.ssh;

import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Commands;
import oracle.sysman.prov.remoteinterfaces.nativesystem.Paths;
import oracle.sysman.prov.remoteinterfaces.nativesystem.RuntimeExec;
import oracle.sysman.prov.remoteinterfaces.nativesystem.SystemFactory;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 * Helpers of the Java SSH classes for this host: its paths properties and
 * running a shell command here.
 */
public class SSHSetupUtil {

    /** The paths properties of the given (local) platform. */
    public static Paths getLocalPath(int platId) throws FatalException {
        return new Commands().createInstance(platId);
    }

    /**
     * Runs the command line through this host's shell (SH_PATH SH_ARGS);
     * a command that cannot start or exits non-zero raises ClusterException.
     */
    public static void runCmdOnLocalNodeHelper(String cmd) throws FatalException, ClusterException {
        Paths paths = getLocalPath(SystemFactory.s_localPlatId);
        RuntimeExec exec = new RuntimeExec(new String[] { paths.getValue("SH_PATH"), paths.getValue("SH_ARGS"), cmd },
                                           null, null);
        if (exec.runCommand() != 0 || exec.getExitValue() != 0) {
            CommandResult res = new CommandResult("localhost");
            res.setOutStr(exec.getOutputString());
            res.setErrStr(exec.getErrorString());
            res.setExitCode(exec.getExitValue());
            throw new ClusterException("PROV-16037", cmd + ": " + exec.getErrorString(),
                                       new GenericResult(res).getResults());
        }
    }

    /**
     * The standard input for SSH clients (Tectia) that read the password there:
     * the password's line, then the command's own input, if any. The password
     * stays out of the command line.
     */
    public static String addPassword(String input, char[] password) {
        return new String(password) + "\n" + (input == null ? "" : input);
    }
}
