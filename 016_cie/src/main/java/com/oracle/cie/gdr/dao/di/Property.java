/*
 * Wraps one property element and gives its name and a value. The value comes either from a value
 * attribute or from joining the text of value children, and equality and hashing use only the
 * name.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.tree.BasicTree;
import com.oracle.cie.common.tree.XMLTreeData;

public class Property extends AbstractDataHandlerWrapper {
    
    public Property(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public String getName() {
        return getStringAttribute("name");
    }
    
    public String getValue() {
        String values = "";
  
        IDataHandler[] valueList = getDataHandler().getComplexValue("value");
        // With no value children the value attribute is used; otherwise each child's XML text is
        // appended followed by a comma.
        if (valueList.length == 0) {
            values = getStringAttribute("value");
        } else {
            for (IDataHandler value: valueList) {
                XMLTreeData data = (XMLTreeData)((BasicTree)value.getObject()).getData();
                values += data.getText() + ",";
            }
            // Cuts off the trailing comma, so child texts a and b give a,b rather than a,b, at the
            // end.
            values = values.substring(0, values.lastIndexOf(","));
        }
        
        return values;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        
        // allow sub classes to compare to their parent, but not the other way around
        if (other != null &&
            other.getClass().isAssignableFrom(getClass())) {
            Property that = (Property)other;
            String name = getName();
            String thatName = that.getName();
            // Names match when both are null or both are equal; the value plays no part in
            // equality.
            if (!(name != null ? name.equals(thatName) : thatName == null)) {
                return false;
            }
            return true;
        }
        
        return false;
    }

    @Override
    public int hashCode() {
        
        // Only the name is hashed, which keeps this consistent with equals; a null name hashes to
        // 0.
        return 31 * (getName() != null ? getName().hashCode() : 0);
    }
    
    
}
