/*
 * Runs an installer's prerequisite checks in up to three passes: a generic pass against the
 * "Generic Prereqs" ini section, then platform passes against "<os>-<version>-required" and
 * "<os>-<version>-optional". The constructor creates the certified-version and JVM data model
 * checkers on every platform and the other checkers only for the current one. checkBySection runs
 * the platform's checkers and folds their results into one value. execute steps through the
 * passes, and on a failure it prompts, stops or exits. _osversion and _ostag are set only when the
 * certified-version check succeeds in the required platform pass, and the section names of both
 * platform passes are built from them.
 */
package com.oracle.cie.nextgen.launcher;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.checker.AIXPatchCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.AbstractChecker;
import com.oracle.cie.nextgen.launcher.checker.CertifiedVersionCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.HPBundleCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.HPFilesetCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.JVMDataModelCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.LinuxGlibcVersionCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.LinuxKernelVersionCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.LinuxPatchCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixCPUCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixGmakeVersionCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixMinColorsCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixPackageCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixPatchCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixPerlVersionCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixProcessorCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixSwapCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.UnixTempCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.WindowsCPUCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.WindowsMinColorsCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.WindowsServicePackCheckerImpl;
import com.oracle.cie.nextgen.launcher.checker.WindowsSwapCheckerImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * Class executes prerequisite checks. Generic checks run first, followed by
 * platform specific required and optional checks. Which checkers are created
 * depends on the current platform.
 */
public class PrereqChecks {

    private final static Logger _logger = Logger.getLogger("com.oracle.cie");
    /**
     * Written to the log when the platform passes are skipped after the generic pass.
     */
    private static String LS = System.getProperty("line.separator");

    protected String _oskey;           // e.g. rhel, solaris, windows
    /**
     * _osversion and _ostag stay null until the certified-version check succeeds; a null _ostag
     * makes the platform passes return success without running any checker.
     */
    protected String _osversion;       // e.g. 5.6, 7.0
    protected String _ostag;           // e.g. rhel-5.6

    protected SimpleOraparamIni _ini;
    protected String _scratchLoc;
    protected boolean _bIgnoreSysPrereqs;
    protected boolean _bNoConsole;
    protected boolean _bSilent;
    protected String _logLoc;

    /**
     * The codes are results passed between the checkers and this class; only EXIT_FAILURE's code
     * is handed to System.exit here.
     */
    public enum PrereqResult
    {
        PREREQ_SUCCESS(0),
        REQUIRED_FAIL(1),
        NO_PREREQ_RUN(3),
        EXIT_FAILURE(-1);

        private final int _result;

        private PrereqResult(int result) {
            this._result = result;
        }

        public int result() {
            return this._result;
        }
    }

    protected CertifiedVersionCheckerImpl _certifiedVersionChecker = null;

    /**
     * Declared as AbstractChecker because the constructor picks one of three implementations, and
     * it is the only checker called with the required and optional section names as well.
     */
    protected AbstractChecker _unixPatchChecker = null;
    protected HPBundleCheckerImpl _hpBundleChecker = null;
    protected HPFilesetCheckerImpl _hpFilesetChecker = null;
    protected JVMDataModelCheckerImpl _java64BitChecker = null;
    protected LinuxGlibcVersionCheckerImpl _linuxGlibcVersionChecker = null;
    protected LinuxKernelVersionCheckerImpl _linuxKernelVersionChecker = null;
    protected UnixCPUCheckerImpl _unixCPUChecker = null;
    protected UnixGmakeVersionCheckerImpl _unixGmakeVersionChecker = null;
    protected UnixPerlVersionCheckerImpl _unixPerlVersionChecker = null;
    protected UnixMinColorsCheckerImpl _unixMinColorsChecker = null;
    protected UnixPackageCheckerImpl _unixPackageChecker = null;
    protected UnixProcessorCheckerImpl _unixProcessorChecker = null;
    protected UnixSwapCheckerImpl _unixSwapChecker = null;
    protected UnixTempCheckerImpl _unixTempChecker = null;
    protected WindowsCPUCheckerImpl _windowsCPUChecker = null;
    protected WindowsMinColorsCheckerImpl _windowsMinColorsChecker = null;
    protected WindowsServicePackCheckerImpl _windowsServicePackChecker = null;
    protected WindowsSwapCheckerImpl _windowsSwapChecker = null;



