// Stand-in for the installer host: helpers shared by action and query libraries.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public class OiilLibraryHelper {
    public static Object retItem(Vector inputs, String name) {
        return OiilActionInputElement.getNamedParam(inputs, name);
    }
}
