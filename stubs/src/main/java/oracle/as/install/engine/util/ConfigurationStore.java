// Stand-in for the install engine's configuration store (oracle.as.install.engine): the install settings, read from the JVM's system properties (-Dname=value).
package oracle.as.install.engine.util;

public class ConfigurationStore {

    private static final ConfigurationStore INSTANCE = new ConfigurationStore();

    public static ConfigurationStore getInstance() {
        return INSTANCE;
    }

    public String getProperty(String name) {
        return System.getProperty(name);
    }
}
