// Stand-in for the installer host's core entry point that the launcher starts in a child JVM: reports what it was started with.
package oracle.sysman.oii.oiic;

import java.util.Arrays;
import java.util.TreeSet;

public class OiicInstaller
{
    public static void main(String[] args)
    {
        report(OiicInstaller.class, args);
    }

    /** Prints the entry class with the arguments and oracle.installer.* properties it was started with, and exits 0. */
    public static void report(Class<?> entry, String[] args)
    {
        System.out.println(entry.getSimpleName() + " started with arguments " + Arrays.toString(args));
        for (String key : new TreeSet<String>(System.getProperties().stringPropertyNames()))
        {
            if (key.startsWith("oracle.installer.") || key.equals("isNextGen"))
            {
                System.out.println("  " + key + "=" + System.getProperty(key));
            }
        }
        System.exit(0);
    }
}
