/*
 * Implements the handler contract for two kinds of artifact repository. Cache repositories are
 * local directories handled with plain file operations. Remote repositories are servers reached
 * through a shared Jersey client against REST endpoints under the server's base URL, plus raw HEAD
 * requests and URL fetches for file details and version lookups. Most public methods validate
 * their arguments, branch on whether the repository type is a cache, and wrap any
 * non-RestException failure in a RestException. Retrieval resolves size and MD5 from a source,
 * writes the MD5 to a ".md5" sidecar, downloads to a ".tmp" file, then checks size and checksum
 * before renaming it into place, either inline or through a queued concurrent download request.
 * State shared across calls is the client with its swappable basic-auth filter, a per-instance map
 * of server version text, and a static map of repository lists.
 */
package com.oracle.cie.rest.impl;

import com.oracle.cie.common.comdev.Base64;
import com.oracle.cie.common.net.DownloadEvent;
import com.oracle.cie.common.net.DownloadListenerAdapter;
import com.oracle.cie.common.net.DownloadRequest;
import com.oracle.cie.common.util.Checksum;
import com.oracle.cie.common.util.FileCopy;
import com.oracle.cie.common.util.IOUtil;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.common.util.Wildcard;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.DependencyManagementHelper;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.rest.ArtifactVersionsResult;
import com.oracle.cie.rest.Build;
import com.oracle.cie.rest.BuildInfo;
import com.oracle.cie.rest.BuildRuns;
import com.oracle.cie.rest.Builds;
import com.oracle.cie.rest.ChecksumSearchResult;
import com.oracle.cie.rest.CopyOrMoveResult;
import com.oracle.cie.rest.FileInfo;
import com.oracle.cie.rest.FolderInfo;
import com.oracle.cie.rest.GavcSearchResult;
import com.oracle.cie.rest.ItemCreated;
import com.oracle.cie.rest.ItemProperties;
import com.oracle.cie.rest.MetadataSearchResult;
import com.oracle.cie.rest.PromotionRequest;
import com.oracle.cie.rest.PromotionResult;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestFactory;
import com.oracle.cie.rest.RestHandler;
import com.oracle.cie.rest.RestHandlerConfig;
import com.oracle.cie.rest.RestVerifyException;
import com.oracle.cie.rest.wadl.provider.BuildBuildInfo;
import com.oracle.cie.rest.wadl.provider.BuildBuildRuns;
import com.oracle.cie.rest.wadl.provider.BuildBuilds;
import com.oracle.cie.rest.wadl.provider.BuildPromotionRequest;
import com.oracle.cie.rest.wadl.provider.ChecksumImpl;
import com.oracle.cie.rest.wadl.provider.RepositoryDetailsList;
import com.oracle.cie.rest.wadl.provider.SearchArtifactVersionSearchResult;
import com.oracle.cie.rest.wadl.provider.SearchChecksumSearchResult;
import com.oracle.cie.rest.wadl.provider.SearchGavcSearchResult;
import com.oracle.cie.rest.wadl.provider.SearchMetadataSearchResult;
import com.oracle.cie.rest.wadl.provider.StorageCopyOrMoveResult;
import com.oracle.cie.rest.wadl.provider.StorageFileInfo;
import com.oracle.cie.rest.wadl.provider.StorageFolderInfo;
import com.oracle.cie.rest.wadl.provider.StorageItemCreated;
import com.oracle.cie.rest.wadl.provider.StorageItemProperties;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.ws.rs.core.MultivaluedMap;

/**
 * Artifactory based rest handler implementation.
 */
