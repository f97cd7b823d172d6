/*
 * Wraps a platform element of the platform info. It exposes the numeric id, the name, the
 * directory and legacy names, one base properties block, any extra properties blocks and the name
 * of its group.
 */
package com.oracle.cie.gdr.dao.pli;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Platform extends AbstractDataHandlerWrapper {

    public Platform(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public int getId() {
        return getNumberAttribute("id", Integer.class);
    }
    
    public String getName() {
        return getStringAttribute("name");
    }
    
    public String getDirectoryName() {
        return getStringAttribute("directory-name");
    }
    
    public String getLegacyName() {
        return getStringAttribute("legacy-name");
    }
    
    public PlatformProperties getBaseProperties() {
        // Wraps the single base-properties child directly as PlatformProperties through the base
        // class.
        return getSingleOccuranceComplexValueWrapped("base-properties", PlatformProperties.class);
    }
    
    public List<PlatformProperties> getExtraProperties() {
        return getComplexValueWrappedList("extra-properties", PlatformProperties.class);
    }
    
    public String getGroup() {
        // The group is referenced by its name attribute; when no group child is found this returns
        // null instead of a name.
        IDataHandler subGroup = getSingleOccuranceComplexValue("group");
        if(subGroup != null) {
            return (String)subGroup.getAttributeValue("name");
        }
        
        return null;
    }
 
}
