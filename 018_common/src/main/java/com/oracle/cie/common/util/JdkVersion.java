/*
 * Parses a JDK version string into major, minor, micro and service numbers and an optional special
 * suffix, using a regex and group indexes read once from the "comdev" resource bundle when the
 * class loads. If that read fails, a built-in pattern and groups are used instead. The constructor
 * fills the fields, and equals, hashCode, greaterThan and toString then work only on those parsed
 * parts. A string that does not match leaves every number at zero and marks the instance invalid;
 * a null string also leaves zeros but stays valid.
 */
package com.oracle.cie.common.util;

import com.oracle.cie.common.ICommonConstants;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* Wrapper for JDK versions
*
*/
public class JdkVersion
{
  /**
   * Matches strings such as "1.6.0_02", "1.6.0-ea" or "17": major is required, minor, micro and
   * service optional, and anything after "-" goes to the special group.
   */
  private   static final String   DEFAULT_VERSION_PATTERN = "(\\d+)(?:[.](\\d+))?(?:\\.(\\d+)(?:[._](\\d+))?)?(?:-(.+))?";
  private static Log s_log = LogFactory.getLog(JdkVersion.class);
                                                                                     
  // the following static variables are not final so that the pattern and its
  // groups can be configured through the resource bundle
  private  static Pattern s_versionPattern = null;
  /**
   * Group indexes into the version pattern. They stay 0 until the static block sets them from the
   * bundle or from the fallback values.
   */
  private static int s_major_pattern_group = 0;
  private static int s_minor_pattern_group = 0;
  private static int s_micro_pattern_group = 0;
  private static int s_service_pattern_group = 0;
  private static int s_special_pattern_group = 0;

  /**
   * Only the non-matching branch of the constructor clears this flag, so null input and numbers
   * that fail to parse still count as valid.
   */
  private boolean _valid = true;
  private int _major = 0;
  private int _minor = 0;
  private int _micro = 0;
  private int _service = 0;
  private String _special = null;
  private String _jdk = null;

  /**
   * The bundles must be registered through manageBundles before any getString lookup on "comdev"
   * can find these keys.
   */
  static
  {
    ResourceBundleManager.manageBundles("comdev", ICommonConstants.COMMON_BUNDLES);
    // Any exception in this block, including one for a single bad group number, replaces the
    // pattern and all five groups together, so a partly valid bundle configuration is discarded as
    // a whole.
    try
    {
    s_versionPattern = Pattern.compile(ResourceBundleManager.getString("comdev", "jdkversion.pattern"));
    s_major_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.major"));
    s_minor_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.minor"));
    s_micro_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.micro"));
    s_service_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.service"));
    s_special_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.special"));
    }
    catch(Exception ex)
    {
      // fall back to the default pattern and groups
      s_versionPattern = Pattern.compile(DEFAULT_VERSION_PATTERN);
      s_major_pattern_group = 1;
      s_minor_pattern_group = 2;
      s_micro_pattern_group = 3;
      s_service_pattern_group = 4;
      s_special_pattern_group = 5;
    }   
  }