    /**
     * Fields for checkers of other platforms stay null; checkBySection guards each call with the
     * same PlatformHelper tests, so none of them is reached on a platform that did not create it.
     */
    protected PrereqChecks(SimpleOraparamIni ini,
                           String scratchLoc,
                           boolean bIgnoreSysPrereqs,
                           boolean bNoConsole,
                           boolean bSilent,
                           String logLoc) {

        _ini = ini;
        _scratchLoc = scratchLoc;
        _bIgnoreSysPrereqs = bIgnoreSysPrereqs;
        _bNoConsole = bNoConsole;
        _bSilent = bSilent;
        _logLoc = logLoc;

        // _oskey is both the key passed to the certified-version checker and the first part of
        // every platform section name.
        _oskey = PlatformHelper.getOSKeyForIni();

        // Create all the generic checkers:

        _certifiedVersionChecker =
            new CertifiedVersionCheckerImpl(_ini, _oskey);

        // Created on every platform, but checkBySection calls it only in the generic pass.
        _java64BitChecker =
            new JVMDataModelCheckerImpl(_ini,
                                        "64",
                                        "JAVA_USE_64BIT",
                                        "S_CHECKING_FOR_JAVA_USE_64BIT",
                                        "S_SPASSED_JAVA_USE_64BIT_NOT_REQUIRED");

        // Create HPUX specific checkers:

        if (PlatformHelper.isHpux()) {
            _hpBundleChecker =
                new HPBundleCheckerImpl(_ini);
            _hpFilesetChecker =
                new HPFilesetCheckerImpl(_ini);
        }

        // Create Linux specific checkers:

        if (PlatformHelper.isLinux()) {
            _linuxGlibcVersionChecker =
                new LinuxGlibcVersionCheckerImpl(_ini);
            _linuxKernelVersionChecker =
                new LinuxKernelVersionCheckerImpl(_ini);
        }

        // Create zLinux (OSDI390) specific checkers:

        if (PlatformHelper.isOSDI390()) {
            _unixGmakeVersionChecker =
                new UnixGmakeVersionCheckerImpl(_ini);
            _unixPerlVersionChecker =
                new UnixPerlVersionCheckerImpl(_ini);
        }

        // Create Windows specific checkers:

        if (PlatformHelper.isWin()) {

            _windowsCPUChecker =
                new WindowsCPUCheckerImpl(_ini);
            _windowsMinColorsChecker =
                new WindowsMinColorsCheckerImpl(_ini);
            _windowsServicePackChecker =
                new WindowsServicePackCheckerImpl(_ini);
            _windowsSwapChecker =
                new WindowsSwapCheckerImpl(_ini);
        }

        // Create UNIX Platform Specific Checkers

        if (PlatformHelper.isUnix()) {

            _unixCPUChecker =
                new UnixCPUCheckerImpl(_ini);
            _unixMinColorsChecker =
                new UnixMinColorsCheckerImpl(_ini);
            _unixPackageChecker =
                new UnixPackageCheckerImpl(_ini);

            // The patch checker is chosen as AIX, then Linux, then plain Unix; the AIX and plain
            // Unix versions are also given the log location.
            if (PlatformHelper.isAIX()) {
                _unixPatchChecker =
                    new AIXPatchCheckerImpl(_ini, _logLoc);
            }
            else if (PlatformHelper.isLinux()) {
                _unixPatchChecker =
                    new LinuxPatchCheckerImpl(_ini);
            }
            else {
                _unixPatchChecker =
                    new UnixPatchCheckerImpl(_ini, _logLoc);
            }

            _unixProcessorChecker =
                new UnixProcessorCheckerImpl(_ini);
            _unixSwapChecker =
                new UnixSwapCheckerImpl(_ini);
            // The temp checker is given the scratch location passed to the constructor.
            _unixTempChecker =
                new UnixTempCheckerImpl(_ini, _scratchLoc);
        }

   }


