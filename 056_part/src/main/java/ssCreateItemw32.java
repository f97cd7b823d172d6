/*
 * Creates and removes a Windows program-group shortcut (.lnk) described by installer variables,
 * and copies or deletes that shortcut on remote cluster nodes. Every entry method reads its inputs
 * from the same variable vector through retItem. Group and path values are put into standard form
 * and then native form before use. Native failures are turned into action or deinstall exceptions
 * whose text is looked up in OiActionOiW32FoldersRes under the native error string plus
 * "Exception_desc". Cloning repeats the local install, and the save, undo and commit steps do
 * nothing.
 */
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
import oracle.sysman.oii.oiix.OiixFolderOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssCreateItemw32 implements OiilAction, OiilActionCloneCapable, OiilActionClusterOps
{

    public ssCreateItemw32()
    {
    }

    /**
     * Builds a readable description of the item by filling the eight placeholders %1% to %8% of
     * the ntCreateItem_desc resource. They take, in order, the exe name, param name, group, item,
     * working dir, icon file, icon index and the joined multi-parameters. Missing values become ""
     * or " ". For example, an icon of 3 gives "3" for %7%, and no icon gives " ".
     */
    public String getDescription(Vector oVInstVars)
    {
        String    descStr;
        String []oAttrInput = new String[8];
        String []oAttrValue = new String[8];

        oAttrInput[0] = new String("%1%");	// Param 0
        oAttrInput[1] = new String("%2%");	// Param 1
        oAttrInput[2] = new String("%3%");	// Param 2
        oAttrInput[3] = new String("%4%");	// Param 3
        oAttrInput[4] = new String("%5%");	// Param 4
        oAttrInput[5] = new String("%6%");	// Param 5
        oAttrInput[6] = new String("%7%");	// Param 6
        oAttrInput[7] = new String("%8%");	// Param 7

        String sExeName = (String)retItem( oVInstVars, "exeName" );
        if ( sExeName == null ) 
        {
            sExeName = "";
        }
        oAttrValue[0] = sExeName;
        String sParam = (String)retItem( oVInstVars, "paramName" );
        if ( sParam == null )
        {
            oAttrValue[1] = new String( " " );
        }
        else
        {
            oAttrValue[1] = new String( sParam );
        }
        // groupName falls back to "" when it is absent; itemName is wrapped with new String,
        // which throws NullPointerException when it is absent. The other fields fall back to ""
        // or " ".
        String sGroup = (String) retItem( oVInstVars, "groupName" );
        oAttrValue[2] = ( sGroup == null ) ? "" : sGroup;
        oAttrValue[3] = new String( (String) retItem( oVInstVars, "itemName" ) );
        String sWorkingDir = (String)retItem( oVInstVars, "workingDir" );
        if ( sWorkingDir == null )
        {
            sWorkingDir = "";
        }
        oAttrValue[4] = sWorkingDir;
        String sIconfile = (String)retItem( oVInstVars, "iconFileName" );
        if ( sIconfile == null )
        {
            oAttrValue[5] = new String( " " );
        }
        else
        {
            oAttrValue[5] = new String( sIconfile );
        }
        Integer nIcon = (Integer)retItem( oVInstVars, "icon" );
        if ( nIcon == null )
        {
            oAttrValue[6] = new String( " " ); 
        } else {
            oAttrValue[6] = new String ( nIcon.toString() );
        }
        String[] multiParam = (String[])retItem( oVInstVars, "multiparamName" );
        oAttrValue[7] = convertStringArrayToString( multiParam );
        descStr = (String)OiActionOiW32FoldersRes.getString("ntCreateItem_desc");
        descStr = OiixInstantiateString.processString( descStr, oAttrInput, oAttrValue );

        return descStr;
    }

    /**
     * Joins the elements with single spaces and wraps in double quotes any element that contains a
     * space and does not already start with a quote. For example, {"a b", "c"} gives "\"a b\" c".
     * A null or empty array gives "".
     */
    private String convertStringArrayToString( String val[] )
    {
        String sVal = "";
        if ( val == null )
        {
            return sVal;
        }
        for( int i=0; i < val.length; i++ )
        {
            String sTemp = (String)val[ i ];
            if( ( sTemp.indexOf(' ') != -1)&&
                !(sTemp.startsWith("\"")) ) 
            {
                sTemp = "\"" + sTemp + "\"";
            }
            sVal += sTemp;

            // A separator is added only between elements, so the result has no trailing space.
            if( ( i + 1 ) != val.length )
            {
                sVal += " ";
            }
        } 
        return sVal;
    }

    /**
     * A clone is created exactly like a fresh install, so both take the same inputs and raise the
     * same exceptions.
     */
    public void cloneAction(Vector oVInstVars, Vector oVLogObjs)
        throws OiilActionException
    {
        installAction( oVInstVars, oVLogObjs );
    }

    /**
     * Gathers and normalizes every shortcut setting, checks the combined parameter length, reports
     * progress and then asks OiixFolderOps.ntCreateItem to create the item in the local program
     * group.
     */
    public void installAction(Vector oVInstVars, Vector oVLogObjs) 
        throws OiilActionException 
    {
        oVInstVars.elements();
        String sExeName = (String)retItem( oVInstVars, "exeName" );
        if ( sExeName == null )
        {
            sExeName = "";
        }
        else
	{
            // The path is converted to standard form first and then to native form, so mixed
            // separators in the input end up in the platform's own form.
            sExeName = OiixPathOps.getStandardForm( sExeName );
            sExeName = OiixPathOps.getNativeForm( sExeName );
        }
        String paramName = (String)retItem( oVInstVars, "paramName" );
        if (paramName == null )
        {
            paramName = "";
        }
        else if( paramName.indexOf(' ') != -1 )
        {
            if ( !paramName.startsWith("\"") )
                paramName = "\"" + paramName;
            if ( !paramName.endsWith("\"") )
                paramName += "\"";
        }
        String sFolderName = (String)retItem( oVInstVars, "groupName" );
        if ( sFolderName == null )
        {
            sFolderName = "";
        }
        else
	{
            sFolderName = OiixPathOps.getStandardForm( sFolderName );
            // Doubled slashes are collapsed while the path is in standard form, before the native
            // conversion. For example, A//B becomes A/B.
            sFolderName = OiixFunctionOps.replaceStr( sFolderName, "//", "/" );
            sFolderName = OiixPathOps.getNativeForm( sFolderName ); // Use getNativeForm
        }
        String sItemName = (String)retItem( oVInstVars, "itemName" );
        String sWorkingDir = (String)retItem( oVInstVars, "workingDir" );
        if ( sWorkingDir != null ) 
        {
            sWorkingDir = OiixPathOps.getStandardForm( sWorkingDir );
            sWorkingDir = OiixPathOps.getNativeForm( sWorkingDir );
        } 
        else 
        {
            sWorkingDir = "";
        }
        String sIconFile = (String)retItem( oVInstVars, "iconFileName" );
        if ( sIconFile == null ) 
        {
            // With no icon file given, the icon is taken from the normalized exe path.
            sIconFile = new String( sExeName );
        }
        else
        {
            sIconFile = OiixPathOps.getStandardForm( sIconFile );
            sIconFile = OiixPathOps.getNativeForm( sIconFile );
        }
        Integer nIcon = (Integer)retItem( oVInstVars, "icon" );
        if( nIcon == null )
        {
            nIcon = new Integer( 0 );
        }
        Integer runAsAdmin = (Integer)retItem( oVInstVars, "runAsAdmin" );
        if( runAsAdmin == null )
        {
            runAsAdmin = new Integer( 0 );
        }
        String[] multiParam = (String[])retItem( oVInstVars,
                                "multiparamName" );
        // The single parameter comes first, followed by the joined multi-parameters. For example,
        // -x with {"a b"} gives -x "a b". The trim removes the trailing space left when the
        // multi-parameter list is null or empty.
        if( !paramName.equals("") )
        {
            paramName = paramName + " " + convertStringArrayToString( multiParam );
            paramName = paramName.trim();
        }
        else
        {
            paramName = convertStringArrayToString( multiParam );
        }
        // The limit applies to the combined string, so 250 characters of paramName plus a
        // 10-character multi-parameter exceeds it. The exception key is AddItemException.
        if ( paramName.length() > 256 )
        {
            String exName = "AddItem";
            String exDesc = OiActionOiW32FoldersRes.getString( exName + "Exception_desc" );
            throw new OiilActionException( exName  + "Exception", exDesc );
        }
        Integer nCmdType = (Integer)retItem( oVInstVars, "cmdType" );
        if( nCmdType == null )
        {
            // -1 is passed through as the command type when cmdType is absent.
            nCmdType = new Integer( -1 );
        }
	/* Try to update the progress listener if it is present.  */

        OiixProgressListener  oListnr       = (OiixProgressListener)retItem( oVInstVars, "ProgressListener" );

        if (oListnr != null) {
            String[]  values = { sItemName, sFolderName };
            // MessageFormat fills {0} with the item name and {1} with the normalized folder name.
            String    sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CREATEITEM_PROG_MESG"), values);;

            oListnr.setStatus(sProgMsg);
        }

        try {
            // An unsupported platform is caught with an empty handler, so the method returns
            // normally without creating an item.
            OiixFolderOps.ntCreateItem (sExeName, paramName, sFolderName, 
                                        sItemName, sIconFile, nIcon, sWorkingDir,
                                        nCmdType, runAsAdmin );
        } catch( OiipgPlatformNotSupportedException oe ) {
        } catch( OiilNativeException ne ) {
            // The native error string selects both the exception key and its resource description.
            // For example, an error string X yields key XException and the text of resource
            // XException_desc.
            String exName = (String)ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilActionException( exName + "Exception", exDesc );
        }

    }	 


	/**
	 * Copies the shortcut built locally for this group and item into the Common Programs folder of
	 * each node in remoteNodes. A null or empty node list returns at once.
	 */
	public void clusterInstallAction(Vector oVInstVars, Vector oVLogObjs) 
		throws OiilActionException 
	{
		String oVFolderLocation = "";
		String sFolderName = (String)retItem( oVInstVars, "groupName" );
		int	nUser = 0;
		String[] selectedNodes = (String[])retItem( oVInstVars, "remoteNodes" );

		if(selectedNodes == null || selectedNodes.length == 0) {
			return;
		}

		if ( sFolderName == null )
		{
			sFolderName = "";
		}
		else
	    {
        	sFolderName = OiixPathOps.getStandardForm( sFolderName );
	        sFolderName = OiixFunctionOps.replaceStr( sFolderName, "//", "/" );
			sFolderName = OiixPathOps.getNativeForm( sFolderName ); // Use getNativeForm
	    }

		String sItemName = (String)retItem( oVInstVars, "itemName" );

		// The current platform code selects the branch. Any code other than the three listed uses
		// both local user locations. The listed codes use only the common location, which is read
		// again for each node.
		if (OiixPlatform.getCurrentPlatform() != 912 && OiixPlatform.getCurrentPlatform() != 208 
			&& OiixPlatform.getCurrentPlatform() != 233 )
		{
			nUser = 0;	// Common-Look in common Folder Location local
			String oVFolderLocationLocalGeneral = "";
			try {
				oVFolderLocationLocalGeneral = OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
			} catch( OiipgPlatformNotSupportedException oe ) {
			} catch( OiilNativeException ne ) {
				String exName = (String)ne.getExceptionString();
				String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
				throw new OiilActionException( exName + "Exception", exDesc );
			}
			nUser = 1;	 // Private-Look in local user Folder Location.
			String oVFolderLocationLocalCurrent = "";
			try {
				oVFolderLocationLocalCurrent = OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
			} catch( OiipgPlatformNotSupportedException oe ) {
			} catch( OiilNativeException ne ) {
				String exName = (String)ne.getExceptionString();
				String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
				throw new OiilActionException( exName + "Exception", exDesc );
			}

			String sItemLocationLocal = oVFolderLocationLocalGeneral + "\\" + sFolderName + "\\" + sItemName + ".lnk";
			String sItemLocationLocalCurrent = oVFolderLocationLocalCurrent + "\\" + sFolderName + "\\" + sItemName + ".lnk";

			for (int i=0; i<selectedNodes.length; i++)
			{
				// Common-Look in Common ProgramFiles for each remote node.
				try {
					// The target folder is read from each remote node's own registry, so nodes may
					// place the shortcut at different paths.
					oVFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode(
					        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
					        "Common Programs", selectedNodes[i]);
				} catch( OiipgRemoteOpsException oce ) {
					throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
				}
				String sItemLocation = oVFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";

				// The progress message lists every selected node joined by commas, not just the
				// node currently being handled.
				OiixProgressListener  oListnr       = (OiixProgressListener)retItem( oVInstVars, "ProgressListener" );

				if (oListnr != null) {
					String sNodes 	= OiixFunctionOps.implodeList( selectedNodes, "," );
					String[]  values = { sItemName, sNodes };
					String    sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_CREATE_ITEM"), values);;
        	        	oListnr.setStatus(sProgMsg);
				}

				try {
			        // The group directory is created on the node before each transfer into it. Any
			        // remote failure stops the loop and is raised as a cluster action exception.
			        OiipgClusterOps.createDirOnNode(selectedNodes[i], oVFolderLocation + "\\" + sFolderName);
					OiipgClusterOps.transferFileToNode(sItemLocationLocal, selectedNodes[i], sItemLocation);
					OiipgClusterOps.createDirOnNode(selectedNodes[i], oVFolderLocation + "\\" + sFolderName);
					OiipgClusterOps.transferFileToNode(sItemLocationLocalCurrent, selectedNodes[i], sItemLocation);
				} catch( OiipgRemoteOpsException oce ) {
					throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
				}
			}
		} else
		{
			nUser = 0;	// common folder for locally selected node for file repository
			String oVFolderLocationLocal = "";

			for (int i=0; i<selectedNodes.length; i++)
			{
				try {
					// If this call reports an unsupported platform, the registry read below is
					// skipped. oVFolderLocation then keeps its value from the previous node, or ""
					// on the first node.
					oVFolderLocationLocal = OiixFolderOps.GetNativeFolderLocationLocal(0, nUser);
					try {
						oVFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode(
						        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
						        "Common Programs", selectedNodes[i]);
					} catch( OiipgRemoteOpsException oce ) {
						throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
					}					
				} catch( OiipgPlatformNotSupportedException oe ) {
				} catch( OiilNativeException ne ) {
					String exName = (String)ne.getExceptionString();
					String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
					throw new OiilActionException( exName + "Exception", exDesc );
				}
				String sItemLocationLocal1 = oVFolderLocationLocal + "\\" + sFolderName + "\\" + sItemName + ".lnk";
				String sItemLocationRemote = oVFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";
				// sfLocation is the group directory on the node. It is created before the shortcut
				// is copied to sItemLocationRemote inside it.
				String sfLocation = oVFolderLocation + "\\" + sFolderName;

				OiixProgressListener  oListnr  = (OiixProgressListener)retItem( oVInstVars, "ProgressListener" );

				if (oListnr != null) {
					String sNodes 	= OiixFunctionOps.implodeList( selectedNodes, "," );
					String[]  values = { sItemName, sNodes };
					String    sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_CREATE_ITEM"), values);;
	                	oListnr.setStatus(sProgMsg);
				}
				try {
					// Both branches pass the node first to createDirOnNode.
					OiipgClusterOps.createDirOnNode(selectedNodes[i], sfLocation);
					OiipgClusterOps.transferFileToNode(sItemLocationLocal1, selectedNodes[i], sItemLocationRemote);
				} catch( OiipgRemoteOpsException oce ) {
					throw new OiilActionException("Cluster Exception", oce.getErrorMessage());
				}
			}
		}
	} 

	/**
	 * Deletes the shortcut, and then its group directory, from each node's Common Programs folder.
	 * A null node list returns at once, and an empty list makes no remote calls.
	 */
	public void clusterDeinstallAction(Vector oVInstVars, Vector oVLogObjs) 
		throws OiilDeinstallException 
	{

		String sFolderName = (String)retItem( oVInstVars, "groupName" );
		if ( sFolderName == null )
		{
			sFolderName = "";
		}
		else
	    {
        	sFolderName = OiixPathOps.getStandardForm( sFolderName );
	        sFolderName = OiixFunctionOps.replaceStr( sFolderName, "//", "/" );
			sFolderName = OiixPathOps.getNativeForm( sFolderName ); // Use getNativeForm
	    }

		String sItemName = (String)retItem( oVInstVars, "itemName" );
		String oVFolderLocation;
		String[] selectedNodes = (String[])retItem( oVInstVars, "remoteNodes" );

		if(selectedNodes == null ) {
			return;
		}

		for (int i=0; i<selectedNodes.length; i++)
		{
			try {
				// Common-Look in Common ProgramFiles for each remote node.
				try {
					oVFolderLocation = OiipwClusterWindowsOps.getRegStringDataOnNode(
					        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
					        "Common Programs", selectedNodes[i]);
				} catch( OiipgRemoteOpsException oce ) {
					throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
				}
				// The paths mirror those used at cluster install: location\group\item.lnk and
				// location\group.
				String sItemLocation = oVFolderLocation + "\\" + sFolderName + "\\" + sItemName + ".lnk";
				String sfLocation = oVFolderLocation + "\\" + sFolderName;

		        OiixProgressListener  oListnr       = (OiixProgressListener)retItem( oVInstVars, "ProgressListener" );

		        if (oListnr != null) {
					String sNodes 	= OiixFunctionOps.implodeList( selectedNodes, "," );
			        String[]  values = { sItemName, sNodes };
				 	String    sProgMsg = java.text.MessageFormat.format(OiActionOiW32FoldersRes.getString("S_CLUSTER_DELETE_ITEM"), values);;

		         	oListnr.setStatus(sProgMsg);
				}

				OiipgClusterOps.removeFileOnNode(selectedNodes[i], sItemLocation);
				// The group directory is removed only when a group was given. Otherwise sfLocation
				// would be the Common Programs folder itself.
				if ( sFolderName.length() > 0 )
					OiipgClusterOps.removeDirOnNode(selectedNodes[i], sfLocation);
				// The parent is removed only for a nested group, so the Common Programs folder
				// itself and its parent are left in place.
				if ( new File(sFolderName).getParent() != null )
					OiipgClusterOps.removeDirOnNode(selectedNodes[i], new File(sfLocation).getParent());
			} catch( OiipgRemoteOpsException oce ) {
				// The first remote failure ends the loop, so nodes later in the list are left
				// untouched.
				throw new OiilDeinstallException("Cluster Exception", oce.getErrorMessage());
			}
		}
	}

    /**
     * Removes the item from the local program group through ntRemoveItem, using the same group
     * normalization as install. An unsupported platform is ignored, and native errors become
     * deinstall exceptions.
     */
    public void deinstallAction(Vector oVInstVars, Vector oVLogObjs) 
        throws OiilDeinstallException 
    {

        oVInstVars.elements();
        String sItemName = (String)retItem( oVInstVars, "itemName" );
        String sFolderName = (String)retItem( oVInstVars, "groupName" );
        if ( sFolderName == null )
        {
            sFolderName = "";
        }
        else
	    {
        	 sFolderName = OiixPathOps.getStandardForm( sFolderName );
	         sFolderName = OiixFunctionOps.replaceStr( sFolderName, "//", "/" );
			 sFolderName = OiixPathOps.getNativeForm( sFolderName ); // Use getNativeForm
	    }

        try {
            OiixFolderOps.ntRemoveItem (sFolderName, sItemName);
        } catch( OiipgPlatformNotSupportedException oe ) {
        } catch( OiilNativeException ne ) {
            String exName = (String)ne.getExceptionString();
            String exDesc = OiActionOiW32FoldersRes.getString(exName + "Exception_desc");
            throw new OiilDeinstallException( exName + "Exception", exDesc );
        }
    }


    /**
     * Does nothing and adds nothing to oVBckupObjs.
     */
    public void saveAndInstallAction(Vector oVInstVars, Vector oVLogObjs, Vector oVBckupObjs) 
        throws OiilActionException {
    }

    /**
     * Does nothing, so no backup exists for the undo steps below.
     */
    public void saveAndDeinstallAction(Vector oVInstVars, Vector oVInstLogObjs, Vector oVDeinstLogObjs, Vector oVDeinstBckupObjs) 
        throws OiilDeinstallException {
    }

    /**
     * Does nothing.
     */
    public void undoInstallAction(Vector oVInstVars, Vector oVInstLogObjs, Vector oVInstBckupObjs) 
        throws OiilUndoException{
    }
                
    /**
     * Does nothing.
     */
    public void undoDeinstallAction(Vector oVInstVars, Vector oVInstLogObjs, Vector oVInstBckupObjs, Vector oVDeinstLogObjs) 
        throws OiilUndoException{
    }

    /**
     * Does nothing.
     */
    public void commitInstallAction(Vector oVInstVars, Vector oVInstLogObjs, Vector oVInstBckupObjs, Vector oVDeinstLogObjs) 
        throws OiilCommitException{
    }

    /**
     * Does nothing.
     */
    public void commitDeinstallAction(Vector oVInstVars, Vector oVInstLogObjs, Vector oVInstBckupObjs) 
        throws OiilCommitException{
    }


    /**
     * Looks up a named installer variable through OiilLibraryHelper. Callers cast the result to
     * String, Integer, String[] or OiixProgressListener, so a value stored with a different type
     * makes the cast throw ClassCastException.
     */
    private Object retItem(Vector inputs, String param) {
        return (OiilLibraryHelper.retItem(inputs,param));
    }

}
