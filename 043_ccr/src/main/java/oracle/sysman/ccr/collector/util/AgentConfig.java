/*
 * Loads the agent configuration file emd.properties as a lazily created singleton and resolves the
 * directories it lives under. The static initializer calls getRootStateDir once at class load, so
 * the system properties it reads must be set before this class is first used. A non-blank result
 * prefixes both the default and the user override paths. getRootStateDir and getCCRRootConfigDir
 * cache their answers in static fields, and the agent seed is held as a plain static value.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

public class AgentConfig extends Config {
    private static final String OVERRIDE_PROPERTY = "CCR_AGENT_CONFIG";
    private static String DEFAULT_PATH = null;
    private static Config m_instance = null;
    /**
     * Declared with its initializer before the static block, so the value cached there is not
     * reset afterwards.
     */
    private static String m_rootStateDir = null;
    private static String m_rootConfigDir = null;
    private static String m_agentSeed = null;
    static String USER_OVERRIDE_PATH = null;
    static final String FILENAME = "emd.properties";
    public static final String EMDURL_PROP = "EMD_URL";

    static {
        DEFAULT_PATH = UplinkPath.AGENT_CONFIG_PATH;
        String strRootStateDir = getRootStateDir();
        // a blank root state dir is ignored
        if (strRootStateDir != null && strRootStateDir.trim().length() != 0) {
            strRootStateDir = strRootStateDir.trim();
            DEFAULT_PATH = FileSpec.catfile(new String[] {strRootStateDir, UplinkPath.AGENT_CONFIG_PATH});
            USER_OVERRIDE_PATH = FileSpec.catfile(new String[] {strRootStateDir, UplinkPath.CONFIG_PATH});
        }
    }

    private AgentConfig() throws IOException {
        super(FILENAME, DEFAULT_PATH, USER_OVERRIDE_PATH, OVERRIDE_PROPERTY);
    }

    public static String getAgentSeed()
    {
        return m_agentSeed;
    }

    // returns EMSTATE in grid agent mode if set, otherwise the
    // live link path under ORACLE_HOME
    public static String getCCRRootConfigDir()
    {
        // Cached after the first call. In grid agent mode without EMSTATE set, it falls back to
        // the ORACLE_HOME path, which is then cached too.
        if(null != m_rootConfigDir)
            return m_rootConfigDir;

        if(UplinkPath.gridAgentMode())
        {
            m_rootConfigDir = System.getProperty("EMSTATE");
            if(null != m_rootConfigDir)
                return m_rootConfigDir;
        }

        m_rootConfigDir = FileSpec.catfile(new String[] {System.getProperty(UplinkHomeConfig.ORACLE_HOME_PROP), UplinkPath.LIVE_LINK_PATH});
        return  m_rootConfigDir;
    }

    // use this method to get agent config information
    public static Config getInstance() {
        // Double-checked: the second test inside the lock stops two threads from both building an
        // instance. A load failure becomes an IllegalStateException.
        if (m_instance == null) {
            synchronized (AgentConfig.class) {
                if (m_instance == null) {
                    try {
                        m_instance = new AgentConfig();
                    } catch (IOException ex) {
                        throw new IllegalStateException("Unable to load config properties (" + FILENAME + ") " + ex.getMessage());
                    }
                }
            }
        }
        return m_instance;
    }

    // this method will return EMSTATE if CCR is using EM agent transport
    // otherwise, get the ccr config home from the system property
    public static String getRootStateDir()
    {
        // A null result leaves the cache empty, so later calls look at the system properties
        // again.
        if(null != m_rootStateDir)
            return m_rootStateDir;

        if(UplinkPath.gridAgentMode())
        {
            // this means CCR is using em agent transport
            m_rootStateDir = System.getProperty("EMSTATE");
            if(null != m_rootStateDir)
                return m_rootStateDir;
        }

        // else simply get from system property
        m_rootStateDir =  System.getProperty(UplinkHomeConfig.CCR_CONFIG_HOME_PROP);
        return  m_rootStateDir;
    }

    /**
     * Prints every loaded property as key=value.
     */
    public static void main(String[] args) {
        Config config = getInstance();
        Enumeration enumeration = config.getProperties().propertyNames();
        while (enumeration.hasMoreElements()) {
            String strKey = (String) enumeration.nextElement();
            System.out.println(strKey + "=" + config.getProperty(strKey));
        }
    }

    /**
     * Stores the value getAgentSeed returns; nothing here derives it, and it is null until set.
     */
    public static void setAgentSeed(String strAgentSeed)
    {
        m_agentSeed = strAgentSeed;
    }
}
