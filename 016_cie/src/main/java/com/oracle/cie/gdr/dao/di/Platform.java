/*
 * Wraps a platform element of the distribution info, exposing its name attribute and its property
 * children as a list of Property wrappers built by the base class.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Platform extends AbstractDataHandlerWrapper {
    
    public Platform(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public String getName() {
        return getStringAttribute("name");
    }
    
    public List<Property> getProperties() {
        return getComplexValueWrappedList("property", Property.class);
    }
}
