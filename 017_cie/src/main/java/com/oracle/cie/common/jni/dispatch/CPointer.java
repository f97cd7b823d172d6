package com.oracle.cie.common.jni.dispatch;

/**
 * A native address returned by a CFunction call.
 */
public class CPointer
{
	private final long _address;

	public CPointer(long address)
	{
		_address = address;
	}

	/**
	 * @return the C string at the given offset from this address, or null for a null pointer
	 */
	public String getString(long offset)
	{
		// Only the base address is checked. A nonzero base is read at base plus offset as given.
		return _address == 0 ? null : getString0(_address + offset);
	}

	private static native String getString0(long address);
}
