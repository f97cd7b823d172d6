// Stand-in for the installer host's core entry point of the launcher's -detachSuite command, started in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiic;

public class OiicDetachSuite
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiicDetachSuite.class, args);
    }
}
