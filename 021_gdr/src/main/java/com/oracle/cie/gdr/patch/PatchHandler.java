/*
 * Contract for applying patches to a Home. A patch is checked to get PatchCheckResults, and that
 * result is then passed to one of the processing calls. Content can be given as a plain file list,
 * or as paths grouped by FileState together with per-component file maps. Update patches are
 * processed by patch, by a single feature or by a set of features.
 */
package com.oracle.cie.gdr.patch;

import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.dao.ftr.ComponentReference;
import com.oracle.cie.gdr.helpers.RegenerationHelper;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchCheckResults;
import oracle.glcm.opatch.common.api.install.FileState;

public interface PatchHandler {

  public Home getHome();

  /**
   * Sets the StringSubsEnvHandler the handler uses from then on.
   */
  void setStringSubsEnvHandler(StringSubsEnvHandler handler);

  /**
   * The PatchCheckResults returned here has the same type as the results argument that every
   * processing method takes.
   */
  public PatchCheckResults getPatchCheckResults(Patch patch, boolean shiphomePatch) throws GdrException;

  /**
   * File-list form: the patch content is given as plain Files rather than paths grouped by
   * FileState.
   */
  public void processPatch(Patch oPatch, boolean shipHome, List<File> files, PatchCheckResults results) throws GdrException;

  /**
   * Path form: content is grouped by FileState, and each ComponentReference maps to its own
   * File-to-File map.
   */
  public void processPatchUsingPaths(
    Patch patch, boolean shipHome, Map<FileState,
    List<Path>> patchContent,
    Map<ComponentReference, Map<File, File>> patchComponentFiles,
    PatchCheckResults results) throws GdrException;

  /**
   * Same as the path form above, with an isUpdatePatch flag added.
   */
  public void processPatchUsingPaths(
    Patch oPatch, boolean shipHome,
    Map<FileState, List<Path>> aPatchContent,
    Map<ComponentReference, Map<File, File>> allComponentFiles,
    PatchCheckResults results, boolean isUpdatePatch) throws GdrException;

  /**
   * Takes both the OPatch API Patch and the gdr DAO Patch; the two types share a simple name, so
   * the DAO type is fully qualified.
   */
  public void processPatchUsingPaths(
    Patch oPatch, com.oracle.cie.gdr.dao.pch.Patch aPatch,
    boolean shipHome, Map<FileState, List<Path>> aPatchContent,
    Map<ComponentReference, Map<File, File>> allComponentFiles,
    PatchCheckResults results, boolean isUpdatePatch) throws GdrException;

  public void processUpdatePatch(
    Patch oPatch, com.oracle.cie.gdr.dao.pch.Patch aPatch,
    PatchCheckResults aResults, boolean force, RegenerationHelper regenerationHelper) throws GdrException;

  /**
   * Update processing keyed by one feature name instead of a patch; the caller supplies the
   * RegenerationHelper.
   */
  public void processUpdatePatch(
    String feature, boolean flushComponentIndex, RegenerationHelper regenerationHelper) throws GdrException;

  /**
   * Same call for a set of feature names.
   */
  public void processUpdatePatch(
    Set<String> features, boolean flushComponentIndex, RegenerationHelper regenerationHelper) throws GdrException;
    
}
