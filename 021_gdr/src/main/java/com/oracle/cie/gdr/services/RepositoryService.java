/*
 * Resolves build artifact versions against configured repositories, fetches artifact files through
 * a shared REST handler, and records each fetched artifact so the consumption can be written out
 * as a pom dependency list. A constructor either takes a version resolver or builds one from
 * variables read from a VariableResolverService (repo, repoURL, credentials, auxiliary local
 * repos, dependency overrides), and building it needs the local cache repository to be resolved
 * first. The REST handler, helpers, cache repository and version qualifier are lazily created
 * static fields shared by all instances, while the resolver and the consumed-artifact list belong
 * to each instance. retrieveRepositoryArtifact(RepositoryArtifact) validates coordinates and
 * resolves a version, then hands off to the Artifact overload, which downloads the file, records
 * the artifact and publishes its coordinates into the "repo-artifact-namespace" object store.
 */
package com.oracle.cie.gdr.services;

import com.oracle.cie.common.util.IObjectStore;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyFileType;
import com.oracle.cie.dependency.mgmt.DependencyManagementException;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.DependencyManagementHelper;
import com.oracle.cie.dependency.mgmt.Module;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.repository.common.NextGenHelper;
import com.oracle.cie.repository.common.NextGenHelperFactory;
import com.oracle.cie.repository.common.config.RepoCommonConfig;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.repository.resolver.RepositoryVersionResolver;
import com.oracle.cie.repository.resolver.RepositoryVersionResolverException;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RepositoryType;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestFactory;
import com.oracle.cie.rest.RestHandler;
import com.oracle.cie.rest.RestHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The repository service for communicating with a remote repository and manipulating versions.  This class is not thread safe as it
 * holds on to the list of repository artifact consumed.
 */
public class RepositoryService {
	
	private static final Logger _log = Logger.getLogger(RepositoryService.class.getName());

    public static final String REPOSITORY_URLS = "REPOSITORY_URLS";
    public static final String REPOSITORY_USERNAME = "REPOSITORY_USERNAME";
    public static final String REPOSITORY_PASSWORD = "REPOSITORY_PASSWORD";

    /**
     * Used by getInstallRepo both as the repository name and as the subdirectory name under the
     * given parent directory.
     */
    public static final String INSTALL_REPO_DIR = "install-repo";
    /**
     * Variable key read once by getLocalCacheRepository; a non-empty value replaces the default
     * cache location.
     */
    public static final String LOCAL_CACHE_REPOSITORY = "LOCAL_CACHE_REPOSITORY";

    /**
     * Variable keys read by the constructor when it has to build its own version resolver.
     */
    public static final String REPO_URL_PROPERTY = "repoURL";
    public static final String AUX_LOCAL_REPO_PROPERTY = "auxLocalRepos";
    public static final String READ_ONLY_LOCAL_REPO_PROPERTY = "readOnlyLocalRepos";
    
    /**
     * Handlers, helpers and the cache repository are static, so they are shared by every
     * instance; each instance holds its own version resolver.
     */
    private static RestHandler _restHandler;
    /**
     * Created on first call to getRestHelper, built on the shared REST handler, and reused by
     * every instance afterwards.
     */
    private static RestHelper _restHelper;
    private static NextGenHelper _nextGenHelper;
    /**
     * Per instance; supplies both the repository list used for retrieval and the versions chosen
     * for artifacts.
     */
    private RepositoryVersionResolver _repositoryVersionResolver;

    /**
     * Once set it is kept for the life of the class, so LOCAL_CACHE_REPOSITORY is consulted only
     * on the first lookup; setLocalCacheRepository replaces it for all instances.
     */
    private static Repository _localCacheRepository;
    
    private VariableResolverService _variableResolverService;
    
    /**
     * Appended only after a successful retrieval, with no duplicate check, and read by both save
     * methods to build the dependency list.
     */
    private List<Artifact> _consumedArtifacts = new ArrayList<Artifact>();
    
    /**
     * Static, so every instance and every saved module that uses it shares one qualifier once it
     * has been computed.
     */
    private static String _versionQualifier; // A time stamp used as a version qualifier
    
