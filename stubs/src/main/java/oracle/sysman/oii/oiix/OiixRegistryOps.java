// Stand-in for the installer host: the Windows registry. This machine has none: every call throws OiilNativeException.
package oracle.sysman.oii.oiix;

import oracle.sysman.oii.oiil.OiilNativeException;

public class OiixRegistryOps {
    private static OiilNativeException none() {
        return new OiilNativeException("NotSupported");
    }

    public static boolean RegKeyExists(String key, String subKey) {
        throw none();
    }

    public static String RegGetValue(String key, String subKey, String value) {
        throw none();
    }

    public static int RegGetValueDataTypew32(String key, String subKey, String value) {
        throw none();
    }

    public static String RegGetStringValuew32(String key, String subKey, String value) {
        throw none();
    }

    public static int RegGetNumValuew32(String key, String subKey, String value) {
        throw none();
    }

    public static String[] RegGetStringArrValuew32(String key, String subKey, String value) {
        throw none();
    }

    public static String[] RegEnumKeysw32(String key, String subKey) {
        throw none();
    }

    public static String[] RegEnumValuesw32(String key, String subKey) {
        throw none();
    }

    public static void RegSetValue(String key, String subKey, String value, String data, String type) {
        throw none();
    }

    public static void RegDeleteValue(String key, String subKey, String value, String type) {
        throw none();
    }
}
