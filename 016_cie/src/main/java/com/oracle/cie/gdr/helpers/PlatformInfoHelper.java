package com.oracle.cie.gdr.helpers;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.dao.pli.Group;
import com.oracle.cie.gdr.dao.pli.Platform;
import com.oracle.cie.gdr.dao.pli.PlatformInfo;
import com.oracle.cie.gdr.dao.pli.PlatformProperties;
import com.oracle.cie.gdr.platform.GroupInfoHolder;
import com.oracle.cie.gdr.platform.PlatformInfoHolder;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Works with the platform info DAO.
 */
public class PlatformInfoHelper extends DaoHelper<PlatformInfo>
{
    private static final Logger _log =
        Logger.getLogger(PlatformInfoHelper.class.getName());
    
    public static final String NAMESPACE = "http://xmlns.oracle.com/cie/gdr/pli";
    public static final String PLATFORM_INFO = "platform-info";
    public static final String PLATFORM_INFO_FILE_NAME = "platform-info.xml";
    public static final String PLATFORM_INFO_RESOURCE =
        "/resources/" + PLATFORM_INFO_FILE_NAME;
    public static final String PLATFORM_INFO_LOCATION_PROPERTY =
                                            "platform.info.xml.location";
    
    /**
     * The name of the system property that can be used to override the current platform.
     */
    public static final String CURRENT_PLATFORM_PROPERTY = "oracle.installer.platform";
    
    public static final int UNKNOWN_PLATFORM = 0;
    /**
     * Group ids are negative, which keeps them apart from platform ids; loadInfoHolders relies on
     * this.
     */
    public static final int WINDOWS_GROUP = -3;
    
    /**
     * The generic platform id.
     */
    public static final int GENERIC = 2000;
    
    /**
     * The name for the group of all platforms.
     */
    public static final String ALL_PLATFORMS = "ALL_PLATFORMS";
    
    private static final PlatformInfoHelper _instance = new PlatformInfoHelper();
    
    private Map<Integer, PlatformInfoHolder> _platformInfoHolders;
    private Map<Integer, GroupInfoHolder> _groupInfoHolders;
    /**
     * Static while the holder maps are per instance; harmless only because the single instance is
     * the only one.
     */
    private static int _currentId = -1;
    
    public static PlatformInfoHelper getInstance()
    {
        return _instance;
    }

    private PlatformInfoHelper()
    {
        super(PlatformInfo.class);
    }

    @Override
    public String getNamespace()
    {
        return NAMESPACE;
    }
    
    @Override
    public String getRootElement()
    {
        return PLATFORM_INFO;
    }

    @Override
    public String getPath()
    {
        return "";
    }
    
    /**
     * Gets the platform info as a wrapper (see note in DaoHelper).
     * 
     * @param plaformInfoFile The platform info file.
     * @return A non-null platform info object.
     * @throws IOException Thrown if an I/O error occurs opening the file.
     * @throws DataHandlerException Thrown if an error occurs constructing the platform info.
     * @throws GdrException Thrown if the platform info file is null or not a file.
     */
    public PlatformInfo getPlatformInfo(File plaformInfoFile)
                                            throws IOException, DataHandlerException, GdrException
    {
        // A null file, a missing path or a directory all fail here with the same exception.
        if (plaformInfoFile != null && plaformInfoFile.isFile())
        {
            return getRootWrapper(plaformInfoFile);
        }
        else
        {
            GdrException ex = new GdrException("Platform info file specified was invalid: " + plaformInfoFile);
            _log.throwing(PlatformInfoHelper.class.getName(), "getPlatformInfo", ex);
            throw ex;
        }
    }
    
    /**
     * Calls {@link #getPlatformInfo(File)} but uses a file based
     * on the contents of the {@link #PLATFORM_INFO_LOCATION_PROPERTY} or
     * the packaged platform info file.
     * 
     * @return See {@link #getPlatformInfo(File)}.
     * @throws IOException See {@link #getPlatformInfo(File)}.
     * @throws DataHandlerException See {@link #getPlatformInfo(File)}.
     * @throws GdrException See {@link #getPlatformInfo(File)}.
     */
    public PlatformInfo getPlatformInfo()
                                    throws IOException, DataHandlerException, GdrException
    {
        String infoLocation = System.getProperty(PLATFORM_INFO_LOCATION_PROPERTY);
        if (infoLocation == null)
        {
            // With no location property the packaged resource is used; if it is absent the stream
            // is null and the input stream overload throws GdrException.
            return getPlatformInfo(PlatformInfoHelper.class.getResourceAsStream(PLATFORM_INFO_RESOURCE));
        }
        else
        {
            File platformInfoFile = new File(infoLocation);
            return getPlatformInfo(platformInfoFile);
        }
    }
    
