// Stand-in for the installer host's core entry point of the launcher's -oneclick option, started in a child JVM: reports what it was started with.
package oracle.sysman.oio.oioc;

import oracle.sysman.oii.oiic.OiicInstaller;

public class OiocOneClickInstaller
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiocOneClickInstaller.class, args);
    }
}