    private boolean _convertLegacyCarbs; // A flag which indicates whether or not legacy carbs needs to be converted to pom files

    /**
     * Passes a null resolver, so the resolver is built from the variables and any dependency
     * override modules.
     */
    public RepositoryService(VariableResolverService variableResolverService) throws GdrException {
        this(variableResolverService, (RepositoryVersionResolver) null);
    }
    
    /**
     * Passes a null resolver, so a resolver is built from the variables using the given
     * consumption modules.
     */
    public RepositoryService(VariableResolverService variableResolverService, List<Module> consumptionModules) throws GdrException{
        this(variableResolverService, consumptionModules, null);
    }
    
    public RepositoryService(VariableResolverService variableResolverService, List<Module> consumptionModules,
            RepositoryVersionResolver repositoryVersionResolver) throws GdrException {
        _variableResolverService = variableResolverService;
        
        // A supplied resolver is used as is; none of the repository variables are read in that
        // case.
        if (repositoryVersionResolver != null) {
            _repositoryVersionResolver = repositoryVersionResolver;
        } else {
            // No repository version resolver specified, need to create one based on the underlying variable resolver service
            try {
                String repo = _variableResolverService.get("repo");
                String repoURL = _variableResolverService.get(REPO_URL_PROPERTY);
                // Resolving the cache location can replace the shared default cache repository
                // from LOCAL_CACHE_REPOSITORY, so this happens before the repository configuration
                // is built around that path.
                String cacheRepo = getLocalCacheRepositoryLocation().getAbsolutePath();
                String username = _variableResolverService.get("username");
                String password = _variableResolverService.get("password");
                
                String auxLocalRepos = _variableResolverService.get(AUX_LOCAL_REPO_PROPERTY);
                String readOnlyLocalRepos = _variableResolverService.get(READ_ONLY_LOCAL_REPO_PROPERTY);

                RepoCommonConfig commonConfig = RepoCommonConfig.createRepoCommonConfig(repo, repoURL, cacheRepo,
                        null, null, username, password);
                // Adds auxiliary and read-only local repositories from their variables on top of
                // the main repository configuration.
                commonConfig.configureAuxLocalRepos(auxLocalRepos, readOnlyLocalRepos);

                // When the caller supplies no modules, override modules come from the
                // DEPENDENCY_OVERRIDE_COORDINATES and DEPENDENCY_OVERRIDE_FILE variables, looked
                // up against the configured repositories.
                if (consumptionModules == null) {
                    consumptionModules = getNextGenHelper().getOverrideDependencyModules(_variableResolverService.get("DEPENDENCY_OVERRIDE_COORDINATES"),
                            _variableResolverService.get("DEPENDENCY_OVERRIDE_FILE"),                            
                            Arrays.asList(commonConfig.getRepositories()));
                }

                // Boolean.valueOf yields true only for the text "true" in any letter case; a
                // missing USE_LATEST variable or any other text gives false.
                _repositoryVersionResolver = new RepositoryVersionResolver(
                    getNextGenHelper(), commonConfig.getRepositories(), consumptionModules,
                    Boolean.valueOf(_variableResolverService.get("USE_LATEST")));
            } catch (RepositoryVersionResolverException e) {
                // The resolver's own exception is caught first so its message can include the
                // modules; any other failure, including a GdrException from the cache lookup, is
                // caught below and wrapped with a generic message.
                throw new GdrException("Failed to create repository version resolver with consumption modules "
                        + consumptionModules, e);

            } catch (Exception e) {
                throw new GdrException("Failed to create repository version resolver.", e);
            }
        }
    }
    
    public RepositoryService(VariableResolverService variableResolverService, RepositoryVersionResolver repositoryVersionResolver) throws GdrException {
        this(variableResolverService, null, repositoryVersionResolver);
    }
    
    public VariableResolverService getVariableResolverService() {

        return _variableResolverService;
    }