public class ArtifactoryRestHandlerImpl
  implements RestHandler
{
  /**
   * Create a new default handler instance.
   */
  public ArtifactoryRestHandlerImpl()
  {
    // Registers these provider classes with the client configuration before the client is built
    // from it. They back the response types that the methods below request by class, such as
    // storage, build and search results.
    ClientConfig clientConfig = new DefaultClientConfig();
    clientConfig.getClasses().add(StorageFileInfo.class);
    clientConfig.getClasses().add(StorageFolderInfo.class);
    clientConfig.getClasses().add(RepositoryDetailsList.class);
    clientConfig.getClasses().add(StorageItemCreated.class);
    clientConfig.getClasses().add(StorageCopyOrMoveResult.class);
    clientConfig.getClasses().add(StorageItemProperties.class);
    clientConfig.getClasses().add(BuildBuilds.class);
    clientConfig.getClasses().add(BuildBuildRuns.class);
    clientConfig.getClasses().add(BuildBuildInfo.class);
    clientConfig.getClasses().add(BuildPromotionRequest.class);
    clientConfig.getClasses().add(SearchChecksumSearchResult.class);
    clientConfig.getClasses().add(SearchArtifactVersionSearchResult.class);
    clientConfig.getClasses().add(SearchMetadataSearchResult.class);
    clientConfig.getClasses().add(SearchGavcSearchResult.class);
    _theClient = Client.create(clientConfig);
    // Field initializers run before the constructor body, so _restHandlerConfig is already set
    // here even though it is declared near the end of the class. The same connection and read
    // timeouts are reused by the HEAD requests, URL copies and concurrent downloads.
    _theClient.setConnectTimeout(_restHandlerConfig.getConnectionTimeout());
    _theClient.setReadTimeout(_restHandlerConfig.getReadTimeout());
    // The logging filter is added only once, and only if FINEST is enabled when the handler is
    // built. Turning FINEST on later logs no request traffic for this instance.
    if (_log.isLoggable(Level.FINEST))
      _theClient.addFilter(new LoggingFilter(_log));
  }

  /**
   * Get a web resource.
   * 
   * @param repository
   *          the repository to connect to
   * @param url
   *          the url string to connect to
   * @return the newly created web resource
   */
  private WebResource getWebResource(Repository repository, String url)
  {
    // A null repository means an anonymous request. Both credentials become null, so the other
    // overload leaves no auth filter on the client.
    String username = repository != null ? repository.getUsername() : null;
    String password = repository != null ? repository.getPassword() : null;
    return (getWebResource(url, username, password));
  }

  /**
   * Get a web resource.
   * 
   * @param url
   *          the url string to connect to
   * @param username
   *          the username to use
   * @param password
   *          the password to use
   * @return the newly created web resource
   */
  private WebResource getWebResource(String url, String username, String password)
  {
    // authentication
    if (_httpBasicAuthFilter != null)
    {
      // The client is shared by every call on this handler, so the filter left by the previous
      // request is removed first. Otherwise its credentials would stay attached for whichever
      // server is contacted next.
      _theClient.removeFilter(_httpBasicAuthFilter);
      _httpBasicAuthFilter = null;
    }
    // Basic auth is added only when both values are non-empty, so a username with an empty
    // password leaves the request unauthenticated. The filter stays on the client after this
    // returns, so the credentials apply until the next call here swaps them.
    if (!StringUtil.isNullOrEmpty(username) && !StringUtil.isNullOrEmpty(password))
    {
      _httpBasicAuthFilter = new HTTPBasicAuthFilter(username, password);
      _theClient.addFilter(_httpBasicAuthFilter);
    }

    if (_log.isLoggable(Level.FINEST))
      _log.finest("Creating WebResource for URL " + url);
    // Only builds the resource. No request is sent until the caller invokes get, put, post or
    // delete on it.
    WebResource webResource = _theClient.resource(url);
    return (webResource);
  }

  /**
   * {@inheritDoc}
   */
  public Map<Artifact, File> retrieveArtifacts(Collection<Artifact> artifacts,
                                               List<Repository> sourceRepositories,
                                               boolean verify,
                                               int maxConcurrent)
    throws RestException, IOException
  {
    // Passing null as the destination makes the private retrieval fall back to the configured
    // default cache repository.
    return (retrieveArtifacts(artifacts, sourceRepositories, null, verify, maxConcurrent));
  }

  /**
   * {@inheritDoc}
   */
  public Map<Artifact, File> retrieveArtifacts(Collection<Artifact> artifacts,
                                               List<Repository> sourceRepositories,
                                               Repository destRepository,
                                               boolean verify,
                                               int maxConcurrent)
    throws RestException, IOException
  {
    // A LinkedHashMap keeps the result in input order, and each artifact is keyed only once even
    // if the collection repeats it. On the concurrent path, the values are the final paths the
    // downloads will fill, known before any byte arrives.
    Map<Artifact, File> artifactFileMap = new LinkedHashMap<Artifact, File>();
    if (artifacts != null && !artifacts.isEmpty())
    {
      // Failures are collected by listener threads, and insertion order makes the first recorded
      // failure the one reported below. The one-element array lets the anonymous listeners flip a
      // flag that has to be captured as a final local.
      final Map<ArtifactDownloadFileImpl, Exception> failed = new LinkedHashMap<ArtifactDownloadFileImpl, Exception>();
      final boolean[] finished = new boolean[1];
      DownloadRequest downloadRequest = null;
      // Queuing is used only when more than one concurrent download is allowed and there is more
      // than one artifact. Otherwise downloadRequest stays null and the loop below fetches each
      // artifact inline, one after another. Example: maxConcurrent 4 with a single artifact still
      // downloads inline.
      if (maxConcurrent > 1 && artifacts.size() > 1)
      {
        downloadRequest = new DownloadRequest("retrieveArtifacts");
        downloadRequest.setConnectTimeout(_restHandlerConfig.getConnectionTimeout());
        downloadRequest.setReadTimeout(_restHandlerConfig.getReadTimeout());
        downloadRequest.setBegunTimeout(_restHandlerConfig.getConnectionTimeout());
        // The request gets its own copy of the timeouts and retry count from the configuration,
        // because queued downloads do not go through the retry loop used for inline retrieval.
        downloadRequest.setRetryAttempts(_restHandlerConfig.getRetryCount());
        // This listener only logs the artifact and source repository as each download begins. The
        // status listener added below is the one that ends the wait.
        downloadRequest.addDownloaderDownloadListener(new DownloadListenerAdapter()
          {
            // The cast holds because only ArtifactDownloadFileImpl members are added to this
            // request, in the private retrieval.
            public synchronized void downloadInit(DownloadEvent event)
            {
              ArtifactDownloadFileImpl downloadFile = (ArtifactDownloadFileImpl)event.getDownloader()
                                                                                     .getDownloadFile();
              _log.info("Retrieving artifact : " + downloadFile.getArtifact()
                        + " from repository : " + downloadFile.getSourceRepository());
            }
          });
        downloadRequest.addDownloadListener(new DownloadListenerAdapter()
          {
            public synchronized void downloadFailed(DownloadEvent event)
            {
              ArtifactDownloadFileImpl downloadFile = (ArtifactDownloadFileImpl)event.getDownloader()
                                                                                     .getDownloadFile();
              _log.finest("The download failed " + downloadFile);
              // Keyed by download file with the root cause, so the report below can name both the
              // artifact and its source repository.
              failed.put(downloadFile, event.getRootCause());
              // Setting the flag and notifying while holding the handler's monitor pairs with the
              // wait loop below, which waits on the same object. The listener method's own
              // synchronized lock is on the listener, not on the handler, so this inner block is
              // what makes the handshake work.
              synchronized (ArtifactoryRestHandlerImpl.this)
              {
                finished[0] = true;
                ArtifactoryRestHandlerImpl.this.notify();
              }
            }

            // Completion, failure and cancellation each end the wait. The counts are compared
            // afterwards to tell a full completion from an early stop.
            public synchronized void downloadComplete(DownloadEvent e)
            {
              _log.finest("The download completed.");
              synchronized (ArtifactoryRestHandlerImpl.this)
              {
                finished[0] = true;
                ArtifactoryRestHandlerImpl.this.notify();
              }
            }

            public synchronized void downloadCanceled(DownloadEvent e)
            {
              _log.finest("The download was canceled.");
              synchronized (ArtifactoryRestHandlerImpl.this)
              {
                finished[0] = true;
                ArtifactoryRestHandlerImpl.this.notify();
              }
            }
          });
      }
      // Each artifact goes through the shared private retrieval. With a download request, that
      // call only checks the cache and source, writes the sidecar checksum and queues the file,
      // returning the destination path at once. Cached artifacts are returned directly and are not
      // queued.
      for (Artifact artifact : artifacts)
      {
        if (!artifactFileMap.containsKey(artifact))
        {
          artifactFileMap.put(artifact,
                              retrieveArtifact(artifact,
                                               sourceRepositories,
                                               destRepository,
                                               verify,
                                               downloadRequest));
        }
      }
      // If every artifact was already cached or served from a local source repository, nothing was
      // queued and the request is never started.
      if (downloadRequest != null && downloadRequest.getDownloadCount() > 0)
      {
        // Downloads run on other threads, so the caller then blocks until a listener reports the
        // end of the request.
        downloadRequest.download(maxConcurrent);
        // wait for downloads to complete
        synchronized (this)
        {
          try
          {
            // Looping on the flag guards against spurious wakeups and against a notify sent before
            // this thread reached wait. The flag is read under the same monitor the listeners use
            // to set it, so neither case is missed.
            while (!finished[0])
              wait();
          }
          catch (InterruptedException e)
          {
            throw new RestException("Artifact download was interrupted.", e);
          }
        }
        // Only the first recorded failure is thrown. Any others stay in the map and are not
        // reported.
        if (!failed.isEmpty())
        {
          ArtifactDownloadFileImpl downloadFile = failed.keySet().iterator().next();
          Exception e = failed.get(downloadFile);
          if (_log.isLoggable(Level.FINEST))
            _log.log(Level.FINEST, "Retrieved artifact failed.", e);
          throw new RestException("Unable to retrieve artifact [" + downloadFile.getArtifact()
                                  + "] from repository ["
                                  + downloadFile.getSourceRepository() + "]", e);
        }
        // A run can end with no failure event yet fewer completed downloads than queued, for
        // example after cancellation, and comparing the counts turns that into an error. Example:
        // 5 queued with 3 completed gives a message quoting (3) and (5).
        if (downloadRequest.getCompleteCount() != downloadRequest.getDownloadCount())
          throw new RestException("The completed download count ("
                                  + downloadRequest.getCompleteCount()
                                  + ") did not match the expected download count ("
                                  + downloadRequest.getDownloadCount()
                                  + "), most likely due to the download being aborted or cancelled");
      }
    }
    return (artifactFileMap);
  }

  /**
   * {@inheritDoc}
   */
  public File retrieveArtifact(Artifact artifact, Repository sourceRepository, boolean verify)
    throws RestException, IOException
  {
    // A null destination selects the default cache repository in the private overload.
    return (retrieveArtifact(artifact, sourceRepository, null, verify));
  }

  /**
   * {@inheritDoc}
   */
  public File retrieveArtifact(Artifact artifact,
                               List<Repository> sourceRepositories,
                               boolean verify)
    throws RestException, IOException
  {
    return (retrieveArtifact(artifact, sourceRepositories, null, verify));
  }

  /**
   * {@inheritDoc}
   */
  public File retrieveArtifact(Artifact artifact,
                               Repository sourceRepository,
                               Repository destRepository,
                               boolean verify)
    throws RestException, IOException
  {
    // Rejected here with a message naming the artifact, before the repository is wrapped into a
    // one-element list for the list-based overload.
    if (sourceRepository == null)
      throw new RestException("Source repository has not been specified, unable to retrieve artifact : "
                              + artifact);
    List<Repository> sourceRepositories = new ArrayList<Repository>();
    sourceRepositories.add(sourceRepository);
    return retrieveArtifact(artifact, sourceRepositories, destRepository, verify);
  }

  /**
   * {@inheritDoc}
   */
  public File retrieveArtifact(Artifact artifact,
                               List<Repository> sourceRepositories,
                               Repository destRepository,
                               boolean verify)
    throws RestException, IOException
  {
    // A null download request makes the retrieval run inline with retries instead of being queued.
    return (retrieveArtifact(artifact, sourceRepositories, destRepository, verify, null));
  }

  /**
   * Retrieves an artifact, either directly or by queuing it on the given download request.
   */
  private File retrieveArtifact(Artifact artifact,
                                List<Repository> sourceRepositories,
                                Repository destRepository,
                                boolean verify,
                                DownloadRequest downloadRequest)
    throws RestException, IOException
  {
    // Order matters here. The destination cache is resolved and a cached copy is returned before
    // any source is contacted, so a cached artifact needs no network access and no source list at
    // all.
    if (destRepository == null)
      destRepository = _restHandlerConfig.getDefaultCacheRepository();
    // Downloads land only in cache repositories, because the destination path is derived from the
    // repository's cache location.
    if (!destRepository.getType().isCache())
      throw new RestException("The destination repository specified was not of type "
                              + RepositoryType.CACHE);
    File destination = artifact.getLocalLocation(destRepository.getCacheLocation());
    // Presence of the file alone counts as cached. Its checksum is not rechecked on this path.
    if (destination.exists())
    {
      _log.info("Found cached artifact : " + destination.getAbsolutePath());
      return (destination);
    }
    // locate the artifact
    if (sourceRepositories == null)
      throw new RestException("Source repository has not been specified, unable to retrieve artifact : "
                              + artifact);
    FileInfo fileInfo = null;
    Repository sourceRepository = null;
    // Sources are tried in list order, and the first that reports file details wins. The lenient
    // HEAD lookup returns null on a 404 or on an IO failure that remains after its retries, so the
    // next source is tried. A non-404 response code is thrown after retries and ends the search.
    for (Repository repository : sourceRepositories)
    {
      fileInfo = getFileInfo(artifact, repository, true, false);
      if (fileInfo != null)
      {
        // use this repository
        sourceRepository = repository;
        break;
      }
    }
    if (sourceRepository == null)
      throw new RestException("Unable to locate artifact " + artifact
                              + " in any of the specified source repositories : "
                              + sourceRepositories);
    // Checked only after the lookup, because the source is known only once a repository has
    // answered. Retrieving into the repository the artifact came from is refused.
    if (sourceRepository.equals(destRepository))
      throw new RestException("The source repository and destination repository specified cannot be the same.");
    // if the source is a local cache repository, return that location.
    if (sourceRepository.getType().isCache() && sourceRepository.isLocalRepository())
    {
      destination = artifact.getLocalLocation(sourceRepository.getCacheLocation());
      _log.info("Using local source repository artifact : " + destination.getAbsolutePath());
      return (destination);
    }
    if (destRepository.isReadOnly())
      throw new RestException("The destination repository is read-only.");
    try
    {
      URL source = artifact.getRemoteLocation(sourceRepository.getURL().toString());
      // The download goes to a sibling ".tmp" file, so a partial or unverified download never
      // occupies the final path, which the cached-copy check above treats as complete. Example:
      // repo path a/b/lib.jar gives a/b/lib.jar.tmp under the destination cache.
      File tmpFile = new File(destRepository.getCacheLocation(), artifact.getRepoPath()
                                                                 + ".tmp");
      // delete tmp file and local destination, if needed.
      if (tmpFile.exists() && !tmpFile.delete())
        throw new IOException("Unable to delete file : " + tmpFile.getAbsolutePath());
      if (destination.exists() && !destination.delete())
        throw new IOException("Unable to delete file : " + destination.getAbsolutePath());
      // write out the fileInfo checksum for later use
      writeChecksumFile(fileInfo, destination);
      // Inline mode retries the copy and the verification together, up to the configured retry
      // count. The first exception is kept and a success clears it. If every attempt fails, that
      // first exception is rethrown and then wrapped below.
      if (downloadRequest == null)
      {
        Exception initialException = null;
        for (int x = 1; x <= _restHandlerConfig.getRetryCount(); x++)
        {
          try
          {
            _log.info("Retrieving artifact : " + artifact + " from repository : "
                      + sourceRepository);
            IOUtil.copyURLToFile(source,
                                 tmpFile,
                                 _restHandlerConfig.getConnectionTimeout(),
                                 _restHandlerConfig.getReadTimeout(),
                                 sourceRepository.getUsername(),
                                 sourceRepository.getPassword());
            // Verification renames the tmp file into place only after the size and, when
            // requested, the checksum match. A mismatch throws and deletes the tmp file, so the
            // next attempt starts clean.
            verifyRetrievedArtifact(artifact,
                                    sourceRepository,
                                    destRepository,
                                    tmpFile,
                                    destination,
                                    fileInfo,
                                    verify);
            // successful retrieval
            initialException = null;
            break;
          }
          catch (Exception e)
          {
            if (_log.isLoggable(Level.FINEST))
              _log.finest("Failed to retrieve artifact " + artifact + " from repository "
                          + sourceRepository + " for attempt #" + x + " with error: "
                          + e.getMessage());
            if (initialException == null)
              initialException = e;
          }
        }
        if (initialException != null)
          throw initialException;
      }
      else
      {
        // Queued mode bundles everything the later download needs into the download file,
        // including this handler, and copies the credentials from the source repository. The
        // destination path is returned now, before the download runs, so the caller must wait for
        // the request to finish before using it.
        ArtifactDownloadFileImpl downloadFile = new ArtifactDownloadFileImpl(this,
                                                                             artifact,
                                                                             sourceRepository,
                                                                             destRepository,
                                                                             fileInfo,
                                                                             destination,
                                                                             tmpFile,
                                                                             verify);
        downloadFile.setUsername(sourceRepository.getUsername());
        downloadFile.setPassword(sourceRepository.getPassword());
        downloadRequest.addMember(downloadFile, false);
      }
    }
    catch (Exception e)
    {
      // log the exception and then thrown in a rest exception.
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Retrieved artifact failed.", e);
      // RestExceptions, such as a verification failure, pass through unchanged. Any other failure,
      // including an IOException from deleting stale files, is wrapped with the artifact and
      // source repository named.
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to retrieve artifact [" + artifact
                              + "] from repository ["
                              + sourceRepository + "]", e);
    }

    return (destination);
  }

  /**
   * Verifies a retrieved artifact.
   * 
   * @param artifact
   *          the artifact being verified
   * @param sourceRepository
   *          the source repository used to retrieve the artifact
   * @param destRepository
   *          the destination repository to cache the artifact in
   * @param tmpFile
   *          the temp file where the artifact was downloaded
   * @param destination
   *          the final destination of the artifact once verified
   * @param fileInfo
   *          the fileInfo that was retrieved in advance
   * @param verifyChecksum
   *          true to verify the checksum.
   * @throws RestException
   * @throws IOException
   */
  void verifyRetrievedArtifact(Artifact artifact,
                               Repository sourceRepository,
                               Repository destRepository,
                               File tmpFile,
                               File destination,
                               FileInfo fileInfo,
                               boolean verifyChecksum)
    throws RestException, IOException
  {
    // A missing tmp file after the copy is reported as a RestException rather than an IOException.
    if (tmpFile.exists())
    {
      long size = tmpFile.length();
      // Size is checked first because it is cheap and catches a truncated download before any MD5
      // is computed. Example: 2048 bytes expected but 2000 on disk deletes the tmp file and throws
      // an IOException quoting both numbers.
      if (fileInfo.getSize() == size)
      {
        if (verifyChecksum)
        {
          try
          {
            // Checks the tmp file against the MD5 in fileInfo with sidecar writing switched off,
            // so no "name.tmp.md5" file is created. The destination's sidecar was already written
            // before the download.
            verifyArtifact(artifact,
                           tmpFile,
                           fileInfo,
                           destRepository,
                           false);
          }
          catch (RestVerifyException e)
          {
            // delete corrupt artifact
            _log.warning("Failed to verify checksum of artifact " + artifact
                         + ", deleting cached file "
                         + tmpFile);
            // Deleting the corrupt tmp file before rethrowing leaves no partial file behind for a
            // retry to find.
            tmpFile.delete();
            throw e;
          }
        }
        // A failed delete is only logged here. If the old file is still present, the rename below
        // may fail and go through its retry loop.
        if (destination.exists() && !destination.delete())
        {
          _log.warning("Failed to delete existing destination file "
                       + destination);
        }
        if (_log.isLoggable(Level.FINER))
          _log.finer("Renaming " + tmpFile + " to " + destination);
        // File.renameTo reports failure by returning false rather than throwing, so the result is
        // checked and retried.
        boolean renameSuccessful = tmpFile.renameTo(destination);
        if (!renameSuccessful)
        {
          if (_log.isLoggable(Level.FINER))
            _log.finer("Failed to rename " + tmpFile + " to " + destination
                       + ", retrying before failing...");
          // The counter is post-decremented after each extra attempt, so a retry count of N allows
          // N+1 further renames, each after a one-second sleep, for N+2 renames in all. Example: N
          // = 3 gives five renames over about four seconds before the IOException. An interrupt
          // during a sleep is ignored.
          int retry = _restHandlerConfig.getRetryCount();
          while (!renameSuccessful)
          {
            try
            {
              Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }
            renameSuccessful = tmpFile.renameTo(destination);
            if (retry-- == 0)
              break;
          }
          if (!renameSuccessful)
            throw new IOException("Unable to rename file : "
                                  + tmpFile.getAbsolutePath() + " -> "
                                  + destination.getAbsolutePath());
        }
        _log.info("Retrieved artifact: " + destination.getAbsolutePath());
        if (_log.isLoggable(Level.FINER))
          _log.finer("Retrieved artifact [" + artifact + "] from repository ["
                     + sourceRepository + "] to repository ["
                     + destRepository + "]");
      }
      else
      {
        // The short file is removed so that the next attempt or call downloads afresh.
        tmpFile.delete();
        throw new IOException(
                              "The retrieved artifact was not the correct size.  Expected : "
                                  + fileInfo.getSize() + " Actual : " + size);
      }
    }
    else
      throw new RestException("Unable to retrieve artifact: " + artifact);
  }

  /**
   * {@inheritDoc}
   */
  public FileInfo getFileInfo(Artifact artifact, List<Repository> repositories)
    throws RestException
  {
    // Unlike the single-repository overloads, this one never fails on a lookup error. Each
    // repository is tried in order with strict lookups, any exception is logged at FINEST, and the
    // next repository is tried. Null means no repository had the artifact.
    if (artifact == null)
      throw new RestException("The artifact provided was null.");
    if (repositories == null || repositories.isEmpty())
      throw new RestException("No repositories were specified.");
    FileInfo fileInfo = null;
    for (Repository repository : repositories)
    {
      try
      {
        // The two-argument lookup is strict, so a missing artifact arrives here as an exception
        // rather than as null: a FileNotFoundException for a cache, a RestException for a 404.
        fileInfo = getFileInfo(artifact, repository);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Failed to get file info for artifact " + artifact + " from repository "
                      + repository + " due to " + e.getMessage());
      }
      if (fileInfo != null)
        break;
    }
    if (fileInfo != null)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Located file info " + fileInfo + " for artifact " + artifact
                    + " in repository " + fileInfo.getRepository());
    }
    else if (_log.isLoggable(Level.FINEST))
      _log.finest("Unable to locate file info (null) for artifact " + artifact
                  + " in repositories " + repositories);
    return (fileInfo);
  }

  /**
   * {@inheritDoc}
   */
  public FileInfo getFileInfo(Artifact artifact, Repository repository)
    throws RestException, IOException
  {
    // Strict lookup: uses a HEAD request and fails on not-found as well as on other errors.
    return(getFileInfo(artifact, repository, true, true));
  }

  /**
   * Retrieves the file info for an artifact in a repository.
   * 
   * @param artifact
   *          the artifact to retrieve the file info for
   * @param repository
   *          the repository to retrieve the file info from
   * @param useHeadRequest
   *          true to use a HEAD request instead of the REST API
   * @param failOnNonFatalError
   *          true to throw an exception for non fatal errors
   * @return the file info
   * @throws RestException
   * @throws IOException
   */
  public FileInfo getFileInfo(Artifact artifact, Repository repository, boolean useHeadRequest, boolean failOnNonFatalError)
    throws RestException, IOException
  {
    // Null arguments are rejected before any IO, whatever the failOnNonFatalError setting.
    if (artifact == null)
      throw new RestException("Unable to retrieve file info, the artifact specified was null.");
    if (repository == null)
      throw new RestException("The repository specified was null.");
    if (_log.isLoggable(Level.FINER))
      _log.finer("Getting file info for artifact [" + artifact + "] from repository [" + repository + "]");
    FileInfo fileInfo = null;
    // Cache repositories are answered from disk. The download URI is the file's URI, the size is
    // the file length, and the MD5 comes from the sidecar or is computed. The useHeadRequest flag
    // plays no part here.
    if (repository.getType().isCache())
    {
      File file = artifact.getLocalLocation(repository.getCacheLocation());
      if (!file.exists())
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Unable to retrieve file info for artifact [" + artifact
                                 + "] from repository [" + repository + "]");
        // Not-found is the non-fatal case: strict callers get a FileNotFoundException, and lenient
        // ones get null.
        if(failOnNonFatalError)
          throw new FileNotFoundException("File not found " + file);
        return(null);
      }
      // The sidecar written at download time, holding the server's MD5, is preferred. A missing or
      // blank sidecar counts as unreadable.
      File checksumFile = getChecksumFile(file);
      String checksum = readChecksumFile(checksumFile);
      // calculate checksum if it could not be read
      if(StringUtil.isNullOrEmpty(checksum, true))
      {
        try
        {
          // The result is written back as a sidecar for the next lookup unless the repository is
          // read-only. Catching Exception here also covers a failed sidecar write. Either failure
          // is logged at FINER and leaves the MD5 null in the returned details.
          checksum = Checksum.getMD5Checksum(file);
          if(!repository.isReadOnly())
            writeChecksumFile(checksumFile, checksum);
        }
        catch (NoSuchAlgorithmException e)
        {
          if (_log.isLoggable(Level.FINER))
            _log.log(Level.FINER, "Failed to calculate checksum for file " + file, e);
          checksum = null;
        }
        catch (Exception e)
        {
          if (_log.isLoggable(Level.FINER))
            _log.log(Level.FINER, "Failed to write checksum file " + checksumFile + " for artifact " + artifact, e);
          checksum = null;
        }
      }
      // The SHA-1 slot is null for cache repositories; only the MD5 is used for verification.
      fileInfo =
        new FileInfoImpl(file.toURI().toString(), file.length(), new ChecksumImpl(checksum, null),
                         repository);
    }
    else
    {
      // The HEAD path wraps the HEAD lookup, which itself retries IO failures, in a second loop
      // for RestExceptions such as unexpected response codes or missing checksum headers. Strict
      // callers get the first RestException at once. Lenient ones see every attempt made before
      // the first exception is thrown.
      if(useHeadRequest)
      {
        RestException initialException = null;
        for (int x = 1; x <= _restHandlerConfig.getRetryCount(); x++)
        {
          try
          {
            fileInfo = getFileInfoUsingHeadRequest(artifact, repository, failOnNonFatalError);
            // success
            initialException = null;
            break;
          }
          catch (RestException e)
          {
            if(failOnNonFatalError)
              throw e;
            if (_log.isLoggable(Level.FINEST))
              _log.finest("Failed to get file info for artifact " + artifact + " from repository "
                          + repository + " for attempt #" + x + " with error: " + e.getMessage());
            if (initialException == null)
              initialException = e;
          }
        }
        if (initialException != null)
          throw initialException;
      }
      else
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Using REST API method to get file info for artifact " + artifact
                      + " from repository " + repository);
        try
        {
          // The REST path is a GET on the storage API for the artifact's path. The returned
          // details do not carry the repository object, so it is attached afterwards, and the
          // multi-repository lookup reads it back for its log line.
          WebResource webResource =
            getWebResource(repository, repository.getBaseURL() + "/api/storage/" + repository.getName()
                                       + "/" + artifact.getRepoPath());
          MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
          fileInfo = (FileInfo)webResource.queryParams(queryParams).get(StorageFileInfo.FileInfoImpl.class);
          if (fileInfo != null)
            fileInfo.setRepository(repository);
        }
        catch (Exception e)
        {
          if (_log.isLoggable(Level.FINEST))
            _log.log(Level.FINEST, "Get file info failed.", e);
          // Lenient mode swallows every failure except RestException, including HTTP errors raised
          // by the client, and returns null.
          if (e instanceof RestException)
            throw (RestException)e;
          if(failOnNonFatalError)
            throw new RestException("Unable to retrieve file info for artifact [" + artifact + "] from repository [" + repository + "]", e);
        }        
      }
    }
    return (fileInfo);
  }

  /**
   * Retrieves the file info using a call to the HEAD method for the URL.
   * 
   * @param artifact
   *          the artifact to retrieve the file info for
   * @param repository
   *          the repository to retrieve the file info from
   * @param failOnNonFatalError
   *          true to throw an exception for non fatal errors
   * @return the file info
   * @throws RestException
   */
  private FileInfo getFileInfoUsingHeadRequest(Artifact artifact,
                                               Repository repository,
                                               boolean failOnNonFatalError)
    throws RestException
  {
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Using HEAD method to get file info for artifact " + artifact + " from repository "
                  + repository);
    FileInfo fileInfo = null;
    HttpURLConnection connection = null;
    try
    {
      String credentialEncoding = null;
      // Credentials are sent as a hand-built Basic header, because this path uses
      // HttpURLConnection instead of the shared client and its filter. Example: user "u" and
      // password "p" give "Basic " followed by the Base64 of "u:p". Any line breaks the encoder
      // inserts are removed so the header stays on one line.
      if (!StringUtil.isNullOrEmpty(repository.getUsername(), true)
          && !StringUtil.isNullOrEmpty(repository.getPassword(), true))
      {
        // create credentials
        String userPassword = repository.getUsername() + ":" + repository.getPassword();
        credentialEncoding = Base64.bytesToBase64(userPassword.getBytes());
        credentialEncoding = credentialEncoding.replaceAll("\n", "");
      }
      URL url = artifact.getRemoteLocation(repository.getURL().toString());
      int responseCode = -1;
      String responseMessage = "";
      IOException initialException = null;
      // Only IOExceptions such as timeouts or refused connections are retried. A response with any
      // status ends the loop, and the switch below judges that status. After all attempts fail,
      // the first IOException is thrown and handled by the outer catch.
      for (int x = 1; x <= _restHandlerConfig.getRetryCount(); x++)
      {
        try
        {
          connection = (HttpURLConnection)url.openConnection();
          connection.setConnectTimeout(_restHandlerConfig.getConnectionTimeout());
          connection.setReadTimeout(_restHandlerConfig.getReadTimeout());
          // Redirects are not followed, so a 3xx answer reaches the switch as an unexpected code
          // and fails the lookup.
          connection.setInstanceFollowRedirects(false);
          // HEAD returns headers without a body, so the size and checksums are learned without
          // downloading the artifact.
          connection.setRequestMethod("HEAD");
          if (credentialEncoding != null)
            connection.setRequestProperty("Authorization", "Basic " + credentialEncoding);
          responseCode = connection.getResponseCode();
          responseMessage = connection.getResponseMessage();
          // success
          initialException = null;
          break;
        }
        catch (IOException e)
        {
          _log.log(Level.FINEST,
                   "Unable to get file info due to IO exception from repository ["
                       + repository + "] for url [" + url + "], attempt #" + x,
                   e);
          if (initialException == null)
            initialException = e;
        }
      }
      if (initialException != null)
        throw initialException;
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Received response code " + responseCode + " (" + responseMessage
                    + ") from server for URL " + url);
      switch (responseCode)
      {
      case HttpURLConnection.HTTP_OK:
        // A 200 is accepted only if the Content-Length, MD5 and SHA-1 headers are all present and
        // non-blank. A missing one throws a RestException listing the headers received, which the
        // caller's loop may retry. Example: Content-Length 4096 with both checksum headers gives
        // details of size 4096 for this URL.
        String contentLength = connection.getHeaderField("Content-Length");
        if (StringUtil.isNullOrEmpty(contentLength, true))
          throw new RestException(
                                  "Failed to get file info for artifact due to \"Content-Length\" header field being null or empty from URL "
                                      + url
                                      + " which returned connection header fields "
                                      + connection.getHeaderFields());
        String md5Checksum = connection.getHeaderField("X-Checksum-Md5");
        if (StringUtil.isNullOrEmpty(md5Checksum, true))
          throw new RestException(
                                  "Failed to get file info for artifact due to \"X-Checksum-Md5\" header field being null or empty for URL "
                                      + url
                                      + " which returned connection header fields "
                                      + connection.getHeaderFields());
        String sha1Checksum = connection.getHeaderField("X-Checksum-Sha1");
        if (StringUtil.isNullOrEmpty(sha1Checksum, true))
          throw new RestException(
                                  "Failed to get file info for artifact due to \"X-Checksum-Sha1\" header field being null or empty for URL "
                                      + url
                                      + " which returned connection header fields "
                                      + connection.getHeaderFields());
        fileInfo =
          new FileInfoImpl(url.toString(), Long.parseLong(contentLength),
                           new ChecksumImpl(md5Checksum, sha1Checksum), repository);
        break;
      // A 404 gives null in lenient mode. In strict mode it falls through to default, which skips
      // the warning for 404 but still throws, so only truly unexpected codes are logged at
      // WARNING.
      case HttpURLConnection.HTTP_NOT_FOUND:
        if (!failOnNonFatalError)
          break;
      default:
        if (responseCode != HttpURLConnection.HTTP_NOT_FOUND)
          _log.log(Level.WARNING,
                   "Failed to get file info for artifact due to unexpected response code "
                       + responseCode + " (" + responseMessage + ") from URL "
                       + url);
        throw new RestException("Failed to get file info for artifact due to response code "
                                + responseCode + " (" + responseMessage + ") from URL "
                                + url);
      }
    }
    catch (IOException e)
    {
      // IO failures left after the retries are logged at WARNING. Lenient callers then get null,
      // so a server that cannot be reached looks the same as an absent artifact.
      _log.log(Level.WARNING, "An unexpected exception occurred while trying to retrieve file info for artifact ["
                              + artifact + "] from repository [" + repository + "]", e);
      if (failOnNonFatalError)
        throw new RestException(e);
    }
    finally
    {
      // The connection is released whatever the outcome. It holds the last attempt's connection,
      // the one whose headers were read.
      if (connection != null)
        connection.disconnect();
    }
    return (fileInfo);
  }

  /**
   * {@inheritDoc}
   */
  public FolderInfo getFolderInfo(Repository repository, String repoPath)
    throws RestException, IOException
  {
    // Strict by default: a 404 from a remote repository becomes a RestException.
    return (getFolderInfo(repository, repoPath, true));
  }

  /**
   * {@inheritDoc}
   */
  public FolderInfo getFolderInfo(Repository repository, String repoPath, boolean failIfNotFound)
    throws RestException, IOException
  {
    if (repository == null)
      throw new RestException("The repository specified was null.");
    if (repoPath == null)
      throw new RestException("The repo path specified was null.");
    if (_log.isLoggable(Level.FINER))
      _log.finer("Getting folder info for path [" + repoPath + "] from repository [" + repository + "]");
    FolderInfo folderInfo = null;
    // A cache folder is read straight from disk. listFiles returns null for a missing directory,
    // which FolderInfoImpl turns into empty lists, so a missing cache folder looks empty and
    // failIfNotFound is not consulted.
    if (repository.getType().isCache())
    {
      File dir = new File(repository.getCacheLocation(), repoPath);
      folderInfo = new FolderInfoImpl(dir.listFiles());
    }
    else
    {
      try
      {
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/storage/" + repository.getName()
                                     + "/" + repoPath);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        folderInfo = (FolderInfo)webResource.queryParams(queryParams)
                                            .get(StorageFolderInfo.FolderInfoImpl.class);
      }
      catch (UniformInterfaceException e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get folder info failed.", e);
        // Only a 404 can be tolerated, and only when failIfNotFound is false. The method then
        // returns null, which callers must handle.
        if (failIfNotFound || e.getResponse().getStatus() != 404)
          throw new RestException("Unable to retrieve folder info from repository ["
                                  + repository + "] for path [" + repoPath + "]", e);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get folder info failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        // IO failures are additionally logged at WARNING before being wrapped like any other
        // error.
        if (e instanceof IOException)
          _log.log(Level.WARNING, "Unable to retrieve folder info due to IO exception from repository ["
                                  + repository
                                  + "] for path ["
                                  + repoPath
                                  + "]", e);
        throw new RestException("Unable to retrieve folder info from repository ["
                                + repository + "] for path [" + repoPath + "]", e);
      }
    }
    return (folderInfo);
  }

  /**
   * {@inheritDoc}
   */
  public URI deployArtifact(Artifact artifact, Repository destRepository, File file)
    throws RestException, IOException
  {
    return (deployArtifact(artifact, destRepository, null, file));
  }

  /**
   * {@inheritDoc}
   */
  public URI deployArtifact(Artifact artifact, Repository destRepository)
    throws RestException, IOException
  {
    // With no file and no source repository, the artifact is taken from the default cache
    // repository.
    return (deployArtifact(artifact, destRepository, null, null));
  }

  /**
   * {@inheritDoc}
   */
  public URI deployArtifact(Artifact artifact, Repository destRepository, Repository sourceRepository)
    throws RestException, IOException
  {
    return (deployArtifact(artifact, destRepository, sourceRepository, null));
  }

  /**
   * {@inheritDoc}
   */
  public URI deployArtifact(Artifact artifact,
                            Repository destRepository,
                            Repository sourceRepository,
                            File file)
    throws RestException, IOException
  {
    // Checks run cheapest first: a null or read-only destination, then the source file, and only
    // then a server round trip to confirm the destination repository exists.
    if (destRepository == null)
      throw new RestException("The destination repository specified was null.");
    if (destRepository.isReadOnly())
      throw new RestException("The destination repository is read-only.");
    // Without a file, the copy held in a cache repository is deployed, defaulting to the
    // configured cache. Using the destination itself as that source is refused.
    if (file == null)
    {
      if (sourceRepository == null)
        sourceRepository = _restHandlerConfig.getDefaultCacheRepository();
      if (!sourceRepository.getType().isCache())
        throw new RestException("The source repository was not of type " + RepositoryType.CACHE
                                + " : " + sourceRepository);
      if (destRepository.equals(sourceRepository))
        throw new RestException("The source repository and destination repository specified cannot be the same repository.");
      file = artifact.getLocalLocation(sourceRepository.getCacheLocation());
    }
    if (!file.exists())
      throw new FileNotFoundException("File not found : " + file.getAbsolutePath());
    // validate that the destination repository exists
    if (!repositoryExists(destRepository))
      throw new RestException("Could not find repository : " + destRepository.getName());
    // A cache destination is a local install: the file is copied into the cache's layout and its
    // file URI is returned.
    if (destRepository.getType().isCache())
    {
      File f = installArtifact(artifact, file, destRepository);
      return (f.toURI());
    }
    else
    {
      ItemCreated itemCreated = null;
      try
      {
        WebResource webResource =
          getWebResource(destRepository, destRepository.getBaseURL() + "/"
                                         + destRepository.getName() + "/"
                                         + artifact.getRepoPath());
        // The remote deploy is an HTTP PUT of the file body to baseURL/repository/repoPath, the
        // download path rather than the storage API. SHA-1 and MD5 computed locally go along as
        // headers. Each checksum reads the whole file, and the upload reads it once more.
        itemCreated = webResource.entity(file)
                                 .header("X-Checksum-Sha1", Checksum.getSHAChecksum(file))
                                 .header("X-Checksum-Md5", Checksum.getMD5Checksum(file))
                                 .put(StorageItemCreated.ItemCreatedImpl.class);
        _log.info("Deployed artifact " + itemCreated.getURI());
        if (_log.isLoggable(Level.FINER))
          _log.finer("Deployed artifact [" + artifact + "] to repository ["
                     + destRepository + "] ItemCreated [" + itemCreated + "]");
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Deploy artifact failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to deploy artifact [" + artifact
                                + "] to destination repository ["
                                + destRepository + "]", e);
      }
      // The returned URI is the one the server reports for the created item.
      return (URI.create(itemCreated.getURI()));
    }
  }

  /**
   * {@inheritDoc}
   */
  public void verifyArtifact(Artifact artifact, Repository remoteRepository)
    throws RestException, IOException
  {
    // No file and no cache repository: the artifact in the default cache is checked against the
    // remote file details.
    verifyArtifact(artifact, null, remoteRepository, null);
  }

  /**
   * {@inheritDoc}
   */
  public void verifyArtifact(Artifact artifact, File file, Repository remoteRepository)
    throws IOException, RestException
  {
    verifyArtifact(artifact, file, remoteRepository, null);
  }

  /**
   * {@inheritDoc}
   */
  public void verifyArtifact(Artifact artifact, Repository remoteRepository, Repository cacheRepository)
    throws IOException, RestException
  {
    verifyArtifact(artifact, null, remoteRepository, cacheRepository);
  }

  /**
   * {@inheritDoc}
   */
  public void verifyArtifact(Artifact artifact,
                             File file,
                             Repository remoteRepository,
                             Repository cacheRepository)
    throws IOException, RestException
  {
    // A null remote repository skips the remote lookup, so the check depends on a sidecar file. A
    // lookup failure throws here, because the two-argument lookup is strict, before anything is
    // compared. The final true asks for a missing sidecar to be written.
    FileInfo fileInfo = null;
    if (remoteRepository != null)
      fileInfo = getFileInfo(artifact, remoteRepository);
    verifyArtifact(artifact, file, fileInfo, cacheRepository, true);
  }

  /**
   * {@inheritDoc}
   */
  public void verifyArtifact(Artifact artifact,
                             File file,
                             FileInfo fileInfo,
                             Repository cacheRepository,
                             boolean writeChecksumFile)
    throws IOException, RestException
  {
    // The expected MD5 comes from the file details if given, otherwise from the ".md5" sidecar.
    // Without either, the method throws rather than passing the file unverified.
    String expectedChecksum = null;
    // With no explicit file, the artifact's path in the cache repository, defaulting to the
    // configured one, is checked, and that repository must be a cache.
    if (file == null)
    {
      if (cacheRepository == null)
        cacheRepository = _restHandlerConfig.getDefaultCacheRepository();
      if (!cacheRepository.getType().isCache())
        throw new RestException("The cache repository was not of type "
                                + RepositoryType.CACHE + " : "
                                + cacheRepository);
      file = artifact.getLocalLocation(cacheRepository.getCacheLocation());
    }
    // The sidecar path is the checked file's path plus ".md5", so for a tmp file it is
    // "name.tmp.md5".
    File checksumFile = getChecksumFile(file);
    // Without file details, the sidecar is read only when a cache repository is known, given or
    // defaulted because no file was passed. An explicit file with neither details nor cache
    // repository has no expected checksum and fails below.
    if (fileInfo != null)
    {
      expectedChecksum = fileInfo.getChecksum().getMD5Checksum();
      // The sidecar is written only when asked for, not already present, and the cache is
      // writable. A null cache repository, as when a file was passed explicitly, counts as
      // writable. An existing sidecar is not replaced here even if it differs from fileInfo's MD5.
      if (writeChecksumFile && !checksumFile.exists()
          && (cacheRepository == null || !cacheRepository.isReadOnly()))
        writeChecksumFile(checksumFile, expectedChecksum);
    }
    else
    {
      // no file info could be retrieved, check for a checksum file
      if (cacheRepository != null && checksumFile.exists())
        expectedChecksum = readChecksumFile(checksumFile);
    }
    if (expectedChecksum != null && expectedChecksum.trim().length() >= 1)
    {
      try
      {
        // The comparison ignores case, so an upper-case hex value from a server matches the
        // lower-case form this class writes. A mismatch throws RestVerifyException, the subtype
        // verifyRetrievedArtifact catches in order to delete a bad download.
        String checksum = Checksum.getMD5Checksum(file);
        if (!StringUtil.isNullOrEmpty(expectedChecksum, true))
        {
          if (!expectedChecksum.equalsIgnoreCase(checksum))
            throw new RestVerifyException("Checksum mismatch for artifact : "
                                          + file.getAbsolutePath() + ", expected: "
                                          + expectedChecksum + ", but got : "
                                          + checksum);
          else
          {
            if (_log.isLoggable(Level.FINER))
              _log.finer("Checksum verified for file : " + file.getAbsolutePath());
            _log.info("Checksum verified for artifact : " + artifact);
          }
        }
      }
      catch (NoSuchAlgorithmException e)
      {
        // A missing MD5 algorithm is reported as a plain RestException rather than a verification
        // failure, so it is not treated as a corrupt file.
        _log.throwing(ArtifactoryRestHandlerImpl.class.getName(),
                      "verifyArtifact", e);
        throw new RestException("Unable to verify artifact : " + artifact, e);
      }
    }
    else
      throw new RestException("Unable to determine expected checksum for artifact : "
                              + artifact);
  }

  /**
   * {@inheritDoc}
   */
  public File installArtifact(Artifact artifact, File file)
    throws RestException, IOException
  {
    // Installs into the default cache repository.
    return (installArtifact(artifact, file, null));
  }

  /**
   * {@inheritDoc}
   */
  public File installArtifact(Artifact artifact, File file, Repository cacheRepository)
    throws RestException, IOException
  {
    // All validation runs before any change: the file must exist and not be a directory, and the
    // target must be a writable cache.
    if (file == null)
      throw new RestException("Please specify a File to install");
    if (!file.exists())
      throw new RestException("File not found : " + file.getAbsolutePath());
    if (file.isDirectory())
      throw new RestException("Cannot install directory : " + file.getAbsolutePath());
    if (cacheRepository == null)
      cacheRepository = _restHandlerConfig.getDefaultCacheRepository();
    if (!cacheRepository.getType().isCache())
      throw new RestException("Can only install into a cache repository : " + cacheRepository);
    if (cacheRepository.isReadOnly())
      throw new RestException("The destination repository is read-only.");
    File destination = artifact.getLocalLocation(cacheRepository.getCacheLocation());
    // An existing copy is deleted rather than overwritten. A copy that cannot be deleted aborts
    // with an IOException before anything new is copied.
    if (destination.exists())
    {
      boolean deleted = destination.delete();
      if (!deleted)
        throw new IOException("Unable to delete file : " + destination.getAbsolutePath());
    }
    // delete checksum file
    File checksumFile = getChecksumFile(destination);
    // The old sidecar describes the replaced file, so it is removed, and a failed delete is
    // ignored. No new sidecar is written; the next cache lookup computes the MD5 from the new file
    // and writes it then.
    if(checksumFile.exists())
      checksumFile.delete();    
    // Parent directories are created on demand. The failure case is mkdirs returning false while
    // the directory is still absent.
    if (!destination.getParentFile().exists() && !destination.getParentFile().mkdirs())
      throw new IOException("Unable to create dir : " + destination.getParentFile().getAbsolutePath());
    FileCopy.copy(file, destination);
    _log.info("Installed artifact to " + destination.getAbsolutePath());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Installed artifact [" + artifact + "] to repository [" + cacheRepository + "]");
    return (destination);
  }

  /**
   * {@inheritDoc}
   */
  public Repository[] getRepositories(RepositoryType repositoryType, String username, String password)
    throws RestException
  {
    // A null base URL selects the configured default server.
    return (getRepositories(repositoryType, null, username, password));
  }
  
  /**
   * {@inheritDoc}
   */
  public Repository[] getRepositories(RepositoryType repositoryType, String baseURL, String username, String password)
    throws RestException
  {
    // Cache lookups never reach a server, and the default cache repository is the only cache this
    // handler knows.
    if (repositoryType != null && repositoryType.isCache())
    {
      return (new Repository[] { _restHandlerConfig.getDefaultCacheRepository() });
    }
    if (StringUtil.isNullOrEmpty(baseURL, true))
    {
      baseURL = ArtifactoryRestHandlerConfigImpl.getInstance().getDefaultRepositoryBaseURL();
    }
    // Lists are cached per server and type in a static map, so every handler instance shares them,
    // and a server is asked again only while no list is stored under that key. Example: base URL B
    // with type T gives key "B-T", and a null type gives "B". Credentials are not part of the key.
    String cacheKey = baseURL;
    if (repositoryType != null)
    {
      cacheKey += "-" + repositoryType;
    }
    Repository[] repositories = _repositoriesCache.get(cacheKey);
    if (repositories == null)
    {
      try
      {
        // GET on the repositories API, with a type query parameter only when a type was given.
        WebResource webResource = getWebResource(baseURL + "/api/repositories", username, password);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (repositoryType != null)
        {
          queryParams.add("type", repositoryType.toString());
        }
        RepositoryDetailsList.MyRepositoryDetailList details =
          webResource.queryParams(queryParams).get(RepositoryDetailsList.MyRepositoryDetailList.class);
        repositories = details.getRepositories();
        // A null list is not cached, so the next call asks the server again.
        if (repositories != null)
        {
          _repositoriesCache.put(cacheKey, repositories);
        }
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get repositories failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to retrieve repository details from [" + baseURL + "]", e);
      }
    }
    return (repositories);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public boolean repositoryExists(Repository repository)
    throws RestException
  {
    if (repository == null)
      throw new RestException("The repository specified was null.");
    // Cache repositories are local directories and always count as existing.
    if (repository.getType().isCache())
      return (true);
    // Asks for every repository on the same server, unfiltered by type, through the cache in
    // getRepositories, so after the first call per server no request is needed.
    Repository[] repositoryDetails =
      getRepositories(null, repository.getBaseURL(), repository.getUsername(),
                      repository.getPassword());
    String repositoryName = repository.getName();
    if (repositoryDetails != null)
    {
      for (Repository rd : repositoryDetails)
      {
        if (rd != null)
        {
          // A match is a case-insensitive name match, or, when the configured name contains "/", a
          // match on its last segment. Example: the name "remote/libs" matches a server repository
          // called "LIBS".
          if (rd.getName().equalsIgnoreCase(repositoryName)
              || (repositoryName.contains("/") && checkURL(repositoryName,
              rd.getName())))
          {
            // ensure that we cache the correct repository type.  If the user
            // set the type of the repository differently than Artifactory then we
            // defer to Artifactory so it results in succcess.
            if(repository.getType() != rd.getType())
              repository.setType(rd.getType());
            return (true);
          }
        }
      }
    }
    return (false);
  }

  private boolean checkURL(String fullURL, String repoName)
  {
    // Takes the text after the last "/". Example: "a/b/libs" gives "libs", compared ignoring case.
    // A name without "/" is compared whole, because lastIndexOf returns -1 and substring(0) is the
    // full string.
    String baseRepoName = fullURL.substring(fullURL.lastIndexOf("/") + 1);
    return (baseRepoName.equalsIgnoreCase(repoName));
  }

  /**
   * {@inheritDoc}
   */
  public boolean artifactExists(Artifact artifact, Repository repository)
    throws RestException
  {
    // Null arguments throw. Every other failure, including a server error, is logged at FINEST and
    // reported as absent.
    if (artifact == null)
      throw new RestException("The artifact specified was null.");
    if (repository == null)
      throw new RestException("The repository specified was null.");
    try
    {
      // Lenient HEAD-based lookup, so null details mean the artifact is absent.
      return (getFileInfo(artifact, repository, true, false) != null);
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Unable to retrieve file info for artifact [" + artifact
                    + "] from repository [" + repository + "]");
    }
    return (false);
  }

  /**
   * {@inheritDoc}
   */
  public boolean artifactExists(Artifact artifact, List<Repository> repositories)
    throws RestException
  {
    // Stops at the first repository holding the artifact. An unreachable repository counts as not
    // holding it, so the search moves on.
    if (artifact == null)
      throw new RestException("The artifact provided was null.");
    if (repositories == null || repositories.isEmpty())
      throw new RestException("No repositories were specified.");
    for (Repository repository : repositories)
    {
      if (artifactExists(artifact, repository))
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Located artifact " + artifact + " in repository " + repository);
        return (true);
      }
    }
    return (false);
  }

  /**
   * {@inheritDoc}
   */
  public void deleteArtifact(Artifact artifact, Repository repository)
    throws RestException
  {
    deleteArtifact(artifact, repository, true);
  }

  /**
   * {@inheritDoc}
   */
  public void deleteArtifact(Artifact artifact, Repository repository, boolean deleteParents)
    throws RestException
  {
    // A read-only repository is refused before anything is touched.
    if (artifact == null)
      throw new RestException("The artifact specified was null.");
    if (repository == null)
      throw new RestException("The repository specified was null.");
    if (repository.isReadOnly())
      throw new RestException("The repository is read-only.");
    if (_log.isLoggable(Level.FINER))
      _log.finer("Deleting artifact [" + artifact + "] from repository [" + repository + "]");
    // A cache delete removes the artifact and its ".md5" sidecar, each with retries. A file that
    // is already gone is skipped silently.
    if (repository.getType().isCache())
    {
      File file = new File(repository.getCacheLocation(), artifact.getRepoPath());
      deleteWithRetry(file);
      deleteWithRetry(getChecksumFile(file));
    }
    else
    {
      try
      {
        // The remote delete is an HTTP DELETE on baseURL/repository/repoPath.
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/" + repository.getName()
                                     + "/" + artifact.getRepoPath());
        webResource.delete();
        _log.info("Deleted artifact " + artifact.getRemoteLocation(repository.getURL().toString()));
        if (_log.isLoggable(Level.FINER))
          _log.finer("Deleted artifact [" + artifact + "] from repository ["
                     + repository + "]");
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Delete artifact failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to delete artifact [" + artifact + "] from repository ["
                                + repository + "]", e);
      }
    }
    // delete the version and name directories if they're empty.
    try
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Attempting to delete artifact's version directory "
                    + artifact.getGroupIdNameVersionRepoPath());
      // Parent cleanup runs only after the artifact itself is gone: first the version directory,
      // then, if that was removed, the directory above it. Any failure here is reported as a
      // RestException even though the artifact has already been deleted.
      if (deleteIfEmpty(artifact.getGroupIdNameVersionRepoPath(), repository))
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Attempting to delete artifact's name directory "
                      + artifact.getGroupIdNameRepoPath());
        deleteIfEmpty(artifact.getGroupIdNameRepoPath(), repository);
      }
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Delete of artifact's parent directories failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to delete artifact's parent directories ["
                              + artifact + "] from repository [" + repository + "]", e);
    }
  }

  /**
   * Deletes the artifact path if it is an empty folder or file.
   * 
   * @param path
   *          the path to delete
   * @param repository
   *          the repository to delete the path from
   * @return true if the path was deleted.
   * @throws IOException
   * @throws RestException
   */
  private boolean deleteIfEmpty(String path, Repository repository)
    throws IOException, RestException
  {
    // For a cache, an empty directory is deleted, a non-directory path is deleted (doing nothing
    // if it does not exist), and a directory with entries or an unreadable listing is kept.
    if (repository.getType().isCache())
    {
      File file = new File(repository.getCacheLocation(), path);
      if (file.isDirectory())
      {
        File[] files = file.listFiles();
        if (files != null && files.length == 0)
          deleteWithRetry(file);
      }
      else
        deleteWithRetry(file);
    }
    else
    {
      // The remote emptiness check uses the strict folder lookup, so a folder that no longer
      // exists throws a RestException.
      FolderInfo folderInfo = getFolderInfo(repository, path);
      List<String> folders = folderInfo != null ? folderInfo.getFolders() : null;
      List<String> files = folderInfo != null ? folderInfo.getFiles() : null;
      // Both subfolders and files count as content here. Only a remote folder listing neither is
      // deleted.
      if ((folders == null || folders.isEmpty()) && (files == null || files.isEmpty()))
      {
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/" + repository.getName()
                                     + "/" + path);
        // A true result lets the caller go on to the parent directory.
        webResource.delete();
        return (true);
      }
      else
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Location was not deleted because it was not empty " + path);
      }
    }
    return (false);
  }

  /**
   * Deletes the file with retry on failure.
   * 
   * @param file
   *          the file to delete
   * @throws RestException
   */
  private void deleteWithRetry(File file)
    throws RestException
  {
    // Deletion is retried with a one-second pause while the file still exists, and the loop stops
    // as soon as it disappears. The counter is post-decremented, so a retry count of N allows N+1
    // attempts with N pauses. Example: N = 2 tries three times, sleeping twice, before throwing.
    if (file != null && file.exists())
    {
      boolean deleteSuccessful = false;
      int retry = _restHandlerConfig.getRetryCount();
      while (file.exists())
      {
        deleteSuccessful = file.delete();
        if (deleteSuccessful || retry-- == 0)
          break;
        try
        {
          Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
        }
      }
      // A failed delete of a file that has vanished meanwhile is not an error. The message says
      // "directory" or "file" depending on what is left.
      if (!deleteSuccessful && file.exists())
      {
        String message = "Unable to delete";
        message += file.isDirectory() ? " directory " : " file ";
        message += file;
        throw new RestException(message);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public byte[] getArchiveEntryContents(Artifact artifact,
                                        String entry,
                                        List<Repository> sourceRepositories)
    throws RestException
  {
    // The default cache is checked first, so a locally held artifact is read without network
    // access. Otherwise the first source repository that reports the artifact is used; existence
    // checks are lenient, so unreachable repositories are skipped.
    if (artifactExists(artifact, _restHandlerConfig.getDefaultCacheRepository()))
      return (getArchiveEntryContents(artifact,
                                      entry,
                                      _restHandlerConfig.getDefaultCacheRepository()));
    if (sourceRepositories != null)
    {
      for (Repository repository : sourceRepositories)
      {
        if (artifactExists(artifact, repository))
          return (getArchiveEntryContents(artifact, entry, repository));
      }
    }
    throw new RestException(
                            "Unable to retrieve entry ["
                                + entry
                                + "] from artifact ["
                                + artifact
                                + "] in repositories "
                                + sourceRepositories
                                + " because the artifact could not be located.");
  }

  /**
   * {@inheritDoc}
   */
  public byte[] getArchiveEntryContents(Artifact artifact,
                                        String entry,
                                        Repository repository)
    throws RestException
  {
    if (repository == null)
      throw new RestException("The repository specified was null.");
    // A blank entry name is rejected before any repository access.
    if (StringUtil.isNullOrEmpty(entry, true))
      throw new RestException("The entry provided was null or empty.");
    byte[] bytes = null;
    if (!repository.getType().isCache())
    {
      try
      {
        // The server's version text is fetched once per repository and kept. When it contains
        // "filtered-resources", the entry is requested straight from the server by appending "!"
        // and the entry path to the artifact's URL, without downloading the archive. Example:
        // entry "META-INF/x.txt" becomes "!/META-INF/x.txt" after the URL.
        String versionInfo = getRepositoryVersionInfo(repository);
        if (versionInfo.contains("filtered-resources"))
        {
          if (!entry.startsWith("/"))
            entry = "/" + entry;
          URL source =
            new URL(artifact.getRemoteLocation(repository.getURL().toString()).toString()
              + "!" + entry);
          bytes = IOUtil.toByteArray(source);
        }
        else
        {
          // Otherwise the whole artifact is retrieved, with checksum verification, into the
          // default cache, and the entry is read from the local zip. A missing entry returns null
          // rather than throwing.
          File file = retrieveArtifact(artifact, repository, true);
          bytes = getZipEntryContents(file, entry);
        }
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Archive entry retrieval failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException(
                                "Unable to retrieve entry ["
                                    + entry
                                    + "] from artifact ["
                                    + artifact
                                    + "] in repository [" + repository + "]", e);
      }
    }
    else
    {
      try
      {
        // A cache repository is read in place. If the archive is missing, ZipFile throws, and that
        // is wrapped as a RestException.
        bytes =
          getZipEntryContents(artifact.getLocalLocation(repository.getCacheLocation()),
                              entry);
      }
      catch (IOException e)
      {
        throw new RestException(e);
      }
    }
    return (bytes);
  }

  /**
   * {@inheritDoc}
   */
  public void copyArtifact(Artifact artifact,
                           Repository sourceRepository,
                           Repository destRepository)
    throws RestException, IOException
  {
    // A null destination artifact means the copy keeps the source coordinates.
    copyArtifact(artifact, null, sourceRepository, destRepository);
  }

  /**
   * {@inheritDoc}
   */
  public void copyArtifact(Artifact artifact,
                           Repository sourceRepository,
                           Repository destRepository,
                           boolean dryRun)
    throws RestException, IOException
  {
    copyArtifact(artifact, null, sourceRepository, destRepository, dryRun);
  }

  /**
   * {@inheritDoc}
   */
  public void copyArtifact(Artifact sourceArtifact,
                           Artifact destArtifact,
                           Repository sourceRepository,
                           Repository destRepository)
    throws RestException, IOException
  {
    copyArtifact(sourceArtifact, destArtifact, sourceRepository, destRepository,
                 false);
  }

  /**
   * {@inheritDoc}
   */
  public void copyArtifact(Artifact sourceArtifact, Artifact destArtifact,
                           Repository sourceRepository,
                           Repository destRepository, boolean dryRun)
    throws RestException, IOException
  {
    if (sourceArtifact == null)
      throw new RestException("The artifact specified was null.");
    if (sourceRepository == null)
      throw new RestException("The sourceRepository specified was null.");
    if (destRepository == null)
      throw new RestException("The destRepository specified was null.");
    if (destRepository.isReadOnly())
      throw new RestException("The destination repository is read-only.");
    // Copying under new coordinates works by passing a different destination artifact; null means
    // the same coordinates.
    if (destArtifact == null)
      destArtifact = sourceArtifact;
    boolean manualCopy = false;
    // A server-side copy is possible only between two remote repositories on the same server. A
    // cache at either end, or two different base URLs, forces a client-side retrieve and deploy.
    if (sourceRepository.getType().isCache()
        || destRepository.getType().isCache()
        || !sourceRepository.getBaseURL().equals(destRepository.getBaseURL()))
      manualCopy = true;
    else // use a manual copy if the server version info has no license entry
    {
      // The version text is cached per repository after the first successful fetch.
      String versionInfo = getRepositoryVersionInfo(destRepository);
      if (!versionInfo.contains("license"))
        manualCopy = true;
    }
    _log.info("Copying artifact [" + sourceArtifact.getRepoPath()
              + "] from source repository [" + sourceRepository.getName()
              + "] to artifact [" + destArtifact.getRepoPath()
              + "] in destination repository ["
              + destRepository.getName() + "]");
    if (manualCopy)
    {
      if (_log.isLoggable(Level.FINER))
        _log.finer("Copying artifact [" + sourceArtifact + "] from source repository ["
                   + sourceRepository + "] to artifact [" + destArtifact
                   + "] in destination repository ["
                   + destRepository + "] using standard retrieve/deploy calls.");
      // In the manual path, a dry run still downloads the source when the destination is remote
      // or the artifact changes; only the deploy is skipped.
      if (destRepository.getType().isCache() && destArtifact.equals(sourceArtifact))
      {
        // Copying an unchanged artifact into a cache is just a retrieval into that cache. It
        // returns early if the artifact is already there, and otherwise verifies the checksum.
        if(!dryRun)
          retrieveArtifact(sourceArtifact, sourceRepository, destRepository, true);
      }
      else
      {
        File file = null;
        // A cache source is read in place; a remote source is first retrieved into the default
        // cache with verification. The file is then deployed, which installs it under
        // destArtifact's path when the destination is a cache.
        if (sourceRepository.getType().isCache())
          file = sourceArtifact.getLocalLocation(sourceRepository.getCacheLocation());
        else
          file = retrieveArtifact(sourceArtifact, sourceRepository, true);
        // The manual path deploys under destArtifact's coordinates.
        if (!dryRun)
          deployArtifact(destArtifact, destRepository, file);
      }
    }
    else
    {
      if (_log.isLoggable(Level.FINER))
        _log.finer("Copying artifact [" + sourceArtifact + "] from source repository ["
                   + sourceRepository + "] to artifact [" + destArtifact
                   + "] in destination repository ["
                   + destRepository + "] using Artifatory rest call.");
      try
      {
        // The server-side copy is a POST on the copy API, with the target given as
        // "/repository/path" in the to parameter, plus dry=1 for a dry run. Example: libs/a/b.jar
        // to rel/a/b.jar gives "/api/copy/libs/a/b.jar?to=/rel/a/b.jar". The request carries the
        // destination repository's credentials.
        String additionalOptions = "";
        if (dryRun)
          additionalOptions += "&dry=1";
        WebResource webResource =
          getWebResource(destRepository, sourceRepository.getBaseURL()
                                         + "/api/copy/" + sourceRepository.getName() + "/"
                                         + sourceArtifact.getRepoPath() + "?to=/" + destRepository.getName() + "/"
                                         + destArtifact.getRepoPath() + additionalOptions);
        CopyOrMoveResult copyOrMoveResult =
          webResource.post(StorageCopyOrMoveResult.CopyOrMoveResultImpl.class);
        if (_log.isLoggable(Level.FINER))
          _log.finer("Copied artifact [" + sourceArtifact + "] from repository ["
                     + sourceRepository + "] to [" + destRepository
                     + "] CopyOrMoveResult [" + copyOrMoveResult + "]");
        // The copy is trusted only if the server sends messages and every one is INFO. Any other
        // level, or an empty list, throws a RestException.
        List<CopyOrMoveResult.Message> messages = copyOrMoveResult.getMessages();
        if (messages != null && !messages.isEmpty())
        {
          String messagesStr = null;
          for (CopyOrMoveResult.Message message : messages)
          {
            if ("INFO".equals(message.getLevel()))
            {
              messagesStr = messagesStr == null ? message.getMessage()
                                               : " : "
                                                   + message.getMessage();
              _log.info("Copied artifact [" + messagesStr + "]");
            }
            else
            {
              // unable to verify, assume error.
              throw new RestException("Unexpected result while copying artifact ["
                                      + message + "]");
            }
          }
        }
        else
          throw new RestException(
                                  "Unable to verify artifact copy was successful because no confirmation messages were returned by the Artifactory server.");
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Copy artifact failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to copy artifact [" + sourceArtifact
                                + "] from repository [" + sourceRepository
                                + "] to destination repository ["
                                + destRepository + "]", e);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public Properties getArtifactProperties(Artifact artifact, List<Repository> repositories)
    throws RestException
  {
    // Returns the properties from the first repository holding the artifact. If none holds it, or
    // the list is null or empty, an empty Properties is returned rather than null.
    if (repositories != null && !repositories.isEmpty())
    {
      for (Repository repository : repositories)
      {
        if (artifactExists(artifact, repository))
        {
          return (getArtifactProperties(artifact, repository));
        }
      }
    }
    // failed to find the artifact
    return (new Properties());
  }

  /**
   * {@inheritDoc}
   */
  public Properties getArtifactProperties(Artifact artifact, Repository repository)
    throws RestException
  {
    // repositoryExists throws on a null repository, so this also covers that case. For a remote
    // repository it may take a server request, and it can correct the repository's type.
    if (artifact == null)
      throw new RestException("The artifact specified was null.");
    // validate that the repository exists
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Retrieving properties for artifact [" + artifact + "] from repository ["
                 + repository + "]");
    Properties properties = null;
    try
    {
      if (repository.getType().isCache())
      {
        // Cache properties live in a ".artifact.properties" file in the artifact's version
        // directory, not beside the artifact file. A missing file gives empty properties.
        properties = new Properties();
        // get any attached properties from the .artifact.properties file if one exist
        File artifactPropertiesFile =
          new File(repository.getCacheLocation(),
                   artifact.getGroupIdNameVersionRepoPath() + File.separator
                       + ".artifact.properties");
        if (artifactPropertiesFile.exists())
        {
          FileReader fr = new FileReader(artifactPropertiesFile);
          properties.load(fr);
          fr.close();
        }
      }
      else
      {
        // Remote: a GET on the storage API with the properties query, read as ItemProperties.
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/storage/" + repository.getName()
                                     + "/" + artifact.getRepoPath() + "?properties");
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        ItemProperties itemProperties =
          webResource.queryParams(queryParams).get(StorageItemProperties.ItemPropertiesImpl.class);
        properties = itemProperties.getProperties();
      }
      _log.info("Retrieved properties [" + properties + "] for artifact [" + artifact
        + "] from repository [" + repository + "]");
    }
    catch (UniformInterfaceException e)
    {
      // A 404 here is taken as "no properties" only if the artifact itself exists, checked with a
      // separate lenient lookup. If the artifact does not exist, or the status is anything else,
      // it is an error.
      if (e.getResponse().getStatus() != 404 || !artifactExists(artifact, repository))
        throw new RestException("Unable to retrieve properties from repository ["
                                + repository + "] for artifact [" + artifact + "]",
                                e);
      else
      {
        // artifact did exist but no properties existed, return an
        // empty properties object.
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Received 404 from repository " + repository
                                 + " for artifact " + artifact
                                 + " which exists but has no properties, returning empty properties...");
        properties = new Properties();
      }
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Get properties failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to retrieve properties from repository ["
                              + repository + "] for artifact [" + artifact + "]", e);
    }
    return (properties);
  }

  /**
   * {@inheritDoc}
   */
  public void setArtifactProperties(Artifact artifact,
                                    Repository repository,
                                    Properties properties)
    throws RestException
  {
    // Empty input is rejected, so a request never carries an empty properties string.
    if (artifact == null)
      throw new RestException("The artifact specified was null.");
    if(properties == null || properties.isEmpty())
      throw new RestException("The properties specified was null or empty.");
    // validate that the destination repository exists
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Setting properties [" + properties + "] for artifact [" + artifact
                 + "] in repository ["
                 + repository + "]");
    // Virtual repositories are refused here, after the existence check, which may already have
    // corrected the type from the server.
    if (repository.getType().isVirtual())
      throw new RestException("Properties cannot be set on an artifact using a "
                              + RepositoryType.VIRTUAL + " repository [" + repository
                              + "]");
    if (repository.isReadOnly())
      throw new RestException("The repository is read-only.");
    try
    {
      // In a cache the artifact must exist. New values are merged over the properties already in
      // the file, so keys not mentioned are kept, and the file is rewritten in full.
      if (repository.getType().isCache())
      {
        if (!artifactExists(artifact, repository))
          throw new FileNotFoundException(
                                          "Unable to set properties in repository ["
                                              + repository + "] for artifact ["
                                              + artifact + "] since it didn't exist.");
        File artifactPropertiesFile =
          new File(repository.getCacheLocation(), artifact.getGroupIdNameVersionRepoPath()
                                                  + File.separator
                                                  + ".artifact.properties");
        Properties artifactProperties = new Properties();
        if (artifactPropertiesFile.exists())
        {
          FileReader fr = new FileReader(artifactPropertiesFile);
          artifactProperties.load(fr);
          fr.close();
        }
        artifactProperties.putAll(properties);
        FileWriter fw = new FileWriter(artifactPropertiesFile);
        artifactProperties.store(fw, null);
        fw.close();
      }
      else
      {
        // Remote: pairs are escaped and joined with "|" into one query value for a PUT on the
        // storage API, in the order the property names are returned. Example: {a=1, b=x|y} gives
        // "a=1|b=x\|y".
        String propertiesString = null;
        for (String propertyName : properties.stringPropertyNames())
        {
          if (propertiesString == null)
            propertiesString = "";
          else
            propertiesString += "|";
          propertiesString += escapeForProperties(propertyName) + "="
                              + escapeForProperties(properties.getProperty(propertyName));
        }
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/storage/" + repository.getName()
                                     + "/" + artifact.getRepoPath() + "?properties="
                                     + propertiesString);
        webResource.put();
      }
      _log.info("Set properties [" + properties + "] for artifact [" + artifact
                + "] in repository ["
                + repository + "]");
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Set properties failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to set properties in repository ["
                              + repository + "] for artifact [" + artifact + "]", e);
    }
  }

  /**
   * Escapes a property name or value for use in a properties string.
   * 
   * @param s
   *          the string to properly escape
   * @return the escaped string
   */
  private String escapeForProperties(String s)
  {
    // Backslashes are escaped first, so the backslashes added for ",", "|" and "=" are not
    // doubled. Example: "k=v,w" becomes "k\=v\,w".
    String escaped = s.replace("\\", "\\\\");
    escaped = escaped.replace(",", "\\,");
    escaped = escaped.replace("|", "\\|");
    escaped = escaped.replace("=", "\\=");
    // Returns the original reference when nothing changed; the content is equal either way.
    return (!escaped.equals(s) ? escaped : s);
  }

  /**
   * {@inheritDoc}
   */
  public void deleteArtifactProperties(Artifact artifact,
                                       Repository repository,
                                       String... propertyNames)
    throws RestException
  {
    // Checks run in this order: arguments, repository existence (which may adjust the type),
    // read-only, then virtual.
    if (artifact == null)
      throw new RestException("The artifact specified was null.");
    if (propertyNames == null || propertyNames.length < 0)
      throw new RestException("The properties names specified was null or empty.");
    // validate that the destination repository exists
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (repository.isReadOnly())
      throw new RestException("The repository is read-only.");
    if (_log.isLoggable(Level.FINER))
      _log.finer("Deleting properties [" + Arrays.toString(propertyNames)
                 + "] from artifact [" + artifact + "] from repository ["
                 + repository + "]");
    if (repository.getType().isVirtual())
      throw new RestException("Properties cannot be deleted from an artifact using a "
                              + RepositoryType.VIRTUAL + " repository [" + repository
                              + "]");
    try
    {
      // In a cache, the names are removed from the version directory's ".artifact.properties". The
      // file is rewritten if anything remains and deleted once empty; a missing file makes this a
      // silent no-op.
      if (repository.getType().isCache())
      {
        File artifactPropertiesFile =
          new File(repository.getCacheLocation(), artifact.getGroupIdNameVersionRepoPath()
                                                  + File.separator
                                                  + ".artifact.properties");
        if (artifactPropertiesFile.exists())
        {
          Properties artifactProperties = new Properties();
          FileReader fr = new FileReader(artifactPropertiesFile);
          artifactProperties.load(fr);
          fr.close();
          for (String propertyName : propertyNames)
            artifactProperties.remove(propertyName);
          // if all the properties in the file were removed then delete the local artifact properties file.
          if (!artifactProperties.isEmpty())
          {
            FileWriter fw = new FileWriter(artifactPropertiesFile);
            artifactProperties.store(fw, null);
            fw.close();
          }
          else if (!artifactPropertiesFile.delete())
            throw new IOException("Unable to delete local artifact properties file "
                                  + artifactPropertiesFile);
        }
      }
      else
      {
        // Remote: names are joined with commas for a DELETE on the storage API. Example: names a
        // and b give "?properties=a,b". Names are not escaped here, unlike values in
        // setArtifactProperties.
        String propertiesString = null;
        for (String propertyName : propertyNames)
        {
          if (propertiesString == null)
            propertiesString = "";
          else
            propertiesString += ",";
          propertiesString += propertyName;
        }
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/storage/" + repository.getName()
                                     + "/" + artifact.getRepoPath() + "?properties="
                                     + propertiesString);
        webResource.delete();
      }
      _log.info("Deleted properties [" + Arrays.toString(propertyNames)
                + "] from artifact [" + artifact
                + "] from repository [" + repository + "]");
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Delete properties failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to delete properties from repository ["
                              + repository + "] for artifact [" + artifact + "]", e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public Collection<String> getBuildNames(Repository repository)
    throws RestException
  {
    // Cache repositories have no builds, so an empty list comes back without a request. Remote
    // ones are asked through the build API.
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Getting build names from repository [" + repository + "]");
    Collection<String> buildNames = null;
    if (repository.getType().isCache())
      buildNames = new ArrayList<String>();
    else
    {
      try
      {
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/build");
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        Builds builds = webResource.queryParams(queryParams)
                                   .get(BuildBuilds.BuildsImpl.class);
        buildNames = builds.getBuildNames();
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get build names failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to retrieve build names from repository ["
                                + repository + "]", e);
      }
    }
    return (buildNames);
  }

  /**
   * {@inheritDoc}
   */
  public Collection<Build> getBuilds(String buildName, Repository repository)
    throws RestException
  {
    if (StringUtil.isNullOrEmpty(buildName, true))
      throw new RestException("The build name specified was null or empty.");
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Getting build numbers for build [" + buildName + "] from repository ["
                 + repository + "]");
    // Starts empty, so a cache repository or a build with no runs yields an empty collection
    // rather than null.
    Collection<Build> builds = new ArrayList<Build>();
    if (!repository.getType().isCache())
    {
      try
      {
        WebResource webResource =
          getWebResource(repository,
                         repository.getBaseURL() + "/api/build/" + buildName);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        BuildRuns buildRuns = webResource.queryParams(queryParams)
                                         .get(BuildBuildRuns.BuildRunsImpl.class);
        Collection<String> buildNumbers = buildRuns.getBuildNumbers();
        if (buildNumbers != null && !buildNumbers.isEmpty())
        {
          for (String buildNumber : buildNumbers)
          {
            // Each run's URI is the runs URI plus "/" and the number. Example: a runs URI ending
            // in "/api/build/app" and number "7" give ".../api/build/app/7".
            String buildURI = buildRuns.getURI() + "/" + buildNumber;
            builds.add(new BuildImpl(buildName, buildNumber, buildURI));
          }
        }
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get build numbers failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to retrieve build numbers from repository ["
                                + repository + "] for build [" + buildName + "]", e);
      }
    }
    return (builds);
  }

  /**
   * {@inheritDoc}
   */
  public BuildInfo getBuildInfo(Build build, Repository repository)
    throws RestException
  {
    if (build == null)
      throw new RestException("The build specified was null.");
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Getting build info for build [" + build + "] from repository ["
                 + repository + "]");
    // Stays null for cache repositories, which hold no build information.
    BuildInfo buildInfo = null;
    if (!repository.getType().isCache())
    {
      try
      {
        WebResource webResource =
          getWebResource(repository,
                         repository.getBaseURL() + "/api/build/" + build.getName() + "/"
                             + build.getNumber());
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        buildInfo = webResource.queryParams(queryParams).get(BuildBuildInfo.BuildInfoImpl.class);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Get build numbers failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to retrieve build numbers from repository ["
                                + repository + "] for build [" + build + "]", e);
      }
    }
    return (buildInfo);
  }

  /**
   * {@inheritDoc}
   */
  public void promoteBuild(Build build,
                           Repository sourceRepository,
                           Repository destRepository,
                           String status,
                           String comment,
                           Properties properties,
                           boolean copy,
                           boolean dryRun)
    throws RestException
  {
    // By default the source repository is not named in the promotion request.
    promoteBuild(build, sourceRepository, destRepository, status, comment, properties, copy, dryRun, false);
  }
  
  /**
   * {@inheritDoc}
   */
  public void promoteBuild(Build build,
                           Repository sourceRepository,
                           Repository destRepository,
                           String status,
                           String comment,
                           Properties properties,
                           boolean copy,
                           boolean dryRun,
                           boolean passSourceRepo)
    throws RestException
  {
    if (build == null)
      throw new RestException("The build specified was null.");
    if (sourceRepository == null)
      throw new RestException("The sourceRepository specified was null.");
    // Both repositories must share a base URL for the promotion to go to one server. A null
    // destination is allowed and leaves the target out of the request.
    if (destRepository != null && !sourceRepository.getBaseURL()
                                                   .equals(destRepository.getBaseURL()))
      throw new RestException("The sourceRepository and destRepository specified were not on the same server.");
    // A cache source has no builds, so the call quietly does nothing.
    if (!sourceRepository.getType().isCache())
    {
      if (_log.isLoggable(Level.FINER))
        _log.finer("Promoting build [" + build + "] to destination repository ["
            + destRepository + "] with status [" + status + "] comment [" + comment + "] properties ["
            + properties + "] copy [" + copy + "] dryRun [" + dryRun + "] sourceRepo [" + sourceRepository.getName()
            + "] passSourceRepo [" + passSourceRepo + "]");
      try
      {
        WebResource webResource =
          getWebResource(sourceRepository, sourceRepository.getBaseURL() + "/api/build/promote/"
                                           + build.getName() + "/" + build.getNumber());
        // Only the fields the caller supplied are set, so unset options are left out of the
        // request.
        PromotionRequest promotionRequest = new BuildPromotionRequest.PromotionRequestImpl();
        if (passSourceRepo)
          promotionRequest.setSourceRepo(sourceRepository.getName());
        if (destRepository != null)
          promotionRequest.setTargetRepo(destRepository.getName());
        if (!StringUtil.isNullOrEmpty(status))
          promotionRequest.setStatus(status);
        if (!StringUtil.isNullOrEmpty(comment))
          promotionRequest.setComment(comment);
        if (properties != null && !properties.isEmpty())
          promotionRequest.setProperties(properties);
        if (copy)
          promotionRequest.setCopy(true);
        if (dryRun)
          promotionRequest.setDryRun(true);
        // The request and reply use the build promotion vendor media types for JSON.
        PromotionResult promotionResult =
          webResource.type("application/vnd.org.jfrog.artifactory.build.PromotionRequest+json")
                     .accept("application/vnd.org.jfrog.artifactory.build.PromotionResult+json")
                     .post(BuildPromotionRequest.PromotionResultImpl.class, promotionRequest);
        if (_log.isLoggable(Level.FINER))
          _log.finer("Promoted build [" + build + "] to destination repository ["
            + destRepository + "] with status [" + status + "] comment [" + comment + "] properties ["
            + properties + "] copy [" + copy + "] dryRun [" + dryRun + "] sourceRepo [" + sourceRepository.getName()
            + "] passSourceRepo [" + passSourceRepo + "]");
        // Any non-INFO message fails the promotion, and INFO messages are joined with " : " for
        // the log. Example: "m1" then "m2" give "m1 : m2". Unlike copyArtifact, an empty message
        // list is accepted and only logged at FINEST.
        List<PromotionResult.Message> messages = promotionResult.getMessages();
        String messagesStr = null;
        if (messages != null && !messages.isEmpty())
        {
          for (PromotionResult.Message message : messages)
          {
            if ("INFO".equals(message.getLevel()))
            {
              messagesStr = messagesStr == null ? message.getMessage()
                                               : messagesStr + " : "
                                                   + message.getMessage();
            }
            else
            {
              // unable to verify, assume error.
              throw new RestException("Unexpected result while promoting build ["
                                      + message + "]");
            }
          }
        }
        else
        {
          if (_log.isLoggable(Level.FINEST))
            _log.finest("Unable to verify build promotion was successful because no confirmation messages were returned by the Artifactory server.");
        }
        if (messagesStr == null)
          _log.info("Promoted build [" + build + "]");
        else
          _log.info("Promoted build [" + build + "] with resulting messages [" + messagesStr + "]");
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Build promotion failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to promote build [" + build + "] from repository ["
                                + sourceRepository + "] to destination repository ["
                                + destRepository + "]", e);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void deleteBuild(Build build,
                          Repository repository,
                          boolean deleteArtifacts)
    throws RestException
  {
    if (repository == null)
      throw new RestException("The repository specified was null.");
    // Cache repositories hold no builds, so deleting there does nothing.
    if (!repository.getType().isCache())
    {
      try
      {
        String buildNumber = build.getNumber();
        if (StringUtil.isNullOrEmpty(buildNumber))
          throw new RestException("The build number was not set.");
        // Deletes one run by number, and artifacts=1 also asks the server to remove the run's
        // artifacts. Example: build "app" number "7" with artifacts gives
        // "/api/build/app?buildNumbers=7&artifacts=1".
        String params = "?buildNumbers=" + buildNumber;
        if (deleteArtifacts)
          params += "&artifacts=1";
        if (_log.isLoggable(Level.FINER))
          _log.finer("Deleting build [" + build + "] from repository [" + repository
                     + "]");
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/build/" + build.getName()
                                     + params);
        webResource.delete();
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Delete build failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to delete build [" + build + "] from repository ["
                                + repository + "]", e);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public ChecksumSearchResult checksumSearch(com.oracle.cie.rest.Checksum checksum,
                                             Repository repository)
    throws RestException
  {
    if (checksum == null)
      throw new RestException("The checksum provided was null");
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Performing checksum search for [" + checksum + "] from repository ["
                 + repository.getBaseURL() + "]");
    ChecksumSearchResult checksumSearchResult = null;
    // Only the MD5 is searched. Cache repositories are not searched and give null.
    if (!repository.getType().isCache())
    {
      try
      {
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL() + "/api/search/checksum?md5="
                                     + checksum.getMD5Checksum());
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        checksumSearchResult =
          webResource.queryParams(queryParams)
                     .get(SearchChecksumSearchResult.ChecksumSearchResultImpl.class);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Checksum search failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to performing checksum search for ["
                                + checksum + "] from repository ["
                                + repository.getBaseURL() + "]", e);
      }
    }
    return (checksumSearchResult);
  }

  /**
   * {@inheritDoc}
   */
  public ArtifactVersionsResult artifactVersionsSearch(Artifact artifact, Repository repository)
    throws RestException
  {
    if (artifact == null)
      throw new RestException("The artifact provided was null");
    // Delegates with the artifact's group and name; the version is not part of the query.
    return (artifactVersionsSearch(artifact.getGroup(), artifact.getName(), repository));
  }

  /**
   * {@inheritDoc}
   */
  public ArtifactVersionsResult artifactVersionsSearch(String groupId,
                                                       String artifactName,
                                                       Repository repository)
    throws RestException
  {
    if (StringUtil.isNullOrEmpty(groupId, true))
      throw new RestException("The group id provided was null or empty");
    if (StringUtil.isNullOrEmpty(artifactName, true))
      throw new RestException("The artifact name provided was null or empty");
    // ensure that the repository is valid.
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Performing artifact version search for [" + groupId + ":"
                 + artifactName + "] from repository [" + repository.getBaseURL()
                 + "]");
    ArtifactVersionsResult artifactVersionsResult = null;
    if (!repository.getType().isCache())
    {
      try
      {
        // The search is limited to this repository by name, and a cache repository returns null.
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL()
                                     + "/api/search/versions?g=" + groupId + "&a="
                                     + artifactName + "&repos="
                                     + repository.getName());
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        artifactVersionsResult =
          webResource.queryParams(queryParams)
                     .get(SearchArtifactVersionSearchResult.ArtifactVersionsResultImpl.class);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Artifact version search failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to performing artifact version search for ["
                                + groupId + ":" + artifactName
                                + "] from repository ["
                                + repository.getBaseURL() + "]", e);
      }
    }
    return (artifactVersionsResult);
  }

  /**
   * {@inheritDoc}
   */
  public Set<Version> artifactVersionsSearch(String groupId,
                                             String artifactName,
                                             String version,
                                             Repository repository,
                                             boolean searchAllRepositories)
      throws RestException
  {
    // A null repository leaves the list null, which versionSearch rejects.
    List<Repository> repositories = null;
    if(repository != null)
    {
      repositories = new ArrayList<Repository>();
      repositories.add(repository);
    }
    return(artifactVersionsSearch(groupId, artifactName, version, repositories, searchAllRepositories));
  }
  
  /**
   * {@inheritDoc}
   */
  public Set<Version> artifactVersionsSearch(String groupId,
                                             String artifactName,
                                             String version,
                                             List<Repository> repositories,
                                             boolean searchAllRepositories)
    throws RestException
  {
    // Asks for the full version list rather than only the latest.
    return(versionSearch(groupId, artifactName, version, repositories, searchAllRepositories, false));
  }
  
  /**
   * {@inheritDoc}
   */
  public Version latestVersionSearch(String groupId,
                                     String artifactName,
                                     String version,
                                     Repository repository,
                                     boolean searchAllRepositories)
      throws RestException
  {
    List<Repository> repositories = null;
    if(repository != null)
    {
      repositories = new ArrayList<Repository>();
      repositories.add(repository);
    }
    return(latestVersionSearch(groupId, artifactName, version, repositories, searchAllRepositories));
  }
  
  /**
   * {@inheritDoc}
   */
  public Version latestVersionSearch(String groupId,
                                     String artifactName,
                                     String version,
                                     List<Repository> repositories)
    throws RestException
  {
    // Without searchAllRepositories, each server query is limited to the given repositories.
    return(latestVersionSearch(groupId, artifactName, version, repositories, false));
  }
  
  /**
   * Searches the repositories for the latest version of an artifact.
   */
  protected Version latestVersionSearch(String groupId,
                                        String artifactName,
                                        String version,
                                        List<Repository> repositories,
                                        boolean searchAllRepositories)
    throws RestException
  {
    // In latest mode each remote server adds at most one version, while cache repositories
    // contribute every version they list. The set merges them and the highest wins after the
    // ascending sort. Example: {1.0, 1.2, 2.0} returns 2.0.
    Set<Version> versions = versionSearch(groupId, artifactName, version, repositories, searchAllRepositories, true);
    int size = versions.size();
    if(size > 0)
    {
      // list is ascending version order, return the last version.
      List<Version> versionsList = new ArrayList<Version>();
      versionsList.addAll(versions);
      Collections.sort(versionsList);
      return(versionsList.get(size - 1));
    }
    // No match anywhere gives null.
    return(null);
  }
  
  /**
   * Searches the repositories for the versions of an artifact.
   */
  protected Set<Version> versionSearch(String groupId,
                                       String artifactName,
                                       String version,
                                       List<Repository> repositories,
                                       boolean searchAllRepositories,
                                       boolean latest)
    throws RestException
  {
    // The group is trimmed, and the artifact name is passed through the configuration's
    // getArtifactId before use. Both must be non-blank, and at least one repository is required.
    if (StringUtil.isNullOrEmpty(groupId, true))
      throw new RestException("The group id provided was null or empty");
    groupId = groupId.trim();
    artifactName = _restHandlerConfig.getArtifactId(artifactName);
    if (StringUtil.isNullOrEmpty(artifactName, true))
      throw new RestException("The artifact name provided was null or empty");
    if(repositories == null || repositories.isEmpty())
      throw new RestException("The repositories list specified was null or empty.");
    if (_log.isLoggable(Level.FINER))
      _log.finer("Performing version search for [" + groupId + ":" + artifactName + ":" + version + "] from repositories " + repositories);
    // tease apart repositories into a base url map for later consumption.
    List<Repository> cacheRepositories = new ArrayList<Repository>();
    // Remote repositories are grouped by base URL, so each server gets a single query naming all
    // of its repositories. The LinkedHashMap keeps the servers in the order first seen.
    Map<String, List<Repository>> otherRepositories = new LinkedHashMap<String, List<Repository>>();
    for (Repository repository : repositories)
    {
      if (repository.getType().isCache())
        cacheRepositories.add(repository);
      else
      {
        String baseUrl = repository.getBaseURL();
        List<Repository> repos = otherRepositories.get(baseUrl);
        if(repos == null)
        {
          repos = new ArrayList<Repository>();
          otherRepositories.put(baseUrl, repos);
        }
        repos.add(repository);
      }
    }
    // A TreeSet sorts the versions and drops duplicates found in several repositories.
    Set<Version> versions = new TreeSet<Version>();
    try
    {
      if(!cacheRepositories.isEmpty())
      {
        // Cache repositories are scanned locally through their folder listings.
        for(Repository cacheRepository : cacheRepositories)
          versions.addAll(RestHelperImpl.getVersionsUsingFolderInfo(this, cacheRepository, groupId, artifactName, version));
      }      
      if(!otherRepositories.isEmpty())
      {
        for(Map.Entry<String, List<Repository>> entry : otherRepositories.entrySet())
        {
          String baseUrl = entry.getKey();
          List<Repository> repos = entry.getValue();
          // Example: base B, group g, name n, version 1.* and repositories r1 and r2 give
          // "B/api/search/versions?g=g&a=n&v=1.*&repos=r1,r2". In latest mode the path is
          // "/api/search/latestVersion". The repos parameter is left out when all repositories are
          // searched.
          String urlString = baseUrl;
          urlString += latest ? "/api/search/latestVersion" : "/api/search/versions";
          urlString += "?g=" + groupId + "&a=" + artifactName;
          if (!StringUtil.isNullOrEmpty(version, true))
            urlString += "&v=" + version;
          if (!searchAllRepositories)
          {
            String repoList = "";
            for (Repository repository : repos)
            {
              if(!repoList.isEmpty())
                repoList += ",";
              repoList += repository.getName();
            }
            urlString += "&repos=" + repoList;
          }
          Exception initialException = null;
          // Each server query is retried up to the retry count. The first exception is kept and a
          // success clears it. If every attempt fails it is thrown, which stops the search before
          // any later server is queried.
          for (int x = 1; x <= _restHandlerConfig.getRetryCount(); x++)
          {
            try
            {
              if (latest)
              {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Performing latest version search with URL " + urlString);
                // Latest mode reads the body as plain text holding one version string, through a
                // raw URL copy with the first grouped repository's credentials.
                URL queryURL = new URL(urlString);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int responseCode =
                  IOUtil.copyURLToOutputStream(queryURL, baos,
                                               _restHandlerConfig.getConnectionTimeout(),
                                               _restHandlerConfig.getReadTimeout(),
                                               repos.get(0).getUsername(),
                                               repos.get(0).getPassword());
                // A 200 with a non-blank body adds that version, and a 404 means no match. Any
                // other code is logged and treated as no result, so it is not retried.
                switch (responseCode)
                {
                case HttpURLConnection.HTTP_OK:
                  String s = baos.toString();
                  if (!StringUtil.isNullOrEmpty(s, true))
                  {
                    versions.add(DependencyManagementFactory.getInstance().getVersion(s));
                  }
                  break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                  if (_log.isLoggable(Level.FINEST))
                    _log.finest("Ignoring 404 while performing version search for [" + groupId
                                + ":" + artifactName + ":" + version + "] from repositories "
                                + repos);
                  break;
                default:
                  _log.warning("Failed to performing latest version search for ["
                               + groupId + ":" + artifactName + ":" + version + "] from repositories "
                               + repos + " due to response code " + responseCode);
                  break;
                }
              }
              else
              {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Performing version search with URL " + urlString);
                // List mode uses the shared client with the first repository's credentials and
                // reads the JSON result list.
                WebResource webResource = getWebResource(repos.get(0), urlString);
                MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
                ArtifactVersionsResult artifactVersionsResult = null;
                try
                {
                  artifactVersionsResult =
                    webResource.queryParams(queryParams)
                               .get(SearchArtifactVersionSearchResult.ArtifactVersionsResultImpl.class);
                }
                catch (UniformInterfaceException e)
                {
                  // A 404 is ignored as no match. Other statuses are logged, with the exception at
                  // FINEST or as a WARNING otherwise, and also give no result. HTTP errors are
                  // therefore not retried; only exceptions escaping this block reach the retry
                  // loop.
                  if (e.getResponse().getStatus() == 404)
                  {
                    if (_log.isLoggable(Level.FINEST))
                      _log.finest("Ignoring 404 while performing version search for [" + groupId
                                + ":" + artifactName + ":" + version + "] from repositories "
                                + repos);
                  }
                  else
                  {
                    String message = "Failed to performing version search for ["
                      + groupId + ":" + artifactName + ":" + version
                      + "] from repositories " + repos + " due to response code "
                      + e.getResponse().getStatus();
                    if (_log.isLoggable(Level.FINEST))
                      _log.log(Level.FINEST, message, e);
                    else
                      _log.warning(message);
                  }
                }
                if (artifactVersionsResult != null)
                {
                  List<String> results = artifactVersionsResult.getResults();
                  if (results != null && !results.isEmpty())
                  {
                    for (String s : results)
                    {
                      // Blank entries are skipped, and each other string becomes a Version through
                      // the dependency management factory.
                      if (!StringUtil.isNullOrEmpty(s, true))
                      {
                        versions.add(DependencyManagementFactory.getInstance()
                                                                .getVersion(s));
                      }
                    }
                  }
                }
              }
              // successful execution, ignore any previous exceptions
              initialException = null;
              break;
            }
            catch (Exception e)
            {
              if (_log.isLoggable(Level.FINEST))
                _log.finest("Failed to execute version search (latest=" + latest
                            + ") for artifact [" + groupId + ":" + artifactName + ":" + version
                            + "] from repositories " + repos
                            + " for attempt #" + x + " with error: " + e.getMessage());
              if (initialException == null)
                initialException = e;
            }
          }
          if (initialException != null)
          {
            throw initialException;
          }
        }
      }
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Version search failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to performing version search for ["
                              + groupId + ":" + artifactName + ":" + version
                              + "] from repository " + repositories, e);
    }
    return (versions);
  }

  /**
   * {@inheritDoc}
   */
  public MetadataSearchResult propertySearch(Properties properties,
                                             Repository repository)
    throws RestException
  {
    // Restricted to the given repository by default.
    return(propertySearch(properties, repository, false));
  }
  
  /**
   * {@inheritDoc}
   */
  public MetadataSearchResult propertySearch(Properties properties,
                                             Repository repository,
                                             boolean searchAllRepositories)
    throws RestException
  {
    // Properties are required, and the repository must exist, a check that may update its type
    // before the virtual test below.
    if (properties == null || properties.isEmpty())
      throw new RestException("The properties specified was null or empty.");
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Performing property version search for [" + properties
                 + "] in repository ["
                 + (searchAllRepositories ? repository.getBaseURL() : repository)
                 + "]");
    // A virtual repository cannot be named as the search scope, but searching every repository on
    // its server is allowed.
    if (!searchAllRepositories && repository.getType().isVirtual())
      throw new RestException("A property search cannot be executed using a "
                              + RepositoryType.VIRTUAL + " repository ["
                              + repository + "]");
    MetadataSearchResult propertySearchResult = null;
    if (!repository.getType().isCache())
    {
      try
      {
        // Each property becomes a name=value pair joined with "&", and the repos parameter is
        // appended unless all repositories are searched. Example: {a=1, b=2} in repository r gives
        // "a=1&b=2&repos=r", in whatever order the names come back.
        String queryString = null;
        for (String propertyName : properties.stringPropertyNames())
        {
          if (queryString == null)
            queryString = "";
          else
            queryString += "&";
          queryString += propertyName + "=" + properties.getProperty(propertyName);
        }
        if (!searchAllRepositories)
          queryString += "&repos=" + repository.getName();
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL()
                                     + "/api/search/prop?" + queryString);

        // The X-Result-Detail header asks for info and properties to be included with each result.
        propertySearchResult = webResource.header("X-Result-Detail", "info, properties").get(SearchMetadataSearchResult.MetadataSearchResultImpl.class);
      }
      catch (Exception e)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.log(Level.FINEST, "Property search failed.", e);
        if (e instanceof RestException)
          throw (RestException)e;
        throw new RestException("Unable to performing property search for ["
                                + properties + "] in repository ["
                                + repository + "]", e);
      }
    }
    return (propertySearchResult);
  }

  /**
   * {@inheritDoc}
   */
  public GavcSearchResult gavcSearch(String group,
                                     String artifact,
                                     String version,
                                     String classifier,
                                     Repository repository)
    throws RestException
  {
    return(gavcSearch(group, artifact, version, classifier, repository, false));
  }
  
  /**
   * {@inheritDoc}
   */
  public GavcSearchResult gavcSearch(String group,
                                     String artifact,
                                     String version,
                                     String classifier,
                                     Repository repository,
                                     boolean searchAllRepositories)
    throws RestException
  {
    // At least one of the four criteria must be non-blank, which also keeps the remote query
    // string below from being empty before repos is appended.
    if(StringUtil.isNullOrEmpty(group, true) && StringUtil.isNullOrEmpty(artifact, true) && StringUtil.isNullOrEmpty(version, true) && StringUtil.isNullOrEmpty(classifier, true))
      throw new RestException("At least one value must be provided for GAVC search (group, artifact, version or classifier).");
    if (!repositoryExists(repository))
      throw new RestException("Could not find repository : " + repository.getName());
    if (_log.isLoggable(Level.FINER))
      _log.finer("Performing GAVC search for group [" + group + "] artifact [" + artifact + "] version [" + version
                 + "] classifier ["
                 + classifier + "] in repository ["
                 + (searchAllRepositories ? repository.getBaseURL() : repository)
                 + "]");
    if (!searchAllRepositories && repository.getType().isVirtual())
      throw new RestException("A GAVC search cannot be executed using a "
                              + RepositoryType.VIRTUAL + " repository ["
                              + repository + "]");
    try
    {
      GavcSearchResult gavcSearchResult;
      if (repository.getType().isCache())
      {
        // A cache search has no server, so every artifact in the cache is listed and those failing
        // any given criterion are removed through the iterator.
        Set<Artifact> repositoryArtifacts = DependencyManagementHelper.getArtifacts(repository);
        // trim out the artifacts that don't match any search elements
        if(!repositoryArtifacts.isEmpty())
        {
          Wildcard groupWildcard = !StringUtil.isNullOrEmpty(group, true) ? new Wildcard(group) : null;
          Wildcard artifactWildcard = !StringUtil.isNullOrEmpty(artifact, true) ? new Wildcard(artifact) : null;
          Wildcard versionWildcard = !StringUtil.isNullOrEmpty(version, true) ? new Wildcard(version) : null;
          Wildcard classifierWildcard = !StringUtil.isNullOrEmpty(classifier, true) ? new Wildcard(classifier) : null;
          for(Iterator<Artifact> it = repositoryArtifacts.iterator(); it.hasNext(); )
          {
            Artifact a = it.next();
            // A blank criterion matches everything. A classifier criterion also excludes artifacts
            // that have no classifier, since there is nothing to match it against.
            if((groupWildcard != null && !groupWildcard.matches(a.getGroup()))
              || (artifactWildcard != null && !artifactWildcard.matches(a.getName()))
              || (versionWildcard != null && !versionWildcard.matches(a.getVersionString()))
              || (classifierWildcard != null && (StringUtil.isNullOrEmpty(a.getClassifier(), true) || !classifierWildcard.matches(a.getClassifier()))))
              it.remove();
          }
        }
        // Each match becomes a map with "path" and "uri" keys, the uri being the local file URI,
        // and artifactMap links each artifact to its map.
        final Map<Artifact, Map> artifactMap = new HashMap<Artifact, Map>();
        final List<Map> results = new ArrayList<Map>();
        if(!repositoryArtifacts.isEmpty())
        {
          for(Artifact repositoryArtifact : repositoryArtifacts)
          {
            Map<String, String> map = new HashMap<String, String>();
            map.put("path", repositoryArtifact.getRepoPath());
            map.put("uri", repositoryArtifact.getLocalLocation(repository.getCacheLocation()).toURI().toString());
            results.add(map);
            artifactMap.put(repositoryArtifact, map);
          }
        }
        // The anonymous result exposes the lists built above. getArtifacts returns a fresh copy of
        // the key set on each call, while getResults hands out the list itself.
        gavcSearchResult = new GavcSearchResult()
          {
            @Override
            public List<Map> getResults()
            {
              return(results);
            }

            @Override
            public Map<Artifact, Map> getArtifactMap()
            {
              return(artifactMap);
            }

            @Override
            public Set<Artifact> getArtifacts()
            {
              return(new HashSet<Artifact>(artifactMap.keySet()));
            }

            @Override
            public String toString()
            {
              return(""+getResults());
            }
          };
      }
      else
      {
        // Criteria are joined with "&", each added only when non-blank. Example: group "g" and
        // version "1.0" for repository r give "g=g&v=1.0&repos=r".
        String queryString = "";
        if(!StringUtil.isNullOrEmpty(group, true))
        {
          if(!queryString.isEmpty())
            queryString += "&";
          queryString += "g=" + group;
        }
        if(!StringUtil.isNullOrEmpty(artifact, true))
        {
          if(!queryString.isEmpty())
            queryString += "&";
          queryString += "a=" + artifact;
        }
        if(!StringUtil.isNullOrEmpty(version, true))
        {
          if(!queryString.isEmpty())
            queryString += "&";
          queryString += "v=" + version;
        }
        if(!StringUtil.isNullOrEmpty(classifier, true))
        {
          if(!queryString.isEmpty())
            queryString += "&";
          queryString += "c=" + classifier;
        }
        if (!searchAllRepositories)
          queryString += "&repos=" + repository.getName();
        WebResource webResource =
          getWebResource(repository, repository.getBaseURL()
                                     + "/api/search/gavc?" + queryString);
        gavcSearchResult = webResource.header("X-Result-Detail", "info, properties").get(SearchGavcSearchResult.GavcSearchResultImpl.class);
      }
      return(gavcSearchResult);
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "GAVC search failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to performing GAVC search for [" + group
                              + "] artifact [" + artifact + "] version ["
                              + version + "] classifier [" + classifier + "] in repository ["
                              + repository + "]", e);
    }
  }

  /**
   * Retrieves the Artifactory version information.
   * 
   * @param repository
   *          the repository to retrieve the version information from
   * @return string representation of the version information
   * @throws RestException
   *           if <code>repository</code> is <code>null</code>
   */
  public String getRepositoryVersionInfo(Repository repository)
    throws RestException
  {
    // Cache repositories have no server, so the empty string is returned and any contains check on
    // it fails, which sends callers down their fallback paths.
    if (repository == null)
      throw new RestException("The repository specified was null.");
    // very fast processing if the repository is of type cache.
    if (repository.getType().isCache())
      return ("");
    // The cache is per instance and keyed by the Repository object, so it depends on Repository's
    // equals and hashCode.
    String info = _repositoryVersionInfo.get(repository);
    if (info != null)
      return (info);
    try
    {
      // get the version info and keep it in memory since we will need it later.
      URL url = new URL(repository.getBaseURL() + "/api/system/version");
      // A null body is stored as the empty string, so it is cached too and not fetched again.
      // Failures are not cached, so the next call tries again.
      info = IOUtil.toString(url);
      if (info == null)
        info = "";
      _repositoryVersionInfo.put(repository, info);
      return (info);
    }
    catch (Exception e)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.log(Level.FINEST, "Get repository version info failed.", e);
      if (e instanceof RestException)
        throw (RestException)e;
      throw new RestException("Unable to retrieve version info from repository ["
                              + repository + "]", e);
    }
  }

  /**
   * Retrieves the contents of a zip entry.
   * 
   * @param file
   *          the file to access the zip entry from
   * @param entry
   *          the zip entry to access
   * @return the bytes in the zip archive entry, or <code>null</code> if the <code>entry</code>
   *         could not be found.
   * @throws IOException
   */
  private byte[] getZipEntryContents(File file, String entry)
    throws IOException
  {
    byte[] bytes = null;
    // Zip entry names have no leading slash, so one is stripped. Example: "/META-INF/MANIFEST.MF"
    // is looked up as "META-INF/MANIFEST.MF". A missing entry yields null.
    ZipFile zipFile = new ZipFile(file);
    if (entry.startsWith("/"))
      entry = entry.substring(1);
    ZipEntry zipEntry = zipFile.getEntry(entry);
    if (zipEntry != null)
    {
      InputStream is = zipFile.getInputStream(zipEntry);
      bytes = IOUtil.toByteArray(is);
      is.close();
    }
    zipFile.close();
    return (bytes);
  }

  /**
   * Get the associated checksum file for an artifact file.
   * 
   * @param artifactFile
   *          the artifact file
   * @return the associated checksum file
   */
  private File getChecksumFile(File artifactFile)
  {
    // Example: "lib-1.0.jar" maps to "lib-1.0.jar.md5", and a null file gives null.
    return (artifactFile != null ? new File(artifactFile.getPath() + ".md5") : null);
  }
  
  /**
   * Reads the checksum file.
   * 
   * @param checksumFile
   *          the checksum file to read
   * @return the checksum in the checksum file or <code>null</code> if the checksum file does not exist
   * @throws IOException
   */
  private String readChecksumFile(File checksumFile)
    throws IOException
  {
    // Only the first line is read, then trimmed and lower-cased to match what writeChecksumFile
    // stores. An absent or empty file gives null.
    String expectedChecksum = null;
    if (checksumFile.exists())
    {
      FileReader fr = new FileReader(checksumFile);
      BufferedReader br = new BufferedReader(fr);
      expectedChecksum = br.readLine();
      br.close();
      fr.close();
    }
    return(expectedChecksum != null ? expectedChecksum.trim().toLowerCase() : null);
  }
  
  /**
   * Write out the checksum file.
   * 
   * @param fileInfo
   *          the file info to fetch the checksum from
   * @param file
   *          the file that corresponds with the checksum
   * @throws IOException
   * @throws RestException
   */
  private void writeChecksumFile(FileInfo fileInfo, File file)
    throws IOException, RestException
  {
    // Takes the MD5 from the file details and names the sidecar after the given file, which during
    // retrieval does not exist yet. An existing sidecar is deleted before writing.
    if (fileInfo == null)
      throw new RestException("The file info specified was null for file " + file);
    if (file == null)
      throw new RestException("The file specified was null for " + fileInfo);
    File checksumFile = new File(file.getPath() + ".md5");
    if (checksumFile.exists() && !checksumFile.delete())
      throw new IOException("Unable to delete checksum file : " + checksumFile.getAbsolutePath());
    com.oracle.cie.rest.Checksum checksum = fileInfo.getChecksum();
    if (checksum == null)
      throw new RestException("The checksum was null in the file info specified ["
                              + fileInfo + "] for file " + file);
    String md5Checksum = fileInfo.getChecksum().getMD5Checksum();
    writeChecksumFile(checksumFile, md5Checksum);
  }
  
  /**
   * Write out the checksum file.
   * 
   * @param checksumFile
   *          the checksum file to write out
   * @param checksum
   *          the checksum value to write into <code>checksumFile</code>
   * @throws IOException
   * @throws RestException
   */
  private void writeChecksumFile(File checksumFile, String checksum)
    throws IOException, RestException
  {
    if (checksumFile == null)
      throw new RestException("Checksum file cannot be null.");
    // Blank values are rejected, so no sidecar ever holds an empty checksum.
    if (StringUtil.isNullOrEmpty(checksum, true))
      throw new RestException("Checksum value provided was null or empty when writing checksum file : "
                              + checksumFile.getAbsolutePath());
    if (checksumFile.exists() && !checksumFile.delete())
        throw new IOException("Unable to delete existing checksum file : "
                              + checksumFile.getAbsolutePath());
    if (_log.isLoggable(Level.FINE))
      _log.fine("Writing checksum file : " + checksumFile.getAbsolutePath() + " with value " + checksum);
    // Parent directories are created because retrieval writes the sidecar before the artifact's
    // directory exists. The mkdirs result is not checked; a directory still missing shows up as an
    // IOException from FileWriter.
    checksumFile.getParentFile().mkdirs();
    FileWriter fw = new FileWriter(checksumFile);
    // Stored trimmed and lower-cased, the same form readChecksumFile returns. Example: "  ABC12 "
    // is written as "abc12".
    fw.write(checksum.trim().toLowerCase());
    fw.flush();
    fw.close();
  }

  /**
   * Logger instance for this handler.
   */
  private static final Logger          _log                 =
                                                             Logger.getLogger(ArtifactoryRestHandlerImpl.class.getName());

  /**
   * Artifactory client used to perform the rest calls.
   */
  private Client                       _theClient;
  
  /**
   * Basic auth filter used to maintain the credentials for the client.
   */
  private HTTPBasicAuthFilter _httpBasicAuthFilter;

  /**
   * Helper to capture the current repository version information for future use.
   */
  private Map<Repository, String> _repositoryVersionInfo    = new HashMap<Repository, String>();

  /**
   * Default repositories cache.
   */
  private static Map<String, Repository[]>       _repositoriesCache = new HashMap<String, Repository[]>();
  
  /**
   * The handler configuration for retrieving configuration details.
   */
  private RestHandlerConfig            _restHandlerConfig   =
                                                              RestFactory.getRestHandlerConfig();

  /**
   * Folder info implementation.
   */
  public static class FolderInfoImpl
    implements FolderInfo
  {
    /**
     * Create a new object.
     * 
     * @param files
     *          the folder listing from a File.listFiles() call
     */
    FolderInfoImpl(File[] files)
    {
      // Splits a File.listFiles result into folder and file names. A null listing, which listFiles
      // returns for a missing or unreadable directory, leaves both lists empty.
      if(files != null && files.length > 0)
      {
        for (File f : files)
        {
          if(f.isDirectory())
            _folderNames.add(f.getName());
          else
            _fileNames.add(f.getName());
        }
      }          
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getFolders()
    {
      // Callers get a read-only view, and the lists are filled only in the constructor.
      return(Collections.unmodifiableList(_folderNames));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getFiles()
    {
      return(Collections.unmodifiableList(_fileNames));
    }

    /**
     * The list of folder names in this folder.
     */
    private List<String> _folderNames = new ArrayList<String>();
    
    /**
     * The list of file names in this folder.
     */
    private List<String> _fileNames = new ArrayList<String>();
  }
  
  /**
   * File info implementation.
   */
  public static class FileInfoImpl
    implements FileInfo
  {
    /**
     * Create a file info object.
     * 
     * @param downloadURI
     *          the download URI for the artifact
     * @param size
     *          the size of the downloadable file
     * @param checksum
     *          the checksum of the file
     * @param repository
     *          the repository
     */
    public FileInfoImpl(String downloadURI, long size, com.oracle.cie.rest.Checksum checksum, Repository repository)
    {
      // Holds what retrieval and verification need: where to download from, the expected size for
      // the size check, and the checksums for the MD5 check.
      _downloadURI = downloadURI;
      _size = size;
      _checksum = checksum;
      _repository = repository;
    }

    /**
     * {@inheritDoc}
     */
    public long getSize()
    {
      return (_size);
    }

    /**
     * {@inheritDoc}
     */
    public com.oracle.cie.rest.Checksum getChecksum()
    {
      return (_checksum);
    }

    /**
     * {@inheritDoc}
     */
    public void setRepository(Repository repository)
    {
      _repository = repository;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getDownloadUri()
    {
      return (_downloadURI);
    }

    /**
     * {@inheritDoc}
     */
    public Repository getRepository()
    {
      return (_repository);
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
      // Example output: "downloadURI:u, size:10, " followed by the checksum's own string form. The
      // repository is not included.
      StringBuilder buf = new StringBuilder();
      buf.append("downloadURI:").append(getDownloadUri());
      buf.append(", size:").append(getSize());
      buf.append(", ").append(getChecksum());
      return (buf.toString());
    }

    /**
     * The download URI for the artifact.
     */
    String     _downloadURI;

    /**
     * The size of the downloadable file.
     */
    long       _size;

    /**
     * The checksum of the file.
     */
    com.oracle.cie.rest.Checksum _checksum;
    
    /**
     * The repository for the artifact.
     */
    Repository _repository;
  }
}
