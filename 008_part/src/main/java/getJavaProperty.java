/*
 * Answers installer queries for one property of the selected Java installation, given the oracle
 * home and the property name as named inputs. Each call passes the home to JDKHomeUtils, which
 * reloads only when the home changes, then returns either the resolved Java home or a value from
 * the cached JVM properties.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * OIIL query returning properties of the selected Java installation.
 * 
 */
public class getJavaProperty implements OiilQuery {

    /**
     * Detected once per instance from os.name starting with win, in any case.
     */
    private boolean isWindows;

	public static final String JAVA_HOME = "java.home";
	public static final String JAVA_VENDOR = "java.vendor";
	public static final String JAVA_ARCH = "java.arch";
	

	public getJavaProperty() {
		super();
		isWindows = System.getProperty("os.name").toLowerCase()
				.startsWith("win");
	}

	// ---------------------------------
	// Implementation of OiilQuery
	// ---------------------------------
	public Object performQuery(Vector inputs) throws OiilQueryException {

		// retItem yields null for an input that is not present.
		String oracleHome = (String) retItem(inputs, "oracleHome");
		String propertyName = (String) retItem(inputs, "propertyName");

		JDKHomeUtils.setOracleHome(oracleHome);
		
		// Names are compared ignoring case, so JAVA.HOME also matches.
		if (propertyName.equalsIgnoreCase(JAVA_HOME)) {
			return convertDirForReplacement(JDKHomeUtils.getJavaLoc());
		} else if (propertyName.equalsIgnoreCase(JAVA_VENDOR)) {
			String javaVendor = null;
			String vendor = JDKHomeUtils.getSelectedJvmProperties().getProperty("java.vendor");
			if (vendor == null) {
			    vendor = "";
			} else {
	            vendor = vendor.toLowerCase();
			}
            // The checks run in this order on the lowercased vendor, and the result is null when
            // none matches, including when the vendor property is absent.
            if (vendor.indexOf("sun") != -1) {
                javaVendor = "Sun";
            } else if (vendor.indexOf("oracle") != -1) {
                javaVendor = "Oracle";
            } else if (vendor.indexOf("ibm") != -1) {
                javaVendor = "IBM";
            } else if ((vendor.indexOf("hp") != -1) || (vendor.indexOf("hewlett") != -1)) {
                javaVendor = "HP";
            }
			return javaVendor;
		} else if (propertyName.equalsIgnoreCase(JAVA_ARCH)) {
		  return JDKHomeUtils.getSelectedJvmProperties().getProperty("sun.arch.data.model");
		}
		
		// Any other property name gets the same data-model value as java.arch.
		return JDKHomeUtils.getSelectedJvmProperties().getProperty("sun.arch.data.model");
	}

	private Object retItem(Vector inputs, String param) {
		int pos = OiixVectorOps.vectIndexOf(inputs, param);
		if (-1 == pos) {
			return null;
		}
		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
		return aie.getObject();
	}

	/**
	 * To be used when invoking property "java.home": on Windows, doubles
	 * each '\' so the path survives later replacement.
	 * 
	 * @param originalString
	 * @return modified string as required by OUI
	 */
	private String convertDirForReplacement(String originalString) {
		if (isWindows) {
			// Both arguments are regexes: the pattern matches one backslash and the replacement
			// writes two, so C:\jdk becomes C:\\jdk.
			return originalString.replaceAll("\\\\", "\\\\\\\\");
		} else {
			return originalString;
		}
	}

}
