/*
 * Loads a line-oriented name=value file into an ordered list of sections, comments and raw text,
 * lets callers read and change values, and writes the list back out. readFile builds the list. It
 * always starts the list with a DEFAULT_SECTION that catches pairs found before any header, then
 * reads the response-file version and the INCLUDE list. The profile getters and setters load the
 * file lazily when the list is empty, and they turn format preservation on first so comments and
 * raw lines survive a rewrite. Lookups go through getSection and the section's getPair, both
 * case-insensitive, and writeFileTo walks the same list in order.
 */
package com.oracle.cie.nextgen.common.ini;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;
import java.util.logging.Logger;

public class IniFile {
	/**
	 * logger
	 */
	private static Logger _logger = Logger.getLogger("com.oracle.cie");

	public static final String LS = System.getProperty("line.separator");
	public static final String DEFAULT_SECTION = "DEFAULT_SECTION";
	public static final String GENERAL_SECTION = "General";
	public static final String SESSION_SECTION = "SESSION";
	public static final String INCLUDE_SECTION = "INCLUDE";
	public static final String INCLUDE_KEY = "INCLUDE";
	public static final String RESPONSEFILE_VERSION_KEY = "RESPONSEFILE_VERSION";
	public static final String S_RSP_VERSION = "1.7.0";
	public static final String S_RSP_VERSION_2_2_1 = "2.2.1.0.0";
	private static final String DELIM = ",";
	private static final String LEFT_CURLY = "{";
	private static final String RIGHT_CURLY = "}";

	/**
	 * Top-level items in file order; pairs never go here directly, only inside sections (see
	 * addItem).
	 */
	private Vector<IniObject> m_Contents = new Vector<IniObject>();
	/**
	 * When true, comments and raw lines are kept, continuation markers stay in values and %VAR% is
	 * not expanded; every lazy load sets it to true.
	 */
	private boolean m_bPreserveFormat = false;

	// Reading context
	private static final int SECTION = 1;
	/**
	 * These values record what the previous line was, so readFile can merge runs of comment or raw
	 * lines and send continuation lines to the last pair.
	 */
	private static final int COMMENT = 2;
	private static final int RAW_TEXT = 3;
	private static final int VARIABLE = 4;

	private String m_sFileName;
	private static String COMMENT_CHAR = "#";
	private static char EQUAL_CHAR = '=';
	/**
	 * Null until readFile finds an INCLUDE list in the default section; found entries are
	 * appended.
	 */
	private Vector<String> m_vIncludeFiles = null;
	private String m_rspVersion = null;

	public IniFile(String sRAFFileName) {
		this(sRAFFileName, false);
	}

	public IniFile(String sRAFFileName, boolean bPreserveFormat) {
		m_sFileName = sRAFFileName;
		m_bPreserveFormat = bPreserveFormat;
	}

	public Vector<String> getIncludeFiles() {
		return m_vIncludeFiles;
	}

	private void setIncludeFiles(Vector<String> vVect) {
		m_vIncludeFiles = vVect;
	}

	/**
	 * Drops every top-level item before the first section and puts one comment holding sHeader at
	 * the front; if no section is found nothing is dropped. An IOException from the lazy load is
	 * ignored so a header can be set on a file that does not exist yet.
	 */
	public void setHeader(String sHeader) {
		if (m_Contents == null || m_Contents.isEmpty()) {
			try {
				m_bPreserveFormat = true;
				readIniFile();
			}
			catch (IOException ex) {
				// setting header on new file
			}
		}
		// Find header range
		int firstSectionIdx = 0;
		for (int i = 0; i < m_Contents.size(); i++) {
			IniObject item = m_Contents.elementAt(i);
			if (item instanceof IniSection) {
				firstSectionIdx = i;
				break;
			}
		}
		for (int i = 0; i < firstSectionIdx; i++)
			m_Contents.removeElementAt(0);
		this.m_Contents.insertElementAt(new IniComment(sHeader), 0);
	}

	public String getHeader() {
		if (m_Contents == null || m_Contents.isEmpty()) {
			try {
				m_bPreserveFormat = true;
				readIniFile();
			}
			catch (IOException ex) {
				// reading header of new file
			}
		}
		// Joins each top-level item's toString plus a line separator until the first section, so a
		// list that starts with a section yields an empty string.
		String sHeader = "";
		IniIterator iterator = getIterator(false);
		while (iterator.hasMoreItems()) {
			Object item = iterator.nextItem();
			if (item instanceof IniSection)
				break;
			sHeader += item.toString();
			sHeader += LS;
		}
		return sHeader;
	}
	
	public String getRSPVersion() {
		return m_rspVersion;
	}

