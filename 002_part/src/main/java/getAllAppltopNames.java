/*
 * Installer query that returns every appltop name from the shared areas queries, ignoring its
 * inputs, with a fixed localized description.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixAreasQueries;

public class getAllAppltopNames implements OiilDescQuery {

	public String getDescription(Vector inputs) {
		return OiQueryAreasRes.getString("getAllAppltopNames_desc");
	}

	/*
	 *  Return an array of strings with all appltop names
	 */
    public Object performQuery( Vector inputs) throws OiilQueryException {
    	return OiixAreasQueries.getAllAppltopNames();
    }
}
