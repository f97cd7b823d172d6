// Stand-in for the vendor logging library's XML helper (oracle.core.ojdl.util.XMLUtil): only the member this project calls.
package oracle.core.ojdl.util;

public class XMLUtil {

    /**
     * Appends s to buf with the five XML special characters replaced by their entities.
     */
    public static void escapeXMLchars(String s, StringBuffer buf) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&apos;"); break;
            default: buf.append(c);
            }
        }
    }
}
