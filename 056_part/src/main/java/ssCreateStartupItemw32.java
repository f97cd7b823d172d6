/*
 * Creates a Windows startup shortcut through native folder operations, removes it again, and
 * copies or deletes that shortcut on remote cluster nodes. Each action reads its named inputs
 * through retItem, normalizes any path inputs, and passes them to the folder or cluster helpers.
 * installAction, which cloneAction reuses, builds one command line of at most 256 characters from
 * the single and multiple argument inputs before making the native call. The cluster install
 * copies the .lnk file found under the local startup folder location to each node's common startup
 * folder, which it reads from that node's registry, so it depends on that local file being
 * present. Native failures become exceptions described by the resource entry named after the
 * failure plus "Exception_desc", while an unsupported platform is passed over without error.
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
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssCreateStartupItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{
    /**
     * Description:    returns a localizd description of action
     *
     * @param        inputs  - parameter vector
     * @return        String  - describing action.
     */
    public String getDescription(Vector inputs)
    {
        // The seven placeholders %1% to %7% are paired by index with values filled in this order:
        // exeName, paramName, groupName, itemName, workingDir, iconFileName, icon.
        String[] variables = new String[7];
        String[] values    = new String[7];

        variables[0]    = new String("%1%");
        variables[1]    = new String("%2%");
        variables[2]    = new String("%3%");
        variables[3]    = new String("%4%");
        variables[4]    = new String("%5%");
        variables[5]    = new String("%6%");
        variables[6]    = new String("%7%");

        //  InputDesc: exeName
        String sExeName = (String)retItem(inputs, "exeName");
        if (sExeName == null)
            sExeName = new String("");
        values[0]      = sExeName;

        //  InputDesc: paramName
        String sParam = (String)retItem(inputs, "paramName");
        // A missing argument, icon file or icon index is shown as a single space, while a missing
        // executable, group or working directory is shown as an empty string.
        if (sParam == null)
            values[1]      = new String(" ");
        else
            values[1]      = new String(sParam);

        //  InputDesc: groupName
        String sFolderName = (String)retItem(inputs, "groupName");
        if (sFolderName == null)
            sFolderName = new String("");
        values[2]      = sFolderName;

        // InputDesc: itemName
        values[3]      = new String((String)retItem(inputs, "itemName"));

        // InputDesc: workingDir
        String sWorkingDir = (String)retItem(inputs, "workingDir");
        if (sWorkingDir == null)
            sWorkingDir = new String("");
        values[4] = sWorkingDir;

        // InputDesc: iconFileName
        String sIconfile = (String)retItem(inputs, "iconFileName");
        if (sIconfile == null)
            values[5]      = new String(" ");
        else
            values[5]      = new String(sIconfile);

        // InputDesc: icon
        Integer nIcon  = (Integer)retItem(inputs, "icon");
        // The icon index arrives as an Integer and is shown as its decimal text, so 3 appears as
        // "3".
        if (nIcon == null)
            values[6]      = new String(" ");
        else
            values[6]      = new String(nIcon.toString());

        // The localized template is looked up by key, and processString is given the template
        // together with the paired placeholder and value arrays.
        String descStr = OiActionOiW32FoldersRes.getString("ntCreateItem_desc");

        descStr = OiixInstantiateString.processString(descStr, variables, values);
        
        return descStr;
    }

    /**
     * Joins the entries with single blanks after passing each through getStringParam, and skips
     * any entry that ends up empty; for example {"-a", null, "my dir"} gives -a "my dir", and a
     * null array gives an empty string.
     */
    private String convertStringArrayToString (String[] val)
    {
        String sVal = "";
        if (val == null)
        {
            return sVal;
        }
        for (int i = 0; i < val.length; i++)
        {
            String param = getStringParam(val[i]);
            if (param.length() > 0)
            {
                if (sVal.length() > 0)
                {
                    sVal += " " + param;
                }
                else
                {
                    sVal = param;
                }
            }
        }
        return sVal.trim();
    }
    /**
     * Trims the value and, if it still contains a blank, adds a double quote at whichever end
     * lacks one so it stays a single argument: my dir becomes "my dir", and "a b gains only a
     * closing quote. A value without blanks is returned trimmed, and null becomes empty.
     */
    private String getStringParam (String str)
    {
        if (str == null)
        {
            return new String("");
        }
        str = str.trim();
        if (str.indexOf(' ') != -1) // if one blank at least found.
        {
            if (str.startsWith("\"") == false)
            {
                str = "\"" + str;
            }
            if (str.endsWith("\"") == false)
            {
                str = str + "\"";
            }
        }
        return str;
    }
    /**
     * Cloning creates the item exactly as a normal install does, from the same inputs.
     */
    public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
        installAction(inputs, outLogObjects);
    }

    /**
     * Description:   installs startup item.
     *
     * @param        inputs   - parameter vector
     * @param        outLogObjects  -> output log objects
     */
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
        inputs.elements();
        String      sExeName = (String)retItem(inputs, "exeName");

        if (sExeName == null)
            sExeName = new String("");
        else
        {
            sExeName = OiixPathOps.getStandardForm(sExeName);
            sExeName = OiixPathOps.getNativeForm(sExeName);
        }

        String paramName = (String)retItem(inputs, "paramName");
        // The single argument is trimmed and quoted if it contains blanks; a missing one becomes
        // empty, which selects the else branch further down.
        paramName = getStringParam(paramName);

        String sFolderName = (String)retItem(inputs, "groupName");
        if (sFolderName == null)
            sFolderName = new String("");
        else
        {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            // Between the standard and native conversions, a doubled slash is collapsed to one, so
            // a group given as A//B is handled as A/B.
            sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        String sItemName = (String)retItem(inputs, "itemName");

        String sWorkingDir = (String)retItem(inputs, "workingDir");
        if (sWorkingDir != null)
        {
            sWorkingDir = OiixPathOps.getStandardForm(sWorkingDir);
            sWorkingDir = OiixPathOps.getNativeForm(sWorkingDir);
        }
        else
            sWorkingDir = new String("");

        String sIconFileName = (String)retItem(inputs, "iconFileName");
        // Without an icon file, the executable path, already in native form, is used as the icon
        // source.
        if (sIconFileName == null)
            sIconFileName = new String(sExeName);
        else
        {
            sIconFileName = OiixPathOps.getStandardForm(sIconFileName);
            sIconFileName = OiixPathOps.getNativeForm(sIconFileName);
        }

        Integer nIcon  = (Integer)retItem(inputs, "icon");
        // Missing numeric inputs default to 0 for the icon index and for runAsAdmin, and to -1 for
        // cmdType.
        if (nIcon == null)
            nIcon      = new Integer(0);

        Integer runAsAdmin  = (Integer)retItem(inputs, "runAsAdmin");
        if (runAsAdmin == null)
            runAsAdmin  = new Integer(0);
        String[] multiParam = (String[])retItem(inputs, "multiparamName");
        // The multi-argument entries are appended after the single argument with one blank, so
        // paramName -x with multiparamName {"a b"} gives -x "a b"; with a null array the trim
        // drops the trailing blank and leaves -x. Without a single argument, the joined entries
        // are used alone.
        if (paramName.equals("") == false)
        {
            paramName += " " + convertStringArrayToString(multiParam);
            paramName = paramName.trim();
        }
        else
        {
            paramName = convertStringArrayToString(multiParam);
        }
        // The combined command line is rejected before any native call if it is longer than 256
        // characters, using the AddItem resource entry for the message; exactly 256 characters is
        // accepted.
        if (paramName.length() > 256)
        {
            String exName = "AddItem";
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilActionException(exName + "Exception", exDesc);
        }
        Integer nCmdType   = (Integer)retItem(inputs, "cmdType");
        if (nCmdType == null)
            nCmdType   = new Integer(-1);

        // The progress listener is optional; without it the item is still created but no status is
        // shown.
        OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs, "ProgressListener");

        if (oListnr != null)
        {
           String []values = {sItemName};
           // The localized progress text is a MessageFormat pattern whose argument {0} receives
           // the item name.
           String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CREATESTARTUP_PROG_MESG"), values);
           oListnr.setStatus(sProgMsg);
        }

        try
        {
            // On a native failure, the exception id becomes the failure name plus "Exception", and
            // its text comes from the resource key formed from that name plus "Exception_desc".
            OiixFolderOps.ntCreateStartupItem(sExeName, paramName, sFolderName, sItemName, sIconFileName,nIcon,sWorkingDir, nCmdType,runAsAdmin);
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
     * Description:   installs startup item on the selected cluster nodes.
     *
     * @param        inputs   - parameter vector
     * @param        inLogObjects  -> input log objects
     */
    public void clusterInstallAction(Vector inputs, Vector inLogObjects) throws OiilActionException
    {
        /* Create startup menu item */
        /* ---------------------------------- */
        /* Collect paramteres needed */
        String sFolderName = (String)retItem(inputs,"groupName");
        // The group name is normalized in the same way as in installAction, so local and remote
        // paths use the same relative folder.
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

        // The Item Image needs to be an item on the node being transfered
        // obtain this item name via retrieval of the common startup folder location

        if( (OiixPlatform.getCurrentPlatform() != 912) && (OiixPlatform.getCurrentPlatform() != 208) && (OiixPlatform.getCurrentPlatform() != 233))
        {
           // For any platform code other than the three tested above, both the all-users and the
           // current-user local item are copied to each node; for those three, only the all-users
           // item is copied.
           int     nUser  = 0; // all users
           String  sFolderLocationLocalG = "";

           try
           {
               // If the platform is unsupported, the location stays empty, and the local item path
               // built below then begins with a backslash.
               sFolderLocationLocalG = OiixFolderOps.GetNativeFolderLocationLocal(2, nUser);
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
           nUser = 1;   // current user
           String  sFolderLocationLocalC = "";

           try
           {
               // This lookup is the same call as above with the user value set to 1, so it gives
               // the current-user counterpart of the all-users location.
               sFolderLocationLocalC = OiixFolderOps.GetNativeFolderLocationLocal(2, nUser);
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
           // For a local folder C:\S, group G and item X the path is C:\S\G\X.lnk; with an empty
           // group it becomes C:\S\\X.lnk.
           String sItemLocationLocalG   = sFolderLocationLocalG + "\\" + sFolderName + "\\" + sItemName + ".lnk";
           String sItemLocationLocalC   = sFolderLocationLocalC + "\\" + sFolderName + "\\" + sItemName + ".lnk";

           // Nodes are handled one by one, and the first remote failure stops the loop with an
           // exception, so later nodes are left untouched.
           for (int i = 0; i<selectedNodes.length; i++) {
               String sFolderLocation = "";
               try
               {
                   // The target folder is the Common Startup value read from each node's own
                   // registry, so the remote path can differ from the local one.
                   sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Startup",selectedNodes[i]);
               }
               catch (OiipgRemoteOpsException oce)
               {
                   throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
               }

               String sItemLocation   = sFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";
               /* Update progress dialog */
               OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs,"ProgressListener");
               // The listener is looked up again for each node, and the message names every
               // selected node joined by commas, not only the current one.
               if (oListnr != null) {
                   String sNodes = OiixFunctionOps.implodeList(selectedNodes, ",");
                   String []values = {sItemName,sNodes};
                   String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_STARTUP_ITEM"),values);
                   oListnr.setStatus(sProgMsg);
               }
               try
               {
                   // The item's parent folder on the node is created before each copy, using
                   // the (node, path) order of the other branch. Both copies go to the same
                   // remote path, so the current-user item is written last and replaces the
                   // all-users one.
                   OiipgClusterOps.createDirOnNode(selectedNodes[i],sFolderLocation + "\\" + sFolderName);
                   OiipgClusterOps.transferFileToNode(sItemLocationLocalG,selectedNodes[i],sItemLocation);

                   OiipgClusterOps.createDirOnNode(selectedNodes[i],sFolderLocation + "\\" + sFolderName);
                   OiipgClusterOps.transferFileToNode(sItemLocationLocalC,selectedNodes[i],sItemLocation);
               }
               catch (OiipgRemoteOpsException oce)
               {
                   throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
               }
           }
        }
        else
        {
            // On these platforms, only the all-users startup location is read locally and copied.
            int     nUser  = 0; // all users
            String  sFolderLocationLocal = "";
                                // Collect installation information 
            try
            {
                sFolderLocationLocal = OiixFolderOps.GetNativeFolderLocationLocal(2, nUser);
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

            // Upload local item to each listed node
            String sItemLocationLocal   = sFolderLocationLocal + "\\" + sFolderName + "\\" + sItemName + ".lnk";
            // As in the other branch, the first failing node ends the action, and the nodes
            // already processed keep their copies.
            for (int i = 0; i<selectedNodes.length; i++) {
                String sFolderLocation = "";
                try
                {
                    sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Startup",selectedNodes[i]);
                }
                catch (OiipgRemoteOpsException oce)
                {
                    throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
                }

                String sItemLocationRemote   = sFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";
                // This is the parent folder of the remote item, and it is created on the node
                // before the copy.
                String sfLocation       = sFolderLocation + "\\" + sFolderName;

                /* Update progress dialog */
                OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs,"ProgressListener");
                if (oListnr != null) {
                    String sNodes = OiixFunctionOps.implodeList(selectedNodes, ",");
                    String []values = {sItemName,sNodes};
                    String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_CREATE_STARTUPITEM"),values);
                    oListnr.setStatus(sProgMsg);
                }
                // create the folder and copy the item onto the node.
                try
                {
                    // The folder is created first, then the local item is copied to the same
                    // relative place under the node's startup folder.
                    OiipgClusterOps.createDirOnNode(selectedNodes[i],sfLocation);
                    OiipgClusterOps.transferFileToNode(sItemLocationLocal,selectedNodes[i],sItemLocationRemote);
                }
                catch (OiipgRemoteOpsException oce)
                {
                    throw new OiilActionException("Cluster Exception",oce.getErrorMessage());
                }
            }
        }
    }


    /**
     * Description:   removes startup item from the selected cluster nodes.
     *
     * @param        inputs   - parameter vector
     * @param        inLogObjects  -> input log objects
     */
    public void clusterDeinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
    {
        /* Remove startup menu item */
        /* ---------------------------------- */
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
        // Without a node list there is nothing to remove, so the action returns at once.
        if (selectedNodes == null) {
           return;
        }
        for (int i = 0; i<selectedNodes.length; i++) {
            String sFolderLocation = "";
            try
            {
                // Each node's own Common Startup registry value is used, matching the way
                // clusterInstallAction placed the item there.
                sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Startup",selectedNodes[i]);
            }
            catch (OiipgRemoteOpsException oce)
            {
                throw new OiilDeinstallException("Cluster Exception",oce.getErrorMessage());
            }

            // The paths mirror those used by clusterInstallAction: group G and item X under folder
            // F give F\G\X.lnk and the folder F\G.
            String sItemLocation   = sFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";
            String sfLocation       = sFolderLocation + "\\" + sFolderName;
            /* Update progress dialog */
            OiixProgressListener oListnr   = (OiixProgressListener)retItem(inputs,"ProgressListener");
            if (oListnr != null) {
                String sNodes = OiixFunctionOps.implodeList(selectedNodes, ",");
                String []values = {sItemName,sNodes};
                String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_STARTUPITEM"),values);
                oListnr.setStatus(sProgMsg);
            }
            try
            {
                OiipgClusterOps.removeFileOnNode(selectedNodes[i],sItemLocation);
                // The group folder is removed only when a group name was given; with an empty
                // group, sfLocation would be the startup folder itself followed by a backslash,
                // which is left in place.
                if (sFolderName.length() > 0)
                    OiipgClusterOps.removeDirOnNode(selectedNodes[i],sfLocation);
            }
            catch (OiipgRemoteOpsException oce)
            {
                // A remote failure is raised as a deinstall exception and stops the loop, leaving
                // the remaining nodes unchanged.
                throw new OiilDeinstallException("Cluster Exception",oce.getErrorMessage());
            }
        }
    }
    
    
    /**
     * Description:   un installs startup item.
     *
     * @param        inputs   - parameter vector
     * @param        inLogObjects  -> input log objects
     */
    public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException
    {

        inputs.elements();
        String      sFolderName = (String) retItem(inputs,"groupName");

        if (sFolderName == null)
            sFolderName = new String("");
        else
        {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            sFolderName = OiixFunctionOps.replaceStr(sFolderName,"//","/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        String      sItemName   = (String)retItem(inputs, "itemName");

        try
        {
            // Removal needs only the normalized group and the item name, and the same exception
            // mapping as install applies, raised as a deinstall exception.
            OiixFolderOps.ntRemoveStartupItem(sFolderName,sItemName);
        }
        catch (OiipgPlatformNotSupportedException oe)
        {
           /* this is to fail gracefully on unsupported platforms */
        }
        catch (OiilNativeException ne)
        {
            String exName = ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilDeinstallException(exName + "Exception", exDesc);
        }
    }


    /**
     * For this action, the backup, undo and commit steps below have no effect, and they return
     * without doing anything.
     */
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
        // Every named input is read through this single lookup; callers cast the result to the
        // type they expect and treat null as missing.
        return OiilLibraryHelper.retItem(inputs, param);
    }
}
