package oracle.sysman.ccr.collector.install;

/**
 * More than one of -output, -export, -verbose and -verify was given.
 */
public class ConflictingQualifierException extends SyntaxException
{
    public ConflictingQualifierException()
    {
        // Ends with exit 4, not the general syntax exit 2.
        super(ConfigResponseMsgID.CONFLICTING_QUALIFIERS, ConfigResponseExitConsts.EXIT_CONFLICTING_QUALIFIERS);
    }
}
