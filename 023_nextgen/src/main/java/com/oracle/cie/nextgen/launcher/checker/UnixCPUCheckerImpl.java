package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;
import java.util.logging.Logger;

/**
 * Checks CPU speed. Includes special handling for AIX, mac, hpux
 *
 */
public class UnixCPUCheckerImpl extends AbstractDoubleChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    // Strings used in parsing the CPU speed command output.
    protected static final String LNXMHZ = "cpu MHz";
    protected static final String PROCESSOR_OPS_AT = "processor operates at";
    protected static final String PROCESSOR = "processor";
    protected static final String LPAREN = "(";
    protected static final String FREQUENCY = "frequency";
    protected static final String ATSIGN = "@";
    protected static final String GHZ = "GHz";

    protected UnixCPUCheckerImpl() {
        super();
    }

    public UnixCPUCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "CPU", "S_CHECKING_FOR_CPU", "S_INVALID_CPU_REQ");
        _actualMsgKey = "S_ACTUAL_CPU";
    }
    
    /**
     * Obtains the actual CPU speed.
     * 
     * @return The actual CPU speed, or null if it cannot be
     * determined.
     */
    @Override
    protected Object getActual(final String required) {

        // On this platform the CPU speed is not measured, so _act is set to the largest value and
        // every requirement passes.
        if (PlatformHelper.isOSDI390()) {
            // The CPU speed is not determined on this platform,
            // so any requirement is met.
            _act = Long.MAX_VALUE;
            return "[not determined]"; 
        }
        
        final List<String> output = getCommandOutput(_iniKey);
        
        if (! PlatformHelper.isUsableCommandOutput(output)) {
            LogUtils.logAndShowMsg("S_FAILED_ACTUAL", new String[] {"unknown"});
            return null;
        }
        
        String actual = parseCPUOutput(output);
        if (actual == null) {
            LogUtils.logAndShowMsg("S_FAILED_ACTUAL", new String[] {"unknown"});
            return null;
        }
        try {
            _act = Double.parseDouble(actual);
            if (PlatformHelper.isAIX()) {
                // Divides the AIX frequency twice by 1024, for example 4194304000 becomes 4000.0.
                _act = _act/1024/1024;
                actual = Double.toString(_act);
            }
            else if (PlatformHelper.isMac() || PlatformHelper.isHpux()){
                // Turns a GHz value into a number comparable to the requirement, for example 2.4
                // becomes 2457.6.
                _act *= 1024;
                actual = Double.toString(_act);
            }
        }
        catch (final NumberFormatException nfe) {
            return null;
        }        
        return actual;
    }

    /**
     * Parses the output from the command to determine the CPU speed.
     * 
     * @param output Results from the command execution.
     * @return The CPU frequency.
     */
    protected String parseCPUOutput(final List<String> output) {
        
        String speed = null;
        if (PlatformHelper.isOSDI390()) {
            // The CPU speed is not determined on this platform.
            _logger.finer("Actual CPU speed: " + speed);
            return null;
        }
        if (PlatformHelper.isLinux()) {
            // Use the value after the colon on the first "cpu MHz" line
            for (final String line : output) {
                if (line.indexOf(LNXMHZ) != -1) {
                    final int idx = line.indexOf(":");
                    if (idx != -1) {
                        speed = line.substring(idx+1).trim();
                    }
                    // Stops at the first "cpu MHz" line, even when it has no colon, leaving speed
                    // null.
                    break;
                }
            }            
        }
        else if (PlatformHelper.isAIX()) {
            // Split the first line on whitespace and use the
            // word that follows "frequency".
            final String line = output.get(0);
            final String[] arr = line.split("\\s+");
            for (int i=0; i< arr.length; ++i) {
                if (arr[i].equals(FREQUENCY)) {
                    if ((i+1) < arr.length) {
                        speed = arr[i+1];
                    }
                    break;
                }
            }
        }
        else if (PlatformHelper.isMac()) {
        	// Use the text between "@" and "GHz" on the first line
        	for (final String line : output) {
            		final int idx = line.indexOf(ATSIGN);
            		if (idx != -1) {
            			speed = line.substring(idx+1);
            			final int idx2 = speed.indexOf(GHZ);
            			if (idx2 != -1) {
            				speed = speed.substring(0, idx2).trim();
            			}
            			else {
            				speed = null;
            			}
            		}
        		// Only use the first line
        		break;
        	}
        }
        else if (PlatformHelper.isHpux()) {
            // Use the text between "(" and "GHz" on the first line
            // containing "processor" followed by "("
            for (String line : output) {
                final int idx = line.indexOf(PROCESSOR);
                if (idx != -1) {
                    final int idx3 = line.indexOf(LPAREN, idx);
                    if (idx3 != -1) {
                        speed = line.substring(idx3+1);
                        final int idx2 = speed.indexOf(GHZ);
                        if (idx2 != -1) {
                            speed = speed.substring(0, idx2).trim();
                        }
                        else {
                            speed = null;
                        }
                        break;
                    }
                }
            }
        }
        else {
            // Use the word following "processor operates at"
            final int len = PROCESSOR_OPS_AT.length();
            for (final String line : output) {
                final int idx = line.indexOf(PROCESSOR_OPS_AT);
                if (idx != -1) {
                    // Skips the phrase and the character after it, normally a space, before taking
                    // the next word.
                    speed = line.substring(idx+1+len);
                    // If no space follows the speed, indexOf returns -1 and substring throws.
                    speed = speed.substring(0, speed.indexOf(" "));
                    break;
                }
            }
        }
        _logger.finer("Actual CPU speed: " + speed);
        return speed;
    }
}
