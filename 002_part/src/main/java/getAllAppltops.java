/*
 * Installer query that returns all appltop locations read through the Oracle homes helper,
 * ignoring its inputs and offering a fixed localized description.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;

public class getAllAppltops implements OiilDescQuery {

	public String getDescription(Vector inputs) {
		return OiQueryAreasRes.getString("getAllAppltops_desc");
	}

    /*
	 *  Return an array of strings with all appltop locations
	 */
	public Object performQuery( Vector inputs) throws OiilQueryException {
		return OiipgOracleHomes.getAllAppltops();
	}
}
