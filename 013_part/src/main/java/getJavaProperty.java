/*
 * Answers an installer query about the Java runtime selected for an Oracle home. performQuery
 * reads the oracleHome and propertyName inputs and passes the home to JDKHomeUtils. It then
 * returns the Java location, a short vendor name or the data model. On Windows, backslashes in the
 * returned location are doubled.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getJavaProperty implements OiilQuery {
	/**
	 * Computed once per instance from os.name, e.g. "Windows 10" gives true.
	 */
	private boolean isWindows = System.getProperty("os.name").toLowerCase().startsWith("win");
	public static final String JAVA_HOME = "java.home";
	public static final String JAVA_VENDOR = "java.vendor";
	public static final String JAVA_ARCH = "java.arch";

	@Override
	public Object performQuery(Vector inputs) throws OiilQueryException {
		String oracleHome = (String) retItem(inputs, "oracleHome");
		String properyName = (String) retItem(inputs, "propertyName");

		JDKHomeUtils.setOracleHome(oracleHome);
		if (properyName.equalsIgnoreCase(JAVA_HOME)) {
			return convertDirForReplacement(JDKHomeUtils.getJavaLoc());
		} else if (properyName.equalsIgnoreCase(JAVA_VENDOR)) {
			// Maps the vendor string of the selected JVM to a short vendor name
			String javaVendor = null;
			String vendor = JDKHomeUtils.getSelectedJvmProperties().getProperty("java.vendor");
			if (vendor == null) {
				vendor = "";
			} else {
				vendor = vendor.toLowerCase();
			}
			// The first match wins, e.g. "Oracle Corporation" gives "Oracle". A vendor matching
			// none of these returns null.
			if (vendor.indexOf("sun") != -1) {
				javaVendor = "Sun";
			} else if (vendor.indexOf("oracle") != -1) {
				javaVendor = "Oracle";
			} else if (vendor.indexOf("ibm") != -1) {
				javaVendor = "IBM";
			} else if (vendor.indexOf("hp") != -1) {
				javaVendor = "HP";
			}
			return javaVendor;

		} else {
			// Any other property name is answered with the data model (32/64 bit)
			return JDKHomeUtils.getSelectedJvmProperties().getProperty("sun.arch.data.model");
		}

	}

	/**
	 * Returns the object held by the input element for param, or null when no element matches.
	 */
	private Object retItem(Vector inputs, String param) {
		int pos = OiixVectorOps.vectIndexOf(inputs, param);
		if (pos == -1) {
			return null;
		}
		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
		return aie.getObject();
	}

	private String convertDirForReplacement(String originalString) {
		if (isWindows) {
			// Both the regex and the replacement need doubled escaping, so each backslash becomes
			// two: C:\jdk becomes C:\\jdk.
			return originalString.replaceAll("\\\\", "\\\\\\\\");
		}
		return originalString;
	}

}
