/*
 * Binds Java calls to native Windows registry routines. The static block loads the native library
 * once, when the class is first initialized. Each declared method is static native, so its work is
 * done in that library, and failures come back as OiilNativeException.
 */
import oracle.sysman.oii.oiil.OiilNativeException;

public class ssOiWin32RegSysQueriesw32152
{
	
	static{
		// The property value is joined straight to the file name with no separator, so it must end
		// with a path separator. System.load needs an absolute path.
		String toLoad = new String(System.getProperty("oracle.installer.NatLibDir")+ "w32RegQueries152.dll"); 
		System.load(toLoad);


    }

    public static native boolean 	ssRegKeyExistsw32(String rootKey, String subKey) throws OiilNativeException;
	public static native String 	ssRegGetValuew32(String rootKey, String SubKey, String valueName) throws OiilNativeException;
	public static native int 		ssRegGetValueDataTypew32(String rootKey, String SubKey, String valueName) throws OiilNativeException;
	public static native String 	ssRegGetStringValuew32(String rootKey, String SubKey, String valueName) throws OiilNativeException;
	public static native int 		ssRegGetNumValuew32(String rootKey, String SubKey, String valueName) throws OiilNativeException;
	public static native String[] 	ssRegGetStringArrValuew32(String rootKey, String SubKey, String valueName) throws OiilNativeException;
	public static native String[] 	ssRegEnumKeysw32(String rootKey, String subKey) throws OiilNativeException;	
	public static native String[] 	ssRegEnumValuesw32(String rootKey, String subKey) throws OiilNativeException;
	public static native void 		ssRegSetValuew32(String rootKey, String subKey, String valueName, String dummyValue) throws OiilNativeException;
	public static native void 		ssRegDeleteValuew32(String rootKey, String subKey, String valueName) throws OiilNativeException;

}
