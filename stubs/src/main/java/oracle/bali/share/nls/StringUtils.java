// Stand-in for the vendor's shared string helpers.
package oracle.bali.share.nls;

public class StringUtils {
    /** The text without its mnemonic marker ("&File" gives "File"; "&&" stays one "&"). */
    public static String stripMnemonic(String s) {
        if (s == null)
            return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length())
                c = s.charAt(++i);
            b.append(c);
        }
        return b.toString();
    }
}
