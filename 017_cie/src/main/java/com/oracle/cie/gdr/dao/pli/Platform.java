/*
 * Wraps a data handler as a platform record. Attributes give its ids, names and ARU description,
 * while nested elements give one base property set, any number of extra property sets, the names
 * of the groups it belongs to and its aliases. Property sets come back as PlatformProperties
 * through the parent class helpers; group and alias lookups walk the nested elements here and
 * build a new list on each call.
 */
package com.oracle.cie.gdr.dao.pli;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class Platform extends AbstractDataHandlerWrapper
{
    public Platform(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public int getId()
    {
        return getNumberAttribute("id", Integer.class);
    }

    public String getName()
    {
        return getStringAttribute("name");
    }

    public String getDirectoryName()
    {
        return getStringAttribute("directory-name");
    }

    public String getLegacyName()
    {
        return getStringAttribute("legacy-name");
    }

    public int getARUId()
    {
        return getNumberAttribute("aru-id", Integer.class);
    }

    public String getARUDescription()
    {
        return getStringAttribute("aru-description");
    }

    public PlatformProperties getBaseProperties()
    {
        // Wraps the single base-properties element as PlatformProperties.
        return getSingleOccuranceComplexValueWrapped("base-properties", PlatformProperties.class);
    }

    public List<PlatformProperties> getExtraProperties()
    {
        // Each extra-properties element is wrapped as its own PlatformProperties.
        return getComplexValueWrappedList("extra-properties", PlatformProperties.class);
    }

    public List<String> getGroups() {
        List<String> groups = new ArrayList<>();

        IDataHandler[] dhs = getDataHandler().getComplexValue("group");
        if (dhs != null && dhs.length > 0) {
            for (IDataHandler dh : dhs) {
                String name = (String) dh.getAttributeValue("name");

                // Group elements without a name are skipped, so the list can be shorter than the
                // number of group elements.
                if (name != null) {
                    groups.add(name);
                }
            }
        }
        return groups;
    }

    public List<Alias> getAliases() {
        List<Alias> aliases = new ArrayList<>();

        IDataHandler[] dhs = getDataHandler().getComplexValue("alias");
        if (dhs != null && dhs.length > 0) {
            for (IDataHandler dh : dhs) {
                // Each alias element becomes an Alias around that same handler, in document order;
                // a null or empty array gives an empty list.
                aliases.add(new Alias(dh));
            }
        }

        return aliases;
    }
}
