/*
 * Install query whose input is the platform group common name in "platGroup". That name is also
 * placed as {0} into the description text.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Description:
 * Return true/false depending on whether the current platform exists in the input group
 * 
 */
public class isCurrentPlatformInGroup implements OiilDescQuery
{
    public isCurrentPlatformInGroup()
    {
    }

    public String getDescription(Vector inputs)
    {
        String descStr = OiQueryGeneralRes.getString("isCurrentPlatformInGroup_desc");
        String platGroup = (String) OiilActionInputElement.getNamedParam(inputs, "platGroup");
        Object[] values = {platGroup};
        return MessageFormat.format(descStr, values);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
    	String platGroup = (String) OiilActionInputElement.getNamedParam(inputs, "platGroup");
    	// The group name is turned into a group ID, and OiixGeneralQueries.isPlatInGroup checks
    	// the current platform ID against it. The answer is wrapped in a Boolean because
    	// performQuery returns an Object.
    	int curPlat = OiixPlatform.getCurrentPlatform();
    	int groupID = OiixPlatform.getPlatGroupIDFromCommonName(platGroup);
    	return new Boolean(OiixGeneralQueries.isPlatInGroup(groupID, curPlat));
    }
}
