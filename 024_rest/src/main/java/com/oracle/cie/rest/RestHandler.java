/*
 * Declares the client's full set of operations over Repository values, which RestFactory builds
 * and which may be server or cache repositories. Retrieval, deployment, verification and install
 * methods move artifact files between repositories, and query methods return this package's result
 * types, such as FileInfo, FolderInfo, GavcSearchResult, MetadataSearchResult and the build types.
 * Many operations come as overloads that take one repository or a list, with optional flags. Every
 * method reports failure with RestException, and the file-moving ones also with IOException.
 */
package com.oracle.cie.rest;

import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.Version;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Operations on artifact repositories: a repository server reached over REST, or a cache
 * directory.
 */
public interface RestHandler
{
  /**
   * Fetches several artifacts and returns a map from each artifact to its file; maxConcurrent is
   * the caller's bound on how many run at once.
   */
  Map<Artifact, File> retrieveArtifacts(Collection<Artifact> artifacts, List<Repository> sourceRepositories, boolean verify, int maxConcurrent) throws RestException, IOException;

  /**
   * Same, with an explicit destination repository for the fetched files.
   */
  Map<Artifact, File> retrieveArtifacts(Collection<Artifact> artifacts, List<Repository> sourceRepositories, Repository destRepository, boolean verify, int maxConcurrent) throws RestException, IOException;

  /**
   * Single-artifact retrieval, from one source or a list, with or without a destination; a
   * checksum mismatch is described by RestVerifyException, which the declared RestException
   * covers.
   */
  File retrieveArtifact(Artifact artifact, Repository sourceRepository, boolean verify) throws RestException, IOException;

  File retrieveArtifact(Artifact artifact, List<Repository> sourceRepositories, boolean verify) throws RestException, IOException;

  File retrieveArtifact(Artifact artifact, Repository sourceRepository, Repository destRepository, boolean verify) throws RestException, IOException;

  File retrieveArtifact(Artifact artifact, List<Repository> sourceRepositories, Repository destRepository, boolean verify) throws RestException, IOException;

  /**
   * Looks up size, checksums and download URI (see FileInfo) across a list of repositories; unlike
   * the single-repository forms, it declares no IOException.
   */
  FileInfo getFileInfo(Artifact artifact, List<Repository> repositories) throws RestException;

  FileInfo getFileInfo(Artifact artifact, Repository repository) throws RestException, IOException;

  /**
   * The flags choose whether a HEAD request is used and whether non-fatal errors throw.
   */
  FileInfo getFileInfo(Artifact artifact, Repository repository, boolean useHeadRequest, boolean failOnNonFatalError) throws RestException, IOException;

  FolderInfo getFolderInfo(Repository repository, String repoPath) throws RestException, IOException;

  /**
   * RestHelperImpl calls this with failIfNotFound false and treats a null result as a missing
   * folder.
   */
  FolderInfo getFolderInfo(Repository repository, String repoPath, boolean failIfNotFound) throws RestException, IOException;

  /**
   * Uploads an artifact to destRepository and returns the URI of the new item; the other forms
   * also name a source repository, take the file explicitly, or both.
   */
  URI deployArtifact(Artifact artifact, Repository destRepository, File file) throws RestException, IOException;

  URI deployArtifact(Artifact artifact, Repository destRepository) throws RestException, IOException;

  URI deployArtifact(Artifact artifact, Repository destRepository, Repository sourceRepository) throws RestException, IOException;

  URI deployArtifact(Artifact artifact, Repository destRepository, Repository sourceRepository, File file) throws RestException, IOException;

  /**
   * Verification forms check an artifact, or a given local file, against a remote repository; the
   * FileInfo form compares with information already fetched and may write a checksum file into the
   * cache repository.
   */
  void verifyArtifact(Artifact artifact, Repository remoteRepository) throws RestException, IOException;

  void verifyArtifact(Artifact artifact, File file, Repository remoteRepository) throws IOException, RestException;

  void verifyArtifact(Artifact artifact, Repository remoteRepository, Repository cacheRepository) throws IOException, RestException;

  void verifyArtifact(Artifact artifact, File file, Repository remoteRepository, Repository cacheRepository) throws IOException, RestException;

  void verifyArtifact(Artifact artifact, File file, FileInfo fileInfo, Repository cacheRepository, boolean writeChecksumFile) throws IOException, RestException;

  /**
   * Places a local file into a cache repository and returns its location there.
   */
  File installArtifact(Artifact artifact, File file) throws RestException, IOException;

  File installArtifact(Artifact artifact, File file, Repository cacheRepository) throws RestException, IOException;

  /**
   * Lists a server's repositories of one RepositoryType, using the given credentials.
   */
  Repository[] getRepositories(RepositoryType repositoryType, String username, String password) throws RestException;

  Repository[] getRepositories(RepositoryType repositoryType, String baseURL, String username, String password) throws RestException;

  boolean repositoryExists(Repository repository) throws RestException;

