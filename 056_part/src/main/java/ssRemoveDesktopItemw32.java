/*
 * Removes a desktop shortcut from a group folder, both on the local machine through native folder
 * operations and on remote cluster nodes, where it deletes the .lnk file under each node's common
 * desktop folder. The removal runs in the install direction: installAction, which cloneAction
 * reuses, and clusterInstallAction do the work, while the deinstall, backup, undo and commit
 * methods do nothing. In each working action the group name is converted to standard form, doubled
 * slashes are collapsed, and it is then converted to native form, before the removal. Native
 * failures become action exceptions described by resource entries, and remote failures become
 * cluster exceptions.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterOps;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFolderOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssRemoveDesktopItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{
    

    /**
     * Description:    returns a localizd description of action
     *
     * @param        inputs  - parameter vector
     * @return        String  - describing action.
     */
    public String getDescription(Vector inputs)
    {
        // retrieve input params (which are already instantiated) and return
        // the localized version of the description of this action.
        String[] variables = new String[2];
        // Two placeholders are filled: %1% with the group name, or empty when it is missing, and
        // %2% with the item name.
        String[] values    = new String[2];

        variables[0]    = new String("%1%");
        variables[1]    = new String("%2%");


        //  InputDesc: groupName
        String sFolderName = (String)retItem(inputs, "groupName");
        if (sFolderName == null)
            sFolderName = new String("");
        values[0]      = sFolderName;

        // InputDesc: itemName
        values[1]      = new String((String)retItem(inputs, "itemName"));

        String descStr = OiActionOiW32FoldersRes.getString("ntRemoveItem_desc");

        descStr = OiixInstantiateString.processString(descStr, variables, values);

        return descStr;
    }

    /**
     * Cloning performs the same removal as a normal install, from the same inputs.
     */
    public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
        installAction(inputs, outLogObjects);
    }

    /**
     * Description:   removes desktop item.
     *
     * @param        inputs   - parameter vector
     * @param        outLogObjects  -> output log objects
     *
     */
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
        inputs.elements();
        String sFolderName = (String) retItem(inputs,"groupName");

        // A missing group becomes empty; otherwise it is converted to standard form, doubled
        // slashes are collapsed to one so A//B is handled as A/B, and it is then converted to
        // native form.
        if (sFolderName == null)
            sFolderName = new String("");
        else
        {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            sFolderName = OiixFunctionOps.replaceStr(sFolderName,"//","/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        String      sItemName   = (String)retItem(inputs, "itemName");

        /* Update progress dialog */
        OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs,"ProgressListener");

        if (oListnr != null)
        {
           String []values = {sItemName};
           // The localized progress pattern receives the item name as its {0} argument; without a
           // listener the removal still happens.
           String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_REMOVEDESKTOPITEM_PROG_MESG"), values);

           oListnr.setStatus(sProgMsg);
        }

        try
        {
            // An unsupported platform ends the action quietly. A native failure is rethrown with
            // the id formed from the failure name plus "Exception", and its text comes from the
            // resource key formed from that name plus "Exception_desc".
            OiixFolderOps.ntRemoveDesktopItem(sFolderName,sItemName);
        }
        catch (OiipgPlatformNotSupportedException oe)
        {
           /* this is to fail gracefully on unsupported platforms */
        }
        catch (OiilNativeException ne)
        {
            String exName = ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilActionException(exName + "Exception", exDesc);
        }
    }

    /**
     * Description:   removes desktop item from the selected cluster nodes.
     *
     * @param        inputs   - parameter vector
     * @param        inLogObjects  -> input log objects
     *
     */
    public void clusterInstallAction(Vector inputs,  Vector inLogObjects) throws OiilActionException
    {
        /* Collect paramteres needed */
        String sFolderName = (String)retItem(inputs,"groupName");

        if (sFolderName == null)
            sFolderName = new String("");
        else
        {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            sFolderName = OiixFunctionOps.replaceStr(sFolderName,"//","/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        String sItemName = (String)retItem(inputs,"itemName");

        String [] selectedNodes = (String [])retItem(inputs,"remoteNodes");

        // Nodes are handled in order, and the first remote failure stops the loop with an
        // exception, leaving later nodes untouched.
        for (int i = 0; i <selectedNodes.length; i++) {
            String sFolderLocation = "";
            try
            {
                // Each node's Common Desktop value is read from that node's own registry, so the
                // remote folder can differ per node.
                sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Desktop",selectedNodes[i]);
            }
            catch (OiipgRemoteOpsException oce)
            {
                throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
            }

            // For desktop folder D, group G and item X, the file is D\G\X.lnk and the folder is
            // D\G; with an empty group the file is D\\X.lnk.
            String sItemLocation   = sFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";

            String sfLocation       = sFolderLocation + "\\" + sFolderName;


            /* Update progress dialog */
            OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs,"ProgressListener");
            // The status message names every selected node joined by commas, not only the node
            // being processed.
            if (oListnr != null) {
                String sNodes = OiixFunctionOps.implodeList(selectedNodes, ",");
                String []values = {sItemName,sNodes};
                String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_DESKTOPITEM"),values);
                oListnr.setStatus(sProgMsg);
            }
            try
            {
                OiipgClusterOps.removeFileOnNode(selectedNodes[i],sItemLocation);
                // The group folder is removed only when a group name was given, so an empty group
                // never targets the desktop folder itself.
                if (sFolderName.length() > 0)
                    OiipgClusterOps.removeDirOnNode(selectedNodes[i],sfLocation);
            }
            catch (OiipgRemoteOpsException oce)
            {
                throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
            }
        }
    }

    /**
     * This deinstall method and the backup, undo and commit methods below do nothing for this
     * action.
     */
    public void clusterDeinstallAction(Vector inputs, Vector outLogObjects) throws OiilDeinstallException
    {
    }


    public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
    {
    }


    public void saveAndInstallAction(Vector inputs, Vector outLogObjects,
                                          Vector outBackupObjects) throws OiilActionException
    {
    }


    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects,
                                       Vector outLogObjects,
                                       Vector outBackupObjects) throws OiilDeinstallException
    {
    }


    public void undoInstallAction(Vector inputs, Vector inLogObjects,
                                  Vector inBackupObjects) throws OiilUndoException
    {
    }


    public void undoDeinstallAction(Vector inputs, Vector inLogObjects,
                                    Vector inBackupObjects,
                                    Vector outLogObjects) throws OiilUndoException
    {
    }


    public void commitInstallAction(Vector inputs, Vector inLogObjects,
                                         Vector inBackupObjects,
                                         Vector outLogObjects) throws OiilCommitException
    {
    }


    public void commitDeinstallAction(Vector inputs, Vector inLogObjects,
                                  Vector inBackupObjects) throws OiilCommitException
    {
    }


   /**
     * Looks up a named input parameter.
     */
    private Object retItem(Vector inputs, String param)
    {
        // Every named input is read through this single lookup, and callers cast the result and
        // treat null as missing.
        return OiilLibraryHelper.retItem(inputs, param);
    }
}