    /**
     * Calls {@link #getPlatformInfo(File)} but takes in an input stream.
     * 
     * @param is The platform info input stream.
     * @return See {@link #getPlatformInfo(File)}.
     * @throws IOException See {@link #getPlatformInfo(File)}.
     * @throws DataHandlerException See {@link #getPlatformInfo(File)}.
     * @throws GdrException Thrown if the input stream is null.
     */
    public PlatformInfo getPlatformInfo(InputStream is)
                                        throws IOException, DataHandlerException, GdrException
    {
        if (is != null)
        {
            return getRootWrapper(is);
        }
        else
        {
            GdrException ex = new GdrException("Platform info input stream specified was invalid.");
            _log.throwing(PlatformInfoHelper.class.getName(), "getPlatformInfo", ex);
            throw ex;
        }
    }
    
    /**
     * Gets the platform id from the platform info version of the legacy data model
     * 
     * @param platformInfo The platform info.
     * @param legacyName The legacy name.
     * @return The id or {@link #UNKNOWN_PLATFORM} if there is no match.
     */
    public int getLegacyPlatformId(PlatformInfo platformInfo, String legacyName)
    {
        int id = UNKNOWN_PLATFORM;
        if (!StringUtil.isNullOrEmpty(legacyName))
        {
            List<Platform> platforms = platformInfo.getPlatforms();
            for (Platform platform : platforms)
            {
                if (legacyName.equals(platform.getLegacyName()))
                {
                    id = platform.getId();
                    break;
                }
                else
                {
                    //Carry on
                }
            }
        }
        return id;
    }
    
    /**
     * Gets the group id from the platform info version of the legacy data model.
     * 
     * @param platformInfo The platform info.
     * @param legacyName The legacy name.
     * @return The id or {@link #UNKNOWN_PLATFORM} if there is no match.
     */
    public int getLegacyGroupId(PlatformInfo platformInfo, String legacyName)
    {
        // Zero is UNKNOWN_PLATFORM, matching the other lookups.
        int id = 0;
        if (!StringUtil.isNullOrEmpty(legacyName))
        {
            List<Group> groups = platformInfo.getGroups();
            for (Group group : groups)
            {
                if (legacyName.equals(group.getLegacyName()))
                {
                    id = group.getId();
                    break;
                }
                else
                {
                    //Carry on
                }
            }
        }
        return id;
    }
    
    /**
     * Gets the id from the name.
     * 
     * @param platformInfo The platform info.
     * @param name The name of the group.
     * @return The id or {@link #UNKNOWN_PLATFORM} if there is no match.
     */
    public int getGroupId(PlatformInfo platformInfo, String name)
    {
        int id = UNKNOWN_PLATFORM;
        if (!StringUtil.isNullOrEmpty(name))
        {
            List<Group> groups = platformInfo.getGroups();
            for (Group group : groups)
            {
                if (name.equals(group.getName()))
                {
                    id = group.getId();
                    break;
                }
                else
                {
                    //Carry on
                }
            }
        }
        return id;
    }
    
    /**
     * Gets the platform for the specified id.
     * 
     * @param platformInfo The platform info.
     * @param id The id of the platform.
     * @return The platform or null if there is no match.
     */
    public Platform getPlatform(PlatformInfo platformInfo, int id)
    {
        List<Platform> platforms = platformInfo.getPlatforms();
        for (Platform platform : platforms)
        {
            if (id == platform.getId())
            {
                return platform;
            }
            else
            {
                //Carry on
            }
        }
        return null;
    }
    
