package com.oracle.cie.nextgen.common.ini;

/**
 * Walks the items of an ini file or section, and edits them in place.
 */
public interface IniIterator {
	boolean hasMoreItems();

	/**
	 * Typed Object, so callers check the item's class before using it.
	 */
	Object nextItem();

	/** Inserts before the item last returned (at the front before the first nextItem). */
	void insertBefore(Object item);

	/** Inserts after the item last returned. */
	void insertAfter(Object item);

	/** Removes the item last returned. */
	void remove();
}
