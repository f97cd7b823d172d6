package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PlatformHelper;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Swap Space checker implementation for Unix platforms.
 *
 */
public class UnixSwapCheckerImpl extends AbstractLongChecker
{
    // ------------------------------- Private Static Final Data Members
    /**
      * Logger.
     */
    private static final Logger _logger =
            Logger.getLogger("com.oracle.cie");
    
    /**
     * The OSF swap info to be parsed comes after the following message.
     */
    public static final String TOTAL_SWAP_MESSAGE = "Total swap allocation";

    /**
     * Constructor
     * @param iniSect INI Section containing instructions on how to perform
     * check.
     */
    public UnixSwapCheckerImpl (SimpleOraparamIni iniSect)
    {
        super(iniSect, "SWAP_SPACE", "S_CHECKING_FOR_SWAP_SPACE", "S_INVALID_SWAP_SPACE_REQ");
        // Swap results are shown with a swap-specific message key instead of the default one.
        _actualMsgKey = "S_ACTUAL_SWAP";
    }
    
    /**
     * Get the actual swap space size.
     * @param requiredStr Required swap size.  Not used.
     * @return Swap space size, in megabytes.
     */
    @Override
    // Return swap space in megabytes
    protected String getActual (String requiredStr)
    {

      List<String> output = getCommandOutput (_iniKey);
      if (! PlatformHelper.isUsableCommandOutput(output))
      {
        // No message is shown here; a null result is left to the caller.
        return null;
      }
      _act = parseSwapOutput (output);
      return Long.toString(_act);
    }

  private long parseSwapOutput (List<String> output)
  {
    if (PlatformHelper.isHpux())
    {
      // swapinfo output is in megs.
      return parseSwapOutputForHpux (output);
    }

    if (PlatformHelper.isLinux())
    {
      // Sum the third column of every line after the header
      return parseSwapOutputForLinux (output);
    }

    if (PlatformHelper.isOSF())
    {
      // Look for "Total swap allocation" line
      // Swap information is in the 3rd line after that.
      // That line looks like:
      // total    1024   204     820    80%     0
      // Parse the 3rd token
      return parseSwapOutputForOSF (output);
    }

    if (PlatformHelper.isAIX())
    {
      // output looks like:
      // Total Paging Space   Percent Used
      // 512MB                1%
      return parseSwapOutputForAIX (output);
    }

    if (PlatformHelper.isMac())
    {
      // output:
      // total = 2048.00M  used = 729.66M  free = 1318.34M  (adadf)
      return parseSwapOutputForMac (output);
    }

    // Solaris, etc
    // swap space is identified by "xxxk used, yyy aval", where xxx and yyy
    // may have k, m or g suffix
    return parseSwapOutputForOtherUnix (output);
  }

  private long parseSwapOutputForHpux (List<String> output)
  {
    long swap = 0;
    Iterator iterator = output.iterator();
    if (iterator.hasNext())
    {
      String line = (String) iterator.next();
      try
      {
        // Only the first line is read. It must be a plain integer that fits in an int, or else 0
        // is returned.
        swap = (new Long( Integer.parseInt (line))).longValue();
      }
      catch (NumberFormatException nfe)
      {
        _logger.finer ("Can't parse swap on line " + line);
      }
    }
    return swap;
  }
  private long parseSwapOutputForLinux (List<String> output)
  {
    long swap = 0;
    // first line has header
    for (int i=1; i<output.size(); i++)
    {
      // Line looks like this:
      // Swap:         2047         1   2046
      String line = output.get(i);
      String [] arr = line.split ("\\s+");
      if (arr.length > 2)
      {
        try
        {
          int usedValue = Integer.parseInt (arr[2]);
          swap += (new Long(usedValue)).longValue();
        }
        catch (NumberFormatException nfe)
        {
          _logger.finer ("Can't parse swap on line " + line);
        }
      }
    }
    return swap;
  }

