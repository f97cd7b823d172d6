// Stand-in for the HTTPClient library's ParseException: a malformed URI.
package HTTPClient;

public class ParseException extends Exception {
    public ParseException(String msg) {
        super(msg);
    }
}