    /**
     * A flag which indicates whether or not legacy carbs needs to be converted to pom files.
     * 
     */
    public boolean isConvertLegacyCarbs() {

        return _convertLegacyCarbs;
    }

    /**
     * A flag which indicates whether or not legacy carbs needs to be converted to pom files.
     * 
     */
    public void setConvertLegacyCarbs(boolean convertLegacyCarbs) {

        _convertLegacyCarbs = convertLegacyCarbs;
    }

    /**
     * Created on first use; the REST helper and the next-gen helper are both built on this
     * handler, so it must exist before either of them.
     */
    public static RestHandler getRestHandler() {
        if (_restHandler == null) {
            _restHandler = RestFactory.getRestHandler();
        }
        return _restHandler;
    }

    public static RestHelper getRestHelper() {
        if (_restHelper == null) {
            _restHelper = RestFactory.getRestHelper(getRestHandler());
        }
        return _restHelper;
    }
    
    public static NextGenHelper getNextGenHelper() {
        if (_nextGenHelper == null) {
            _nextGenHelper = NextGenHelperFactory.getNextGenHelper(getRestHandler());
        }
        return _nextGenHelper;
    }

    /**
     * Arrays.asList gives a fixed-size view over the resolver's array, so add or remove on the
     * result throws UnsupportedOperationException.
     */
    public List<Repository> getRepositories() {
        return Arrays.asList(_repositoryVersionResolver.getRepositories());
    }

    public Repository[] getRepositoriesArray() {
        return _repositoryVersionResolver.getRepositories();
    }

    public File getLocalCacheRepositoryLocation() throws GdrException {
        return getLocalCacheRepository().getCacheLocation();
    }

    /**
     * Starts from the REST configuration's default cache repository; if LOCAL_CACHE_REPOSITORY
     * names a different location, that location is made the configuration's default and cached
     * here, so the change also applies to later users of that configuration.
     */
    public Repository getLocalCacheRepository() throws GdrException {
        if (_localCacheRepository == null) {
            try {
                _localCacheRepository = RestFactory.getRestHandlerConfig().getDefaultCacheRepository();
            }
            catch (RestException e) {
                throw new GdrException("Failed to get default local cache repository.", e);
            }
            
            String variableValue = _variableResolverService.get(LOCAL_CACHE_REPOSITORY);
            if (!StringUtil.isNullOrEmpty(variableValue, true)) {
                try {
                    File variableLocation = new File(variableValue);
                    if (!_localCacheRepository.getCacheLocation().equals(variableLocation)) {
                        _localCacheRepository = RestFactory.getRestHandlerConfig().setDefaultCacheRepository(variableLocation);
                    }
                }
                catch (RestException e) {
                    throw new GdrException("Failed to set default local cache repository.", e);
                }
            }
        }
        return _localCacheRepository;
    }

    public static void setLocalCacheRepository(Repository localCacheRepository) {

        _localCacheRepository = localCacheRepository;
    }

    /**
     * Checks the primary cache first, then each repository with a cache location in list order,
     * returning the first path where the file exists; when none has it, the primary cache path is
     * returned even though no file is there, so callers must test for existence.
     */
    public File getArtifactLocation(Artifact artifact) throws GdrException {
        
        if (artifact == null) {
            throw new GdrException("The artifact specified was null.");
        }
        
        File artifactFile = artifact.getLocalLocation(getLocalCacheRepository().getCacheLocation());
        
        if (!artifactFile.exists()) 
        {
            for (Repository repo : getRepositories()) 
            {
                if (repo.getCacheLocation() != null) 
                {
                    // Returns the first place it is found.
                    if (artifact.getLocalLocation(repo.getCacheLocation()).exists())
                        return artifact.getLocalLocation(repo.getCacheLocation()); 
                }
            }
        }
        
        return artifactFile;
    }

    
    public RepositoryVersionResolver getRepositoryVersionResolver() {
        
        return _repositoryVersionResolver;
    }
    
