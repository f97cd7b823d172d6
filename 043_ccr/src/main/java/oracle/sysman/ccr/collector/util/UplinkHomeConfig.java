/*
 * Provides the collector.properties configuration as a lazily created singleton, plus a cached
 * flag for whether the collector runs disconnected. The flag is read once from ccr.disconnected
 * through getInstance and then kept in OCM_DISCONNECTED_STATE. setConnected changes only that
 * cached flag, while reload rebuilds the singleton and clears the flag so the next isDisconnected
 * reads the file again. In grid agent mode the constructor lets a perlBin system property take
 * precedence.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.UplinkPath;

public class UplinkHomeConfig extends OCMConfig {

    private static final String OVERRIDE_PROPERTY = "CCR_CONFIG";
    static final String FILENAME = "collector.properties";
    private static Config m_instance = null;
    /**
     * Null means not yet read; every method that reads it calls initializeDisconnectedState first.
     */
    private static Boolean OCM_DISCONNECTED_STATE = null;

    // properties
    public static final String ORACLE_HOME_PROP = "ORACLE_HOME";
    public static final String ORACLE_CONFIG_HOME_PROP = "ORACLE_CONFIG_HOME";
    public static final String CCR_CONFIG_HOME_PROP = "CCR_CONFIG_HOME";
    public static final String FULL_PATH_PROP = "FULL_PATH";
    public static final String PERLBIN_PROP = "perlBin";
    public static final String SCRIPTSDIR_PROP = "scriptsDir";
    public static final String GENTEMPLATE_PROP = "generateTemplate";

    public static final String AUTOUPDATE_ENABLED = "ccr.autoupdate";

    // development properties
    public static final String DEV_FAIL_ON_1ST_ERROR = "ccr.fail_on_error";

    // network manager timeout properties
    public static final String CONNECTION_TIMEOUT_PROP = "ccr.netmgr.timeout.connect";
    public static final String READ_TIMEOUT_PROP = "ccr.netmgr.timeout.read";
    public static final String REGISTER_TIMEOUT_PROP = "ccr.netmgr.timeout.register";
    public static final String PROCESS_TIMEOUT_PROP = "ccr.process.timeout";

    public static final String AGREEMENT_SIGNER_PROP = "ccr.agreement_signer";
    public static final String COLLECTOR_LOG_FILE = "log4j.appender.Rolling.File";

    public static final String LIVELINK_DISCONNECTED_PROP = "ccr.disconnected";
    public static final String DOWNLOAD_DESTINATION = "ccr.download_dest";

    public static final String OCHECK_MAXTARGETEVALTIMEOUT = "ocheck.maxtargetevaltimeout";
    public static final String OCHECK_DISABLED = "diagcheck.disable";

    private UplinkHomeConfig() throws IOException {
        super(FILENAME, OVERRIDE_PROPERTY);
        // Only a non-empty system property replaces the perlBin value loaded from the file.
        if(UplinkPath.gridAgentMode())
        {
            // override set value of perlBin when in -gridAgent mode
            String strValue = System.getProperty(PERLBIN_PROP);
            if (strValue != null && strValue.length() > 0)
            {
                setProperty(PERLBIN_PROP, strValue, false);
            }
        }
    }

    public static Config getInstance() {
        // Same double-checked creation as the other config singletons; an IOException while
        // loading becomes an IllegalStateException.
        if (m_instance == null) {
            synchronized (UplinkHomeConfig.class) {
                if (m_instance == null) {
                    try {
                        m_instance = new UplinkHomeConfig();
                    } catch (IOException ex) {
                        throw new IllegalStateException("Unable to load config properties (" + FILENAME + ") " + ex.getMessage());
                    }
                }
            }
        }
        return m_instance;
    }

    private static void initializeDisconnectedState()
    {
        // Checked again inside the lock so that concurrent first callers read the property only
        // once.
        if(OCM_DISCONNECTED_STATE == null)
        {
            synchronized (UplinkHomeConfig.class)
            {
                if(OCM_DISCONNECTED_STATE == null)
                {
                    Config ccr_config = getInstance();

                    // A missing property defaults to false. Only a value equal to 'true' ignoring
                    // case, such as 'TRUE', gives true; 'yes' or '1' gives false.
                    String state = ccr_config.getProperty(LIVELINK_DISCONNECTED_PROP,"false");
                    if(state.equalsIgnoreCase("true"))
                    {
                        OCM_DISCONNECTED_STATE = new Boolean(true);
                    }
                    else
                    {
                        OCM_DISCONNECTED_STATE = new Boolean(false);
                    }

                }
            }
        }
    }

    /**
     * Reads the property on first use or after reload, then answers from the cache.
     */
    public static boolean isDisconnected()
    {
        initializeDisconnectedState();
        return OCM_DISCONNECTED_STATE.booleanValue();
    }

    public static void main(String[] args) {
        Config config = getInstance();
        Enumeration enumeration = config.getProperties().propertyNames();
        while (enumeration.hasMoreElements()) {
            String strKey = (String) enumeration.nextElement();
            System.out.println(strKey + "=" + config.getProperty(strKey));
        }
    }

    /**
     * Replaces the singleton unconditionally, even when one exists. The flag is cleared only after
     * the new instance loads, so a failed load leaves both the old instance and the old flag in
     * place.
     */
    public static void reload() {
        synchronized (UplinkHomeConfig.class) {
            try {
                m_instance = new UplinkHomeConfig();
                OCM_DISCONNECTED_STATE = null;
            } catch (IOException ex) {
                throw new IllegalStateException("Unable to load config properties (" + FILENAME + ") " + ex.getMessage());
            }
          }
    }

    /**
     * Updates only the in-memory flag and leaves the ccr.disconnected property in the file as it
     * is, so a later reload restores the file's value.
     */
    public static void setConnected()
    {
        initializeDisconnectedState();
        if(OCM_DISCONNECTED_STATE.booleanValue() == true)
        {
            OCM_DISCONNECTED_STATE = new Boolean(false);
        }

    }

}
