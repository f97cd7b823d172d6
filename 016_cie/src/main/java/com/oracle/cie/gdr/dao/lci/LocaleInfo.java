/*
 * Wraps the locale info root and reads its locale entries, which sit under a single locales child,
 * turning each one into a LocaleInfoLocale wrapper through DataHandlerHelper.
 */
package com.oracle.cie.gdr.dao.lci;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.DataHandlerHelper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

/**
 * Wrapper for the root locale info element.
 */
public class LocaleInfo extends AbstractDataHandlerWrapper {

    public LocaleInfo(IDataHandler dataHandler) {
        super(dataHandler);
    }

    /**
     * Looks up the locales child first, then wraps each locale element under it.
     */
    public List<LocaleInfoLocale> getPlatforms() {
        return DataHandlerHelper.getWrapperList(getSingleOccuranceComplexValue("locales"),
                                                "locale",
                                                LocaleInfoLocale.class);
    }

}
