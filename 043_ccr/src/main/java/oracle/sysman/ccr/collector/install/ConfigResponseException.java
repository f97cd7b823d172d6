package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * A failure of ConfigResponse, with the exit code it ends with.
 */
public class ConfigResponseException extends CCRException
{
    /**
     * Set once by the constructor. It is the code ConfigResponse ends with, one of
     * ConfigResponseExitConsts.
     */
    private int m_nExitCode;

    public ConfigResponseException(String error, int exitCode)
    {
        super(error);
        m_nExitCode = exitCode;
    }

    public ConfigResponseException(String error, int exitCode, Throwable t)
    {
        super(error, t);
        m_nExitCode = exitCode;
    }

    public int exitCode()
    {
        return m_nExitCode;
    }
}
