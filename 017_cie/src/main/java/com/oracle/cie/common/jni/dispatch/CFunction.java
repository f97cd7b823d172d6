package com.oracle.cie.common.jni.dispatch;

/**
 * A function of a native library, called by name through the native "jni" library. Where that
 * library is absent the call throws UnsatisfiedLinkError.
 */
public class CFunction
{
	private final String _library;
	private final String _function;

	public CFunction(String library, String function)
	{
		_library = library;
		_function = function;
	}

	/**
	 * Calls the function with the arguments and returns the pointer it answers.
	 */
	public CPointer callCPointer(Object[] args)
	{
		// The native result is a raw address, and CPointer treats 0 as null.
		return new CPointer(call(_library, _function, args));
	}

	private static native long call(String library, String function, Object[] args);
}
