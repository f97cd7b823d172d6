// Stand-in for the vendor help viewer's HelpSet: a help book read from a URL (only opened and checked here).
package oracle.help.library.helpset;

import java.io.InputStream;
import java.net.URL;

public class HelpSet
{
    private final URL _url;

    public HelpSet(URL url) throws HelpSetParseException
    {
        try (InputStream in = url.openStream())
        {
            _url = url;
        }
        catch (java.io.IOException e)
        {
            throw new HelpSetParseException("Cannot read help set " + url, e);
        }
    }

    public URL getURL()
    {
        return _url;
    }
}
