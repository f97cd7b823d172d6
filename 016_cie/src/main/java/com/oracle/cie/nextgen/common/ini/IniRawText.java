package com.oracle.cie.nextgen.common.ini;

/**
 * Lines that are neither sections, pairs nor comments, kept when the format is preserved.
 */
public class IniRawText extends IniObject {
	private final StringBuffer m_sbText;

	public IniRawText(String line, int lineNumber) {
		m_sbText = new StringBuffer(line);
		this.setStartLineNumber(lineNumber);
	}

	/**
	 * Continuation lines join with the platform separator, and write adds one more at the end of
	 * the block.
	 */
	public void addLine(String line) {
		m_sbText.append(NEW_LINE).append(line);
	}

	public String toString() {
		return m_sbText.toString();
	}
}
