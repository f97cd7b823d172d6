/*
 * Wraps a data handler as a platform group with an id, a name, a legacy name and a top-level flag,
 * and lists the names of its sub-groups.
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

    /**
     * Collects the name attribute of each sub-group element in document order; a null or empty
     * array gives an empty list, and a null name is added as null, unlike Platform.getGroups,
     * which skips it.
     */
    public List<String> getSubGroups() {
        List<String> subGroups = new ArrayList<>();

        IDataHandler[] _subGroups = getDataHandler().getComplexValue("sub-group");
        if (_subGroups != null && _subGroups.length > 0) {
            for (IDataHandler dh : _subGroups) {
                String name = (String) dh.getAttributeValue("name");

                subGroups.add(name);
            }
        }
        return subGroups;
    }
}