	/**
	 * Returns null for an unknown section; otherwise returns pair names in stored order, skipping
	 * comments and raw text.
	 */
	public Vector<String> getVarsInSection(String sSection) {
		IniSection section = getSection(sSection);
		if (section == null)
			return null;
		Vector<String> vVars = new Vector<String>();
		IniIterator iterator = section.getIterator(true);
		while (iterator.hasMoreItems()) {
			IniPair pair = (IniPair) iterator.nextItem();
			vVars.addElement(pair.getName());
		}
		return vVars;
	}

	public String getProfileString(String sSection, String sVar,
			String sDefValue) throws IOException {
		// Lazy load; unlike the setters, a read failure here propagates as IOException.
		if (m_Contents == null || m_Contents.isEmpty()) {
			m_bPreserveFormat = true;
			readIniFile();
		}
		IniPair pair = getPair(sSection, sVar);
		if (pair == null)
			return sDefValue;
		return pair.getValue();
	}
	
	public String[] getProfileStringList(String sSection, String sVar,
			String[] sDefValues) throws IOException {
		if (m_Contents == null || m_Contents.isEmpty()) {
			m_bPreserveFormat = true;
			readIniFile();
		}
		IniPair pair = getPair(sSection, sVar);
		if (pair == null)
			return sDefValues;
		
		String value = pair.getValue();
		// A value that is not in brace-list form makes this return null, not sDefValues.
		return extractStringList(value);	
	}
	
	/**
	 * Parses a brace list. For { "a", b } the braces are stripped and the rest is split on each
	 * comma into ' "a"' and ' b '. Each piece is trimmed and one pair of surrounding quotes is
	 * removed, giving [a, b]. Returns null for null input, missing braces, or a piece that opens a
	 * quote without closing it.
	 */
	public String[] extractStringList(String value) {
		if (value == null) {
			return null;
		}
		
		value = value.trim();
		if (!value.startsWith(LEFT_CURLY) || !value.endsWith(RIGHT_CURLY)) {
			return null;
		}
		value = value.substring(1, value.length()-1);
		String[] arr = value.split(DELIM);
		for (int i = 0; i < arr.length; ++i) {
			arr[i] = arr[i].trim();
			if (arr[i].startsWith("\"") && arr[i].endsWith("\"")) {
				arr[i] = arr[i].substring(1, arr[i].length()-1);
			} else if (arr[i].startsWith("\"") && !arr[i].endsWith("\"")) {
				return null;
			}
		}
		return arr;
	}

