/*
 * Wraps the oraparam element and gives access to its single platforms and sections children,
 * wrapping each anew in Platforms or Sections on every call.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class Oraparam extends AbstractDataHandlerWrapper {
    
    public Oraparam(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public Platforms getPlatforms() {
        return new Platforms(getSingleOccuranceComplexValue("platforms"));
    }
    
    public Sections getSections() {
        return new Sections(getSingleOccuranceComplexValue("sections"));
    }
}
