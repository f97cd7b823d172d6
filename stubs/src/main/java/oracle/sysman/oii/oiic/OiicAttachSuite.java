// Stand-in for the installer host's core entry point of the launcher's -attachSuite command, started in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiic;

public class OiicAttachSuite
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiicAttachSuite.class, args);
    }
}