    /**
     * Gets the platform id by the platform name.
     * 
     * @param name The name of the platform.
     * @return The platform id or 0 if not found.
     */
    public int getPlatformIdByName(String name)
    {
        int id = UNKNOWN_PLATFORM;
        if (name != null)
        {
            try
            {
                Map<Integer, PlatformInfoHolder> holders = getPlatformInfoHolders();
                for (PlatformInfoHolder holder : holders.values())
                {
                    if (name.equals(holder.getName()))
                    {
                        id = holder.getId();
                        break;
                    }
                }
            }
            catch(Exception e)
            {
                // Load failures are logged and reported as UNKNOWN_PLATFORM, so callers cannot
                // tell a load error from an unknown name.
                _log.log(Level.SEVERE, "Error getting platform info.", e);
            }
        }
        return id;
    }
    
    /**
     * Gets the name of the platform with the specified id.
     * 
     * @param id The platform id.
     * @return The name or null if not found.
     */
    public String getPlatformName(int id)
    {
        String name = null;
        // Negative ids, such as group ids, are never looked up here and give null.
        if (id > -1)
        {
            try
            {
                PlatformInfoHolder holder = getPlatformInfoHolders().get(id);
                // A missing id makes holder null, and the resulting NullPointerException is caught
                // and logged, so the method returns null.
                name = holder.getName();
            }
            catch (Exception e)
            {
                _log.log(Level.SEVERE, "Error getting platform info.", e);
            }
        }
        return name;
    }
    
    /**
     * Gets all of the platform names.
     * 
     * @return Never null.
     */
    public Set<String> getPlatformNames()
    {
        return getPlatformNames(getPlatformIds());
    }
    
    /**
     * Gets the platform names for the specified platform ids.
     * 
     * @param platforms The platforms.
     * @return All of the names, never null.
     */
    public Set<String> getPlatformNames(Collection<Integer> platforms)
    {
        Set<String> names = new HashSet<String>();
        if (platforms != null && !platforms.isEmpty())
        {
            for (Integer platform : platforms)
            {
                PlatformInfoHolder holder = getPlatformInfoHolder(platform);
                if (holder != null)
                {
                    names.add(holder.getName());
                }
                else
                {
                    _log.warning("Unable to find platform with id " + platform);
                }
            }
        }
        return names;
    }
    
    /**
     * Gets all of the groups that contain the specified platform, along with their sub-groups.
     * 
     * @param id The platform id.
     * @return The group ids, never null.
     */
    public Collection<Integer> getGroupsForPlatform(int id)
    {
        Collection<Integer> groups = new HashSet<Integer>();
        try
        {
            for (GroupInfoHolder group : getGroupInfoHolders().values())
            {
                if (group.hasPlatform(id))
                {
                    groups.add(group.getId());
                    // Each matching group is expanded to itself and its sub-groups, so membership
                    // in a nested group also counts for its parents' lists only as shown by the
                    // group tree.
                    groups.addAll(getGroupsForGroup(group.getId()));
                }
            }
        }
        catch (Exception e)
        {
            _log.log(Level.SEVERE, "Error getting platform info.", e);
        }
        return groups;
    }
    
    /**
     * Gets the specified group and all of its sub-groups, recursively.
     * 
     * @param id The group id.
     * @return The group ids, never null.
     */
    public Collection<Integer> getGroupsForGroup(int id)
    {
        Collection<Integer> groups = new HashSet<Integer>();
        GroupInfoHolder group = getGroupInfoHolder(id);
        if (group != null)
        {
            groups.add(group.getId());
            Collection<Integer> subGroups = group.getGroups();
            for (Integer i : subGroups)
            {
                // Recursion has no cycle guard; a group listing itself among its descendants would
                // recurse without end.
                groups.addAll(getGroupsForGroup(i));
            }
        }
        else
        {
            //Nothing to do
        }
        return groups;
    }
    
    /**
     * Gets the specified platform's info holder.
     * 
     * @param id The platform id.
     * @return The platform's info holder or null if not found.
     */
    public PlatformInfoHolder getPlatformInfoHolder(int id)
    {
        PlatformInfoHolder info = null;
        try
        {
            info = getPlatformInfoHolders().get(id);
        }
        catch (Exception e)
        {
            _log.log(Level.SEVERE, "Error getting platform info.", e);
        }
        return info;
    }

