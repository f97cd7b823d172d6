package com.oracle.cie.gdr.platform;

import java.util.Collection;
import java.util.HashSet;

/**
 * Describes one platform, which may carry extra holders for variants. The has and matches methods
 * look at this holder first and then search the extra holders recursively.
 */
public class PlatformInfoHolder {
	
    private int    _id;
    private String _name;
    private String _directoryName;
    private String _osName;
    private String _osArch;
    private String _osVersion;
    private int _wordType;
    private int _miscInfo;
    private String _dataModel;
    private String _osNamePrefix;
    private String _osArchSuffix;
    /**
     * This stays null until the first addExtraHolder call, so callers must check hasExtraHolder
     * before iterating getExtraHolders.
     */
    private Collection<PlatformInfoHolder> _extraInfo;
    private PlatformInfoHolder _parent;

    public PlatformInfoHolder(int id, String name, String directoryName) {
    	this(id, name, directoryName, null, null, null, 0, 0, null, null, null);
    }

    public PlatformInfoHolder(int id, String name, String directoryName, String osName, 
    						  String osArch, String osVersion, int wordType, int miscInfo) {
    	this(id, name, directoryName, osName, osArch, osVersion, wordType, miscInfo, null, null, null);
    }
    
    public PlatformInfoHolder(int id, String name, String directoryName, String osName, 
    						  String osArch, String osVersion, int wordType, int miscInfo, 
    						  String dataModel, String osNamePrefix, String osArchSuffix) {
    	_id = id;
        _name = name;
        _directoryName = directoryName;
        _osName = osName;
        _osArch = osArch;
        _osVersion = osVersion;
        _wordType = wordType;
        _miscInfo = miscInfo;
        _dataModel = dataModel;
        _osNamePrefix = osNamePrefix;
        _osArchSuffix = osArchSuffix;
    }
    
	public int getId() {
		return _id;
	}

	public String getName() {
    	return _name;
    }

    public String getDirectoryName() {
    	return _directoryName;
    }

    public String getOsName() {
    	return _osName;
    }
    
    public void setOsName(String osName) {
    	_osName = osName;
    }
    
    public String getOsNamePrefix() {
    	return _osNamePrefix;
    }
    
    public void setOsNamePrefix(String osName) {
    	_osNamePrefix = osName;
    }
    
    /**
     * Specifies if the given OS name matches this platform or that of an extra
     * platform information instances for this platform. By default this
     * operation does not use OS name prefixes.
     *
     * @param osName The OS name for which to find a platform
     * @return True if the given OS name is exactly equal to one of the OS names
     * of this platform.
     */
    public boolean hasOsName(String osName) {
    	return matchesOsName(osName, false);
    }
    
    /**
     * Specifies if the given OS name matches this platform or that of an extra
     * platform information instances for this platform. The string comparison
     * can either use exact matches or prefix matches based on the last
     * argument.
     *
     * @param osName The OS name for which to find a platform
     * @param usePrefix If set to TRUE, a prefix comparison if performed,
     * otherwise the entire string is compared.
     * @return True if the given OS name is exactly equal or prefixed by one of
     * the OS names of this platform.
     */
	public boolean matchesOsName(String osName, boolean usePrefix) {

		// A null or empty name never matches, even when this holder's OS name is empty.
		if (osName != null && osName.length() > 0) {
			
			// The prefix test runs only if usePrefix is true and the prefix is non-empty; an empty
			// prefix would otherwise match every name.
			if ((_osName != null && osName.equals(_osName))
					|| (
						 usePrefix && _osNamePrefix != null &&
						 _osNamePrefix.length() > 0 && 
						 osName.startsWith(_osNamePrefix)
					   ) ) {
				
				return true;
			}

			if (hasExtraHolder()) {
				for (PlatformInfoHolder info : getExtraHolders()) {
					if (info.matchesOsName(osName, usePrefix)) {
						return true;
					}
				}
			}
		}

		return false;
	}
    
    public void setOsArch(String osArch) {
    	_osArch = osArch;
    }
    
	public String getOsArch() {
		return _osArch;
	}
    
	/**
	 * Checks if an OS architecture has been defined for this platform. This
	 * also takes into account extra platform entries for this platform.
	 * 
	 * @return True if the a non-null and non-empty OS architecture is defined
	 *         for this platform.
	 */
	public boolean hasOsArch() {
		
		if (_osArch != null && _osArch.length() > 0) {
			return true;
		}

		if (hasExtraHolder()) {
			for (PlatformInfoHolder info : getExtraHolders()) {
				// For an extra holder, a non-empty suffix alone counts as having an arch, but the
				// suffix on this holder itself is not checked.
				if (info.hasOsArch() || 
					 (info.getOsArchSuffix() != null && info.getOsArchSuffix().length() > 0) ) {
					
					return true;
				}
			}
		}

		return false;
	}
	
	
	public String getOsArchSuffix() {
		return _osArchSuffix;
	}
	
	public void setOsArchSuffix(String _osArchSuffix) {
		this._osArchSuffix = _osArchSuffix;
	}
	
	public boolean matchesOsArch(String osName) {
		return matchesOsArch(osName, false);
	}
	
