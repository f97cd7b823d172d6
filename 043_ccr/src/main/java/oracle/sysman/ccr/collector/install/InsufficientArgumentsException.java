package oracle.sysman.ccr.collector.install;

/**
 * A qualifier or argument lacks its value.
 */
public class InsufficientArgumentsException extends SyntaxException
{
    public InsufficientArgumentsException()
    {
        super(ConfigResponseMsgID.INSUFFICIENT_ARGS, ConfigResponseExitConsts.EXIT_INSUFFICIENT_ARGS);
    }
}
