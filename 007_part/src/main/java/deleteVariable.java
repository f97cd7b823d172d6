import com.oracle.cie.gdr.tools.NextGenPropertiesManager;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilUndoException;

/**
 * Removes one property. Install and deinstall both delete, so running either one leaves the
 * variable absent.
 */
public class deleteVariable implements OiilAction, OiilActionCloneCapable {

    public void installAction(Vector inObjects, Vector outLogObjects) throws OiilActionException
    {
        // First retrieve the input from the inputs vector
        String oraHome = (String)OiilLibraryHelper.retItem(inObjects, "oracle_home");
        String variable = (String)OiilLibraryHelper.retItem(inObjects, "variable");

        //Get singleton instance of next gen properties file manager
        NextGenPropertiesManager ngpMgr = NextGenPropertiesManager.getInstance();

        //Old base versions of this library will not contain the new API, so use reflection to avoid breaking
        //backward compatibility.
        boolean secureMethodExists = false;
        try {
            // Runtime probe for the three-argument overload, so older managers with only the
            // two-argument delete keep working.
            ngpMgr.getClass().getMethod("deleteVariable", new Class[] {String.class, String.class, boolean.class});
            secureMethodExists = true;
        }
        catch (NoSuchMethodException e) {
            //If the secure deleteVariable method does not exist, fall back to previous version
        }

        if (secureMethodExists) {
            // The trailing true is passed the same way as in addVariable's deinstall path.
            ngpMgr.deleteVariable(variable, oraHome, true);
        }
        else {
            // Fallback for managers without the flag-taking overload.
            ngpMgr.deleteVariable(variable, oraHome);
        }

    }

    public void saveAndInstallAction(Vector inputs, Vector outLogObjs, Vector outBakObjs) throws OiilActionException {
    }

    /**
     * Deinstall repeats the install steps, so it is a delete as well, not a restore of the earlier
     * value.
     */
    public void deinstallAction(Vector inputs, Vector inLogObjs) throws OiilDeinstallException {
        // First retrieve the input from the inputs vector
        String oraHome = (String)OiilLibraryHelper.retItem(inputs, "oracle_home");
        String variable = (String)OiilLibraryHelper.retItem(inputs, "variable");

        //Get singleton instance of next gen properties file manager
        NextGenPropertiesManager ngpMgr = NextGenPropertiesManager.getInstance();

        //Old base versions of this library will not contain the new API, so use reflection to avoid breaking
        //backward compatibility.
        boolean secureMethodExists = false;
        try {
            // The probe is repeated here because each action call stands alone and keeps no state
            // between calls.
            ngpMgr.getClass().getMethod("deleteVariable", new Class[] {String.class, String.class, boolean.class});
            secureMethodExists = true;
        }
        catch (NoSuchMethodException e) {
            //If the secure deleteVariable method does not exist, fall back to previous version
        }

        if (secureMethodExists) {
            ngpMgr.deleteVariable(variable, oraHome, true);
        }
        else {
            ngpMgr.deleteVariable(variable, oraHome);
        }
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

    public String getDescription(Vector inputs) {
        return null;
    }

    /*********************************************************************************************
     * The following methods need to be overridden for OiilActionCloneCapable.
     *********************************************************************************************/

    public void cloneAction(Vector inObjects, Vector outLogObjects) throws OiilActionException {
        // Cloning deletes the variable just as install does.
        installAction(inObjects, outLogObjects);
    }
}
