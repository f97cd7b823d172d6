/*
 * Holds one named wizard option with its description, a required flag and an optional default
 * value. A null default means the option has none, and hasDefault reports exactly that.
 */
package com.oracle.cie.wizard;

/**
 * Represents and individual wizard option.
 */
public class ConfigurationOption
{
	public ConfigurationOption(String name, String descr)
	{
		// Sets required to false and leaves the default null, so hasDefault returns false.
		this(name, descr, false);
	}

	public ConfigurationOption(String name, String descr, boolean required)
	{
		_name       = name;
		_isRequired = required;
		_descr      = descr;
	}

	/**
	 * An option built with a default value is never required.
	 */
	public ConfigurationOption(String name, String descr, String value) {
		_name       = name;
		_isRequired = false;
		_descr      = descr;
		_defaultValue = value;
	}

	public String getName()
	{
		return _name;
	}

	public String getDescr()
	{
		return _descr;
	}

	public boolean isRequired()
	{
		return _isRequired;
	}
	
	public boolean hasDefault() {
		// True only for options made with the three-String constructor and a non-null value.
		return _defaultValue != null;
	}
	
	public String getDefaultValue() {
		return _defaultValue;
	}
	
	// ---------------------------------------------------------------------------
	//                                 Data Members
	// ---------------------------------------------------------------------------
	
	/**
	 * Option name.
	 */
	private String  _name;
	
	/**
	 * Flag if the option is required.
	 */
	private boolean _isRequired;
	
	private String _defaultValue;

	/**
	 * Option description.
	 */
	private String  _descr;

	
}
