package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

/**
 * This class encapsulates a memory attribute with values expressed such as
 * 768m. This utility parses and returns the actual number
 * of bytes such as 805306368 and provides its real value and
 * rounded value methods
 */
@SuppressWarnings({"ComparableImplementedButEqualsNotOverridden"})
public class MemorySize implements Comparable
{
  protected static Log _log = LogFactory.getLog(MemorySize.class);

  private long _size = 0;

  /**
   * Constructor.
   *
   * @param s Memory attribute to be used. Can be just the value or one with units
   * such as m(M) for megabytes, k(K) for kilobytes or g(G) for gigabytes.
   */
  public MemorySize(String s)
  {
    long number = 0;

    if(StringUtil.isNullOrEmpty(s) == false)
    {
      s = s.trim();

      // Only one trailing unit letter is stripped, e.g. "768m" gives 768 * 1024 * 1024 = 805306368
      // bytes; "768mb" is not recognised and fails to parse.
      if(s.endsWith("g") || s.endsWith("G"))
      {
        number = parseSizeInG(s);
      }
      else if(s.endsWith("m") || s.endsWith("M"))
      {
        number = parseSizeInM(s);
      }
      else if(s.endsWith("k") || s.endsWith("K"))
      {
        number = parseSizeInK(s);
      }
      else
      {
        number = parse(s);
      }
    }

    _size = number > 0 ? number : 0;
  }

  /**
   * Default Constructor.
   */
  public MemorySize()
  {
  }

  /**
   *  Converts string to number
   * @param s
   * @return long
   */
  private long parse(String s)
  {
    long v = 0;

    try
    {
      v = Long.parseLong(s);
    }
    catch(NumberFormatException nfe)
    {
      _log.warn("Unable to parse memory size:" + s, nfe);
    }
    return v;
  }

  /**
   * Parses memory size measured in k, and converts it to number of bytes.
   *
   * @param s
   * @return long number of bytes
   */
  private long parseSizeInK(String s)
  {
    String numberString = s.substring(0, s.length() - 1);
    long v = 0;

    if(StringUtil.isNullOrEmpty(numberString) == false)
    {
      long n = parse(numberString);
      if(n > 0)
      {
        v = n * 1024;
      }
    }
    return v;
  }

  /**
   * Parses memory size measured in m, and converts it to number of bytes.
   *
   * @param s
   * @return long number of bytes
   */
  private long parseSizeInM(String s)
  {
    String numberString = s.substring(0, s.length() - 1);
    long v = 0;

    if(StringUtil.isNullOrEmpty(numberString) == false)
    {
      long n = parse(numberString);
      if(n > 0)
      {
        v = n * 1024 * 1024;
      }
    }
    return v;
  }

  /**
   * Parses memory size measured in g, converts it to number of bytes.
   *
   * @param s
   * @return long number of bytes
   */
  private long parseSizeInG(String s)
  {
    String numberString = s.substring(0, s.length() - 1);
    long v = 0;

    if(StringUtil.isNullOrEmpty(numberString) == false)
    {
      long n = parse(numberString);
      if(n > 0)
      {
        // Multiplication is in long and unchecked, so an extremely large count would overflow
        // silently.
        v = n * 1024 * 1024 * 1024;
      }
    }

    return v;
  }

  /** 
  * Returns the size of the object in bytes
   *
  * @return long value for the bytes
  */
  public long getSize()
  {
    return _size;
  }

  /**
  * Returns the size in bytes of the object rounded down to a whole kilobyte
   *
  * @return long value representing bytes rounded
  */
  public long getSizeRounded()
  {
    long size = getSize();
    if(size <= 0)
    {
      return 0;
    }
    // Integer division truncates, e.g. 1500 bytes becomes 1024.
    size = size / 1024 * 1024;
    return size;
  }

  /*
   * Perform comparisons against an object to decide relative ordering
   *
   * @param o object to be compared
   * @return int -1 if this object is smaller than
   *               0 same as other
   *               1 bigger than
   */  
  @SuppressWarnings({"deprecation"})
  public int compareTo(Object o)
  {
    if(o == null)
    {
      return -1;
    }
    if(o instanceof MemorySize == false)
    {
      return -1;
    }
    if(this == o)
    {
      return 0;
    }
    MemorySize that = (MemorySize) o;

    if(this.getSize() > that.getSize())
    {
      return 1;
    }
    else if(this.getSize() < that.getSize())
    {
      return -1;
    }
    else
    {
      return 0;
    }
  }
}
