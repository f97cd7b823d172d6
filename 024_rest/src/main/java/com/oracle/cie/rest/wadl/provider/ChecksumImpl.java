/*
 * Holds an MD5 and SHA-1 pair, and only the MD5 value has a getter; toString prints both as
 * md5:..., sha1:....
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.Checksum;

/**
 * The MD5 and SHA-1 checksums of a repository file.
 */
public class ChecksumImpl
  implements Checksum
{
  private final String _md5;
  private final String _sha1;

  public ChecksumImpl(String md5, String sha1)
  {
    _md5 = md5;
    _sha1 = sha1;
  }

  public String getMD5Checksum()
  {
    return (_md5);
  }

  @Override
  public String toString()
  {
    return ("md5:" + _md5 + ", sha1:" + _sha1);
  }
}
