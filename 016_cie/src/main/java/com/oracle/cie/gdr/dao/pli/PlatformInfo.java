/*
 * Reads platforms and groups of the wrapped data handler as wrapper lists.
 */
package com.oracle.cie.gdr.dao.pli;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.DataHandlerHelper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

/**
 * Wraps a platform info document: its platforms and its platform groups.
 */
public class PlatformInfo extends AbstractDataHandlerWrapper
{
    public PlatformInfo(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public List<Platform> getPlatforms()
    {
        // A null lookup gives an empty list; the list is new on each call, so adding to or
        // removing from it leaves the document unchanged.
        return DataHandlerHelper.getWrapperList(getSingleOccuranceComplexValue("platforms"), "platform", Platform.class);
    }

    public List<Group> getGroups()
    {
        return DataHandlerHelper.getWrapperList(getSingleOccuranceComplexValue("groups"), "group", Group.class);
    }
}