    /**
     * Gets the group info holder for the specified group.
     * 
     * @param id The group id.
     * @return The group's info holder or null if not found.
     */
    public GroupInfoHolder getGroupInfoHolder(int id)
    {
        GroupInfoHolder info = null;
        try
        {
            info = getGroupInfoHolders().get(id);
        }
        catch (Exception e)
        {
            _log.log(Level.SEVERE, "Error getting platform info.", e);
        }
        return info;
    }
    
    /**
     * Gets whether or not the specified platform is contained within the Windows group.
     * 
     * @param platform The platform.
     * @return Whether or not it is in the Windows group.
     */
    public boolean isInWindowsGroup(int platform)
    {
        // The check covers groups that contain the platform and their sub-groups, as computed by
        // getGroupsForPlatform.
        return getInstance().getGroupsForPlatform(platform).contains(WINDOWS_GROUP);
    }
    
    public Map<Integer, PlatformInfoHolder> getPlatformInfoHolders() throws GdrException, IOException, DataHandlerException
    {
        // The holders are loaded lazily on first use; one load fills both maps, so the group
        // getter normally finds them already set.
        if (_platformInfoHolders == null)
        {
            loadInfoHolders(getPlatformInfo());
        }
        else
        {
            //Nothing else to do
        }
        return _platformInfoHolders;
    }
    
    public Map<Integer, GroupInfoHolder> getGroupInfoHolders() throws GdrException, IOException, DataHandlerException
    {
        if (_groupInfoHolders == null)
        {
            loadInfoHolders(getPlatformInfo());
        }
        else
        {
            //Nothing else to do
        }
        return _groupInfoHolders;
    }
    
    /**
     * Loads the local platform and group information holders.
     * 
     * @param platformInfo The platform info object.
     * @throws GdrException Thrown if the platform info object is invalid.
     */
    public void loadInfoHolders(PlatformInfo platformInfo) throws GdrException
    {
        if (platformInfo != null)
        {
            List<Platform> platforms = platformInfo.getPlatforms();
            List<Group> groups = platformInfo.getGroups();
            
            if (platforms != null && groups != null)
            {
                // Group holders are built before platform holders because platforms attach
                // themselves to groups by name through groupNameMap.
                _groupInfoHolders = new LinkedHashMap<Integer, GroupInfoHolder>();
                Map<String, GroupInfoHolder> groupNameMap = new HashMap<String, GroupInfoHolder>();
                
                for (Group group : groups)
                    {
                    int id = group.getId();
                    String name = group.getName();
                    GroupInfoHolder holder = new GroupInfoHolder(id, name, group.isTopLevel());
                    _groupInfoHolders.put(id, holder);
                    // A repeated group name replaces the earlier entry in the name map, so
                    // platforms naming it join only the last group with that name.
                    groupNameMap.put(name, holder);
                    List<String> subGroups = group.getSubGroups();
                    if (subGroups != null && !subGroups.isEmpty())
                    {
                        for (String subGroup : subGroups)
                        {
                            // Group ids are looked up through the singleton against the same
                            // platform info, so any sub-group name may be referenced, including
                            // one defined later in the file.
                            int subId = getInstance().getGroupId(platformInfo, subGroup);
                            // Only negative ids are kept as sub-groups; 0 means the name was not
                            // found, and positive ids are not treated as groups here.
                            if (subId < 0)
                            {
                                holder.addGroup(subId);
                            }
                            else
                            {
                                //The id couldn't be found.
                            }
                        }
                    }
                }
                
                // Both maps are replaced wholesale on every load, and LinkedHashMap keeps file
                // order for iteration and for tie-breaking in platform detection.
                _platformInfoHolders = new LinkedHashMap<Integer, PlatformInfoHolder>();
                for (Platform platform : platforms)
                {
                    int id = platform.getId();
                    String name = platform.getName();
                    // Base properties are read without a null check, so a platform with no base
                    // properties ends the load with an exception.
                    PlatformProperties baseProps = platform.getBaseProperties();
                    PlatformInfoHolder holder = new PlatformInfoHolder(id, name,
                                                                       platform.getDirectoryName(),
                                                                       baseProps.getOsName(), baseProps.getOsArch(),
                                                                       baseProps.getOsVer(),
                                                                       baseProps.getWordType(),
                                                                       baseProps.getMiscInfo(),
                                                                       baseProps.getDataModel(),
                                                                       baseProps.getOsNamePrefix(),
                                                                       baseProps.getOsArchSuffix());
                    _platformInfoHolders.put(id, holder);
                    List<PlatformProperties> extraProps = platform.getExtraProperties();
                    if (extraProps != null && !extraProps.isEmpty())
                    {
                        for (PlatformProperties extraProp : extraProps)
                        {
                            PlatformInfoHolder extraInfo = new PlatformInfoHolder(id, name,
                                                                       extraProp.getDirectoryName(),
                                                                       extraProp.getOsName(), extraProp.getOsArch(),
                                                                       extraProp.getOsVer(),
                                                                       extraProp.getWordType(),
                                                                       extraProp.getMiscInfo(),
                                                                       extraProp.getDataModel(),
                                                                       extraProp.getOsNamePrefix(),
                                                                       extraProp.getOsArchSuffix());
                           // Extra property sets share the platform's id and name but are stored
                           // only under the base holder, never in the id map.
                           holder.addExtraHolder(extraInfo);
                        }
                    }
                    else
                    {
                        //No extra properties
                    }
                    
                    String group = platform.getGroup();
                    // A blank group name is treated like no group at all.
                    if (!StringUtil.isNullOrEmpty(group, true))
                    {
                        GroupInfoHolder groupHolder = groupNameMap.get(group);
                        if (groupHolder != null)
                        {
                            groupHolder.addPlatform(id);
                        }
                        else
                        {
                            _log.warning("Unable to locate platform group with the name " + group);
                        }
                    }
                    else
                    {
                        //No group
                    }
                }
            }
            else
            {
                GdrException ex = new GdrException("The platform info was invalid.");
                _log.throwing(PlatformInfoHelper.class.getName(), "loadInfoHolders", ex);
                throw ex;
            }
        }
        else
        {
            GdrException ex = new GdrException("The platform info was null.");
            _log.throwing(PlatformInfoHelper.class.getName(), "loadInfoHolders", ex);
            throw ex;
        }
    }
    
