/*
 * Creates and removes a Windows desktop shortcut (.lnk), on the local machine and across cluster
 * nodes, as an installer action. Each entry point reads its settings from the inputs Vector
 * through retItem, and normalises every path input to native form. Local install passes everything
 * to OiixFolderOps.ntCreateDesktopItem, and local deinstall calls ntRemoveDesktopItem. Cluster
 * install does not build a shortcut on each node; it copies the .lnk that already exists at the
 * local folder location to the Common Desktop folder named in each node's registry. Native errors
 * become action exceptions whose text comes from resource keys built from the error string, while
 * unsupported-platform errors are ignored; the save, undo and commit steps do nothing.
 */
import java.text.MessageFormat;
import java.util.Enumeration;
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

/**
 * Holds no fields, so each call works only from the inputs Vector it is given and keeps no state
 * between the install, cluster and deinstall calls.
 */
public class ssCreateDesktopItemw32 implements
  OiilAction,
  OiilActionCloneCapable,
  OiilActionClusterOps
{

  public ssCreateDesktopItemw32 ()
  {
  }

  /**
   * Builds the text shown for this action by filling the placeholders %1% to %7% of the resource
   * string ntCreateItem_desc. A missing exeName, groupName or workingDir becomes an empty string,
   * while a missing paramName, iconFileName or icon becomes a single space.
   */
  public String getDescription (Vector inputs)
  {
    // The two arrays are parallel: each occurrence of variables[k] in the resource text is
    // replaced by values[k], so the order must match the placeholder numbering.
    String [] variables = new String[7];
    String [] values = new String[7];
    variables[0] = new String ("%1%");
    variables[1] = new String("%2%");
    variables[2] = new String ("%3%");
    variables[3] = new String ("%4%");
    variables[4] = new String ("%5%");
    variables[5] = new String ("%6%");
    variables[6] = new String ("%7%");

    String sExeName  = (String) retItem (inputs, "exeName");
    if (sExeName == null)
    {
      sExeName = "";
    }
   values[0] = sExeName;

   String sParam = (String) retItem (inputs, "paramName");

       if(sParam == null)
       {
          values[1] = new String (" ");
       }
       else
       {
          values[1] = new String(sParam);
       }

   String sFolderName = (String) retItem (inputs, "groupName");
       if(sFolderName == null)
    {
      sFolderName = "";
    }
   values[2] = sFolderName;
   values[3] = new String ((String) retItem (inputs, "itemName"));
   String sWorkingDir = (String) retItem (inputs, "workingDir");
       if (sWorkingDir == null)
    {
      sWorkingDir = "";
    }
   values[4] = sWorkingDir;


   String sIconfile = (String) retItem (inputs, "iconFileName");
       if(sIconfile == null)
       {
          values[5] = new String (" ");
       }
       else
       {
          values[5] = new String (sIconfile);
        }



    Integer nIcon = (Integer) retItem (inputs, "icon");
       if(nIcon == null)
       {
          values[6] = new String (" ");
       }
       else
       {
           // The icon index is shown as its decimal text, so an input of Integer 3 fills %7% with
           // "3".
           values[6] = new String (nIcon.toString());
       }
   String descStr = OiActionOiW32FoldersRes.getString("ntCreateItem_desc");
   descStr = OiixInstantiateString.processString (descStr, variables, values);

    return descStr;
  }

  /**
   * Joins the elements with single spaces and quotes any element that contains a space and does
   * not already start with a double quote. For example {"-a", "C:\Program Files\x"} becomes -a
   * "C:\Program Files\x". A null array, like an empty one, gives "".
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
      String sTemp = val[i];
      // Only the leading quote is checked, so an element such as "a b that starts with a quote but
      // lacks a closing one is left as it is.
      if ((sTemp.indexOf (' ') != -1) &&
          (!sTemp.startsWith("\"")))
      {
        sTemp = "\"" + sTemp + "\"";
      }
      sVal = sVal + sTemp;

      // Skips the separator after the last element so the result has no trailing space.
      if ((i + 1) == val.length)
      {
        continue; // don't need to add a space char
      }
      sVal = sVal + " ";
    }
    return sVal;
  }

  // ****************************************************************************
  // cloneAction does exactly the same as installAction.
  // ****************************************************************************
    public void cloneAction(Vector inputs, Vector outLogObjects) throws OiilActionException
    {
         installAction(inputs, outLogObjects);
    }

  // ****************************************************************************


    /**
    * installAction does the work for the install of an object.
    * inputs contains key/value pairs as defined by the specifications of the action.
    */
  public void installAction (
    Vector inputs,
    Vector outLogObjects)
    throws OiilActionException
  {
    Enumeration e = inputs.elements();
    String sExeName = (String) retItem (inputs, "exeName");
    if (sExeName == null)
    {
      sExeName = "";
    }
    else
    {
      // The exe path goes to the standard form first and then to the native form; the same two
      // steps are applied to the group, working-directory and icon-file inputs below.
      sExeName = OiixPathOps.getStandardForm (sExeName);
      sExeName = OiixPathOps.getNativeForm (sExeName);
    }

    String paramName =  (String) retItem (inputs, "paramName");
    if (paramName == null)
    {
      paramName = "";
    }
    else
    {
      // A parameter with a space gets only the quote it lacks on each side: a b becomes "a b", and
      // "a b becomes "a b" with the closing quote added.
      if ( paramName.indexOf(' ') != -1)
        {
            if(!paramName.startsWith("\""))
                paramName = "\"" + paramName;
            if(!paramName.endsWith("\""))
                paramName = paramName + "\"";

        }
     }

    String sFolderName = (String) retItem (inputs, "groupName");

    if (sFolderName == null)
    {
      sFolderName = "";
    }
    else
    {
      sFolderName = OiixPathOps.getStandardForm (sFolderName);
      // Replaces doubled slashes in the standard form with single ones before the native
      // conversion, so Apps//Tools becomes Apps/Tools.
      sFolderName = OiixFunctionOps.replaceStr (sFolderName, "//", "/");
      sFolderName = OiixPathOps.getNativeForm (sFolderName);
    }

    String sItemName = (String) retItem (inputs, "itemName");

    String sWorkingDir = (String) retItem (inputs, "workingDir");
    if (sWorkingDir != null)
    {
      sWorkingDir = OiixPathOps.getStandardForm (sWorkingDir);
      sWorkingDir = OiixPathOps.getNativeForm (sWorkingDir);
    }
    else
    {
      sWorkingDir = "";
    }

    // The default is a copy of the exe path after normalisation, so when exeName is also missing
    // the icon location is "".
    String sUnknown = (String) retItem (inputs, "iconFileName");
    if (sUnknown == null)
    {
      // use exe as the default icon location
      sUnknown = new String (sExeName);
    }
    else
    {
      sUnknown = OiixPathOps.getStandardForm (sUnknown);
      sUnknown = OiixPathOps.getNativeForm (sUnknown);
    }

    Integer nIcon = (Integer) retItem (inputs, "icon");
    if (nIcon == null)
    {
      nIcon = new Integer (0); // use zeroth icon in Icon file (sUnknown)
    }

    Integer runAsAdmin = (Integer) retItem (inputs, "runAsAdmin");
    if (runAsAdmin == null)
    {
      // Defaults to 0 when the input is absent; the value is passed unchanged to the native call.
      runAsAdmin = new Integer (0);
    }

    // append the multiparam strings to the main parameter string
    String[] multiParam = (String[]) retItem (inputs, "multiparamName");
    // With a non-empty paramName the joined multiparams are appended after a space, and trim
    // removes that space when multiParam is null or empty. For example "-x" with a null multiParam
    // gives "-x " and then "-x".
    if (!paramName.equals(""))
    {
       paramName = paramName + " " + convertStringArrayToString (multiParam);
       paramName = paramName.trim();
    } else
    {
       paramName = convertStringArrayToString (multiParam);
    }

    // The length is checked after quoting and merging, so added quotes and separators count toward
    // the 256-character limit. Longer input fails with the AddItem exception text before any
    // native call.
    if (paramName.length () > 256)
    {
      String exName = "AddItem";
      String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
      throw new OiilActionException(exName + "Exception",
                                    exDesc);
    }


    Integer nCmdType = (Integer) retItem (inputs, "cmdType");
    if (nCmdType == null)
    {
      // A missing cmdType is sent to the native call as -1.
      nCmdType = new Integer (-1);
    }

    // The listener is optional; when present it gets the resource message with the item name as
    // argument {0} before the shortcut is created.
    OiixProgressListener oListnr =
      (OiixProgressListener) retItem (inputs, "ProgressListener");
    if (oListnr != null)
    {
      String[] values =
      {
        sItemName
      };
      String sProgMsg = MessageFormat.format (OiActionOiW32FoldersRes.getString (
        "S_CREATEDESKTOPITEM_PROG_MESG"), values);
      oListnr.setStatus (sProgMsg);
    }

    try
    {
      // Argument order matters to the native call: exe, parameters, group, item name, icon file,
      // icon index, working directory, command type, run-as-admin flag.
      OiixFolderOps.ntCreateDesktopItem (
        sExeName,
        paramName,
        sFolderName,
        sItemName,
        sUnknown,
        nIcon,
    sWorkingDir,
    nCmdType,
    runAsAdmin);
    }
    catch (OiipgPlatformNotSupportedException oe)
    {
      // unsupported platform: nothing to create
    }
    catch (OiilNativeException ne)
    {
      // The native error string builds both keys: a string Foo gives the exception id FooException
      // and the description key FooException_desc.
      String exName = ne.getExceptionString();
      String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
      throw new OiilActionException(exName + "Exception",
                                    exDesc);
    }
  }


    /**
    * clusterInstallAction does the work for the install of an object on the particular cluster
    * nodes specified by the remoteNodes input.
    * inputs contains key/value pairs as defined by the specifications of the action.
    */
  public void clusterInstallAction (
    Vector inputs,
    Vector inLogObjects)
    throws OiilActionException
  {

    // The group name is normalised exactly as in installAction, so the folder paths built here
    // match the ones the local install used.
    String sFolderName = (String) retItem (inputs, "groupName");

    if (sFolderName == null)
    {
      sFolderName = "";
    }
    else
    {
      sFolderName = OiixPathOps.getStandardForm (sFolderName);
      sFolderName = OiixFunctionOps.replaceStr (sFolderName, "//", "/");
      sFolderName = OiixPathOps.getNativeForm (sFolderName);
    }

    String sItemName = (String) retItem (inputs, "itemName");

    String[] selectedNodes = (String[]) retItem (inputs, "remoteNodes");


    // Unless the current platform code is one of 912, 208 or 233, two local shortcut files are
    // copied, one for each folder location read with nUser 0 and nUser 1. The else branch copies
    // only the one for nUser 0.
    if(OiixPlatform.getCurrentPlatform() != 912 &&
       OiixPlatform.getCurrentPlatform() != 208 &&
       OiixPlatform.getCurrentPlatform() != 233)
    {

      // get local folder location for nUser 0
      int nUser = 0;
      String sFolderLocationLocalGeneral  = "";
      try
      {
          // If the platform is not supported, the location stays "" and the local path starts with
          // a backslash.
          sFolderLocationLocalGeneral = OiixFolderOps.GetNativeFolderLocationLocal(1, nUser);
      }
      catch (OiipgPlatformNotSupportedException oe)
      {

      }
      catch(OiilNativeException ne)
      {
          String exName = ne.getExceptionString();
          String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
          throw new OiilActionException(exName + "Exception",
                                        exDesc);
      }

      // get local folder location for nUser 1
      nUser = 1;
      String sFolderLocationLocalCurrent  = "";
      try
      {
        sFolderLocationLocalCurrent = OiixFolderOps.GetNativeFolderLocationLocal(1, nUser);
      }
      catch (OiipgPlatformNotSupportedException oe)
      {

      }
      catch(OiilNativeException ne)
      {
          String exName = ne.getExceptionString();
          String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
          throw new OiilActionException(exName + "Exception",
                                        exDesc);
      }

      // Each local path is folder + "\" + group + "\" + item + ".lnk". For example folder C:\D,
      // group G and item X give C:\D\G\X.lnk.
      String sItemLocationLocalGeneral = sFolderLocationLocalGeneral + "\\" + sFolderName + "\\"
                                  + sItemName + ".lnk";
      String sItemLocationLocalCurrent = sFolderLocationLocalCurrent + "\\" + sFolderName + "\\"
                                  + sItemName + ".lnk";



      for (int i = 0; i < selectedNodes.length; i++)
      {
        // get remote location of Common Desktop
        String sFolderLocation;
        try
        {
          // Reads the Common Desktop value under the Shell Folders key of the node's
          // HKEY_LOCAL_MACHINE registry. A remote failure ends the loop with a "Cluster
          // Exception", so nodes after the failing one are not handled.
          sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode (
            "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
            "Common Desktop", selectedNodes[i]);
        }
        catch (OiipgRemoteOpsException oce)
        {
          throw new OiilActionException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }

        String sItemLocation = sFolderLocation + "\\" + sFolderName + "\\"
                               + sItemName + ".lnk";

        // Update any progress dialog
        OiixProgressListener oListnr =
          (OiixProgressListener) retItem (inputs, "ProgressListener");
        // The listener is fetched again on each pass. The message lists every selected node joined
        // by commas, not only the current one, so each pass shows the same text.
        if (oListnr != null)
        {
          String sNodes = OiixFunctionOps.implodeList (selectedNodes, ",");

          String[] values =
          {
            sItemName, sNodes
          };
          String sProgMsg = MessageFormat.format (
            OiActionOiW32FoldersRes.getString ("S_CLUSTER_CREATE_DESKTOPITEM"),
            values);
          oListnr.setStatus (sProgMsg);
        }

        try
        {
          // The group folder is created on the node before the copy, so the copy has an existing
          // target directory.
          OiipgClusterOps.createDirOnNode (selectedNodes[i], sFolderLocation + "\\" + sFolderName);
          OiipgClusterOps.transferFileToNode (sItemLocationLocalGeneral,
                                              selectedNodes[i],
                                              sItemLocation);

          // Now do the same for the current user
          OiipgClusterOps.createDirOnNode (selectedNodes[i], sFolderLocation + "\\" + sFolderName);
          OiipgClusterOps.transferFileToNode (sItemLocationLocalCurrent,
                                              selectedNodes[i],
                                              sItemLocation);
        }
        catch (OiipgRemoteOpsException oce)
        {
          throw new OiilActionException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }
      }
    }
    else
    {
      // get local folder location
      String sFolderLocation = "";
      int nUser = 0;

      try
      {
        // Only the location for nUser 0 is used on these platforms; as above, an
        // unsupported-platform error leaves it as "".
        sFolderLocation = OiixFolderOps.GetNativeFolderLocationLocal(1, nUser);
      }
      catch (OiipgPlatformNotSupportedException oe)
      {

      }
      catch(OiilNativeException ne)
      {
          String exName = ne.getExceptionString();
          String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
          throw new OiilActionException(exName + "Exception",
                                        exDesc);
      }

      String sItemLocationLocal  = sFolderLocation + "\\" + sFolderName + "\\"
                                  + sItemName + ".lnk";

      for (int i = 0; i < selectedNodes.length; i++)
      {
        // get remote location of Common Desktop Directory
        try
        {
          sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode (
        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
        "Common Desktop", selectedNodes[i]);
        }
        catch (OiipgRemoteOpsException oce)
        {
          throw new OiilActionException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }

        String sItemLocationRemote = sFolderLocation + "\\" + sFolderName + "\\"
                               + sItemName + ".lnk";

        // This is the remote group folder that must exist before the shortcut is copied into it.
        String sfLocation  = sFolderLocation  + "\\" + sFolderName;

        // Update any progress dialog
        OiixProgressListener oListnr =
        (OiixProgressListener) retItem (inputs, "ProgressListener");
        if (oListnr != null)
        {
          String sNodes = OiixFunctionOps.implodeList (selectedNodes, ",");

          String[] values =
          {
            sItemName, sNodes
          };
          String sProgMsg = MessageFormat.format (
            OiActionOiW32FoldersRes.getString ("S_CLUSTER_CREATE_DESKTOPITEM"),
            values);
          oListnr.setStatus (sProgMsg);
        }

        try
        {
          OiipgClusterOps.createDirOnNode (selectedNodes[i], sfLocation);
          OiipgClusterOps.transferFileToNode (sItemLocationLocal,
                                              selectedNodes[i],
                                              sItemLocationRemote);
        }
        catch (OiipgRemoteOpsException oce)
        {
          throw new OiilActionException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }
      }
    }
  }

    /**
    * clusterDeinstallAction does the work for the deinstall of an object on the particular cluster
    * nodes specified by the remoteNodes input.
    * inputs contains key/value pairs as defined by the specifications of the action.
    */
  public void clusterDeinstallAction (
    Vector inputs,
    Vector inLogObjects)
    throws OiilDeinstallException
  {
    // Works like clusterInstallAction in reverse. It reads each node's Common Desktop location
    // from the registry and deletes the shortcut and then its group folder there, without touching
    // the local machine.
    String sFolderName = (String) retItem (inputs, "groupName");
    if (sFolderName == null)
    {
      sFolderName = "";
    }
    else
    {
      sFolderName = OiixPathOps.getStandardForm (sFolderName);
      sFolderName = OiixFunctionOps.replaceStr (sFolderName, "//", "/");
      sFolderName = OiixPathOps.getNativeForm (sFolderName);
    }

    String sItemName = (String) retItem (inputs, "itemName");
    String[] selectedNodes = (String[]) retItem (inputs, "remoteNodes");

    // A null remoteNodes input means there are no nodes, so the method returns without doing
    // anything.
    if (selectedNodes != null)
    {
      for (int i = 0; i < selectedNodes.length; i++)
      {
        // get remote location of Common Desktop Directory
        String sFolderLocation = "";
        try
        {
          sFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode (
            "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
            "Common Desktop", selectedNodes[i]);
        }
        catch (OiipgRemoteOpsException oce)
        {
          // A failed registry read stops the whole deinstall with an OiilDeinstallException, and
          // nodes after the failing one are left untouched.
          throw new OiilDeinstallException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }

        String sItemLocation = sFolderLocation + "\\" + sFolderName + "\\"
                                   + sItemName + ".lnk";
        String sfLocation = sFolderLocation + "\\" + sFolderName;

        OiixProgressListener oListnr =
          (OiixProgressListener) retItem (inputs, "ProgressListener");
        if (oListnr != null)
        {
          // As in install, the message names all selected nodes rather than just the current one.
          String sNodes = OiixFunctionOps.implodeList (selectedNodes, ",");

          String[] values =
          {
            sItemName, sNodes
          };
          String sProgMsg = MessageFormat.format (
            OiActionOiW32FoldersRes.getString (
            "S_CLUSTER_DELETE_DESKTOPITEM"), values);
          oListnr.setStatus (sProgMsg);
        }

        try
        {
          // The link is removed before its group folder, so the folder is empty by the time it is
          // deleted. With an empty group, there is no group folder and only the link is removed.
          OiipgClusterOps.removeFileOnNode (selectedNodes[i], sItemLocation);
          if (!sFolderName.equals(""))
            OiipgClusterOps.removeDirOnNode (selectedNodes[i], sfLocation);
        }
        catch (OiipgRemoteOpsException oce)
        {
          throw new OiilDeinstallException ("Cluster Exception",
                                         oce.getErrorMessage ());
        }
      }
    }
  }

  // ****************************************************************************
  public void deinstallAction (
    Vector inputs,
    Vector inLogObjects)
    throws OiilDeinstallException
  {
    Enumeration e = inputs.elements();
    // The group name is normalised the same way as at install, so the native removal looks up the
    // same folder and item the install created.
    String sFolderName = (String) retItem (inputs, "groupName");
    if (sFolderName == null)
    {
      sFolderName = "";
    }
    else
    {
      sFolderName = OiixPathOps.getStandardForm (sFolderName);
      sFolderName = OiixFunctionOps.replaceStr (sFolderName, "//", "/");
      sFolderName = OiixPathOps.getNativeForm (sFolderName);
    }

    String sItemName = (String) retItem (inputs, "itemName");
    try
    {
      // Removal happens only on the local machine; cluster nodes are handled by
      // clusterDeinstallAction.
      OiixFolderOps.ntRemoveDesktopItem (sFolderName, sItemName);
    }
    catch (OiipgPlatformNotSupportedException oe)
    {
      // unsupported platform: nothing to remove
    }
    catch(OiilNativeException ne)
    {
      String exName = ne.getExceptionString();
      String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
      // Uses the same key scheme as install, but raises OiilDeinstallException to match this
      // method's declared exception.
      throw new OiilDeinstallException(exName + "Exception",
                                    exDesc);
    }
  }

  // ****************************************************************************
  /**
  * saveAndInstallAction does nothing for this action.
  */
  public void saveAndInstallAction (
    Vector inputs,
    Vector outLogObjects,
    Vector outBackupObjects)
    throws OiilActionException
  {
  }

  // ****************************************************************************
  /**
  * saveAndDeinstallAction does nothing for this action.
  */
  public void saveAndDeinstallAction (
    Vector inputs,
    Vector inLogObjects,
    Vector outLogObjects,
    Vector outBackupObjects)
    throws OiilDeinstallException
  {

  }

  // ****************************************************************************
  /**
  * undoInstallAction does nothing for this action.
  */
  public void undoInstallAction (
    Vector inputs,
    Vector inLogObjects,
    Vector inBackupObjects)
    throws OiilUndoException
  {
  }

  // ****************************************************************************
  /**
  * undoDeinstallAction does nothing for this action.
  */
  public void undoDeinstallAction (
    Vector inputs,
    Vector inLogObjects,
    Vector inBackupObjects,
    Vector outLogObjects)
    throws OiilUndoException
  {
  }


  // ****************************************************************************
  /**
  * commitInstallAction does nothing for this action.
  */
  public void commitInstallAction (
    Vector inputs,
    Vector inLogObjects,
    Vector inBackupObjects,
    Vector outLogObjects)
    throws OiilCommitException
  {
  }


  // ****************************************************************************

  public void commitDeinstallAction (
    Vector inputs,
    Vector inLogObjects,
    Vector inBackupObjects)
    throws OiilCommitException
  {
  }


 /**
  * Returns the raw value stored under the given key. Callers cast it to the type they expect
  * (String, Integer, String[] or OiixProgressListener), so a value of another type for a key fails
  * with ClassCastException at the cast.
  */
 private Object retItem(Vector inputs, String param)
 {
     return OiilLibraryHelper.retItem(inputs, param);
 }




}
