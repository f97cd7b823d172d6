// Stand-in for the installer host's core entry point of the launcher's -prereqChecker command, started in a child JVM: reports what it was started with.
package oracle.sysman.oip.oipc.oipcc;

import oracle.sysman.oii.oiic.OiicInstaller;

public class OipccPrereqApp
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OipccPrereqApp.class, args);
    }
}