	public boolean matchesOsArch(String osArch, boolean useSuffix) {

		if (osArch != null && osArch.length() > 0) {
			// This is a suffix test. For example, with suffix "64", useSuffix true matches
			// "sparcv64", but an empty suffix is skipped.
			if ((_osArch != null && osArch.equals(_osArch)) ||
				(useSuffix && _osArchSuffix != null && 
					!_osArchSuffix.isEmpty() && osArch.endsWith(_osArchSuffix)) ) {
				
				return true;
			}

			if (hasExtraHolder()) {
				for (PlatformInfoHolder info : getExtraHolders()) {
					if (info.matchesOsArch(osArch, useSuffix)) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Gets the platform information that matches the given OS architecture.
	 * This considers the extra platform information entries for this
	 * platform, falling back to this platform itself.
	 * 
	 * @param osArch The OS architecture to match.
	 * @return THe best match for the given OS architecture.
	 */
	public PlatformInfoHolder getMatchingOsArch(String osArch) {
		
		// Only the extra holders are tested, always with suffix matching. The first match is
		// returned, and HashSet order makes that first match undefined when several match. This
		// holder is returned when none match or the arch is null or empty.
		if (osArch != null && osArch.length() > 0) {
			if (hasExtraHolder()) {
				for (PlatformInfoHolder info : getExtraHolders()) {
					if (info.matchesOsArch(osArch, true)) {
						return info;
					}
				}
			}
		}

		return this;
	}

    public String getOsVersion() {
    	return _osVersion;
    }
	
    public void setOsVersion(String osVersion) {
    	_osVersion = osVersion;
    }
	
	public boolean hasOsVersion() {
		
		if (_osVersion != null && _osVersion.length() > 0) {
			return true;
		}

		if (hasExtraHolder()) {
			for (PlatformInfoHolder info : getExtraHolders()) {
				if (info.hasOsVersion()) {
					return true;
				}
			}
		}

		return false;
	}
	

	public boolean matchesOsVersion(String osVersion) {
		
		if (osVersion != null && osVersion.length() > 0) {
			// The version must match exactly; there is no prefix or range comparison.
			if (_osVersion != null && osVersion.equals(_osVersion)) {
				return true;
			}

			if (hasExtraHolder()) {
				for (PlatformInfoHolder info : getExtraHolders()) {
					if (info.matchesOsVersion(osVersion)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public int getWordType() {
		return _wordType;
	}

	public int getMiscInfo() {
		return _miscInfo;
	}
	
	public String getDataModel() {
		return _dataModel;
	}
	
	public void setDataModel(String dataModel) {
		_dataModel = dataModel;
	}
    
	/**
	 * Checks if a data model has been defined for this platform. This also
	 * takes into account extra platform entries.
	 * 
	 * @return True if the a non-null and non-empty data model is defined by
	 *         either this platform or any of its extra platform entries.
	 */
	public boolean hasDataModel() {
		
		
		if (_dataModel != null && _dataModel.length() > 0) {
			return true;
		}

		if (hasExtraHolder()) {
			for (PlatformInfoHolder info : getExtraHolders()) {
				if (info.hasDataModel()) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Checks if this platform, or any of its extra platform information
	 * instances, has a data model of the given name.
	 * 
	 * @param dataModel
	 *            The data model to match.
	 * @return True if this platform, or any of its extra platforms, matches the
	 *         given data model.
	 */
	public boolean matchesDataModel(String dataModel) {
		
		if (dataModel != null && dataModel.length() > 0) {
			if (_dataModel != null && dataModel.equals(_dataModel)) {
				return true;
			}

			if (hasExtraHolder()) {
				for (PlatformInfoHolder info : getExtraHolders()) {
					if (info.matchesDataModel(dataModel)) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
    /**
     * Returns whether this platform has an extra paltform holder.
     *
     * @return True if an extra holder has been defined, otherwise false.
     */
    public boolean hasExtraHolder() {
    	// The set can exist but be empty, so hasExtraHolder tests both null and isEmpty.
    	return _extraInfo != null && !_extraInfo.isEmpty();
    }
    
    public void addExtraHolder(PlatformInfoHolder props) {
    	// Creating the set lazily keeps plain holders free of an empty collection.
    	if (_extraInfo == null) {
    		_extraInfo = new HashSet<PlatformInfoHolder>();
    	}
		
    	// The parent is set before the add, so the parent link exists even if the set already
    	// holds an equal entry. PlatformInfoHolder does not override equals, so equality here
    	// means the same instance.
    	props.setParent(this);
    	_extraInfo.add(props);
    }
    
    public Collection<PlatformInfoHolder> getExtraHolders() {
    	return _extraInfo;
    }
    
    /**
     * Returns the parent of this platform information instance, i.e. the
     * platform this instance was added to as an extra holder.
     *
     * @return The parent of this platform information instance.
     */
    public PlatformInfoHolder getParent() {
    	return _parent;
    }
    
    private void setParent(PlatformInfoHolder parent) {
    	_parent = parent;
    }
    
    /**
     * Returns whether this platform information instance has a parent platform. 
     *
     * @return True only if this platform has a parent platform.
     */
    public boolean hasParent() {
    	return _parent != null;
    }

    
    /**
     * Extra holders are cloned recursively, and each clone is re-parented to the new copy. The
     * copy's own parent is not carried over, so a cloned extra holder has no parent until it is
     * added somewhere.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	
    	PlatformInfoHolder pi = new PlatformInfoHolder(_id, _name, _directoryName, 
    												   _osName, _osArch, _osVersion, _wordType, 
    												   _miscInfo, _dataModel, _osNamePrefix, _osArchSuffix);
    	
		if (hasExtraHolder()) {
			// This set is created directly, although addExtraHolder would also create it on the
			// first add.
			pi._extraInfo = new HashSet<PlatformInfoHolder>();
			for (PlatformInfoHolder info : _extraInfo) {
				pi.addExtraHolder((PlatformInfoHolder) info.clone());
			}
		}
    	
    	return pi;
    }
    
}
