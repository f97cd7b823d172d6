package com.oracle.cie.nextgen.common.ini;

/**
 * Comment lines, kept as written when the format is preserved.
 */
public class IniComment extends IniObject {
	private final StringBuffer m_sbText;

	public IniComment(String line) {
		// Starts at line number 0.
		this(line, 0);
	}

	public IniComment(String line, int lineNumber) {
		m_sbText = new StringBuffer(line);
		this.setStartLineNumber(lineNumber);
	}

	/**
	 * Joins with the platform separator, so toString gives the whole block.
	 */
	public void addLine(String line) {
		m_sbText.append(NEW_LINE).append(line);
	}

	public String toString() {
		return m_sbText.toString();
	}
}
