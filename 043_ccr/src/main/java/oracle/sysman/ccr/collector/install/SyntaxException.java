/*
 * Command-line error whose text is looked up in the ConfigResponse bundle; subclasses pass their
 * own message id and exit code.
 */
package oracle.sysman.ccr.collector.install;

/**
 * The command line cannot be understood.
 */
public class SyntaxException extends ConfigCommandException
{
    public SyntaxException()
    {
        // Generic case: the syntax error message with exit code 2.
        this(ConfigResponseMsgID.SYNTAX_ERROR, ConfigResponseExitConsts.EXIT_SYNTAX_ERROR);
    }

    SyntaxException(String msgId, int exitCode)
    {
        super(ConfigurationResponseInfo.s_msgBundle.getMessage(msgId, false), exitCode);
    }
}
