/*
 * Groups the pairs, comments and raw text that follow one [name] header, in file order. Sections
 * cannot nest: addItem logs a nested section at finer level and drops it. Pair lookups are
 * case-insensitive and return the first match, and write emits the header followed by each item.
 */
package com.oracle.cie.nextgen.common.ini;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;
import java.util.logging.Logger;

public class IniSection extends IniObject {
	/**
	 * logger
	 */
	private static final Logger _logger = Logger.getLogger("com.oracle.cie");

	private String m_sName;
	/**
	 * Initial capacity 10, growing by 10.
	 */
	private Vector<IniObject> m_Contents;

	public IniSection(String sName) {
		this(sName, 0);
	}

	public IniSection(String sName, int lineNumber) {
		m_sName = sName;
		this.setStartLineNumber(lineNumber);
		m_Contents = new Vector<IniObject>(10, 10);
	}

	public void addItem(IniObject item) {
		if (item instanceof IniSection) {
			_logger.finer("Ini section declared within another section at line "
							+ item.getStartLineNumber());
			return;
		}
		this.m_Contents.addElement(item);
	}

	public IniPair getPair(String sName) {
		IniIterator iterator = getIterator(true);
		while (iterator.hasMoreItems()) {
			IniPair pair = (IniPair) iterator.nextItem();
			if (pair.getName().equalsIgnoreCase(sName))
				return pair;
		}
		return null;
	}

	/**
	 * Replaces a pair's description. It finds the named pair, removes the items between the
	 * previous pair and it, and inserts a comment there. For [a, C, b], naming b removes C at
	 * index 1 and puts the new comment at index 1. A pair at index 0 gets the comment at index 0.
	 * If the name is absent but pairs exist, items after the last pair are removed and the comment
	 * goes after that pair.
	 */
	public void setPairDesc(String sName, String sDesc) {
		int lastVarIdx = 0;
		int currentIdx = 0;
		for (currentIdx = 0; currentIdx < this.m_Contents.size(); currentIdx++) {
			Object item = this.m_Contents.elementAt(currentIdx);
			if (item instanceof IniPair) {
				String s = ((IniPair) item).getName();
				if (s.equalsIgnoreCase(sName))
					break;
				lastVarIdx = currentIdx;
			}
		}
		for (int i = lastVarIdx + 1; i < currentIdx; i++)
			this.m_Contents.removeElementAt(lastVarIdx + 1);
		if (currentIdx == 0)
			this.m_Contents.insertElementAt(new IniComment(sDesc), 0);
		else
			this.m_Contents.insertElementAt(new IniComment(sDesc),
					lastVarIdx + 1);
	}

	public String getName() {
		return m_sName;
	}

	public String getValue(String sName) {
		IniPair pair = getPair(sName);
		if (pair == null)
			return null;
		return pair.getValue();
	}

	public IniIterator getIterator(boolean bVarsOnly) {
		return new SectionIterator(bVarsOnly);
	}

	/**
	 * Items are written back to back; any line breaks come from their own output.
	 */
	public void write(Writer writer) throws IOException {
		super.write(writer);
		IniIterator iterator = new SectionIterator(false);
		while (iterator.hasMoreItems()) {
			IniObject item = (IniObject) iterator.nextItem();
			item.write(writer);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("[");
		sb.append(this.m_sName);
		sb.append(']');
		sb.append(NEW_LINE);
		return sb.toString();
	}
	
	/**
	 * Cursor over this section's list; in vars-only mode hasMoreItems advances to the next pair
	 * and must come before each nextItem. insertBefore, insertAfter and remove place and remove
	 * items relative to the last returned one, as in IniFile's iterator.
	 */
	class SectionIterator implements IniIterator {
		private int m_nCurrent = 0;
		private boolean m_bVarsOnly;

		private SectionIterator(boolean bVarsOnly) {
			m_bVarsOnly = bVarsOnly;
		}

		public boolean hasMoreItems() {
			if (!m_bVarsOnly)
				return m_nCurrent < m_Contents.size();
			while (m_nCurrent < m_Contents.size()) {
				Object item = m_Contents.elementAt(m_nCurrent);
				if (item instanceof IniPair)
					return true;
				m_nCurrent++;
			}
			return false;
		}

		public Object nextItem() {
			return m_Contents.elementAt(m_nCurrent++);
		}

		public void insertBefore(Object item) {
			if (!(item instanceof IniObject))
				throw new IllegalArgumentException(
						"Not a valid section element");
			if (m_nCurrent == 0)
				m_Contents.insertElementAt((IniObject) item, 0);
			else
				m_Contents
						.insertElementAt((IniObject) item, m_nCurrent - 1);
			m_nCurrent++;
		}

		public void insertAfter(Object item) {
			if (!(item instanceof IniObject))
				throw new IllegalArgumentException(
						"Not a valid section element");
			m_Contents.insertElementAt((IniObject) item, m_nCurrent);
		}

		public void remove() {
			m_Contents.removeElementAt(--m_nCurrent);
		}
	}
}