    /**
     * The format gives a two-digit year, month and day, a dot, then the 24-hour hour and minute;
     * it is computed on the first call only, and setting null makes the next call compute a fresh
     * one.
     */
    public static String getVersionQualifier() {
    	
    	if (_versionQualifier == null) {
    		Calendar currentCalendar = Calendar.getInstance();
        	SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd.HHmm");
    		_versionQualifier = sdf.format(currentCalendar.getTime());
    	}
    	
		return _versionQualifier;
	}

	/**
	 * Replaces the shared qualifier for every instance.
	 */
	public static void setVersionQualifier(String versionQualifier) {
		_versionQualifier = versionQualifier;
	}

	/**
	 * Builds a cache-type repository named install-repo whose location is parentDir/install-repo.
	 */
	public static Repository getInstallRepo(File parentDir) {
    	return RestFactory.getRepository(INSTALL_REPO_DIR, RepositoryType.CACHE, new File(parentDir, INSTALL_REPO_DIR).getAbsolutePath(), null, (String) null);
    }

    /**
     * Returns the live list, so changes made by callers change what the save methods write.
     */
    public List<Artifact> getConsumedArtifacts() {
        return _consumedArtifacts;
    }

    public boolean hasConsumedArtifacts() {
        return !_consumedArtifacts.isEmpty();
    }

    /**
     * Save merged consumption module for multiple components.
     * 
     * @param consumptionFile
     * @throws GdrException
     * @throws IOException
     */
    public static void saveMergedConsumptionModule(Collection<Component> components, File consumptionFile) throws GdrException, IOException {
    	// Fixed coordinates with pom packaging; without components or consumed artifacts the
    	// module is still written, just with no dependencies.
    	Module consumptionModule = DependencyManagementFactory.getInstance().getModule("com.oracle.cie.gdr.carb.artifacts", "merged-carb-artifacts", "1.0.0", DependencyFileType.pom.name());

    	if (components != null && !components.isEmpty()) {
    		List<Artifact> consumedArtifacts = new ArrayList<Artifact>();
    		// Artifacts are concatenated in component iteration order, and components without a
    		// repository service are skipped; duplicates across components are kept.
    		for (Component component : components) {
    			RepositoryService repositoryService = component.getRepositoryService();
    			if (repositoryService != null) {
    				List<Artifact> compArtifacts = repositoryService.getConsumedArtifacts();
                    if (compArtifacts != null && !compArtifacts.isEmpty()) {
                        consumedArtifacts.addAll(compArtifacts);
                    }
    			}
    		}
    		if (!consumedArtifacts.isEmpty()) {
    			consumptionModule.setDependencies(DependencyManagementHelper.convertToDependencies(consumedArtifacts, true));
    		}
    	}
    	
        try{
        	DependencyManagementFactory.getInstance().getDependencyFileHandler(DependencyFileType.pom).writeDependenciesFile(consumptionModule, consumptionFile);
        }catch (DependencyManagementException e) {
			// Dependency file failures are wrapped as GdrException, while IOException passes
			// through unchanged.
			throw new GdrException(e);
		}
    }

    /**
     * Save the consumption module to disk.
     * 
     * @param consumptionFile
     * @throws GdrException
     * @throws IOException
     */
    public void saveConsumptionModule(String name, String version, File consumptionFile) throws GdrException, IOException {
    	// The module is created with type "carb", but it is always written by the pom file
    	// handler.
    	Module consumptionModule = DependencyManagementFactory.getInstance().getModule("com.oracle.cie.gdr.carb", name, version, "carb");

        if (_consumedArtifacts != null && !_consumedArtifacts.isEmpty()) {
        	consumptionModule.setDependencies(DependencyManagementHelper.convertToDependencies(_consumedArtifacts, true));
        }
        
        try{
            // For a directory target, the artifact's type is switched to pom first so the
            // generated file name is the one the artifact reports as a pom.
            if(consumptionFile.isDirectory()){
            	Artifact consumptionModuleArtifact = consumptionModule.getArtifact();
            	consumptionModuleArtifact.setType(DependencyFileType.pom.name());
            	consumptionFile = new File(consumptionFile, consumptionModuleArtifact.getFileName());
            }
        	DependencyManagementFactory.getInstance().getDependencyFileHandler(DependencyFileType.pom).writeDependenciesFile(consumptionModule, consumptionFile);
        }catch (DependencyManagementException e) {
			throw new GdrException(e);
		}
    }
    
