/*
 * Wraps a data handler for a distribution info element. It reads the name and version attributes
 * and returns new wrappers around the single oraparam child and the single shiphomeproperties
 * child.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class DistributionInfo extends AbstractDataHandlerWrapper {
    
    public DistributionInfo(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public String getName() {
        return getStringAttribute("name");
    }
    
    public String getVersion() {
        return getStringAttribute("version");
    }
    
    /**
     * Each call builds a new Oraparam around the current oraparam child handler.
     */
    public Oraparam getOraparam() {
        return new Oraparam(getSingleOccuranceComplexValue("oraparam"));
    }
    
    public ShiphomeProperties getShiphomeProperties() {
        return new ShiphomeProperties(getSingleOccuranceComplexValue("shiphomeproperties"));
    }
}