  public JdkVersion(String jdk)
  {
    _jdk = jdk;

    if(jdk != null)
    {
      String group = null;
      // matches() needs the whole string to fit the pattern. With the default pattern, "1.6.0_02"
      // gives groups "1", "6", "0", "02", so the service number becomes 2 and special stays null,
      // while "17" sets only the major number.
      Matcher m = s_versionPattern.matcher(jdk);
      if(m.matches())
      {
        // A group that took no part in the match returns null, which leaves the field at its
        // default of 0.
        group = m.group(s_major_pattern_group);
        if(group != null)
        {
          try
          {
            // A digit run too long for an int throws here; the error is logged, the field stays 0
            // and _valid is left true.
            _major = Integer.parseInt(group);
          }
          catch(NumberFormatException ex)
          {
            s_log.error("Unable to parse major version", ex);
          }
        }
        group = m.group(s_minor_pattern_group);
        if(group != null)
        {
          try
          {
            _minor = Integer.parseInt(group);
          }
          catch(NumberFormatException ex)
          {
            s_log.error("Unable to parse minor version",ex);
          }
        }
        group = m.group(s_micro_pattern_group);
        if(group != null)
        {
          try
          {
            _micro = Integer.parseInt(group);
          }
          catch(NumberFormatException ex)
          {
            s_log.error("Unable to parse micro version", ex);
          }
        }
        group = m.group(s_service_pattern_group);
        if(group != null)
        {
          try
          {
            _service = Integer.parseInt(group);
          }
          catch(NumberFormatException ex)
          {
            s_log.error("Unable to parse service version", ex);
          }
        }
        group = m.group(s_special_pattern_group);
        if(group != null)
        {
          _special = group;
        }
      }
      else
      {
        s_log.error("Given JDK version [" + jdk + "] doesn't match the jdk version pattern [" + s_versionPattern.pattern() + "]");
        _valid = false;
      }
    }
    else // jdk is null
    {
      s_log.warn("JDK version is null.");
    }
  }

  public boolean equals(Object o)
  {
    if(this == o)
    {
      return true;
    }
    if((o == null) || (o.getClass() != this.getClass()))
    {
      return false;
    }
    JdkVersion version = (JdkVersion)o;
    if((_major != version.getMajor()) || (_minor != version.getMinor())
        || (_micro != version.getMicro()) || (_service != version.getService()))
    {
      return false;
    }
    if(_special != null)
    {
      String s = version.getSpecial();
      if((s == null) || (_special.equals(s) == false))
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    int hash = 7;
    // The four numbers are summed before the multiply, so "1.6.0_02" and "1.7.0_01" both hash to
    // 31*7+9 = 226.
    hash = 31 * hash + _major + _minor + _micro + _service +
           (null == _special ? 0 : _special.hashCode());
    return hash;
  }

  /*
   * Return true if this version is greater than or equal to the given version,
   * return false otherwise.
   */
  public boolean greaterThan(JdkVersion version)
  {
    //compare major
    if(_major > version.getMajor())
    {
      return true;
    }
    else if(_major < version.getMajor())
    {
      return false;
    }
    //Majors are equal, compare minors
    if(_minor > version.getMinor())
    {
      return true;
    }
    else if(_minor < version.getMinor())
    {
      return false;
    }
    //Minors are equal, compare micros
    if(_micro > version.getMicro())
    {
      return true;
    }
    else if(_micro < version.getMicro())
    {
      return false;
    }
    //Micros are equal, compare services
    if(_service > version.getService())
    {
      return true;
    }
    else if(_service < version.getService())
    {
      return false;
    }
    // This point is reached only when all four numbers are equal, and the special suffix is
    // ignored, so "1.6.0-ea" and "1.6.0" each return true against the other.
    return true;
  }

  public int getMajor(){return _major;}
  public int getMinor(){return _minor;}
  public int getMicro(){return _micro;}
  public int getService(){return _service;}
  public String getSpecial(){return _special;}
  public String getJdk(){return _jdk;}

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // Three parts are always printed, so "17" comes out as "17.0.0". A service number of 0 is left
    // out, so "1.6.0_00" prints as "1.6.0".
    sb.append(_major).append(".").append(_minor).append(".").append(_micro);

    // this is to mimic usual Jdk version strings
    // example: 1.6.0_02
    if(_service > 0)
    {
      sb.append("_");
      // Only values below 10 are padded, so a service number of 2 prints as "_02" and 15 prints as
      // "_15".
      if(_service < 10)
      {
        // add leading zero
        sb.append("0");
      }
      sb.append(_service);
    }
    if( _special != null)
    {
      sb.append("-").append(_special);
    }
    return sb.toString();
  }

  /**
   * Checks if the JDK Version matched the configured version pattern
   * @return true if the version matched the pattern
   */
  public boolean isVersionValid()
  {
    return _valid;
  }

}
