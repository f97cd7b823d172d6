package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;
import com.oracle.cie.nextgen.launcher.PrereqChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Base patch checker class for Unix platforms.
 *
 */
public class UnixPatchCheckerImpl extends AbstractChecker
{
    // ------------------------------- Private Static Final Data Members
    /**
      * Logger.
     */
    private static final Logger _logger =
            Logger.getLogger("com.oracle.cie");
    
    /**
     * Where to direct user for patch log info.
     */
    protected String _logLoc;

    /**
     * Constructor
     * @param iniSect INI File Section containing instructions to perform check.
     * @param logLoc Location of the log file for when installer needs to
     * direct user for log info on patches.
     */
    public UnixPatchCheckerImpl (SimpleOraparamIni iniSect, String logLoc)
    {
        super(iniSect, "PATCHES", "S_CHECKING_FOR_PATCHES", null);
        // No failure message key is set here; failures are reported through emitFinalFailedMsg
        // instead.
        _failedMsgKey = null;
        _logLoc = logLoc;
        // Unix does not support patch choice list
        _choiceList = false;
    }
    
    /**
     * Perform the check
     * @param section The ini section containing the config for the specific
     * platform the installer is running on, e.g. OSF.
     * @param reqSection
     * @param optSection
     * @return Success, Error or Warning
     */
    @Override
    public PrereqChecks.PrereqResult check (String section, String reqSection, String optSection)
    {
      // A missing or non-"true" INI value turns console listing off, which also selects the
      // shorter checking message below.
      _logToConsole = Boolean.parseBoolean (
                      getFromIni ("LOG_PATCHES_TO_CONSOLE", section, reqSection, optSection));
      _logger.finer ("section=" + section + " reqSection=" + reqSection +
                  " optSection=" + optSection + " _logToConsole=" + _logToConsole);
      if (!_logToConsole)
      {
        _checkingMsgKey = "S_CHECKING_FOR_PATCHES_NO_LIST";
      }
      else
      {
        _checkingMsgKey = "S_CHECKING_FOR_PATCHES";
      }
      
      // These are kept so that emitFinalFailedMsg can look up its INI keys in the same sections.
      _reqSection = reqSection;
      _optSection = optSection;
      return check (section);
    }

    /**
     * @param reqStr Required value, comma separated list of patches
     * @return The command output, or null if the command failed.
     */
    @Override
    protected Object getActual(String reqStr)
    {
      List<String> output = getCommandOutput (_iniKey, true);
      if (! PlatformHelper.isUsableCommandOutput(output))
      {
        LogUtils.logAndShowMsg ("S_SFAILED");
        return null;
      }
      _logger.finest ("Command output:");
      for (String line : output)
      {
        _logger.finest ("line: " + line);
      }
      return output;
    }

    protected boolean meetsRequirement (String requiredPatchesStr, Object objOutput)
    {
      boolean retval = true;
      
      // On these platforms a patch counts as present if its ID appears anywhere in any output
      // line, so one ID that is a substring of another will also match.
      if (PlatformHelper.isHpux() || PlatformHelper.isOSF()) 
      { 
            // Just look for string in output
            List<String> output = (List<String>) objOutput;
            // Each patch ID is separated by a comma.
            for (String patchID : requiredPatchesStr.split (","))
            {
                boolean found = false;
                for (String line : output)
                {
                    if (line.indexOf (patchID) != -1)
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    retval = false;
                    LogUtils.logAndShowMsg ("S_CHECK_FOR_PATCH_FAILED",
                        new String[]{patchID});
                }
            }
      }
      else 
      {
      // Linux patches are never checked; the requirement is always met.
      if (PlatformHelper.isLinux())
      {
        return true;
      }
      // Look for "Patch: xxxxxx(-yy)?" pattern
      // Be alert for "Obsoletes: ..." and "Requires: ..." on the same line as
      // the patch.

      // Gather up the list of actual patches and any obsoleted patches.
      List<String> oracleHomePatches = (List<String>) objOutput;
      ArrayList<String> actPatches = new ArrayList<String>();
      ArrayList<String> obsoletePatches = new ArrayList<String>();
      for (String line : oracleHomePatches)
      {
        _logger.finest ("Considering line: " + line);
        if (!line.startsWith("Patch: "))
          continue;

        // Lines are split on single spaces, so the ID is the token right after "Patch:".
        String[] arr = line.split(" ");
        // arr[1] is the patch ID
        String foundPatchID = arr[1];
        actPatches.add(foundPatchID);
        // if the next token is "Obsoletes:" the following tokens are the
        // obsolete patch IDs.
        if (arr.length > 3 && arr[2].equals("Obsoletes:"))
        {
          // Tokens after "Obsoletes:" are collected until "Requires:", with any trailing comma
          // removed, e.g. "123-01," becomes "123-01".
          for (int i = 3; i < arr.length; i++)
          {
            foundPatchID = arr[i];
            if (foundPatchID.equals("Requires:"))
              break;

            if (foundPatchID.endsWith(","))
              foundPatchID = foundPatchID.substring(0,
                                foundPatchID.length() - 1);

            obsoletePatches.add(foundPatchID);
          }
        }
      }
      // Now go through the required patches and verify each ID is accounted
      // for.
      LogUtils.printLS ();
      // Each patch ID is separated by a comma.
      for (String requiredPatchID : requiredPatchesStr.split(","))
      {
        LogUtils.logAndShowMsg ("S_CHECKING_FOR_PATCH", new String[] {requiredPatchID});
        if (actPatches.contains (requiredPatchID))
        {
          LogUtils.logAndShowMsg ("S_FOUND_PATCH", new String[] {requiredPatchID});
          continue;
        }
        // An obsoleted patch counts as satisfied because a patch that replaces it is installed.
        if (obsoletePatches.contains (requiredPatchID))
        {
          LogUtils.logAndShowMsg ("S_OBSOLETED_PATCH", new String[] {requiredPatchID});
          continue;
        }
        // Accept later version of a patch.
        String matchingPatchID = isHigherPatchInstalled (requiredPatchID, actPatches);
        if (matchingPatchID != null)
        {
          LogUtils.logAndShowMsg ("S_FOUND_PATCH", new String[] {matchingPatchID});
          continue;
        }
        // A higher version of an obsoleted patch is also accepted.
        matchingPatchID = isHigherPatchInstalled (requiredPatchID, obsoletePatches);
        if (matchingPatchID != null)
        {
          LogUtils.logAndShowMsg ("S_OBSOLETED_PATCH", new String[] {matchingPatchID});
          continue;
        }
        // Checking continues after a miss so that every missing patch is reported, not just the
        // first.
        retval = false;
        LogUtils.logAndShowMsg ("S_NOT_FOUND_PATCH", new String[] {requiredPatchID});
      }
      } // if Unix

      return retval;
    }