    /**
     * Gets the current platform id.
     */
    public int getCurrentPlatformId()
    {
        return getCurrentPlatformId(false);
    }
    
    /**
     * Gets the current platform id and optionally forces a recheck without using the cached value.
     * The cached value is used by default.
     * 
     * @param recheck Whether or not to ignore the cached value.
     * @return The platform id, or a value below 1 if not found.
     */
    public int getCurrentPlatformId(boolean recheck)
    {
        if (recheck || _currentId < 0)
        {
            _currentId = -1;
            String override = System.getProperty(CURRENT_PLATFORM_PROPERTY);
            if (!StringUtil.isNullOrEmpty(override, true))
            {
                _currentId = getPlatformIdByName(override);
                _log.fine("Using current platform override id " + _currentId);
            }
            
            // An override name that matches no platform leaves the id at 0, so detection from the
            // system properties still runs; a positive override id skips detection entirely.
            if (_currentId < 1)
            {
                try
                {
                    Map<Integer, PlatformInfoHolder> holders = getPlatformInfoHolders();
                    String osname = System.getProperty("os.name", "");
                    String osarch = System.getProperty("os.arch", "");
                    String osver = System.getProperty("os.version", "");
                    String osdatamodel = System.getProperty("sun.arch.data.model", "");
                    
                    List<PlatformInfoHolder> matches = new ArrayList<PlatformInfoHolder>();
                    
                    // Only the base holder of each platform is tested here; extra property sets
                    // attached with addExtraHolder are not consulted by this loop.
                    for (PlatformInfoHolder info : holders.values())
                    {
                        if (info.matchesOsName(osname, true))
                        {
                            matches.add(info);
                        }
                        else
                        {
                            //Not a match
                        }
                    }
                    
                    // A single name match is accepted without checking arch, version or data
                    // model.
                    if (matches.size() == 1)
                    {
                        //Success
                        _currentId = matches.get(0).getId();
                    }
                    else if (matches.size() > 1)
                    {
                        // Each narrowing pass drops only holders that declare the attribute and
                        // fail to match it; holders with no arch, version or data model stay in,
                        // so they act as wildcards.
                        Iterator<PlatformInfoHolder> archIterator = matches.iterator();
                        while (archIterator.hasNext())
                        {
                            PlatformInfoHolder info = archIterator.next();
                            if (info.hasOsArch() && !info.matchesOsArch(osarch, true))
                            {
                                archIterator.remove();
                            }
                            else
                            {
                                //Keep it
                            }
                        }
                        
                        // The version and data model passes run only while more than one candidate
                        // remains, so a pass never empties a list that already has a unique
                        // answer.
                        if (matches.size() > 1)
                        {
                            Iterator<PlatformInfoHolder> versionIterator = matches.iterator();
                            while (versionIterator.hasNext())
                            {
                                PlatformInfoHolder info = versionIterator.next();
                                if (info.hasOsVersion() && !info.matchesOsVersion(osver))
                                {
                                    versionIterator.remove();
                                }
                                else
                                {
                                    //Keep it
                                }
                            }
                        }
                        
                        if (matches.size() > 1)
                        {
                            Iterator<PlatformInfoHolder> dataModelIterator = matches.iterator();
                            while (dataModelIterator.hasNext())
                            {
                                PlatformInfoHolder info = dataModelIterator.next();
                                if (info.hasDataModel() && !info.matchesDataModel(osdatamodel))
                                {
                                    dataModelIterator.remove();
                                }
                                else
                                {
                                    //Keep it
                                }
                            }
                        }
                        else
                        {
                            //Nothing to do
                        }
                        
                        // If several candidates survive every pass, the first one wins; the
                        // holders map keeps file order, so the order of platforms in the platform
                        // info file decides ties.
                        if (!matches.isEmpty())
                        {
                            //Success
                            _currentId = matches.get(0).getId();
                        }
                        else
                        {
                            //Nothing to do
                        }
                    }
                    else
                    {
                        //Nothing to do
                    }
                }
                catch (Exception e)
                {
                    _log.log(Level.SEVERE, "Error getting platform info.", e);
                    // Any failure loading the platform info pins the id at 0, which also counts as
                    // cached, so later calls without recheck return 0 without retrying.
                    _currentId = UNKNOWN_PLATFORM;
                }
            }
        }
        
        _log.fine("The current platform is " + _currentId);
        return _currentId;
    }
    
