/*
 * Configures and runs library generation for a named, versioned input, which is a whole
 * distribution, a single feature set or a single component. Every constructor delegates to init,
 * which checks name, version and type and requires a directory map for feature-set and component
 * input. The installer variants take the metadata home from the installer and keep the installer
 * for library processing. The optional properties, platforms and locales must be set before run.
 * run builds a service holder from them, loads feature sets and then their components, and
 * resolves library targets under the destination home. It processes each feature set's targets and
 * ends with one global processLibraries call.
 */
package com.oracle.cie.gdr.libraries;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.dependency.DependencyException;
import com.oracle.cie.gdr.ComponentLoader;
import com.oracle.cie.gdr.DistributionLoader;
import com.oracle.cie.gdr.DistributionLoaderFactory;
import com.oracle.cie.gdr.FeatureLoader;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.Mode;
import com.oracle.cie.gdr.Version;
import com.oracle.cie.gdr.dao.cmn.Reference;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.helpers.ComponentHelper;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;
import com.oracle.cie.gdr.helpers.LabelMapHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.merger.IFileConflictResolver;
import com.oracle.cie.gdr.merger.IManifestConflictResolver;
import com.oracle.cie.gdr.nio.NioHelper;
import com.oracle.cie.gdr.services.ServiceHolder;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Entry point of the Library Generation.
 */
public class LibraryGenerator {
  private static final Logger _log = Logger.getLogger(LibraryGenerator.class.getName());
  private String _name;
  private String _version;
  private InputType _inputType;
  /**
   * For DISTRIBUTION input, run replaces this with the distribution's own directory map before
   * components are loaded.
   */
  private DirectoryMap _dirMap;
  private Map<String,String> _props = null;
  private   Set<Integer> _platforms = null;
  private  Set<Integer> _locales = null;  
  private Path _destDir;
  private MetaDataHome _metaDataHome;
  private Installer _installer = null;
  
  /**
   * Selects how processFeatureLoader turns the name and version into feature sets.
   */
  public static enum InputType {
    DISTRIBUTION,
    FEATURESET,
    COMPONENT
  }
    
  private IFileConflictResolver conflictResolver= null;
  private IManifestConflictResolver manifestResolver= null;
    
  

  /**
   * Without a directory map, these two constructors only succeed for DISTRIBUTION; init throws for
   * FEATURESET and COMPONENT.
   */
  public LibraryGenerator(String name, String version, InputType inputType, File destDir, MetaDataHome metaDataHome) throws GdrException {      
      init(name, version, inputType, NioHelper.getInstance().getPath(destDir), null, metaDataHome, null);     
  }
  public LibraryGenerator(String name, String version, InputType inputType, Path destDir, MetaDataHome metaDataHome) throws GdrException {      
    init(name, version, inputType, destDir, null, metaDataHome, null);     
  }


  /**
   * Dereferences the installer before init runs, so a null installer fails with
   * NullPointerException rather than GdrException.
   */
  public LibraryGenerator(String name, String version, InputType inputType, File destDir, Installer installer) throws GdrException {      
    init(name, version, inputType, NioHelper.getInstance().getPath(destDir), null, installer.getMetaDataHome(), installer);     
  }
  public LibraryGenerator(String name, String version, InputType inputType, Path destDir, Installer installer) throws GdrException {      
    init(name, version, inputType, destDir, null, installer.getMetaDataHome(), installer);     
  }

  
  /**
   * The File variants convert destDir to a Path through NioHelper; the Path variants pass it
   * straight through.
   */
  public LibraryGenerator(String name, String version, InputType inputType, File destDir, DirectoryMap dirMap, MetaDataHome metaDataHome) throws GdrException {      
    init(name, version, inputType, NioHelper.getInstance().getPath(destDir), dirMap, metaDataHome, null);     
  }
  public LibraryGenerator(String name, String version, InputType inputType, Path destDir, DirectoryMap dirMap, MetaDataHome metaDataHome) throws GdrException {      
    init(name, version, inputType, destDir, dirMap, metaDataHome, null);     
  }
  
  
  public LibraryGenerator(String name, String version, InputType inputType, File destDir, DirectoryMap dirMap, Installer installer) throws GdrException {      
    init(name, version, inputType, NioHelper.getInstance().getPath(destDir), dirMap, installer.getMetaDataHome(), installer);     
  }
  public LibraryGenerator(String name, String version, InputType inputType, Path destDir, DirectoryMap dirMap, Installer installer) throws GdrException {      
    init(name, version, inputType, destDir, dirMap, installer.getMetaDataHome(), installer);     
  }

  
  
  
  
