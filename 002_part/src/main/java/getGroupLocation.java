/*
 * Resolves the on-disk source location of a named file group inside the component being installed,
 * as an installer query. performQuery validates the group name, session and component inputs,
 * delegates to groupLocation, reports a missing group as GroupNotFound and returns the path in
 * native form. groupLocation combines the stage source root, the stage inventory's group-files
 * location for the component and the group's archive setting. From these it chooses between an
 * expanded directory and the archive location.
 */
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageArchiveInfo;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getGroupLocation implements OiilDescQuery {

    public String getDescription(Vector inputs){
        String[] variables = new String[1];
        String[] values = new String[1];
        variables[0] = new String("%1%");
        values[0] = (String)retItem( inputs, "groupName");
        String descStr = OiQueryAreasRes.getString("getGroupLocation_desc");

        descStr = OiixInstantiateString.processString(descStr, variables, values);
        return descStr;
    }

    public Object performQuery( Vector inputs) throws OiilQueryException {
        String groupName = (String)retItem( inputs, "groupName");
        // The session and component come from getNamedParam, while the group name uses the local
        // retItem; all three must be non-null to proceed.
        OiicPullSession installSession = (OiicPullSession)OiilActionInputElement.getNamedParam(inputs, "installSession");
        OiisCompInstallation compInstallation = (OiisCompInstallation)OiilActionInputElement.getNamedParam(inputs, "compInstallation");

        if(groupName == null || installSession == null || compInstallation == null){
                String exName = "InvalidInputException";
                String exString = OiQueryAreasRes.getString("InvalidInputException_desc");
                throw new OiilQueryException(exName, exString);
        }

        String retVal = groupLocation(groupName, installSession, compInstallation);

        if(retVal == null){
                String exName = "GroupNotFound";
                String exString = OiQueryAreasRes.getString("GroupNotFound_desc");
                String[] variables = new String[1];
                String[] values = new String[1];
                variables[0] = new String("%1%");
                values[0] = groupName;
                exString = OiixInstantiateString.processString(exString, variables, values);
                throw new OiilQueryException(exName, exString);
        }
        // Only the successful path is converted to native form; the exception message carries the
        // group name as given.
        return OiixPathOps.getNativeForm(retVal);
    }

        /*
        * Return location of a group within a component where group name and comp install ID are defined.
        */
    String groupLocation(String groupName, OiicPullSession installSession, OiisCompInstallation compInstallation){

        OiiiCompInstallID myID = compInstallation.getCompInstallID();

		OiiiSourceAccess sAccess = installSession.getSourceAccess();
		String sourceRoot = sAccess.getSourceRoot();

		// get the relative location of all group files from stage
        OiiiStageCompInvEntry scie = sAccess.getStageInventory().getStageCompInvEntry(myID);
        String groupsLoc = scie.getGroupFilesLoc();

		OiiiStageInventory stageInv = sAccess.getStageInventory();

		// get the stage archive info and check it for the current platform.
		OiiiStageCompInvEntry sc = stageInv.getStageCompInvEntry(myID);
		OiiiStageArchiveInfo sai = sc.getStageArchiveInfo(); 
		boolean stageArchive;
		// The stage-level archive counts only if it covers the current platform; with no archive
		// info, stageArchive is true and the group's own flag decides.
		if(sai != null) {
        	stageArchive = sai.isArchiveForPlat(OiixPlatform.getCurrentPlatform());	
        } else {
        	stageArchive = true; // no archive info: defer to the group's own setting
        }

        // get the archive info for the group.
        OiisFileGroup fg = compInstallation.getFileMap().getFileGroup(groupName);
	    // A null return here is what performQuery turns into GroupNotFound.
	    if ( ( fg == null ) ) // no such fileGroup : exit
	    {
	    	return null;
	    }
	    
        boolean grpArchive;
        // Archiving applies only when the stage archive, if any, covers this platform and the
        // group itself is archived.
        if(!stageArchive) {
			grpArchive = false;  // archive info doesn't contain archive of the current platform.
        } else {
			grpArchive = fg.isGroupArchived();
		}

		// return the location
		if(!grpArchive) {
			// Unarchived groups resolve to sourceRoot, groupsLoc, Expanded and the group's
			// relative location, joined by concatPath in that order.
			String groupRelLoc = fg.getGroupLocation();
			String groupAbsoLoc = OiixPathOps.concatPath(groupsLoc, "Expanded");
			groupAbsoLoc = OiixPathOps.concatPath(groupAbsoLoc, groupRelLoc);
			return OiixPathOps.concatPath(sourceRoot, groupAbsoLoc);
		} else {
			// Archived groups resolve to the group-files location itself under the source root,
			// with no per-group part.
			return OiixPathOps.concatPath(sourceRoot, groupsLoc);
		}
    }

    /**
     * Looks up the element tagged param and returns its object, or null when the tag is absent.
     */
    Object retItem(Vector inputs,String param) {
    	int pos = OiixVectorOps.vectIndexOf(inputs,param);
		if  (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
    }
}
