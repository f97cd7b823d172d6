package com.oracle.cie.nextgen.common.ini;

import java.io.IOException;
import java.io.Writer;

/**
 * An item of an ini file (section, pair, comment or raw text), remembering the line it started
 * on. It writes itself as its text, ended by a line separator.
 */
public abstract class IniObject {
	/**
	 * The platform separator: "\r\n" on Windows, "\n" elsewhere.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * 0 until it is set.
	 */
	private int m_nStartLineNumber;

	public int getStartLineNumber() {
		return m_nStartLineNumber;
	}

	public void setStartLineNumber(int lineNumber) {
		m_nStartLineNumber = lineNumber;
	}

	public void write(Writer writer) throws IOException {
		String text = toString();
		writer.write(text);
		// Adds a separator only when one is missing, so text that already ends with one is not
		// doubled.
		if (!text.endsWith(NEW_LINE))
			writer.write(NEW_LINE);
	}
}
