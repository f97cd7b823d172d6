/*
 * Wraps a group element of the platform info. It reads the numeric id, the names and the top-level
 * flag, and collects the name attribute of each sub-group child into a new list.
 */
package com.oracle.cie.gdr.dao.pli;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class Group extends AbstractDataHandlerWrapper {

    public Group(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public int getId() {
        // Unboxes the Integer read for the id attribute into an int.
        return getNumberAttribute("id", Integer.class);
    }
    
    public String getName() {
        return getStringAttribute("name");
    }
    
    public String getLegacyName() {
        return getStringAttribute("legacy-name");
    }
    
    public boolean isTopLevel() {
        return getBooleanAttribute("top-level");
    }
    
    public List<String> getSubGroups () {
        List<String> subGroups = new ArrayList<String>();
        IDataHandler[] subGroupArray = getDataHandler().getComplexValue("sub-group");
        // A null or empty child array yields an empty list rather than null, so callers can
        // iterate over the result directly.
        if(subGroupArray != null && subGroupArray.length > 0) {
            for(IDataHandler subGroup : subGroupArray) {
                // The name attribute value is cast straight to String before it is added.
                String name = (String)subGroup.getAttributeValue("name");
                subGroups.add(name);
            }
        }
        
        return subGroups;
    }
}
