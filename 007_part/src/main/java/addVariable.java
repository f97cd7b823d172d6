import com.oracle.cie.gdr.tools.NextGenPropertiesManager;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This action will create a new variable through the next gen properties manager.
 * Inputs: oracle_home
 *         variable = property name
 *         value = property value
 */
public class addVariable implements OiilAction, OiilActionCloneCapable {

    /**
     * Installs one property under the given home. Only an unsupported character is turned into an
     * action exception; other failures from the manager propagate as they are.
     */
    public void installAction(Vector inObjects, Vector outLogObjects) throws OiilActionException {
        // First retrieve the input from the inputs vector
        String oraHome = (String)OiilLibraryHelper.retItem(inObjects, "oracle_home");
        String variable = (String)OiilLibraryHelper.retItem(inObjects, "variable");
        // The value input is fetched as an element rather than through the library helper, because
        // its secure flag is read later. A missing "value" input gives null here and the next line
        // throws NullPointerException.
        OiilActionInputElement valueItem = retItem(inObjects, "value");
        String value = (String)valueItem.getObject();

        //Get singleton instance of next gen properties file manager
        NextGenPropertiesManager ngpMgr = NextGenPropertiesManager.getInstance();

        //Old base versions of this library will not contain the new API, so use reflection to avoid breaking
        //backward compatibility.
        boolean secureMethodExists = false;
        try {
            // Probing for the four-argument overload at run time lets this class load and run
            // against a manager that only has the three-argument form; the call below is only
            // reached when the probe succeeded.
            ngpMgr.getClass().getMethod("addVariable", new Class[] {String.class, String.class, String.class, boolean.class});
            secureMethodExists = true;
        }
        catch (NoSuchMethodException e) {
            //If the secure addVariable method does not exist, fall back to previous version
        }

        try {
            if (secureMethodExists) {
                //Set the secure flag
                ngpMgr.addVariable(variable, value, oraHome, valueItem.isSecure());
            }
            else {
                // Without the secure overload the value is stored with no secure flag, so a value
                // marked secure is written the same way as any other.
                ngpMgr.addVariable(variable, value, oraHome);
            }
        }
        catch (NextGenPropertiesManager.UnsupportedCharacterException e) {
            // No distinct code is assigned; the name and description strings carry the detail for
            // this failure.
            int errorCode = 0;
            String desc = OiActionFileRes.getString("UnsupportedCharacterException_desc");
            String name = OiActionFileRes.getString("UnsupportedCharacterException_name");
            throw new OiilActionException(name, desc, errorCode);
        }
    }

    //This method retrieves the corresponding input element for an input ID.
    public static OiilActionInputElement retItem(Vector actInps, String id)
    {
        // Returns null when no input carries this id, so callers must check before use.
        int idx = OiixVectorOps.vectIndexOf(actInps, id);
        if (idx != -1)
        {
            OiilActionInputElement aie = (OiilActionInputElement) actInps.get(idx);
            return aie;
        }
        else
            return null;
    }

    /*********************************************************************************************
     * The following methods need to be overridden for OiilAction interface.
     *********************************************************************************************/

    public void saveAndInstallAction(Vector inputs, Vector outLogObjs, Vector outBakObjs) throws OiilActionException {
    }

    public void deinstallAction(Vector inputs, Vector inLogObjs) throws OiilDeinstallException {
        // First retrieve the input from the inputs vector
        String oraHome = (String)OiilLibraryHelper.retItem(inputs, "oracle_home");
        String variable = (String)OiilLibraryHelper.retItem(inputs, "variable");

        //Get singleton instance of next gen properties file manager
        NextGenPropertiesManager ngpMgr = NextGenPropertiesManager.getInstance();
        // Deinstall always calls the three-argument delete with no reflection probe, so unlike
        // installAction it needs a manager that has the secure overload.
        ngpMgr.deleteVariable(variable, oraHome, true);
    }

    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjs, Vector outLogObjs, Vector outBakObjs) throws OiilDeinstallException {
    }

    public void undoInstallAction(Vector inputs, Vector inLogObjs, Vector inBakObjs) throws OiilUndoException {
    }

    public void undoDeinstallAction(Vector inputs, Vector inLogObjs, Vector inBakObjs, Vector outLogObjs) throws OiilUndoException {
    }

    public void commitInstallAction(Vector inputs, Vector inLogObjs, Vector inBakObjs, Vector outLogObjs) throws OiilCommitException {
    }

    public void commitDeinstallAction(Vector inputs, Vector inLogObjs, Vector inBakObjs) throws OiilCommitException {
    }

    /**
     * Returning null supplies no description for this action.
     */
    public String getDescription(Vector inputs) {
        return null;
    }

    /*********************************************************************************************
     * The following methods need to be overridden for OiilActionCloneCapable.
     *********************************************************************************************/

    public void cloneAction(Vector inObjects, Vector outLogObjects) throws OiilActionException {
        // Cloning replays the install with the same inputs, so the property is added again for the
        // cloned home.
        installAction(inObjects, outLogObjects);
    }
}