	/**
	 * Updates an existing pair in place, otherwise appends it and creates the section at the end
	 * if needed. A missing file counts as empty, and a parsing error from addPair is only printed.
	 */
	public void setProfileString(String sSection, String sVar, String sValue) {
		if (m_Contents == null || m_Contents.isEmpty()) {
			try {
				m_bPreserveFormat = true;
				readIniFile();
			}
			catch (IOException ex) {
				// setting value on new file
			}
		}
		IniPair pair = getPair(sSection, sVar);
		if (pair != null)
			pair.setValue(sValue);
		else {
			try {
				addPair(sSection, sVar, sValue);
			}
			catch (IniParsingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setRSPVersion(String version) {
		m_rspVersion = version;
	}

	/**
	 * The first call creates the section if needed, so the description becomes a comment placed
	 * just ahead of the pair; a null or empty description leaves any existing one alone.
	 */
	public void setProfileString(String sSection, String sVar, String sValue,
			String sDesc) {
		this.setProfileString(sSection, sVar, sValue);
		IniSection section = getSection(sSection);
		if (sDesc != null && sDesc.length() != 0)
			section.setPairDesc(sVar, sDesc);
	}

	public void writeFile() throws IOException {
		writeFileTo(m_sFileName);
	}

	public void writeFileTo(String sFullPath) throws IOException {
		writeFileTo(new File(sFullPath));
	}

	/**
	 * Overwrites dest with each top-level item followed by a platform line separator, using the
	 * platform default charset; each section writes its own items.
	 */
	public void writeFileTo(File dest) throws IOException {
		FileOutputStream outStream = new FileOutputStream(dest);
		OutputStreamWriter outWriter = new OutputStreamWriter(outStream);
		BufferedWriter writer = new BufferedWriter(outWriter);
		IniIterator iterator = getIterator(false);
		while (iterator.hasMoreItems()) {
			IniObject item = (IniObject) iterator.nextItem();
			item.write(writer);
			writer.write(LS);
		}
		writer.close();
		outWriter.close();
		outStream.close();
	}

	public void writeIniFile() throws IOException {
		writeFile();
	}

	/**
	 * Pairs are rejected because they must belong to a section; addPair handles that.
	 */
	public void addItem(IniObject item) {
		if (item instanceof IniPair)
			throw new IllegalArgumentException("Not a valid INI item");
		m_Contents.addElement(item);
	}
	
	public IniSection addSection(String sName) {
		IniSection section = getSection(sName);
		if (section == null) {
			section = new IniSection(sName);
			this.m_Contents.addElement(section);
		}
		return section;
	}

	/**
	 * Linear, case-insensitive scan over sections only; the first match wins, so a later header
	 * with the same name is never returned.
	 */
	public IniSection getSection(String sName) {
		IniIterator iterator = getIterator(true);
		while (iterator.hasMoreItems()) {
			IniSection section = (IniSection) iterator.nextItem();
			if (section.getName().equalsIgnoreCase(sName))
				return section;
		}
		return null;
	}

	public void addPair(String sSection, String sName, String sValue)
			throws IniParsingException {
		IniSection section = getSection(sSection);
		if (section == null)
			section = addSection(sSection);
		// Built with preservation on, so the trimmed value is stored without %VAR% expansion.
		section.addItem(new IniPair(sName, sValue, true));
	}

	public IniPair getPair(String sSection, String sName) {
		IniSection section = getSection(sSection);
		if (section == null)
			return null;
		return section.getPair(sName);
	}

	public String getValue(String sSection, String sName) {
		String sValue = null;
		IniPair pair = getPair(sSection, sName);
		if (pair != null)
			sValue = pair.getValue();
		return sValue;
	}

	/**
	 * Replaces the contents by parsing the file line by line. Each trimmed line is tested in order
	 * as section header, comment, continuation of an unfinished pair, name=value pair, or raw
	 * text, and the first match decides. Errors from IniPair, such as an unset %VAR%, abort the
	 * read with IniParsingException.
	 */
	public void readFile() throws java.io.IOException, IniParsingException {
		m_Contents = new Vector<IniObject>();
		int currentContext = -1;
		IniComment currentComment = null;
		IniRawText currentRawText = null;
		IniSection currentSection = null;
		IniPair currentPair = null;

		int lineNumber = 0;
		// Every file has to have a "default" section
		String sectionName = DEFAULT_SECTION;
		currentSection = new IniSection(sectionName, lineNumber);
		this.addItem(currentSection);
		// Kept so INCLUDE is read from the pairs before any header, even after other sections
		// follow.
		IniSection defaultSection = currentSection;

		lineNumber = 0;
		FileInputStream fis = new FileInputStream(new File(m_sFileName));
		BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		String currentLine = "";
		while (true) {
			currentLine = reader.readLine();
			if (currentLine == null)
				break;
			lineNumber++;
			// Untrimmed copy, so continuation lines keep their leading whitespace.
			String currentLineCopy = new String(currentLine);

			currentLine = currentLine.trim();

			if (currentLine.startsWith("[") && currentLine.endsWith("]")) {
				sectionName = currentLine.substring(1, currentLine.length() - 1);
				// A literal [DEFAULT_SECTION] header is skipped, so the lines after it stay in
				// whichever section was current.
				if (sectionName.equals(DEFAULT_SECTION))
					continue; // Ignore previous default section

				currentSection = new IniSection(sectionName, lineNumber);
				this.addItem(currentSection);
				currentContext = SECTION;

				continue;
			}
			if (currentLine.startsWith(COMMENT_CHAR)) {
				// Without preservation the comment is dropped, but the context still changes,
				// which stops a continued value from taking further lines.
				if (!m_bPreserveFormat) {
					currentContext = COMMENT;
					continue;
				} else if (currentContext == COMMENT && currentComment != null) {
					currentComment.addLine(currentLine);
				} else {
					currentComment = new IniComment(currentLine, lineNumber);
					if (currentSection != null)
						currentSection.addItem(currentComment);
					else
						this.addItem(currentComment);
					currentContext = COMMENT;
				}
				continue;
			}
			// Runs before the '=' test, so a continuation line containing '=' is appended to the
			// value instead of starting a new pair.
			if (currentContext == VARIABLE && currentPair != null
					&& !currentPair.isValueFinal()) {
				currentPair.addValueLine(currentLineCopy);
				continue;
			}
			// Splits at the first '=': 'a=b=c' gives name 'a' and value 'b=c', both trimmed by
			// IniPair.
			if (currentLine.indexOf(EQUAL_CHAR) != -1) {
				int idx = currentLine.indexOf(EQUAL_CHAR);
				String sLHSName = currentLine.substring(0, idx);
				String sRHSValue = currentLine.substring(idx + 1);
				if (currentSection != null) {
					currentPair = new IniPair(sLHSName, sRHSValue,
							m_bPreserveFormat, lineNumber);
					currentSection.addItem(currentPair);
				}
				currentContext = VARIABLE;
				continue;
			}
			// Blank and unrecognised lines are discarded unless format is preserved; with
			// preservation, runs of them merge into one IniRawText.
			if (!m_bPreserveFormat) {
				currentContext = RAW_TEXT;
				continue;
			}
			if (currentContext == RAW_TEXT && currentRawText != null) {
				currentRawText.addLine(currentLine);
			} else {
				currentRawText = new IniRawText(currentLine, lineNumber);
				if (currentSection != null)
					currentSection.addItem(currentRawText);
				else
					this.addItem(currentRawText);
				currentContext = RAW_TEXT;
			}
		}
		// The version comes from General if present, else the default section; both lookups are
		// case-insensitive.
		IniSection section = getSection(GENERAL_SECTION);
		if (section == null)
			section = getSection(DEFAULT_SECTION);
		String key = RESPONSEFILE_VERSION_KEY;
		String val = null;
		if (section != null)
			val = getValue(section.getName(), key);
		if (val != null) {
			setRSPVersion(val);
		}
		key = INCLUDE_KEY;
		// INCLUDE is honoured only in the default section and only in { ... } list form.
		val = defaultSection.getValue(key);
		if (val != null) {
			String[] includes = extractStringList(val);
			if (includes != null) {
				if (getIncludeFiles() == null)
					setIncludeFiles(new Vector<String>());
				for (String inc : includes) {
					getIncludeFiles().add(inc);
				}
			}
		}
		reader.close();
		fis.close();
	}

	/**
	 * Parsing errors are logged and swallowed, leaving whatever was parsed before the error; I/O
	 * errors still propagate.
	 */
	private void readIniFile() throws IOException {
		try {
			readFile();
		}
		catch (IniParsingException pe) {
			_logger.warning(pe.getMessage());
		}
	}

	public IniIterator getIterator(boolean bSectionsOnly) {
		return new IniFileIterator(bSectionsOnly);
	}

	/**
	 * Cursor over the shared m_Contents; edits through it change the file's list directly. With
	 * bSectionsOnly, hasMoreItems advances past non-sections, so it must be called before each
	 * nextItem.
	 */
	class IniFileIterator implements IniIterator {
		private int m_nCurrent = 0;
		private boolean m_bSectionsOnly;

		public IniFileIterator(boolean bSectionsOnly) {
			this.m_bSectionsOnly = bSectionsOnly;
		}

		public Object nextItem() {
			return m_Contents.elementAt(m_nCurrent++);
		}

		public boolean hasMoreItems() {
			if (!m_bSectionsOnly)
				return m_nCurrent < m_Contents.size();
			while (m_nCurrent < m_Contents.size()) {
				Object item = m_Contents.elementAt(m_nCurrent);
				if (item instanceof IniSection)
					return true;
				m_nCurrent++;
			}
			return false;
		}

		/**
		 * Inserts just before the item last returned and moves the cursor on. If nextItem returned
		 * index 2, the cursor is 3; the new item goes to 2, the cursor becomes 4, and the next
		 * call returns what had been at 3.
		 */
		public void insertBefore(Object item) {
			if (!(item instanceof IniObject))
				throw new IllegalArgumentException("Not a valid INI element");
			if (m_nCurrent == 0)
				m_Contents.insertElementAt((IniObject) item, 0);
			else
				m_Contents
						.insertElementAt((IniObject) item, m_nCurrent - 1);
			this.m_nCurrent++;
		}

		/**
		 * Inserts at the cursor, just after the last returned item, so the next nextItem returns
		 * it.
		 */
		public void insertAfter(Object item) {
			if (!(item instanceof IniObject))
				throw new IllegalArgumentException("Not a valid section element");
			m_Contents.insertElementAt((IniObject) item, m_nCurrent);
		}

		/**
		 * Removes the item last returned by nextItem and steps back so nothing is skipped.
		 */
		public void remove() {
			m_Contents.removeElementAt(--m_nCurrent);
		}
	}


	/**
	 * Writes '.copy' from the first instance and '.copy.preserveFormat' from a second built with
	 * preservation on. getProfileString loads the file lazily, which turns preservation on for the
	 * first instance before readFile reads it again.
	 */
	public static void main(String[] args) {
		if (args.length == 0) {
			System.out.println("Usage: IniFile <filename>");
			return;
		}
		try {
			IniFile ifile = new IniFile(args[0], false);
			ifile.getProfileString(SESSION_SECTION,
					"UNIX_GROUP_NAME", "");
			ifile.readFile();
			ifile.writeFileTo(args[0] + ".copy");

			ifile = new IniFile(args[0], true);
			ifile.readFile();
			ifile.writeFileTo(args[0] + ".copy.preserveFormat");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (IniParsingException e) {
			e.printStackTrace();
		}
	}
}
