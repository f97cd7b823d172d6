package com.oracle.cie.gdr;

/**
 * The version of this gdr library.
 */
public class Version
{
    /** @return the implementation version of the library's jar, or null outside a versioned jar */
    public static String getVersion()
    {
        // This is the Implementation-Version manifest attribute of the jar holding this package.
        return Version.class.getPackage().getImplementationVersion();
    }
}
