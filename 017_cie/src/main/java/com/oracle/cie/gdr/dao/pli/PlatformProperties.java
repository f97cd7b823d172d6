/*
 * Reads one set of operating-system properties from a data handler: OS name, architecture and
 * version, data model, name prefix and architecture suffix, directory name, and two numeric
 * fields. Platform returns these as its base and extra property sets. Each getter reads a single
 * attribute, and nothing is written back.
 */
package com.oracle.cie.gdr.dao.pli;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class PlatformProperties extends AbstractDataHandlerWrapper {
    public PlatformProperties(IDataHandler dataHandler) {
        super(dataHandler);
    }

    public String getOsName() {
        return getStringAttribute("os-name");
    }

    public String getOsArch() {
        return getStringAttribute("os-arch");
    }

    public String getOsVer() {
        return getStringAttribute("os-ver");
    }

    public String getDataModel() {
        return getStringAttribute("data-model");
    }

    public String getOsNamePrefix() {
        return getStringAttribute("os-name-prefix");
    }

    public String getOsArchSuffix() {
        return getStringAttribute("os-arch-suffix");
    }

    public String getDirectoryName() {
        return getStringAttribute("directory-name");
    }

    public int getWordType() {
        return getNumberAttribute("word-type", Integer.class);
    }

    public int getMiscInfo() {
        return getNumberAttribute("misc-info", Integer.class);
    }
}
