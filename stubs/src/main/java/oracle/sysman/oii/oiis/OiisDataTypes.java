// Stand-in for the installer host: the data types of the installer's variables.
package oracle.sysman.oii.oiis;

public class OiisDataTypes {
    public static final OiisDataTypeDetails STRING = new OiisDataTypeDetails(1, "String");
    public static final OiisDataTypeDetails NUMBER = new OiisDataTypeDetails(2, "Number");
    public static final OiisDataTypeDetails BOOLEAN = new OiisDataTypeDetails(3, "Boolean");
    public static final OiisDataTypeDetails STRING_LIST = new OiisDataTypeDetails(4, "StringList");
    private static final OiisDataTypeDetails[] ALL = {STRING, NUMBER, BOOLEAN, STRING_LIST};

    /** The type with id, or null. */
    public static OiisDataTypeDetails findTypeWithID(int id) {
        for (OiisDataTypeDetails t : ALL)
            if (t.getID() == id)
                return t;
        return null;
    }
}
