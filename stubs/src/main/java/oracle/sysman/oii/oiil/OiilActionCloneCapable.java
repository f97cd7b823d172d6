// Stand-in for the installer host: an action that can run in clone mode.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionCloneCapable {
    void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException;
}
