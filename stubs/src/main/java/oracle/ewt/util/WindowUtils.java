// Stand-in for the vendor UI kit: window helpers.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;

public class WindowUtils {
    /** The frame that holds c, or null. */
    public static Frame parentFrame(Component c) {
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return (Frame) c;
    }
}
