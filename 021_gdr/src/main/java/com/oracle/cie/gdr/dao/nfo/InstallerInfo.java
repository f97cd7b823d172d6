package com.oracle.cie.gdr.dao.nfo;

import com.oracle.cie.gdr.xml.nfo.InstallerInfoType;

/**
 * The installer information of a distribution (installer-info).
 */
public class InstallerInfo
{
    private final InstallerInfoType _installerInfo;

    public InstallerInfo(InstallerInfoType installerInfo)
    {
        _installerInfo = installerInfo;
    }
}