    /**
     * Identifies the current platform.
     * 
     * @return The platform name or null if not supported.
     */
    public String getCurrentPlatformName()
    {
        return getPlatformName(getCurrentPlatformId());
    }
    
    /**
     * Gets every platform id.
     * 
     * @return See method description, never null.
     */
    public Set<Integer> getPlatformIds()
    {
        Set<Integer> ids = new HashSet<Integer>();
        try
        {
            ids.addAll(getPlatformInfoHolders().keySet());
        }
        catch (Exception e)
        {
            _log.log(Level.SEVERE, "Error getting platform info.", e);
        }
        return ids;
    }
    
    /**
     * Gets the platform ids for the specified platform string.
     * 
     * @param platforms A comma-separated list of platforms.
     * @return See method description, never null.  Could be empty.
     */
    public Set<Integer> getPlatformIds(String platforms)
    {
        Set<Integer> ids = new HashSet<Integer>();
        if (platforms != null)
        {
            // All double quotes are stripped before splitting, so a quoted list such as "\"a, b\""
            // parses like a, b.
            platforms = platforms.replace("\"", "").trim();
            if (platforms.length() > 0)
            {
                String[] plats = platforms.split(",");
                for (String plat : plats)
                {
                    plat = plat.trim();
                    if (plat.length() > 0)
                    {
                        int id = getPlatformIdByName(plat);
                        // The generic platform absorbs the whole list: once it appears, earlier
                        // ids are dropped and later names are not read. For "linux, generic" the
                        // result is just {2000}, assuming "generic" is the name of id 2000.
                        if (id == GENERIC)
                        {
                            ids.clear();
                            ids.add(id);
                            break;
                        }
                        else
                        {
                            // Names that match no platform add 0, so the set may hold
                            // UNKNOWN_PLATFORM alongside real ids.
                            ids.add(id);
                        }
                    }
                    else
                    {
                        //Ignore
                    }
                }
            }
            else
            {
                //No platforms to parse
            }
        }
        else
        {
            //Nothing else to do
        }
        return ids;
    }
}
