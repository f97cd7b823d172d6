package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.LogUtils;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.List;
import java.util.logging.Logger;

/**
 * Minimum number of colors checker for Unix platforms.
 */
public class UnixMinColorsCheckerImpl extends AbstractLongChecker
{
  // ------------------------------- Private Static Final Data Members
  /**
   * Logger.
   */
  private final static Logger _logger =
    Logger.getLogger("com.oracle.cie");

    public UnixMinColorsCheckerImpl (SimpleOraparamIni iniSect)
        // iniKey MIN_DISPLAY_COLORS, checkingMsgKey S_CHECKING_FOR_DISP_COL
  {
      // The third key names the message used when the INI requirement is not a valid number.
      super (iniSect, "MIN_DISPLAY_COLORS", "S_CHECKING_FOR_DISP_COL", "S_INVALID_DISP_COL_REQ");
  }

  // Return actual number of display colors setting.
  /** @see AbstractChecker#getActual(java.lang.String) 
   *  The command output contains "depth of root window: %d planes", e.g.
   *  depth of root window:    16 planes
   *  colors = e.g. 2^16 = 65536
   */
  protected String getActual(String required)
  {
    // If DISPLAY is not set, fail
    String displayName = System.getenv ("DISPLAY");
    // An empty DISPLAY is treated the same as an unset one, since the display query command would
    // have no server to report on.
    if (displayName == null || displayName.length() == 0)
    {
      LogUtils.logAndShowMsg ("S_FAILED_DISP_COL_NO_DISPLAY");
      return null;
    }

    List<String> output = getCommandOutput (_iniKey);
    if (! PlatformHelper.isUsableCommandOutput (output))
    {
      _logger.finer("Trying alternative command");
      // The fallback command is read from the INI under the same key with "2" appended, e.g.
      // MIN_DISPLAY_COLORS2.
      output = getCommandOutput (_iniKey + "2");
    }
    if (! PlatformHelper.isUsableCommandOutput (output))
    {
      LogUtils.logAndShowMsg ("S_SFAILED", new String[]{"unknown"});
      return null;
    }

    int bitsPerPixel = parseDisplayBitsPerPixelOutput (output);
    // Colors are two to the power of the depth, e.g. 24 planes gives 16777216. When no depth line
    // is found the depth stays -1 and this rounds 0.5 to 1.
    _act = Math.round (Math.pow (2.0, bitsPerPixel));
    return Long.toString (_act);
  }

    // parse number of bits per pixel from the display info output
    private int parseDisplayBitsPerPixelOutput (List<String> output)
    {
        // -1 is returned when no depth line is found or its number does not parse.
        int bitsPerPixel = -1;
        for (String line : output)
        {
            if (line.indexOf ("depth of root window:") != -1)
            {
                // The line should look like this:
                // depth of root window:    24 planes
                String [] arr = line.split ("\\s+");
                // Leading spaces on the line yield an empty first token, so the depth is at index
                // 5 rather than 4.
                if (arr.length > 4)
                {
                    try
                    {
                        bitsPerPixel = Integer.parseInt (arr[5]);
                    }
                    catch (NumberFormatException nfe)
                    {
                        _logger.finer ("Can't parse as integer: " + arr[5]);
                    }
                }
                // Only the first matching line is considered, whether or not it parsed.
                break;
            }
        }
        _logger.finer ("Unix bitsPerPixel: " + bitsPerPixel);
        return bitsPerPixel;
    }
}
