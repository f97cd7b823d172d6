// Stand-in for the installer host's core entry point of the launcher's -relink command, started in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiic.OiicInstaller;

public class OiisMakeDeps
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiisMakeDeps.class, args);
    }
}
