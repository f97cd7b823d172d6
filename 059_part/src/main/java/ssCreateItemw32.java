/*
 * Creates, removes and copies Windows Start-menu shortcut (.lnk) items for an installer action,
 * with every argument read by name from the inputs Vector through retItem. installAction
 * normalizes the executable, group folder, working directory and icon paths, builds one parameter
 * string, and hands everything to OiixFolderOps.ntCreateItem; cloneAction reuses it unchanged.
 * deinstallAction removes the item natively and then prunes the group from the colon-delimited
 * SHORTCUT_FOLDERS property. The cluster methods find each remote node's "Common Programs" folder
 * in its registry, then copy the local .lnk files to that node or delete them there. The save,
 * undo and commit hooks have empty bodies.
 */
import com.oracle.cie.gdr.tools.NextGenPropertiesManager;

import java.io.File;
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
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiix.OiixFolderOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssCreateItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps {
    /**
     * Key in NextGenPropertiesManager whose value is a list of shortcut group names; only
     * removeUnusedReferences reads and rewrites it here.
     */
    private static final String SHORTCUT_FOLDERS = "SHORTCUT_FOLDERS";
    /**
     * Used both to split the stored list and to join the kept entries again, so the stored format
     * stays the same.
     */
    private static final String SHORTCUT_FOLDER_DELIMITER = ":";

    /**
     * Fills placeholders %1% to %8% in the description resource. Absent optional values and an
     * absent groupName become " " or "", and an absent itemName throws NullPointerException.
     */
    public String getDescription(Vector inputs) {
        // Parallel arrays: OiixInstantiateString replaces variables[i] with values[i], so each
        // index pairs a placeholder with its input value.
        String[] variables = new String[8];
        String[] values = new String[8];
        variables[0] = new String("%1%");
        variables[1] = new String("%2%");
        variables[2] = new String("%3%");
        variables[3] = new String("%4%");
        variables[4] = new String("%5%");
        variables[5] = new String("%6%");
        variables[6] = new String("%7%");
        variables[7] = new String("%8%");
        String sExeName = (String)this.retItem(inputs, "exeName");
        if (sExeName == null) {
            sExeName = "";
        }

        values[0] = sExeName;
        String sParam = (String)this.retItem(inputs,"paramName");
        if (sParam == null) {
            values[1] = new String(" ");
        } else {
            values[1] = new String(sParam);
        }

        String sGroupName = (String)this.retItem(inputs, "groupName");
        if (sGroupName == null) {
            sGroupName = "";
        }
        values[2] = sGroupName;
        values[3] = new String((String)this.retItem(inputs,"itemName"));
        String sWorkingDir = (String)this.retItem(inputs,"workingDir");
        if (sWorkingDir == null) {
            sWorkingDir = "";
        }

        values[4] = sWorkingDir;
        String sIconFile = (String)this.retItem(inputs,"iconFileName");
        if (sIconFile == null) {
            values[5] = new String(" ");
        } else {
            values[5] = new String(sIconFile);
        }

        Integer nIcon = (Integer)this.retItem(inputs,"icon");
        if (nIcon == null) {
            values[6] = new String(" ");
        } else {
            values[6] = new String(nIcon.toString());
        }
        
        String[] multiParam = (String[])this.retItem(inputs,"multiparamName");
        // A missing multiparamName array gives "", so %8% never receives null.
        values[7] = this.convertStringArrayToString(multiParam);

        // The description template comes from the resource bundle and its placeholders are filled
        // in one pass.
        String descStr = OiActionOiW32FoldersRes.getString("ntCreateItem_desc");
        descStr = OiixInstantiateString.processString(descStr, variables, values);
        return descStr;
    }

    /**
     * Joins the array with single spaces and wraps any element that contains a space and does not
     * already start with a quote. Example: {"-a", "C:\Program Files\x"} becomes -a "C:\Program
     * Files\x". A null or empty array gives "". A null element throws NullPointerException at
     * indexOf.
     */
    private String convertStringArrayToString(String[] val) {
        String sVal = "";
        if (val == null) return sVal;
        int x = 0;
        while (true) {
            if (x >= val.length) {
                break;
            }
            String sTemp = val[x];
           if (sTemp.indexOf(' ') != -1 && !sTemp.startsWith("\""))
              sTemp = "\""+sTemp+"\"";
            sVal += sTemp;
            // Adds a separator only between elements, so the result has no trailing space.
            if (x + 1 != val.length) {
                sVal += " ";
            }
            ++x;
        }
        return sVal;
    }

    @Override
    public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
        // Cloning makes the shortcut again from the same inputs, with no extra handling.
        this.installAction(inputs, outLogObjects);
    }

    @Override
    public void installAction(Vector inputs, Vector outLogObjects) throws OiilActionException {
        inputs.elements();
        String sExeName = (String)this.retItem(inputs, "exeName");
        if (sExeName == null) {
            sExeName = "";
        } else {
            // Converting to standard form and then to native form turns a path in either separator
            // style into native separators for the native call.
            sExeName = OiixPathOps.getStandardForm(sExeName);
            sExeName = OiixPathOps.getNativeForm(sExeName);
        }

        String paramName = (String)this.retItem(inputs, "paramName");
        if (paramName == null) {
            paramName = "";
        } else if (paramName.indexOf(' ') != -1) {
              if (!paramName.startsWith("\"")) {
                 paramName = "\"" + paramName;
              }
          if (!paramName.endsWith("\"")) {
            paramName = paramName + "\"";
          }
        }

        String sFolderName = (String)this.retItem(inputs, "groupName");
        if (sFolderName == null) {
            sFolderName = "";
        } else {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            // Collapses a doubled separator in standard form before the native conversion; for
            // example, Oracle//Tools becomes Oracle/Tools.
            sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        // itemName gets no default and no path conversion; it is passed to the native call as
        // given.
        String sItemName = (String)this.retItem(inputs, "itemName");
        String sWorkingDir = (String)this.retItem(inputs, "workingDir");
        if (sWorkingDir != null) {
            sWorkingDir = OiixPathOps.getStandardForm(sWorkingDir);
            sWorkingDir = OiixPathOps.getNativeForm(sWorkingDir);
        } else {
            sWorkingDir = "";
        }

            String sIconFile = (String)this.retItem(inputs, "iconFileName");
            if (sIconFile == null) {
                // With no icon file given, the normalized executable path is used as the icon
                // source, or "" when exeName is also missing.
                sIconFile = new String(sExeName);
            } else {
                sIconFile = OiixPathOps.getStandardForm(sIconFile);
                sIconFile = OiixPathOps.getNativeForm(sIconFile);
            }

            Integer nIcon = (Integer)this.retItem(inputs, "icon");
            if (nIcon == null) {
                // Icon index 0 and runAsAdmin 0 are the defaults passed when these inputs are
                // absent.
                nIcon = new Integer(0);
            }
            Integer runAsAdmin = (Integer)this.retItem(inputs, "runAsAdmin");
            if (runAsAdmin == null) {
                runAsAdmin = new Integer(0);
            }


        String[] multiParam = (String[])this.retItem(inputs,"multiparamName");
        // Joins the single parameter and the multi-parameter list. trim drops the space left when
        // the list is empty. Example: paramName -x and a null array give "-x " and then -x.
        if (!paramName.equals("")) {
            paramName += (" "+convertStringArrayToString(multiParam));
            paramName = paramName.trim();
        } else {
            paramName = convertStringArrayToString(multiParam);
        }
        // The 256-character limit applies to the combined string and is checked before any native
        // call. A longer string raises AddItemException, whose text comes from the resources.
        if (paramName.length() > 256) {
          String exName = "AddItem";
          String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
          throw new OiilActionException(exName + "Exception", exDesc);
        }
        
        Integer nCmdType = (Integer)this.retItem(inputs, "cmdType");
        if (nCmdType == null) {
            // -1 is passed as the command type when cmdType is absent.
            nCmdType = new Integer(-1);
        }

        OiixProgressListener oListnr = (OiixProgressListener)this.retItem(inputs, "ProgressListener");
        if (oListnr != null) {
            String[] values = new String[]{sItemName, sFolderName};
            // Message placeholder {0} receives the item name and {1} receives the normalized
            // folder name.
            String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CREATEITEM_PROG_MESG"), values);
            oListnr.setStatus(sProgMsg);
        }

        try {
            // If the platform is not supported, the exception is swallowed and the method returns
            // normally without creating anything. A native failure is rethrown with the name
            // getExceptionString() + "Exception" and a description looked up under the same name
            // plus "_desc".
            OiixFolderOps.ntCreateItem(sExeName, paramName, sFolderName, sItemName, sIconFile, nIcon, sWorkingDir, nCmdType, runAsAdmin);
        } catch (OiipgPlatformNotSupportedException ce) {

        } catch (OiilNativeException ne) {
            String exName = ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilActionException(exName + "Exception", exDesc);
        }

    }
    /**
     * Copies locally created shortcut files to every node in remoteNodes. The local .lnk paths are
     * the transfer sources and the remote path comes from each node's registry. Any remote or
     * native failure stops the loop, and nodes already handled keep their copies.
     */
    public void clusterInstallAction(Vector inputs,Vector inLogObjects)
    throws OiilActionException {

            // ***** Get the List Of Selected Nodes ***
            String sNodes = "";
            String sFolderLocation = "";
            String sFolderName = (String)this.retItem(inputs, "groupName");
            int nUser = 0;
            String[] selectedNodes = (String[])this.retItem(inputs, "remoteNodes");

            // A null or empty node list leaves nothing to copy, so the method returns before any
            // lookup.
            if ((selectedNodes == null) || (selectedNodes.length == 0)) return;

            if (sFolderName == null) {
                sFolderName = "";
            } else {
                sFolderName = OiixPathOps.getStandardForm(sFolderName);
                sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
                sFolderName = OiixPathOps.getNativeForm(sFolderName);
            }

            String sItemName = (String)this.retItem(inputs, "itemName");

            // Which local sources are copied depends on the platform code. For codes other than
            // the three listed, two local folders are looked up, with user arguments 0 and 1.
            if ((OiixPlatform.getCurrentPlatform() != 912) && (OiixPlatform.getCurrentPlatform() != 208) && (OiixPlatform.getCurrentPlatform() != 233)) {
                nUser = 0;
                String sFolderLocationLocalGeneral = "";
                try {
                    // If the platform is not supported, this location stays "". The local source
                    // path then becomes "\" + group + "\" + item + ".lnk".
                    sFolderLocationLocalGeneral = OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
                }catch (OiipgPlatformNotSupportedException ce) {
                } catch (OiilNativeException ne) {
                    String exName = ne.getExceptionString();
                    String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
                    throw new OiilActionException(exName + "Exception", exDesc);
                }
                nUser = 1;
                String sFolderLocationLocalCurrent = "";
                try {
                    sFolderLocationLocalCurrent = OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
                }catch (OiipgPlatformNotSupportedException ce) {
                } catch (OiilNativeException ne) {
                    String exName = ne.getExceptionString();
                    String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
                    throw new OiilActionException(exName + "Exception", exDesc);
                }

                // Each path is built as location + "\" + group + "\" + item + ".lnk". For example,
                // group Oracle\Tools and item SQL give ...\Oracle\Tools\SQL.lnk.
                String sItemLocationLocalGeneral = sFolderLocationLocalGeneral +"\\"+sFolderName+"\\"+sItemName+".lnk";
                String sItemLocationLocalCurrent = sFolderLocationLocalCurrent +"\\"+sFolderName+"\\"+sItemName+".lnk";
                for (int i = 0; i < selectedNodes.length; ++i) {
                    try {
                        // Reads the node's HKEY_LOCAL_MACHINE Shell Folders value "Common
                        // Programs". A remote failure becomes "Cluster Exception" carrying the
                        // remote error message.
                        sFolderLocation =  OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Programs",selectedNodes[i]);
                    } catch (OiipgRemoteOpsException oce) {
                        throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
                    }
                    String sItemLocation = sFolderLocation+"\\"+sFolderName+"\\"+sItemName+".lnk";
                    OiixProgressListener oListnr = (OiixProgressListener)this.retItem(inputs, "ProgressListener");
                    if (oListnr != null) {
                        // The status message names every selected node, not only the current one,
                        // and is rebuilt on each pass.
                        sNodes =OiixFunctionOps.implodeList(selectedNodes,",");
                        String[] values = new String[]{sItemName,sNodes};
                        String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_CREATE_ITEM"),values);
                        oListnr.setStatus(sProgMsg);
                    }
                    try {
                        // The target folder is created before each transfer. Both local sources
                        // are sent to the same remote path, in the order shown.
                        OiipgClusterOps.createDirOnNode(selectedNodes[i], sFolderLocation+"\\"+sFolderName);
                        OiipgClusterOps.transferFileToNode(sItemLocationLocalGeneral,selectedNodes[i],sItemLocation);
                        OiipgClusterOps.createDirOnNode(selectedNodes[i], sFolderLocation+"\\"+sFolderName);
                        OiipgClusterOps.transferFileToNode(sItemLocationLocalCurrent,selectedNodes[i],sItemLocation);
                    } catch (OiipgRemoteOpsException oce) {
                        throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
                    }
                }
            } else {
                // On the listed platform codes, only the user-0 local folder is used, and it is
                // looked up again for each node.
                nUser = 0;
                String sFolderLocationLocal = "";
                for (int i = 0; i < selectedNodes.length; ++i) {

                    try {
                        // The OiilActionException thrown by the inner catch is not one of the
                        // outer catch types, so it propagates out of the method.
                        sFolderLocationLocal =  OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
                        try {
                            sFolderLocation =  OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Programs",selectedNodes[i]);
                        } catch (OiipgRemoteOpsException oce) {
                            throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
                        }

                    }catch (OiipgPlatformNotSupportedException ce) {
                    } catch (OiilNativeException ne) {
                        String exName = ne.getExceptionString();
                        String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
                        throw new OiilActionException(exName + "Exception", exDesc);
                    }
                    
                    String sItemLocationLocal = sFolderLocationLocal+"\\"+sFolderName+"\\"+sItemName+".lnk";
                    String sItemLocationRemote = sFolderLocation+"\\"+sFolderName+"\\"+sItemName+".lnk";
                    // The group folder on the node is created first so that the .lnk transfer has
                    // an existing target directory.
                    String sfLocation = sFolderLocation+"\\"+sFolderName;
                    OiixProgressListener oListnr = (OiixProgressListener)this.retItem(inputs, "ProgressListener");
                    if (oListnr != null) {
                        sNodes =OiixFunctionOps.implodeList(selectedNodes,",");
                        String[] values = new String[]{sItemName,sNodes};
                        String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_CREATE_ITEM"),values);
                        oListnr.setStatus(sProgMsg);
                    }
                    try {
                        OiipgClusterOps.createDirOnNode(selectedNodes[i], sfLocation);
                        OiipgClusterOps.transferFileToNode(sItemLocationLocal,selectedNodes[i],sItemLocationRemote);
                    } catch (OiipgRemoteOpsException oce) {
                        throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
                    }
                }
            }

    }
    /**
     * Runs on each node in turn: removes the shortcut, then the group folder, then for a nested
     * group that folder's parent, and stops at the first remote error.
     */
    public void clusterDeinstallAction(Vector inputs, Vector inLogObjects)
    throws OiilDeinstallException {

            // ***** Get the List Of Selected Nodes ***
            String sFolderLocation = "";
            String sNodes = "";
            String sFolderName = (String)this.retItem(inputs, "groupName");
            if (sFolderName == null) {
                sFolderName = "";
            } else {
                sFolderName = OiixPathOps.getStandardForm(sFolderName);
                sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
                sFolderName = OiixPathOps.getNativeForm(sFolderName);
            }

            String sItemName = (String)this.retItem(inputs, "itemName");

            String[] selectedNodes = (String[])this.retItem(inputs, "remoteNodes");

            // A null node list skips all work. An empty array just runs the loop zero times.
            if (selectedNodes != null) {
                sNodes =OiixFunctionOps.implodeList(selectedNodes,",");
                for (int i = 0; i < selectedNodes.length; ++i) {
                    try {
                        sFolderLocation =  OiipwClusterWindowsOps.getRegStringDataOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders","Common Programs",selectedNodes[i]);
                    } catch (OiipgRemoteOpsException oce) {
                        throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
                    }
                    // Remote paths are built exactly as in clusterInstallAction, so deinstall
                    // targets the same files that install copied.
                    String sItemLocation = sFolderLocation+"\\"+sFolderName+"\\"+sItemName+".lnk";
                    String sfLocation = sFolderLocation+"\\"+sFolderName;
                    OiixProgressListener oListnr = (OiixProgressListener)this.retItem(inputs, "ProgressListener");
                    if (oListnr != null) {
                        String[] values = new String[]{sItemName,sNodes};
                        String sProgMsg = MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_ITEM"),values);
                        oListnr.setStatus(sProgMsg);
                    }
                    try {
                        OiipgClusterOps.removeFileOnNode(selectedNodes[i], sItemLocation);
                        // With an empty group name, sfLocation would be the Programs folder itself
                        // plus "\", so folder removal is skipped.
                        if (sFolderName.length() > 0) {
                            OiipgClusterOps.removeDirOnNode(selectedNodes[i], sfLocation);
                        }
                       // For a nested group such as Oracle\Tools, the parent ...\Oracle is also
                       // removed. Only one level above the group is handled.
                       if (sFolderName.indexOf(File.separatorChar) != -1) {
                           OiipgClusterOps.removeDirOnNode(selectedNodes[i], new File(sfLocation).getParent());
                       }
                    } catch (OiipgRemoteOpsException oce) {
                        throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
                    }

                }
            }
    }
    /**
     * This hook and the save, undo and commit hooks below have empty bodies. No backup or log
     * objects are written to the output vectors, so undo does nothing in this class.
     */
    public void saveAndInstallAction(Vector inputs, Vector outLogObjects, Vector outBackupObjects) throws OiilActionException {
    }

    public void saveAndDeinstallAction(Vector inputs, Vector inLogObjects, Vector outLogObjects, Vector outBackupObjects) throws OiilDeinstallException {
    }

    public void undoInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilUndoException {
    }

    public void undoDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilUndoException {
    }

    public void commitInstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects, Vector outLogObjects) throws OiilCommitException {
    }

    public void commitDeinstallAction(Vector inputs, Vector inLogObjects, Vector inBackupObjects) throws OiilCommitException {
    }

    /**
     * Normalizes the group name the same way installAction does, so the removal targets the folder
     * the item was created in.
     */
    public void deinstallAction(Vector inputs, Vector inLogObjects) throws OiilDeinstallException {
        inputs.elements();
        String sItemName = (String)this.retItem(inputs, "itemName");
        String sFolderName = (String)this.retItem(inputs, "groupName");
        if (sFolderName == null) {
            sFolderName = "";
        } else {
            sFolderName = OiixPathOps.getStandardForm(sFolderName);
            sFolderName = OiixFunctionOps.replaceStr(sFolderName, "//", "/");
            sFolderName = OiixPathOps.getNativeForm(sFolderName);
        }

        try {
            // A native failure throws before the property is pruned, so SHORTCUT_FOLDERS is left
            // unchanged in that case. If the platform is not supported, the pruning still runs.
            OiixFolderOps.ntRemoveItem(sFolderName, sItemName);
        } catch (OiipgPlatformNotSupportedException ce) {
        } catch (OiilNativeException ne) {
            String exName = ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilDeinstallException(exName + "Exception", exDesc);
        }
        removeUnusedReferences(inputs,sFolderName);
    }

    /**
     * Removes the group from SHORTCUT_FOLDERS only when its folder no longer exists under the
     * local programs folder, looked up with arguments (0, 0). Example: the list Oracle:Tools with
     * group Tools and no Tools folder becomes Oracle.
     */
    private void removeUnusedReferences(Vector inputs, String sGroupName) throws OiilDeinstallException{
        NextGenPropertiesManager propManager = NextGenPropertiesManager.getInstance();
        ((OiisCompContext)this.retItem(inputs, "compContext")).getVariable("ORACLE_HOME").getValueAsString();

        String sShortcuts = propManager.getVariable(SHORTCUT_FOLDERS);
        StringBuilder sb = new StringBuilder("");
        String programsFolder = "";
        String exDesc;
        // contains is a substring test, so Ora also matches Oracle:Tools. The equals check below
        // still removes only entries that match exactly.
        if(!sShortcuts.isEmpty() && sShortcuts.contains(sGroupName)) {
            try {
                programsFolder = OiixFolderOps.GetNativeFolderLocationLocal(0, 0);
                }
                catch(OiilNativeException ex) {
                    exDesc = OiActionOiW32FoldersRes.getString("DeinstallItemException_desc");
                    throw new OiilDeinstallException("DeinstallItemException", exDesc);
                }
                catch(OiipgPlatformNotSupportedException e1) {
                }
            File lookupFolder = new File(programsFolder, sGroupName);
            // While the folder still exists, for example because other items remain in it, the
            // group stays in the list.
            if(!lookupFolder.exists()) {
                String[] values = sShortcuts.split(SHORTCUT_FOLDER_DELIMITER);
                for(String value : values) {
                    if(!value.equals(sGroupName)) {
                        // Adds the delimiter only before the second and later kept entries. Every
                        // entry equal to the group is dropped, including duplicates.
                        if(sb.length() != 0) {
                            sb.append(SHORTCUT_FOLDER_DELIMITER);
                        }
                        sb.append(value);
                    }
                }
                try {
                    // Stores the filtered list back under the same key. An
                    // UnsupportedCharacterException is caught and the method returns without
                    // rethrowing.
                    propManager.addVariable(SHORTCUT_FOLDERS, sb.toString());
                }
                catch(NextGenPropertiesManager.UnsupportedCharacterException ex) {
                }
            }
        }
    }
    /**
     * Looks up a named input through OiilLibraryHelper. Callers cast the returned Object, so an
     * input of the wrong type throws ClassCastException at the cast.
     */
    private Object retItem(Vector inputs, String param) {
        return OiilLibraryHelper.retItem(inputs, param);
    }
}
