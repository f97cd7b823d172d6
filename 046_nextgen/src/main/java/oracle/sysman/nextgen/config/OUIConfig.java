/*
 * Declares a getter and setter contract for installer settings: Oracle home and base,
 * distribution, install type, component archives and feature sets, directory map, prerequisites,
 * inventory and scratch locations, logging, user arguments and patch location. Most setters may
 * throw NextGenOUIException, but setDeInstall, setInstallerInfo, setPrereqConfigLocation,
 * setUseOracleBase, setDistributionInstallType, setPatchLocation and addUserArg declare none.
 */
package oracle.sysman.nextgen.config;

import com.oracle.cie.gdr.dao.cmn.Reference;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.nfo.InstallerInfo;

import java.util.Map;
import java.util.Set;

import oracle.sysman.nextgen.NextGenOUIException;

public interface OUIConfig {
    
    /**
     * This file name constant is shared with every implementer and caller, since interface fields
     * are implicitly static and final.
     */
    public static final String INVPTR_FILENAME= "oraInst.loc";

    public String getOracleHome();
    public void setOracleHome(String oracleHome) throws NextGenOUIException;
    
    public String getOracleHomeName();
    public void setOracleHomeName(String oracleHomeName) throws NextGenOUIException;
    
    public String getDistributionName();
    public void setDistributionName(String distributionName) throws NextGenOUIException;
    
    public String getDistributionVersion();
    public void setDistributionVersion(String distributionVersion) throws NextGenOUIException;
    
    public String getFromLocation();
    public void setFromLocation(String location) throws NextGenOUIException;


    public InstallType getInstallType();
    /**
     * These two overloads set the same property, one from text and one from the enum, while the
     * getter returns the enum form.
     */
    public void setInstallType(String installType) throws NextGenOUIException;  // accepts text types case insensitive 
    public void setInstallType(InstallType installType) throws NextGenOUIException;
    
    
    /**
     * User arguments are exposed both as an array and as a string-keyed map; addUserArg takes a
     * key and argument pair that matches the map's shape.
     */
    public String[] getUserArgs();
    public Map<String,String> getUserArgsMap();

    
    /**
     * This is a plain boolean flag, and its setter declares no exception.
     */
    public boolean getDeInstall();
    public void setDeInstall(boolean deinstall);
    
    public Set<Reference> getComponentArchivesToInstall();
    public void setComponentArchivesToInstall(Set<Reference> componentArchivesToInstall) throws NextGenOUIException;
    
    public Set<Reference> getFeatureSetsToInstall();
    public void setFeatureSetsToInstall(Set<Reference> featureSetsToInstall) throws NextGenOUIException;
    
    public DirectoryMap getDirectoryMap();
    public void setDirectoryMap(DirectoryMap directoryMap) throws NextGenOUIException;
    
    public InstallerInfo getInstallerInfo();
    public void setInstallerInfo(InstallerInfo installerInfo);
    
    //most likely a jar file on the file system location with prereq configs
    public String getPrereqConfigLocation();
    public void setPrereqConfigLocation(String prereqConfigLocation);

    public String getPrereqLogLocation();
    public void setPrereqLogLocation(String prereqLogLocation) throws NextGenOUIException;
    
    public String getPrereqEntryPoint();
    public void setPrereqEntryPoint(String prereqEntryPoint) throws NextGenOUIException;
    
    /**
     * The boolean flag and the oracleBase path are set separately, so the path setter can throw
     * while the flag setter cannot.
     */
    public boolean getUseOracleBase();
    public void setUseOracleBase(boolean oracleBase);
    
    public String getOracleBase();
    public void setOracleBase(String oracleBase) throws NextGenOUIException;
    
    public void addUserArg(String key, String arg);
    
    public String getOUILoc();
    public void setOUILoc(String loc) throws NextGenOUIException;
    
    public String getOUIStartupLoc();
    /**
     * This setter pairs with getOUIStartupLoc, and implementers must override it under this exact
     * name.
     */
    public void setOUIStratupLoc(String loc) throws NextGenOUIException;
    
    public String getCustomInventoryLocation();
    public void setCustomInventoryLocation(String loc) throws NextGenOUIException;
    
    public String getScratchPath();
    public void setScratchPath(String path) throws NextGenOUIException;
    
    /**
     * No matching getter is declared, so the value set here cannot be read back through this
     * interface.
     */
    public void setInvPtrLoc(String loc) throws NextGenOUIException;

    /**
     * Debug, log level and help are all held as strings rather than typed values.
     */
    public String getDebug();
    public void setDebug(String debug) throws NextGenOUIException;
    
    public String getLogLevel();
    public void setLogLevel(String level) throws NextGenOUIException;
    //String values are of the type FINEST FINE CONFIG INFO WARNING SEVERE
   
    public String getHelp();
    public void setHelp(String help) throws NextGenOUIException;
        
    /**
     * This property is a string and is separate from the InstallType enum property above; its
     * setter declares no exception.
     */
    public String getDistributionInstallType();
    public void setDistributionInstallType(String type);

    /**
     * @param patchLocation Patch location to be applied or rolled back
     */
    void setPatchLocation(String patchLocation);
    
    /**
     * @return the patchLocation
     */
    String getPatchLocation();
    
    /**
     * Reset all the parameters
     */
    void resetParams();
}
