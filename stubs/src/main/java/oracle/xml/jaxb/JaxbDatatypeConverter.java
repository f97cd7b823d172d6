// Stand-in for the vendor parser's JAXB datatype converter: lexical forms of the XML schema types used here.
package oracle.xml.jaxb;

public class JaxbDatatypeConverter {

    public static String printString(String value) {
        return value;
    }

    public static String parseString(String lexval) {
        return lexval;
    }

    public static String printAnySimpleType(String value) {
        return value;
    }

    public static String parseAnySimpleType(String lexval) {
        return lexval;
    }

    public static String printBoolean(boolean value) {
        return value ? "true" : "false";
    }

    /** xs:boolean: "true" or "1" is true; anything else, or an absent value, is false. */
    public static boolean parseBoolean(String lexval) {
        if (lexval == null) return false;
        String s = lexval.trim();
        return s.equals("true") || s.equals("1");
    }
}
