package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

/**
 * CPU Type checker implementation for Windows platforms.
 *
 */
public class WindowsCPUCheckerImpl extends AbstractLongChecker
{
  protected WindowsCPUCheckerImpl ()
  {
  }

    public WindowsCPUCheckerImpl (SimpleOraparamIni iniSect)
    {
    super(iniSect, "CPU", "S_CHECKING_FOR_CPU", "S_INVALID_CPU_REQ");
    }

  /**
   * Return CPU speed.
   * @see AbstractChecker#getActual(java.lang.String)
   */
  @Override
  protected Object getActual (String requiredValue)
  {
    // getCPUSpeed returns String.  Keep the parsed long value in _act.
    String actualStr = PlatformHelper.getCPUSpeed();
    try
    {
      // A non-numeric CPU speed gives null and leaves _act unchanged.
      _act = Long.parseLong (actualStr);
      return actualStr;
    }
    catch (NumberFormatException nfe)
    {
      return null;
    }
  }
  
  /**
   * Emit final failure message
   * @param section Ini section in use
   */
  @Override
  protected void emitFinalFailedMsg (String section)
  {
    String msg = getFromIni ("CPU_FAILURE_MESSAGE", section, _reqSection, _optSection);
    // Unlike the patch check, the generic failure message is shown even when an INI message was
    // logged.
    if (msg != null)
      LogUtils.logMsg (msg);
    LogUtils.logAndShowMsg ("S_SFAILED");
  }
}
