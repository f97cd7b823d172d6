/*
 * Holds one name=value entry, trimming both parts and handling values continued over lines that
 * end in a space and backslash, plus %NAME% environment references. The constructors and
 * addValueLine run updateValue, which decides whether the value is complete; readFile keeps
 * feeding lines through addValueLine while isValueFinal is false.
 */
package com.oracle.cie.nextgen.common.ini;

import com.oracle.cie.nextgen.common.NLS;

public class IniPair extends IniObject {
	private String m_sName;
	private String m_sValue;
	private static final String EQUAL = "=";
	/**
	 * False while the last text added ended with the continuation marker.
	 */
	private boolean m_bValueFinal = true;
	private boolean m_bPreserveFormat = false;
	private static final String RHS_TERMINATOR = " \\";
	private static final char ENV_VAR_SEPARATOR = '%';
	private static final String DOUBLE_PERCENT_SIGN = "%%";
	private static final String SINGLE_PERCENT_SIGN = "%";

	public IniPair(String sName, String sValue) throws IniParsingException {
		this(sName, sValue, false);
	}

	public IniPair(String sName, String sValue, boolean bPreserveFormat)
			throws IniParsingException {
		this(sName, sValue, bPreserveFormat, 0);
	}

	public IniPair(String sName, String sValue, boolean bPreserveFormat,
			int lineNumber) throws IniParsingException {
		m_sName = sName.trim();
		m_sValue = sValue.trim();
		this.m_bPreserveFormat = bPreserveFormat;
		this.setStartLineNumber(lineNumber);
		updateValue();
	}

	public String getName() {
		return m_sName;
	}

	public String getValue() {
		return m_sValue;
	}

	/**
	 * Stores the trimmed value directly, with no continuation check and no %VAR% expansion.
	 */
	public void setValue(String sValue) {
		m_sValue = sValue.trim();
	}

	public boolean isValueFinal() {
		return this.m_bValueFinal;
	}

	public void addValueLine(String sValue) throws IniParsingException {
		if (this.m_bValueFinal)
			return;
		m_sValue += sValue;
		updateValue();
	}

	/**
	 * Without preservation, the marker is cut off and the value is expanded once complete. With
	 * preservation, the marker stays and NEW_LINE is appended so the text can be written back as
	 * read.
	 */
	private void updateValue() throws IniParsingException {
		if (m_sValue.endsWith(RHS_TERMINATOR)) {
			m_bValueFinal = false;
			if (!m_bPreserveFormat) {
				m_sValue = m_sValue.substring(0, m_sValue.length()
						- RHS_TERMINATOR.length());
			} else
				m_sValue += NEW_LINE;
		} else {
			m_bValueFinal = true;
			if (!m_bPreserveFormat)
				m_sValue = instantiateEnvVars(m_sValue);
		}
	}

	/**
	 * Replaces %NAME% with the environment value and %% with %. With HOME=/h, 'a%%b%HOME%c' copies
	 * 'a', turns %% into %, copies 'b', swaps in '/h' and copies 'c', giving 'a%b/hc'. An
	 * unmatched % or an unset variable throws IniParsingException.
	 */
	private String instantiateEnvVars(String sText) throws IniParsingException {
		StringBuffer sbOutput = new StringBuffer();
		int len = sText.length();
		int idx1 = -1;
		int idx2 = -1;
		for (int i = 0; i < len; i++) {
			idx1 = sText.indexOf(ENV_VAR_SEPARATOR, i);
			if (idx1 == -1) {
				sbOutput.append(sText.substring(i));
				break;
			}
			if (sText.startsWith(DOUBLE_PERCENT_SIGN, idx1)) {
				// found %%
				// convert it into % and continue
				sbOutput.append(sText.substring(i, idx1));
				sbOutput.append(SINGLE_PERCENT_SIGN);
				// skip second % for this iteration
				i = idx1 + 1;
				continue;
			}
			idx2 = sText.indexOf(ENV_VAR_SEPARATOR, idx1 + 1);
			if (idx2 == -1) {
				String sEnvVarName = sText.substring(idx1);
				throw new IniParsingException(NLS.getMsg(
						"S_ENV_VAR_NOT_FOUND", sEnvVarName));
			}
			sbOutput.append(sText.substring(i, idx1));
			String sEnvVarName = sText.substring(idx1 + 1, idx2);
			String sEnvVarValue = null;
			// Look up the variable in the host environment
			sEnvVarValue = System.getenv(sEnvVarName);
			if (sEnvVarValue == null) {
				throw new IniParsingException(NLS.getMsg(
						"S_ENV_VAR_NOT_FOUND", sEnvVarName));
			}
			sbOutput.append(sEnvVarValue);
			// The loop's i++ then resumes just after the closing %.
			i = idx2;
		}
		return sbOutput.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.m_sName);
		sb.append(EQUAL);
		sb.append(this.m_sValue);
		return sb.toString();
	}
}
