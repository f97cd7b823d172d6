/*
 * Binds one artifact to a DownloadFileImpl. The constructor sets the download URL, the temporary
 * target and the expected size. verify then hands the finished temporary file back to the
 * Artifactory handler, which checks it and moves it into place.
 */
package com.oracle.cie.rest.impl;

import com.oracle.cie.common.net.DownloadFileImpl;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.rest.FileInfo;
import com.oracle.cie.rest.Repository;

import java.io.File;
import java.net.MalformedURLException;

/**
 * One artifact of a parallel download: fetched into its temporary file, then checked and moved to
 * its destination by the handler.
 */
public class ArtifactDownloadFileImpl
  extends DownloadFileImpl
{
  private final ArtifactoryRestHandlerImpl _handler;
  private final Artifact _artifact;
  private final Repository _sourceRepository;
  private final Repository _destRepository;
  /**
   * The server's view of the file, passed on so that the downloaded copy is compared with it.
   */
  private final FileInfo _fileInfo;
  /**
   * The final location; the download itself goes to the temporary file given to super.
   */
  private final File _destination;
  private final boolean _verify;

  public ArtifactDownloadFileImpl(ArtifactoryRestHandlerImpl handler,
                                  Artifact artifact,
                                  Repository sourceRepository,
                                  Repository destRepository,
                                  FileInfo fileInfo,
                                  File destination,
                                  File tmpFile,
                                  boolean verify)
    throws MalformedURLException
  {
    super(tmpFile);
    // The artifact's location under the source repository's URL becomes the download URL.
    setUrl(artifact.getRemoteLocation(sourceRepository.getURL().toString()));
    // The size reported in FileInfo is given to the base download as the expected size.
    setExpectedFileSize(fileInfo.getSize());
    _handler = handler;
    _artifact = artifact;
    _sourceRepository = sourceRepository;
    _destRepository = destRepository;
    _fileInfo = fileInfo;
    _destination = destination;
    _verify = verify;
  }

  public Artifact getArtifact()
  {
    return (_artifact);
  }

  public Repository getSourceRepository()
  {
    return (_sourceRepository);
  }

  /** Checks size and checksum and moves the file to its destination; the failure, or null. */
  @Override
  public Exception verify()
  {
    try
    {
      _handler.verifyRetrievedArtifact(_artifact, _sourceRepository, _destRepository, getFile(),
                                       _destination, _fileInfo, _verify);
      return (null);
    }
    catch (Exception e)
    {
      // A failure is returned as a value, not thrown; a null result means the file was checked and
      // moved.
      return (e);
    }
  }

  @Override
  public String toString()
  {
    // Used in messages: the artifact and the repository it came from.
    return (_artifact + " from " + _sourceRepository);
  }
}
