// Stand-in for the installer host: z/OS data set operations. There are no data sets here: every call throws OiilNativeException.
package oracle.sysman.oii.oiip.osd.os390;

import oracle.sysman.oii.oiil.OiilNativeException;

public class OiipuzOSops {
    private static int none() {
        throw new OiilNativeException("NotSupported");
    }

    public static int Allocate(String a1, String a2, String a3, String a4, String a5, String a6, String a7,
            String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15,
            String a16, String a17, String a18) {
        return none();
    }

    public static int Delete(String hlq, String slq, String member) {
        return none();
    }

    public static int Listcat(String hlq, String slq, String member) {
        return none();
    }

    public static int TexttoObj(String a, String b, String c, String d) {
        return none();
    }

    public static int cpPDStoUSS(String a, String b, String c, String d) {
        return none();
    }

    public static int cpUSStoPDS(String a, String b, String c, String d) {
        return none();
    }

    public static int cpUSS2PDST(String a, String b, String c, String d) {
        return none();
    }

    public static int cpUSS2PDSX(String a, String b, String c, String d) {
        return none();
    }
}