    /**
     * Runs all prerequisite checks. Main logic:
     * 1. Run "Certified Versions" check
     * 2. Then run either required or optional (if bRequired is false) checks
     *
     * @param bRequired Whether or not only perform required checks. If false perform
     *                  optional checks, if true only perform required checks
     * @param bGeneric whether or not to do generic checks, e.g. CPU's.  If false, do platform specific checks
     *
     * @return result status
     *
     */
    private PrereqResult checkPrerequisitesForInstall(boolean bRequired, boolean bGeneric) {

        String section = null;
        String reqSection = null;
        String optSection = null;
        PrereqResult retval;

        if (!bGeneric) {
          if (bRequired) {
             LogUtils.logAndShowMsg("S_CHECKING_REQ_PREREQ");
             // The certified-version check runs only in the required platform pass, so it runs at
             // most once per execute loop.
             retval = _certifiedVersionChecker.check("Certified Versions");
             if (retval == PrereqResult.NO_PREREQ_RUN) {
                LogUtils.logAndShowMsg("S_NO_PREQ_RUN");
                return retval;
             }

             if (retval == PrereqResult.PREREQ_SUCCESS) {
                // Example: _oskey "rhel" and an actual version "5.6" give _ostag "rhel-5.6".
                _osversion = _certifiedVersionChecker.getActual();
                _ostag = _oskey + "-" + _osversion;
             } else {
                 // With the ignore flag, the failure goes back to execute at once, with no warning
                 // or prompt, and _ostag stays null, so the optional pass that follows checks
                 // nothing.
                 if (_bIgnoreSysPrereqs) {
                     return retval;
                 }

                 // optionally warn using CERTIFIED_VERSION_WARN property in Oraparam.ini
                 String warnStr = _ini.get("Certified Versions", "CERTIFIED_VERSION_WARN");
                 // Boolean.parseBoolean is true only for "true" in any case; a missing key gives
                 // null and so false, which leads straight to doExit.
                 boolean warn = Boolean.parseBoolean(warnStr);

                 if (warn)
                 {
                    String majorRev = _ini.get("Certified Versions", "CERTIFIED_VERSION_LOCATION");
                    if (majorRev != null) {
                        LogUtils.logAndShowMsg("S_CERTIFIED_VERSION_LIST", new String[] { majorRev });
                    }
                    else {
                        LogUtils.logAndShowMsg("S_CERTIFIED_VERSION_NO_LIST");
                    }

                    // in silent or no-console mode, skip prompting
                    if (!_bSilent && !_bNoConsole && promptContinue())
                    {
                        // If the user accepts an uncertified version, _ostag stays null, so the
                        // optional pass checks nothing.
                        return PrereqResult.PREREQ_SUCCESS;
                    }
                 }
                 // doExit ends the process; it is reached when warning is off, in silent or
                 // no-console mode, or when the user declines.
                 doExit();
             }
          }

          if (bRequired) {
            // Both names are built in either pass so the patch checker always gets them, e.g.
            // "rhel-5.6-required" and "rhel-5.6-optional".
            section = reqSection = _ostag + "-" + "required";
            optSection = _ostag + "-" + "optional";
          } else {
            section = optSection = _ostag + "-" + "optional";
            reqSection = _ostag + "-" + "required";
          }
          // With a null _ostag the names built above read "null-required", but this return comes
          // before either is used.
          if (_ostag == null) {
             _logger.finer("No additional prerequisite checking because OS version does not appear in [Certified Versions] section");
             return PrereqResult.PREREQ_SUCCESS;
          }
        }
        else {
            // In the generic pass reqSection and optSection stay null when they reach the patch
            // checker.
            section = "Generic Prereqs";
        }

        return checkBySection( section, bGeneric, bRequired, reqSection, optSection );
    }

