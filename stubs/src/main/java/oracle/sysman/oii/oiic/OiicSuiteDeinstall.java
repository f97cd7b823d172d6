// Stand-in for the installer host's core entry point of the launcher's -suiteDeinstall command, started in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiic;

public class OiicSuiteDeinstall
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiicSuiteDeinstall.class, args);
    }
}
