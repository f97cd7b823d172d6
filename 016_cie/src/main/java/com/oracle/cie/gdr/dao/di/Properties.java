/*
 * Wraps a properties element, listing its direct property children as Property wrappers and its
 * platform children as Platform wrappers, each of which carries its own property list.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Properties extends AbstractDataHandlerWrapper {
    
    public Properties(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public List<Property> getProperties() {
        return getComplexValueWrappedList("property", Property.class);
    }
    
    public List<Platform> getPlatformSpecificProperties() {
        return getComplexValueWrappedList("platform", Platform.class);
    }
}
