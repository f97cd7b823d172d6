// Stand-in for the installer host's core entry point of the launcher's -attachHome command, started in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiic;

public class OiicAttachHome
{
    public static void main(String[] args)
    {
        OiicInstaller.report(OiicAttachHome.class, args);
    }
}