  /**
   * Existence checks against one repository or a list.
   */
  boolean artifactExists(Artifact artifact, Repository repository) throws RestException;

  boolean artifactExists(Artifact artifact, List<Repository> repositories) throws RestException;

  void deleteArtifact(Artifact artifact, Repository repository) throws RestException;

  /**
   * deleteParents chooses whether parent folders are removed as well.
   */
  void deleteArtifact(Artifact artifact, Repository repository, boolean deleteParents) throws RestException;

  /**
   * Returns the bytes of one entry inside an archive artifact rather than the whole file.
   */
  byte[] getArchiveEntryContents(Artifact artifact, String entry, List<Repository> sourceRepositories) throws RestException;

  byte[] getArchiveEntryContents(Artifact artifact, String entry, Repository repository) throws RestException;

  /**
   * Copies between repositories, optionally to a different destination artifact and optionally as
   * a dry run.
   */
  void copyArtifact(Artifact artifact, Repository sourceRepository, Repository destRepository) throws RestException, IOException;

  void copyArtifact(Artifact artifact, Repository sourceRepository, Repository destRepository, boolean dryRun) throws RestException, IOException;

  void copyArtifact(Artifact sourceArtifact, Artifact destArtifact, Repository sourceRepository, Repository destRepository) throws RestException, IOException;

  void copyArtifact(Artifact sourceArtifact, Artifact destArtifact, Repository sourceRepository, Repository destRepository, boolean dryRun) throws RestException, IOException;

  /**
   * Reads the properties set on an item; setArtifactProperties and deleteArtifactProperties change
   * them in a single repository.
   */
  Properties getArtifactProperties(Artifact artifact, List<Repository> repositories) throws RestException;

  Properties getArtifactProperties(Artifact artifact, Repository repository) throws RestException;

  void setArtifactProperties(Artifact artifact, Repository repository, Properties properties) throws RestException;

  void deleteArtifactProperties(Artifact artifact, Repository repository, String... propertyNames) throws RestException;

  /**
   * Build records: BuildBuilds, BuildBuildRuns and BuildBuildInfo read the JSON answers behind
   * these three lookups.
   */
  Collection<String> getBuildNames(Repository repository) throws RestException;

  Collection<Build> getBuilds(String buildName, Repository repository) throws RestException;

  BuildInfo getBuildInfo(Build build, Repository repository) throws RestException;

  /**
   * The parameters correspond to PromotionRequest's setters; BuildPromotionRequest writes them as
   * JSON and splits comma-separated property values into lists.
   */
  void promoteBuild(Build build, Repository sourceRepository, Repository destRepository, String status, String comment, Properties properties, boolean copy, boolean dryRun) throws RestException;

  /**
   * passSourceRepo chooses whether the source repository goes into the request.
   */
  void promoteBuild(Build build, Repository sourceRepository, Repository destRepository, String status, String comment, Properties properties, boolean copy, boolean dryRun, boolean passSourceRepo) throws RestException;

  void deleteBuild(Build build, Repository repository, boolean deleteArtifacts) throws RestException;

  /**
   * Finds items by a Checksum, such as ChecksumImpl's MD5 and SHA-1 pair.
   */
  ChecksumSearchResult checksumSearch(com.oracle.cie.rest.Checksum checksum, Repository repository) throws RestException;

  ArtifactVersionsResult artifactVersionsSearch(Artifact artifact, Repository repository) throws RestException;

  ArtifactVersionsResult artifactVersionsSearch(String groupId, String artifactName, Repository repository) throws RestException;

  /**
   * Version searches with a version argument; searchAllRepositories widens the search beyond the
   * given repository or repositories.
   */
  Set<Version> artifactVersionsSearch(String groupId, String artifactName, String version, Repository repository, boolean searchAllRepositories) throws RestException;

  Set<Version> artifactVersionsSearch(String groupId, String artifactName, String version, List<Repository> repositories, boolean searchAllRepositories) throws RestException;

  /**
   * Picks a single Version rather than a set.
   */
  Version latestVersionSearch(String groupId, String artifactName, String version, Repository repository, boolean searchAllRepositories) throws RestException;

  Version latestVersionSearch(String groupId, String artifactName, String version, List<Repository> repositories) throws RestException;

  /**
   * Finds items whose properties match the given ones.
   */
  MetadataSearchResult propertySearch(Properties properties, Repository repository) throws RestException;

  MetadataSearchResult propertySearch(Properties properties, Repository repository, boolean searchAllRepositories) throws RestException;

  /**
   * Searches by group, artifact, version and classifier; the result maps each Artifact to its raw
   * entry.
   */
  GavcSearchResult gavcSearch(String group, String artifact, String version, String classifier, Repository repository) throws RestException;

  GavcSearchResult gavcSearch(String group, String artifact, String version, String classifier, Repository repository, boolean searchAllRepositories) throws RestException;

  /**
   * Returns the server's version information as text.
   */
  String getRepositoryVersionInfo(Repository repository) throws RestException;
}
