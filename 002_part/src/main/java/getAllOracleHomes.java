/*
 * Installer query that returns the locations of all Oracle homes, ignoring its inputs.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;

public class getAllOracleHomes implements OiilDescQuery {

	public String getDescription(Vector inputs) {
		return OiQueryAreasRes.getString("getAllOracleHomes_desc");
	}

	public Object performQuery( Vector inputs) throws OiilQueryException {

		/* Read all the oracle homes */
		try
		{
			String[] HomeLocs = OiipgOracleHomes.getAllOracleHomes();
			return HomeLocs;
		}
		catch (OiilNativeException oNativeException)
		{
		   // Any native read failure is reported under one fixed exception name,
		   // ErrorReadingWindowsRegistry, with its localized text; the native exception's own
		   // details are dropped.
		   String sExName = "ErrorReadingWindowsRegistry";
		   String sErrMsg = OiQueryAreasRes.getString(sExName +"_desc");
		   throw new OiilQueryException(sExName, sErrMsg);
		}
	}
}
