package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.Utils;

import java.util.List;
import java.util.logging.Logger;

/**
 * Checks for the specified Linux GLIBC version.
 * 
 *
 */
public class LinuxGlibcVersionCheckerImpl extends AbstractChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    protected LinuxGlibcVersionCheckerImpl() {
        super();
    }
    
    public LinuxGlibcVersionCheckerImpl(final SimpleOraparamIni ini) {
        super(ini, "GLIBC", "S_CHECKING_FOR_GLIBC_VERSION", null);
    }

    @Override
    protected boolean isValid(final String required) {
        
        // An unescaped "." matches any character, so the check is looser than dotted digits.
        final String regex = "\\d+(.\\d+)*(-\\d+(.\\d+))*";
        if (!required.matches(regex)) {
            _logger.finer("Required GLIBC value has invalid format: " + required);
            return false;
        }
        return true; 
    }
    
    /**
     * Obtains the actual version of the Linux GLIBC package.
     * 
     * @return the actual GLIBC version, or null if the actual cannot
     *          be determined.
     */
    @Override
    protected String getActual(final String required) {
        
        final List<String> output = getCommandOutput(_iniKey);
        
        if (! PlatformHelper.isUsableCommandOutput(output)) {
            LogUtils.logAndShowMsg("S_FAILED_ACTUAL", new String[] {"unknown"});
            return null;
        }

        // Keep the part of the first output line after the first dash
        _logger.finer("Glibc command output: " + output.get(0));
        // Drops everything up to the first dash, for example "glibc-2.17-317.el7" becomes
        // "2.17-317.el7"; with no dash the whole line is kept.
        return output.get(0).substring(output.get(0).indexOf("-")+1);
    }

    @Override
    protected boolean meetsRequirement(String required, Object actual) {
        // Continuing the example, "2.17-317.el7" parses to "2.17.317", which is compared
        // numerically with the requirement.
        final String act = parseGlibcVersion((String)actual);
        if (act == null) {
            return false;
        }
        return Utils.compare(act, required) >= 0;
    }
    
    // Cuts the version at the first unexpected character and turns dashes into dots
    protected String parseGlibcVersion(final String version) {
        if (version == null) { 
            return null;
        }
        final char[] chars = version.toCharArray();
        // first character that is not a digit, dot or dash is the start of garbage
        String parsed = version;
        for (int i = 0; i < chars.length; ++i) {
            final char ch = chars[i];
            if (!((ch >= '0') && (ch <= '9')) &&
                    ch != '.' && ch != '-') {
                parsed = version.substring(0, i);
                break;
            }
        }
        // An actual that starts with a non-version character yields null, and the check fails.
        if (parsed.length() == 0) {
            return null;
        }
        parsed = parsed.replaceAll("-", ".");
        _logger.finer("parseGlibcVersion: version=" + version + " parsed=" + parsed);
        return parsed;
    }
}
