package com.oracle.cie.gdr.dao.nfo;

/**
 * The installer information of a distribution (xml.nfo.InstallerInfoType). Its one user,
 * oracle.sysman.nextgen.config.OUIConfig, only hands it on, so it holds nothing.
 */
public class InstallerInfo
{
}
