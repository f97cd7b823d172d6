/*
 * Answers a property query from a response file. Every part is applied to two fresh ConfigWriters,
 * one for home and one for system properties. The name is then looked up in their merged
 * properties and its value printed.
 */
package oracle.sysman.ccr.collector.install;

import java.util.Properties;
import java.util.Vector;

import oracle.sysman.ccr.common.ConfigWriter;

/**
 * Prints the value a response file gives one collector property
 * (-query property [-response_file file], default file ocm.rsp).
 */
class QueryResponseCommand extends ConfigResponseCommand
{
    private String m_strQuery;
    private String m_strFile;

    QueryResponseCommand(String strQuery, String strFile)
    {
        m_strQuery = strQuery;
        // Resolved against the current working directory when no file is given.
        m_strFile = (strFile != null) ? strFile : "ocm.rsp";
    }

    void execute() throws ConfigCommandException
    {
        Vector parts = readResponseFile(m_strFile);
        ConfigWriter home = new ConfigWriter();
        ConfigWriter sys = new ConfigWriter();
        for (int i = 0; i < parts.size(); i++)
            ((ConfigurationResponseInfo) parts.get(i)).addConfigurationProperties(home, sys);
        Properties props = new Properties();
        props.putAll(home.getProperties());
        // System properties are added after home ones, so for a name present in both the system
        // value wins.
        props.putAll(sys.getProperties());
        String value = props.getProperty(m_strQuery);
        // A name the file does not set ends with exit 10, with a message naming the query and the
        // file.
        if (value == null)
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.UNKNOWN_QUERY, false,
                                                                    new String[] { m_strQuery, m_strFile }),
                                             EXIT_UNKNOWN_QUERY);
        System.out.println(value);
    }
}
