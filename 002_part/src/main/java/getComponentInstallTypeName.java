import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Answers with the install type name of the given component installation.
 */
public class getComponentInstallTypeName implements OiilDescQuery {

	/*
	 * Return a string describing the functionality of the query
	 */
    public String getDescription(Vector inputs){
        String descStr = OiQueryAreasRes.getString("getComponentInstallTypeName_desc");
        return descStr;
    }

	/*
	 *  @param inputs - A vector of OiilActionInputElement with input parameter name as tag and value
	 *  @param compInstall =  OiisCompInstallation object
	 * Return the install type name of the component
	 */
    public Object performQuery( Vector inputs) throws OiilQueryException {

        // The "compInstallation" input is required; if it is absent, retItem returns null and the
        // following call throws NullPointerException.
        OiisCompInstallation compInstall = (OiisCompInstallation)retItem( inputs, "compInstallation");
        compInstall.getCompInstallID();
		// The install type name is the value of getDepModeName.
		return compInstall.getDepModeName();
	}

	/**
	 * Returns the value tagged with param, or null when the tag is absent.
	 */
	Object retItem(Vector inputs,String param) {
		int pos = OiixVectorOps.vectIndexOf( inputs,param );
		if  (pos == -1)
			return null;
		OiilActionInputElement aie = ( (OiilActionInputElement) inputs.elementAt( pos) );
		return aie.getObject();
	}
}
