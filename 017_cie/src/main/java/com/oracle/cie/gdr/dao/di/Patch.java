/*
 * Wraps a data handler as a read-only patch record, exposing its id, release, two platform codes
 * and an auto-update flag. Each getter reads one named attribute from the wrapped handler and
 * converts it to the returned type.
 */
package com.oracle.cie.gdr.dao.di;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class Patch extends AbstractDataHandlerWrapper
{

    public Patch(IDataHandler dataHandler)
    {
        super(dataHandler);
    }

    public String getId()
    {
        return getStringAttribute("id");
    }

    public String getRelease()
    {
        return getStringAttribute("release");
    }


    public String getAruPlatform()
    {
        return getStringAttribute("aru-platform");
    }

    public int getOuiPlatform()
    {
        return getNumberAttribute("oui-platform",Integer.class);
    }

    public boolean isAutoUpdate()
    {
        return getBooleanAttribute("auto-update");
    }

}
