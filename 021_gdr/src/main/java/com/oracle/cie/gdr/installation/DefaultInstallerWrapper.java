package com.oracle.cie.gdr.installation;

/**
 * Hands a variable query the installer itself.
 */
public class DefaultInstallerWrapper implements InstallerWrapper
{
    private final Installer _installer;

    public DefaultInstallerWrapper(Installer installer)
    {
        _installer = installer;
    }

    public Installer getInstaller()
    {
        return _installer;
    }
}
