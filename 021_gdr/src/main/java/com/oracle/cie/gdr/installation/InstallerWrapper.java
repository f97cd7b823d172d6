package com.oracle.cie.gdr.installation;

/**
 * What a variable query sees of the installation in progress.
 */
public interface InstallerWrapper
{
    Installer getInstaller();
}
