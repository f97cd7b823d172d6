// Stand-in for the installer host: cursor helper of the wizard.
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Cursor;

public class OiifmCursorUtil {
    public static void setCursor(Cursor c, Component comp) {
        comp.setCursor(c);
    }
}