    /**
     * Retrieves the specified artifact.  This is done by determining the correct version of an artifact
     * based on specifications included in our repository artifact.  
     * 
     * @param repoArtifact
     * @return The file of the artifact
     * @throws IOException 
     * @throws GdrException 
     * @throws DependencyManagementException 
     * @throws RepositoryCommonException 
     * @throws RestException 
     */
    public File retrieveRepositoryArtifact(RepositoryArtifact repoArtifact) throws IOException, RestException, GdrException, DependencyManagementException, RepositoryCommonException {
        
        // Group and artifact name must be non-empty; each failure is logged through
        // Logger.throwing, which logs at FINER, before it is thrown.
        if (repoArtifact == null) {
            
            GdrException ex = new GdrException("The repository artifact specified was null.");
            _log.throwing(RepositoryService.class.getName(), "retrieveRepositoryArtifact", ex);
            throw ex;
        }
        
        String group = repoArtifact.getGroup();
        
        if (StringUtil.isNullOrEmpty(group, true)) {
            GdrException ex = new GdrException("The group value specified was null or empty for " + repoArtifact);
            _log.throwing(RepositoryService.class.getName(), "retrieveRepositoryArtifact", ex);
            throw ex;
        }
        
        String artifactName = repoArtifact.getArtifact();
        
        if (StringUtil.isNullOrEmpty(artifactName, true)) {
            GdrException ex = new GdrException("The artifact name value specified was null or empty for " + repoArtifact);
            _log.throwing(RepositoryService.class.getName(), "retrieveRepositoryArtifact", ex);
            throw ex;
        }
        
        String classifier = repoArtifact.getClassifier();
        String type = repoArtifact.getType();

        String versionStr = repoArtifact.getVersion();
        String baseVersionStr = repoArtifact.getBaseVersion();
        
        Version version;
        try {
			// The resolver chooses a version from the requested version, base version, keyword
			// flag, type and classifier; on success the repository artifact's version is
			// overwritten with the choice, so the caller's object then holds the resolved value
			// that equalsRepositoryArtifact compares against.
			version = getRepositoryVersionResolver().getBuildArtifactVersion(group, artifactName, versionStr, repoArtifact.isIgnoreVersionKeywords(), baseVersionStr, type, classifier);
	        // Update the repository artifact with the version determined
	        repoArtifact.setVersion(version.getVersion());
		} catch (RepositoryCommonException e) {
			// Only RepositoryCommonException is logged here at SEVERE before it is rethrown; other
			// exceptions pass through without logging.
			_log.log(Level.SEVERE, "Failed to get version for repository artifact: " + repoArtifact, e);
			throw e;
		}

        Artifact artifact = DependencyManagementFactory.getInstance().getArtifact(group, artifactName, version, type);

        // A blank classifier is left unset, so the artifact carries none.
        if (!StringUtil.isNullOrEmpty(classifier, true)) {
            artifact.setClassifier(classifier);
        }
        
        // The version was already resolved above, so the overload is told not to resolve again.
        return retrieveRepositoryArtifact(artifact, false);
    }
    
