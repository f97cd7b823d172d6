package com.oracle.cie.nextgen.common.ini;

/**
 * An ini file line could not be parsed.
 */
public class IniParsingException extends Exception {

	/**
	 * Checked, so code that throws it must declare or catch it.
	 */
	public IniParsingException(String message) {
		super(message);
	}
}
