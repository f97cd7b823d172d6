package oracle.sysman.ccr.collector.install;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.MessageBundle;

/**
 * One part of a configuration response file (license agreement, network
 * settings, registration): it says which collector properties it sets and
 * how it is shown.
 */
public abstract class ConfigurationResponseInfo implements Serializable
{
    /**
     * Parts are stored serialized, so changing this value makes existing response files fail to
     * read.
     */
    static final long serialVersionUID = 1L;

    /**
     * All commands also use this bundle through ConfigResponseCommand.
     */
    static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.collector.install.ConfigResponse");

    /** Sets the part's properties in the collector's home and system configuration. */
    abstract void addConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys);

    /** The lines shown for the part by -verbose. */
    abstract Vector verboseDisplay();
}
