/*
 * Wraps a data handler as a named property whose value comes either from nested value elements or
 * from a single value attribute. getValue and validate both look at nested values first and use
 * the attribute only when none exist. equals and hashCode use only the name, so two properties
 * with the same name and different values are equal.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.helpers.DistributionInfoHelper;
import com.oracle.cie.gdr.utils.OraparamException;

public class Property extends AbstractDataHandlerWrapper
{

    public Property(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    /**
     * Builds a fresh handler for a property element through the helper's shared instance, then
     * sets its name; the value must be set afterwards for validate to pass.
     */
    public Property(String name) {
        super(DistributionInfoHelper.getInstance().create("property"));
        setName(name);
    }

    public void setName(String value)
    {
        setAttribute("name", value);
    }

    public String getName()
    {
        return getStringAttribute("name");
    }

    private String getValueAttribute()
    {
        return getStringAttribute("valueAttribute");
    }

    public void setValues(String[] values)
    {
        getDataHandler().setSimpleValue("value", values);
    }

    public String getValue()
    {
        String values = "";
        IDataHandler[] valueList = getDataHandler().getComplexValue(
                "value");
        // With no nested values the attribute value is returned without any cleanup.
        if (valueList.length == 0)
        {
            values = getValueAttribute();
        }
        else
        {
            for (IDataHandler value : valueList)
            {
                String val = value.getObject().toString();
                // Each nested value has its line breaks turned into spaces, its tabs removed and
                // its ends trimmed, so "a\n\tb " becomes "a b".
                val = val.replaceAll("\r\n|\r|\n", " ");
                val = val.replaceAll("\t", "");
                val = val.trim();
                values += val + ",";
            }
            // Drops the trailing comma, so values "x" and "y" give "x,y"; this branch runs only
            // with at least one value, so a comma is always present.
            values = values.substring(0, values.lastIndexOf(","));
        }
        return values;
    }

    @Override
    public boolean equals(Object p)
    {
        if (this == p) return true;
        // Accepts p only if this object's class is p's class or a subclass of it.
        if (p == null || !p.getClass().isAssignableFrom(this.getClass())) return false;

        Property property = (Property) p;

        String name = getName();
        String theirName = property.getName();

        // True when both names are null or both are equal; values play no part.
        return !(name != null ? !name.equals(theirName) : theirName != null);
    }

    @Override
    public int hashCode()
    {
        // Hashes the name alone, in line with equals; a null name hashes to 0.
        return 31 * (getName() != null ? getName().hashCode() : 0);
    }

    /**
     * Checks in order that the name is set, that some value exists, and that no nested value is
     * empty; the first failure throws.
     */
    public void validate() throws OraparamException
    {
        if (StringUtil.isNullOrEmpty(getName()))
        {
            throw new OraparamException("Property name must be set at " + this);
        }

        // Fails only when there are no nested values and the attribute is also empty; once nested
        // values exist, the attribute is ignored.
        if (getDataHandler().getComplexValue("value").length == 0
                && StringUtil.isNullOrEmpty(getValueAttribute()))
        {
            throw new OraparamException("Property value must be set for " + getName());
        }

        IDataHandler[] valueList = getDataHandler().getComplexValue(
                "value");

        for (IDataHandler value : valueList)
        {
            // This tests the raw text, so a value of only spaces passes here yet reads back from
            // getValue as an empty string after trimming.
            if (StringUtil.isNullOrEmpty(value.getObject().toString()))
            {
                throw new OraparamException("Property value must be set for " + getName());
            }
        }
    }
}
