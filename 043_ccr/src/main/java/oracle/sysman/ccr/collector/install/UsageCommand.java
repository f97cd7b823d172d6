/*
 * Prints the usage text from the ConfigResponse message bundle to standard output.
 */
package oracle.sysman.ccr.collector.install;

/**
 * Prints how to call ConfigResponse.
 */
class UsageCommand extends ConfigResponseCommand
{
    void execute() throws ConfigCommandException
    {
        System.out.println(s_msgBundle.getMessage(ConfigResponseMsgID.USAGE, false));
    }
}
