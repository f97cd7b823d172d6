// Stand-in for the vendor help viewer's HelpSetParseException: a help set that cannot be read.
package oracle.help.library.helpset;

public class HelpSetParseException extends Exception
{
    public HelpSetParseException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
