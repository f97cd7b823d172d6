package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;
import java.util.logging.Logger;

/**
 * Perl version checker implementation for Unix platforms
 *
 */
public class UnixPerlVersionCheckerImpl extends AbstractChecker
{
    // ------------------------------- Private Static Final Data Members
    /**
      * Logger.
     */
    private static final Logger _logger =
            Logger.getLogger("com.oracle.cie");

    /**
     * This no-argument constructor leaves all base state unset.
     */
    protected UnixPerlVersionCheckerImpl ()
    {
    }
      
    /**
     * Constructor, set iniKey to "PERL" and checkingMsgKey to
     * "S_CHECKING_FOR_PERL_VERSION".
     * @param iniSect INI Section containing information on how to perform check.
     */
    public UnixPerlVersionCheckerImpl (SimpleOraparamIni iniSect)
    {
        super (iniSect, "PERL", "S_CHECKING_FOR_PERL_VERSION", null);
    }

    /**
     * Get the actual perl version being used.
     * @param requiredVersionStr Version string as specified in INI file
     * @return Perl version being used.
     */
    @Override
    protected String getActual (String requiredVersionStr)
    {
    // Run WHENCE to get path to perl.
    List<String> output = getCommandOutput ("WHENCE", "perl", false);
    // The first line of the output is taken as the perl path.
    if (!PlatformHelper.isUsableCommandOutput (output))
    {
      LogUtils.logAndShowMsg ("S_FAILED_ACTUAL", new String[]{"unknown"});
      return null;
    }
    // output has the path as a single token.
    String perlCommand = output.get(0);

    // Now run the version command with the perl path
    String perlVersionCommand = _iniKey;
    // The INI command for the PERL key is run with the perl path as its argument.
    output = getCommandOutput (perlVersionCommand, perlCommand, false);
    if (!PlatformHelper.isUsableCommandOutput (output))
    {
      LogUtils.logAndShowMsg ("S_FAILED_ACTUAL", new String[]{"unknown"});
      return null;
    }

    // The actual version is contained in the following output line:
    // This is perl, version <ver>
    String [] reqVersions = requiredVersionStr.split (",");
    for (String line : output)
    {
      if (-1 == line.indexOf ("This is perl"))
        continue;

      for (String required : reqVersions)
      {
        if (-1 == line.indexOf (required))
          continue;

        _logger.info ("Found matching version on line: " + line);
        // The matched required version is returned instead of the text of the line, and
        // meetsRequirement accepts any non-null actual value.
        return required;
      }
    }
    // no match
    LogUtils.logAndShowMsg ("S_PERL_WRONG_VERSION_MSG",
                                    new String[]{requiredVersionStr});
    LogUtils.logAndShowMsg ("S_SFAILED");
    return null;
  }

  /**
   * Overriding base class implementation because it is always met.
   */

  @Override
  protected boolean meetsRequirement (String reqStr, Object actualObj)
  {
    // A version mismatch is already reported in getActual, which then returns null.
    return true;
  }
}
