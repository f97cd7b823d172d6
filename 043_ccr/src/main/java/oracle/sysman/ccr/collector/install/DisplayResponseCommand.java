/*
 * Prints a response file: readResponseFile supplies its parts, and each part's verboseDisplay
 * lines go to standard output one per line, in stored order.
 */
package oracle.sysman.ccr.collector.install;

import java.util.Vector;

/**
 * Shows the contents of a response file (-verbose file).
 */
class DisplayResponseCommand extends ConfigResponseCommand
{
    private String m_strFile;

    DisplayResponseCommand(String strFile)
    {
        m_strFile = strFile;
    }

    void execute() throws ConfigCommandException
    {
        // A missing or malformed file ends here with exit 8.
        Vector parts = readResponseFile(m_strFile);
        for (int i = 0; i < parts.size(); i++)
        {
            Vector lines = ((ConfigurationResponseInfo) parts.get(i)).verboseDisplay();
            for (int j = 0; j < lines.size(); j++)
                System.out.println(lines.get(j));
        }
    }
}