  private long parseSwapOutputForOSF (List<String> output)
  {
    long swap = 0;
    int len = output.size();
    for (int i=0; i<len; i++)
    {
      String line = output.get(i);
      if (-1 == line.indexOf (TOTAL_SWAP_MESSAGE))
        continue;

      // When the data line is beyond the end of the output, 0 is returned.
      if (i + 3 < len)
      {
        // Find used number of swap in megs
        line = output.get(i+3);
        String [] arr = line.split ("\\s+");
        if (arr.length > 2)
        {
          try
          {
            swap = (new Long(Integer.parseInt (arr[2]))).longValue();
          }
          catch (NumberFormatException nfe)
          {
            _logger.finer ("Can't parse swap on line " + line);
          }
        }
      }
      break;
    }
    return swap;
  }

  private long parseSwapOutputForAIX (List<String> output)
  {
    long swap = 0;
    for (int i=1; i<output.size(); i++)
    {
      String line = output.get(i);
      String [] arr = line.split ("\\s+");
      // The token at index 3 is used, which assumes leading whitespace on the line. Its
      // two-character "MB" suffix is stripped, e.g. "512MB" becomes 512.
      if (arr.length > 3
        && arr[3].contains ("MB"))
      {
        // token size is e.g. 1024MB
        String attMbsStr = arr[3];
        try
        {
          int usedValue = Integer.parseInt (
              attMbsStr.substring (0, attMbsStr.length() - 2));
          swap += (new Long(usedValue)).longValue();
        }
        catch (NumberFormatException nfe)
        {
          _logger.finer ("Can't parse swap on line " + line);
        }
      }
    }
    return swap;
  }

  private long parseSwapOutputForMac (List<String> output)
  {
    long swap = 0;
    // Output of any length other than two lines gives 0. The token at index 3 must be a plain
    // integer, so a value such as "2048.00M" does not parse and leaves 0.
    if (output.size() == 2)
    {
      String line = output.get(1);
      String [] arr = line.split ("\\s+");
      if (arr.length > 3)
      {
        try
        {
          swap = Integer.parseInt (arr[3]);
        }
        catch (NumberFormatException nfe)
        {
          _logger.finer ("Can't parse swap on line " + line);
        }
      }
    }
    return swap;
  }

  private long parseSwapOutputForOtherUnix (List<String> output)
  {
    long swap = 0;
    // only the first line of output is used
    String line = output.get(0);

    // Take the token following each "=" or "used," token.
    String [] arr = line.split ("\\s+");
    for (int i=0; i<arr.length; i++)
    {
      String str = arr[i];
      // Every value after "=" or "used," is summed into the result, not just one of them.
      if (str.equals("=") || str.equals("used,"))
      {
        if (i + 1 < arr.length)
        {
          str = arr[i+1];
          // may be followed by k, m or g
          int kIdx = str.indexOf ("k");
          int mIdx = str.indexOf ("m");
          int gIdx = str.indexOf ("g");
          // The k suffix takes priority over m and g, and each is cut at its first occurrence.
          if (kIdx != -1)
          {
            str = str.substring(0, kIdx);
          }
          else if (mIdx != -1)
          {
            str = str.substring(0, mIdx);
          }
          else if (gIdx != -1)
          {
            str = str.substring(0, gIdx);
          }
          try
          {
            int tmp = Integer.parseInt (str);
            if (kIdx != -1)
            {
              // Kilobytes are converted to megabytes by integer division, so e.g. 1500k becomes 1
              // and anything under 1024k becomes 0.
              tmp = tmp/1024;
              swap += (new Long(tmp)).longValue();
            }
            else
              if (gIdx != -1)
              {
                // Gigabytes are multiplied up to megabytes, e.g. 2g becomes 2048. Values with an m
                // suffix or none are taken as megabytes.
                tmp = tmp*1024;
                swap += (new Long(tmp)).longValue();
              }
              else
              {
                swap += (new Long(tmp)).longValue();
              }
          }
          catch (NumberFormatException nfe)
          {
            _logger.finer ("Can't parse swap on line " + line);
          }
        }
      }
    }
    return swap;
  }

}
