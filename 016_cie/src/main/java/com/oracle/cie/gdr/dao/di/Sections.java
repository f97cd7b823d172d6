/*
 * Wraps the sections element and lists each section child as a Section wrapper through the base
 * class helper.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class Sections extends AbstractDataHandlerWrapper {
    
    public Sections(IDataHandler dataHandler) {
        super(dataHandler);
    }
    
    public List<Section> getSections() {
        return getComplexValueWrappedList("section", Section.class);
    }
}
