/*
 * Supplies the file-info result type: the parsed download URI, size and checksums, plus a
 * Repository given through setRepository.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.Checksum;
import com.oracle.cie.rest.FileInfo;
import com.oracle.cie.rest.Repository;

import java.util.Map;

/**
 * Reads the file info of /api/storage/REPO/PATH.
 */
public class StorageFileInfo
  extends JsonProvider<StorageFileInfo.FileInfoImpl>
{
  public StorageFileInfo()
  {
    super(FileInfoImpl.class);
  }

  public static class FileInfoImpl
    implements FileInfo
  {
    private String downloadUri;
    private String size;
    private Map<String, String> checksums;
    /**
     * Being transient, this field is left out of Java serialization.
     */
    private transient Repository _repository;

    public long getSize()
    {
      // The size is held as text. A missing size gives -1, and a non-numeric one throws
      // NumberFormatException.
      return (size != null ? Long.parseLong(size) : -1);
    }

    public Checksum getChecksum()
    {
      // Uses only the md5 and sha1 entries, and either may be null. A new ChecksumImpl is built on
      // each call.
      return (checksums != null ? new ChecksumImpl(checksums.get("md5"), checksums.get("sha1")) : null);
    }

    public String getDownloadUri()
    {
      return (downloadUri);
    }

    public Repository getRepository()
    {
      return (_repository);
    }

    public void setRepository(Repository repository)
    {
      _repository = repository;
    }

    @Override
    public String toString()
    {
      return ("downloadURI:" + downloadUri + ", size:" + size + ", " + getChecksum());
    }
  }
}