  public void run() throws GdrException, IOException, DataHandlerException, DependencyException {
      _log.info("Start Library Generator");
      ServiceHolder serviceHolder = new ServiceHolder(_platforms,_locales,_props);

      // SRCHOME is set before any loader is built, so it is in place for everything that uses this
      // service holder.
      addSrchHomeToserviceHolder(_metaDataHome,serviceHolder);
      // Must come before the ComponentLoader is built, because for DISTRIBUTION input this call
      // assigns _dirMap, which the component loader and getLibraryTargets then use.
      FeatureLoader featureLoader = processFeatureLoader(_metaDataHome);
      Set<FeatureSet> featureSets = featureLoader.getFeatureSets();
      // Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
      // ignoring case; anything else, including unset, selects INSTALL mode.
      Mode mode = Boolean.getBoolean("ComponentHelper.shiphome.packaging.load.unexpanded.components") 
              ? Mode.PACKAGE_SHIPHOME : Mode.INSTALL;      
      ComponentLoader componentLoader = new ComponentLoader(_metaDataHome, serviceHolder, mode, featureSets, _dirMap, null, LabelMapHelper.getInstance().getLabelMap(_metaDataHome.getGdrMetaDataHomePath()));
      Collection<Component> comps = componentLoader.getComponents();
  
      // Only in packaging mode is each component's library expanded and stamped with the running
      // gdr version.
      if (mode.isPackagingMode()) {
          for (Component component : comps) {
              ComponentHelper.getInstance().expandLibrary(component);
              // stamp the component with the current gdr version
              component.setGdrVersion(Version.getVersion());
          }
      }
      
      Home home = Home.getHome(_destDir);
      
      // Library targets are computed once for all feature sets, keyed by feature set, and then
      // processed one feature set at a time.
      Map<FeatureSet,LibraryTargetHolder> featureLibs = FeatureSetHelper.
              getInstance().getLibraryTargets(featureSets, home, componentLoader.getComponentsMap(), serviceHolder, _dirMap);
      for (FeatureSet f : featureSets) {
          LibraryProcessor.process(featureLibs.get(f), home, _installer, mode);
      }
      
      // Runs once, after every feature set has been handed to LibraryProcessor.process.
      LibraryProcessorManager.processLibraries();
            
      _log.info("End Library Generator");
      
  }
  
  /**
   * DISTRIBUTION loads through a distribution loader and adopts its directory map. FEATURESET
   * wraps name and version as a single feature-set reference. COMPONENT builds a single-member
   * feature set around one component reference.
   */
  private FeatureLoader processFeatureLoader(MetaDataHome metaDataHome) throws GdrException, IOException, DataHandlerException {
      if (_inputType == InputType.DISTRIBUTION) {        
          DistributionLoader distLoader = DistributionLoaderFactory.getDistributionLoader(metaDataHome, _name, _version);
          _dirMap = distLoader.getDirectoryMap();
          return distLoader.getFeatureLoader();          
      } else if (_inputType == InputType.FEATURESET){
          FeatureSetReference featureRef = new FeatureSetReference(_name, _version);
          Set<FeatureSetReference> featureRefs = new LinkedHashSet<FeatureSetReference>();
          featureRefs.add(featureRef);
          return new FeatureLoader(metaDataHome,featureRefs);
      } else {
          Set<Reference> componentReferences = new HashSet<Reference>();
          componentReferences.add(new Reference (_name, _version));
          // The component case passes converted null feature references plus the one synthetic
          // feature set named after this generator's name and version.
          return new FeatureLoader(metaDataHome,FeatureSetHelper.getInstance().convertReferences(null), createDummyFeatureSet(metaDataHome, componentReferences));
      }
  }
  private void addSrchHomeToserviceHolder(MetaDataHome metaDataHome, ServiceHolder serviceHolder) {
       // Puts in the metadata home's source-home path only when there are no properties or they
       // lack SRCHOME.
       if ( (_props == null) || (!_props.containsKey("SRCHOME")))   {
            serviceHolder.getVariableResolverService().set("SRCHOME",metaDataHome.getSrchome().getPath());
        }       
  }
  
