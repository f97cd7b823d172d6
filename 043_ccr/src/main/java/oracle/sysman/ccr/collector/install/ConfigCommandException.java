/*
 * Exception for a failed ConfigResponse command; it only passes the message, exit code and
 * optional cause up to ConfigResponseException.
 */
package oracle.sysman.ccr.collector.install;

/**
 * A ConfigResponse command failed.
 */
public class ConfigCommandException extends ConfigResponseException
{
    public ConfigCommandException(String error, int exitCode)
    {
        super(error, exitCode);
    }

    public ConfigCommandException(String error, int exitCode, Throwable t)
    {
        super(error, exitCode, t);
    }
}