    /**
     * Retrieves the specified artifact.
     * 
     * @param artifact
     * @return The file of the artifact
     * @throws IOException 
     * @throws GdrException 
     * @throws DependencyManagementException 
     * @throws RepositoryCommonException 
     * @throws RestException 
     */
    public File retrieveRepositoryArtifact(Artifact artifact, boolean resolveVersion) throws IOException, RestException, GdrException, DependencyManagementException, RepositoryCommonException {
        
        if (artifact == null) {
            
            GdrException ex = new GdrException("The artifact specified was null.");
            _log.throwing(RepositoryService.class.getName(), "retrieveRepositoryArtifact", ex);
            throw ex;
        }
        
        // With resolveVersion, no requested version is passed, so the resolver picks one, bounded
        // by the artifact's current base version unless that version is empty.
        if (resolveVersion) {
	        Version version;
	        try {
	        	String baseVersion = artifact.getVersion().isEmptyVersion() ? null : artifact.getVersion().getBaseVersion();
				version = getRepositoryVersionResolver().getBuildArtifactVersion(artifact.getGroup(), artifact.getName(), null, baseVersion, artifact.getType(), artifact.getClassifier());
			} catch (RepositoryCommonException e) {
				_log.log(Level.SEVERE, "Failed to get version for repository artifact: " + artifact, e);
				throw e;
			}
	        // Update the artifact with the version determined
	        artifact.setVersion(version);
        }
                
        if (_log.isLoggable(Level.FINER)) {
        	_log.finer("Attempting to retrieve artifact:" + artifact + " from repositories " + getRepositories());
        }	        
        
        // Retrieval searches every repository from the resolver; a null result is turned into an
        // exception below.
        File artifactFile = getRestHandler().retrieveArtifact(artifact, getRepositories(), false);

        if (artifactFile == null) {

            GdrException ex = new GdrException("Failed to retrieve artifact from repositories " + getRepositories() + ", File returned was null for artifact: " + artifact);
            _log.throwing(RepositoryService.class.getName(), "retrieveRepositoryArtifact", ex);
            throw ex;
        }

        // Add it to the list of dependencies we consumed
        _consumedArtifacts.add(artifact);

        // Set property values representing this artifact 
        IObjectStore objectStore = _variableResolverService != null ? _variableResolverService.getObjectStore("repo-artifact-namespace") : null;
        
        if (objectStore != null) {
            
            objectStore.storeObject("group", artifact.getGroup());
            objectStore.storeObject("artifact", artifact.getName());
            objectStore.storeObject("extension", artifact.getType());
            
            // The Version object itself is stored, not its text form.
            objectStore.storeObject("version", artifact.getVersion());
            objectStore.storeObject("baseVersion", artifact.getBaseVersion());

            String qualifiers = null;
            if (artifact.getVersion().hasQualifier()) {
            
                // Checks qualifier positions 1 to 4, storing each one present as qualifierN and
                // removing absent ones so earlier values do not linger; present ones are joined
                // with "-", so qualifiers "a", none, "b", none give qualifiers "a-b" and remove
                // qualifier2 and qualifier4.
                for (int x= 1; x < 5; x++) {
                    
                    String q = artifact.getVersion().getQualifier(x);
                    if (q != null) {

                        objectStore.storeObject("qualifier" + x, q);
                        if (qualifiers == null) {
                            qualifiers = q;
                        } else {
                            qualifiers = qualifiers + "-" + q;
                        }
                    } else {
                        objectStore.removeObject("qualifier" + x);
                    }
                }
            } 
            
            // The combined key is removed when no qualifier was found, so it never keeps a value
            // from an earlier artifact.
            if (qualifiers != null) {
                objectStore.storeObject("qualifiers", qualifiers);
            } else {
                objectStore.removeObject("qualifiers");
            }
        }
        
        return artifactFile;
    }
    
    
    /**
     * Checks whether the artifact resolved (representing the resolved version and/or pkging type) matches the repository artifact specified.
     * 
     * 
     * @param repositoryArtifact
     * @param artifact
     * @return TRUE if it matches, FALSE otherwise
     */
    public static boolean equalsRepositoryArtifact(RepositoryArtifact repositoryArtifact, Artifact artifact) {
        
        // Rebuilds an artifact from the repository artifact's group, name, version text, type and
        // classifier (even a null classifier) and compares it with Artifact.equals; either
        // argument null gives false.
        if (repositoryArtifact != null && artifact != null) {

            Artifact a = DependencyManagementFactory.getInstance().getArtifact(repositoryArtifact.getGroup(), repositoryArtifact.getArtifact(), repositoryArtifact.getVersion(), repositoryArtifact.getType());
            a.setClassifier(repositoryArtifact.getClassifier());
            return artifact.equals(a);
        }
        
        return false;
    }
}