  /**
   * Fields are assigned before validation, so they stay set even when this throws. Each failure is
   * logged with Logger.throwing and then thrown.
   */
  protected void init(String name,
                      String version,
                      InputType type,
                      Path destDir, 
                      DirectoryMap dirMap,
                      MetaDataHome metaDataHome, 
                      Installer installer) throws GdrException 
  {
      _name = name;
      _version = version;
      _inputType = type;
      _metaDataHome = metaDataHome;
      _destDir = destDir;
      _installer = installer;
      _dirMap = dirMap;
      
      // Do sanity checks on the inputs
      if ((_name == null) || (_name.isEmpty())) {
          GdrException ex = new GdrException("Name is null or empty");
          _log.throwing(LibraryGenerator.class.getName(), "init", ex);
          throw ex;
      }
      if ((_version == null) || (_version.isEmpty())) {
          GdrException ex = new GdrException("Version is null or empty");
          _log.throwing(LibraryGenerator.class.getName(), "init", ex);
          throw ex;
      }
      if (_inputType == null) {
          GdrException ex = new GdrException("Type is null");
          _log.throwing(LibraryGenerator.class.getName(), "init", ex);
          throw ex;
      } else {
          // DISTRIBUTION needs no directory map here because run obtains it from the distribution
          // loader.
          switch (_inputType) {
            case FEATURESET:
            case COMPONENT:
                if (_dirMap == null ) {
                  GdrException ex = new GdrException("DirectoryMap is null");
                  _log.throwing(LibraryGenerator.class.getName(), "init", ex);
                  throw ex;
                }
                break;
            default:
                break;
          }
      }
  }

  public IFileConflictResolver getConflictResolver() {
      return conflictResolver;
  }

  public void setConflictResolver(IFileConflictResolver conflictResolver) {
      this.conflictResolver = conflictResolver;
  }

  public IManifestConflictResolver getManifestResolver() {
      return manifestResolver;
  }

  public void setManifestResolver(IManifestConflictResolver manifestResolver) {
      this.manifestResolver = manifestResolver;
  }
      
  private Set<FeatureSet> createDummyFeatureSet(MetaDataHome metaDataHome, Set<Reference> componentReferences) 
      throws IOException, DataHandlerException, GdrException 
  {
      // The only caller passes a set holding exactly one reference, so this check fires only for
      // other callers.
      if ((componentReferences == null) || (componentReferences.isEmpty())) {
          GdrException ex = new GdrException("Failed to install component archives because no components were found under " + componentReferences);
          _log.throwing(LibraryGenerator.class.getName(), "createDummyFeatureSet", ex);
          throw ex;
      } 
      Set<FeatureSet> dummyFeature = new HashSet<FeatureSet>();
      dummyFeature.add(FeatureSetHelper.getInstance().createFeatureSet(_name, _version, componentReferences));
      return dummyFeature;
  }

  /**
   * Replacing the metadata home after construction affects run, but the installer kept by an
   * installer constructor is not changed.
   */
  public void setMetaDataHome(MetaDataHome metaDataHome) {
      this._metaDataHome = metaDataHome;
  }    

  /**
   * Properties, platforms and locales may stay null; run passes them to ServiceHolder as they are.
   */
  public void setProperties(Map<String,String> props) {
      _props = props;
  }

  public void setPlatforms(Set<Integer> platforms) {
      _platforms = platforms;
  }

  public void setLocales(Set<Integer> locales) {
      _locales = locales;
  }
  
}
