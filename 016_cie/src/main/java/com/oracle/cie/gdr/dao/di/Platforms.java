/*
 * Wraps the platforms element: reads its generate-default-oraparam attribute as a boolean and
 * lists each platform child as a Platform wrapper through the base class helper.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Platforms extends AbstractDataHandlerWrapper {
    
    public Platforms(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public boolean getGenerateDefaultOraparam() {
        return getBooleanAttribute("generate-default-oraparam");
    }
    
    public List<Platform> getPlatforms() {
        return getComplexValueWrappedList("platform", Platform.class);
    }
}