    /**
     * Runs the platform's checkers against the given section.
     *
     * @param section section of the ini to check
     * @param bGeneric whether generic checks are being done
     * @param bRequired whether required checks are being done
     * @param reqSection name of the required section, passed to the patch checker
     * @param optSection name of the optional section, passed to the patch checker
     *
     * @return REQUIRED_FAIL if any checker failed, PREREQ_SUCCESS otherwise
     *
     */
    private PrereqResult checkBySection(String section, boolean bGeneric, boolean bRequired,
                String reqSection, String optSection) {
        PrereqResult retval;
        // Every checker runs even after one fails, so all failures are reported in one pass; only
        // REQUIRED_FAIL changes the result, and any other value, such as NO_PREREQ_RUN, is treated
        // as success.
        PrereqResult result = PrereqResult.PREREQ_SUCCESS;

        _logger.finer("Checking section "+section);

        // The Unix test comes first, so the Windows checkers run only on non-Unix hosts; a host
        // that is neither runs no checker and gets success.
        if (PlatformHelper.isUnix()) {
            retval = _unixCPUChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }

            // The colour check runs only in an interactive generic pass and is skipped on Mac.
            if (!_bSilent && bGeneric && !PlatformHelper.isMac()) {
                retval = _unixMinColorsChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
            retval = _unixPackageChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }
            // The patch checker gets both section names as well as the current one.
            retval = _unixPatchChecker.check(section, reqSection, optSection);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }
            retval = _unixProcessorChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }
            // Swap and JVM data model checks run only in the generic pass.
            if ( bGeneric == true) {
                retval = _unixSwapChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
                retval = _java64BitChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
            retval = _unixTempChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }

            // These checkers were created in the constructor under the same platform tests, so
            // they are non-null here.
            if (PlatformHelper.isHpux()) {

                retval = _hpBundleChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
                retval = _hpFilesetChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
            if (PlatformHelper.isLinux()) {
                retval = _linuxKernelVersionChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
                retval = _linuxGlibcVersionChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
            if (PlatformHelper.isOSDI390()) {
                retval = _unixGmakeVersionChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
                retval = _unixPerlVersionChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
        } else if (PlatformHelper.isWin()) {
            retval = _windowsCPUChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }

            // As on Unix, the colour check runs only in an interactive generic pass.
            if (!_bSilent && bGeneric) {
                retval = _windowsMinColorsChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }

            retval = _windowsServicePackChecker.check(section);
            if (retval == PrereqResult.REQUIRED_FAIL) {
                result = PrereqResult.REQUIRED_FAIL;
            }
            // Swap and JVM data model checks are generic-only on Windows too.
            if ( bGeneric == true ) {
                retval = _windowsSwapChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
                retval = _java64BitChecker.check(section);
                if (retval == PrereqResult.REQUIRED_FAIL) {
                    result = PrereqResult.REQUIRED_FAIL;
                }
            }
        }
        return result;
    }

    /**
     * Exits out of fail results.  Waits for console for windows
     */
    public void doExit() {
          // The message is given the log location.
          LogUtils.logAndShowMsg("S_EXIT_MSG", new String[] { _logLoc });

          // On an interactive Windows console it waits for one byte of input before exiting; any
          // read error is ignored.
          if (PlatformHelper.isWin() && !_bSilent && !_bNoConsole) {
              LogUtils.logAndShowMsg("S_EXIT_CONTINUE");
              try {
                  System.in.read();
              }
              catch (Exception E) {}
          }
          _logger.finer("Exiting prerequisite checker");
          // The process ends with the EXIT_FAILURE code whatever the checks returned, so callers
          // treat a call to doExit as final.
          System.exit(PrereqResult.EXIT_FAILURE.result());
    }

    /**
     * Returns null when the input has ended, and the initial "" if readLine throws, which isNo
     * then counts as a no.
     */
    private static String getUserInput() {
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        String input = "";
        // read one line; null is returned when the input has ended
        try {
          input = br.readLine();
        } catch( IOException ioe) {
        }
        return input;
    }

    /**
     * An empty reply counts as no, so pressing Enter declines; null is not a no here, and
     * promptContinue tests it on its own.
     */
    private static boolean isNo(String response) {
        return (response != null &&
                (response.length() == 0 || response.substring(0, 1).equalsIgnoreCase("n")));
    }

    /**
     * Only the first character counts, so "yes", "Y" and "yup" are all yes.
     */
    private static boolean isYes(String response) {
        return (response != null &&
                response.length() != 0 && response.substring(0, 1).equalsIgnoreCase("y"));
    }

    private static boolean promptContinue() {
        String reply;
        // Keeps asking until the reply starts with y or n, in either case, or is empty, or the input has ended.
        do {
            LogUtils.logAndShowMsg("S_CONTINUE");
            reply = getUserInput();
            if ( isYes(reply)) {
                LogUtils.logAndShowMsg("S_CERTIFIED_YES");
                return true;
            } else if (reply == null || isNo(reply) ) {
                LogUtils.logAndShowMsg("S_CERTIFIED_NO");
                return false;
            }
        } while (true);
    }

    /**
     * Static entry point; it passes the flags to the constructor in the constructor's own order,
     * then runs the passes.
     */
    public static void checkPrereqs(SimpleOraparamIni ini,
                                    String scratchLoc,
                                    boolean bSilent,
                                    boolean bExecuteSysPrereqs,
                                    boolean bIgnoreSysPrereqs,
                                    boolean bNoConsole,
                                    boolean bPlatPrereqs,
                                    String  logLoc )
    {
       PrereqChecks pre = new PrereqChecks(ini, scratchLoc, bIgnoreSysPrereqs, bNoConsole, bSilent, logLoc);
       pre.execute(bExecuteSysPrereqs, bPlatPrereqs);
    }

    /**
     * The loop starts with generic=true, required=true. A generic pass that is not a failure moves
     * to the platform required pass, or stops if platform checks are off. A required platform pass
     * moves to the optional pass, and the optional pass stops the loop. Example with platform
     * checks on and everything passing: generic, then rhel-5.6-required, then rhel-5.6-optional,
     * then break.
     */
    private void execute(boolean bExecuteSysPrereqs, boolean bPlatPrereqs) {

       PrereqResult retval;
       boolean bRequired = true;
       boolean bGeneric  = true;

       _logger.finer("Starting prerequisite checks");

       while (true) {

               _logger.finer("Checking prerequisites: generic=" + bGeneric + " required=" + bRequired);

               retval = checkPrerequisitesForInstall(bRequired, bGeneric);
               // An EXIT_FAILURE result ends the process at once.
               if (retval == PrereqResult.EXIT_FAILURE){
                   doExit();
               }

              // With the ignore flag a failure is only reported here; the failure branch below is
              // skipped and the loop moves on to the next pass.
              if (_bIgnoreSysPrereqs &&
                     retval != PrereqResult.PREREQ_SUCCESS) {
                    if (bRequired) {
                      LogUtils.logAndShowMsg("S_IGNORE_REQ_SYS_PREREQ");
                    }
                    else {
                      LogUtils.logAndShowMsg("S_IGNORE_OPT_SYS_PREREQ");
                    }
              }
              // With bExecuteSysPrereqs only the generic pass runs, and the process then exits
              // through doExit whatever the result.
              if (bExecuteSysPrereqs)
              {
                    _logger.finer("Exiting ... generic prerequisite checks completed per -executeSysPrereqs option");
                    doExit();
              }

              // NO_PREREQ_RUN is not a failure, so it moves on like a success.
              if (((retval != PrereqResult.PREREQ_SUCCESS)
		         //Ignore failure if no prereq to run. 
			 && (retval != PrereqResult.NO_PREREQ_RUN))
                     && !_bIgnoreSysPrereqs && !bExecuteSysPrereqs) {

                 if (bRequired) {
                      LogUtils.logAndShowMsg("S_FAILED_PRE_REQ_1");
                      LogUtils.logAndShowMsg("S_FAILED_PRE_REQ_2");
                 }
                 else {
                      LogUtils.logAndShowMsg("S_FAILED_OPTIONAL");
                 }

                 // In silent, don't prompt
                 if (!_bSilent && !_bNoConsole && promptContinue()) {
                     if (bRequired) {
                       LogUtils.logAndShowMsg("S_IGNORE_REQ_SYS_PREREQ");
                     }
                     break;
                 }
                 else {
                     _logger.finer("Exiting ... prerequisite checks failed, generic=" + bGeneric + " required=" + bRequired);
                     LogUtils.logAndShowMsg("S_EXIT_MSG", new String[] {_logLoc});
                     // Exits directly rather than through doExit, so there is no Windows wait for
                     // input here.
                     System.exit(PrereqResult.EXIT_FAILURE.result());
                 }

              } else if (bGeneric) {
                 // The generic pass runs once; later passes are platform passes.
                 bGeneric = false;
                 if (!bPlatPrereqs) {
                     LogUtils.logMsg(LS);
                     break;
                 }
              }
              else if (bPlatPrereqs) {
                 // The required pass is followed by the optional pass; the passed message appears
                 // only on real success, not on an ignored failure or NO_PREREQ_RUN.
                 if (bRequired) {
                       bRequired = false;
                       if (retval == PrereqResult.PREREQ_SUCCESS) {
                               LogUtils.logAndShowMsg("S_PRE_REQREQ_PASSED");
                       }
                 }
                 else {
                       LogUtils.printLS();
                       break;
                 }
              }
              else  {
                 LogUtils.printLS();
                 break;
              }

      } // while(true)
   }
}
