package oracle.sysman.nextgen.utils;

import java.io.File;
import java.util.Properties;

/**
 * Properties of a Java installation other than the running one.
 */
public class JavaHomeUtils {
    /**
     * Returns the system property called name of the JVM in javaHome, found by running its
     * bin/java through GetJVMProperties (a default-package class, so it is reached by name).
     */
    public static String getProperty(String javaHome, String name) throws Exception {
        // Reflection is needed because a class in the default package cannot be imported from a
        // named package.
        Properties props = (Properties) Class.forName("GetJVMProperties")
                .getMethod("getAllJVMProperties", String.class)
                .invoke(null, new File(new File(javaHome, "bin"), "java").getPath());
        // Null when the other JVM does not define the property.
        return props.getProperty(name);
    }
}