    /**
     * Check if a patch or higher is installed.
     * @param requiredPatch
     * @param actualPatches List of installed patches
     * @return Patch ID of installed higher patch or null if such a patch is
     * not installed.
     */
    protected String isHigherPatchInstalled (String requiredPatch,
                                            List<String> actualPatches)
    {

      // Returns actual patch if it is same as required patch
      // or if it is a higher version of the required patch.

      // Break the patch info that was passed in into base and suffix.
      // The suffix represents version.  Higher value = higher version.
      // If there is no suffix (i.e. no dash followed by digits) version
      // is 0.
      String [] arr = requiredPatch.split("-");
      // The base identifies the different patches. No version = 0
      String reqBase = arr[0];
      String reqSuffix = null;  // no version specified = 0
      // Only the part after the first dash is used as the version; any later dashes are dropped.
      if (arr.length > 1)
      {
        reqSuffix = arr[1];
      }
      String actBase = null;
      // Compare suffix w/ suffixes of actual patches w/ same base.
      for (String actualPatch : actualPatches)
      {
        arr = actualPatch.split("-");
        actBase = arr[0] ;
        String actSuffix = null;
        if (arr.length > 1)
        {
          actSuffix = arr[1];
        }
        // The suffixes are compared as strings, so "09" ranks above "10" in this order, while
        // zero-padded suffixes of equal length sort the same as numbers.
        if (reqBase.equals(actBase))
        {
          // if requiredPatch does not have a version
          // (reqSuffix = null) a higher version is always installed.
          // Otherwise compare required w/ actual patch version.
          if (reqSuffix == null ||
              (actSuffix != null && reqSuffix.compareTo(actSuffix) <= 0))
          {
            // Actual patch version is higher
            _logger.finer ("isHigherPatchInstalled: requiredPatch=" + requiredPatch +
                        "actualPatch=" + actualPatch);
            return actualPatch;
          }
        }
      }
      // No higher match found => actual patch is not installed
      return null;
    }

    /**
     * An INI message, when present, replaces the generic text. Otherwise only optional sections
     * get a warning, and a required section prints nothing here.
     */
    @Override
    protected void emitFinalFailedMsg(String section)
    {
      // Is there a specific message for this failure case in the Ini?
      String msg = getFromIni ("PATCHES_FAILURE_MESSAGE", section, _reqSection, _optSection);
      if (msg != null)
      {
        LogUtils.logMsg (msg);
        return;
      }

      // Whether the section is optional is decided only by the word "optional" appearing in the
      // section name.
      if (section.indexOf("optional") != -1)
      {
        // No specific error message, but this is optional, so give
        // generic warning
        LogUtils.logAndShowMsg ("S_FAILED_PATCHES_1", new String[]{_logLoc});
        LogUtils.logAndShowMsg ("S_FAILED_PATCHES_2");
        if (PlatformHelper.isSolaris())
        {
          LogUtils.logAndShowMsg ("S_FAILED_PATCHES_SOLARIS");
        }
      }
    }
}
