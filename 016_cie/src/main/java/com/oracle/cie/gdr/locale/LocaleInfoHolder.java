package com.oracle.cie.gdr.locale;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.dao.lci.LocaleInfoLocale;

import java.lang.reflect.Field;
import java.util.Locale;

public class LocaleInfoHolder {
	
    private int _id;
    private String _constant;
    private String _language;
    private String _country;
    private String _variant;
    private int _replacedBy = -1; 
    private boolean _supported;
    private boolean _ouiSupported;
    private String _legacyName;
    private Locale _locale;

	public LocaleInfoHolder(int id, String constant, String language, String country, String variant, 
							boolean supported, int replacedBy, boolean ouiSupported, String legacyName) {
		
		_id = id;
		_constant = constant;
		_language = language;
		_country = country;
		_variant = variant;
		_supported = supported;
		_replacedBy = replacedBy;
		_ouiSupported = ouiSupported;
		_legacyName = legacyName;
		
        loadLocale();
	}

	public LocaleInfoHolder(LocaleInfoLocale localeInfoLocale) {
		this(localeInfoLocale.getId(), localeInfoLocale.getConstant(), localeInfoLocale.getLanguage(),
				localeInfoLocale.getCountry(), localeInfoLocale.getVariant(), localeInfoLocale.isSupported(),
				localeInfoLocale.getReplacedBy(), localeInfoLocale.isOuiSupported(), localeInfoLocale.getLegacyName());
	}
	
	/**
	 * A non-empty constant takes priority: the locale is looked up by name among the public fields
	 * of Locale, and language, country and variant are then ignored.
	 */
	public void loadLocale() {
		
		String constant = getConstant();
		
        if (!StringUtil.isNullOrEmpty(constant)) {
            Field[] fields = Locale.class.getFields();
            for (Field field : fields) {
                // If no public field has this name, no exception is raised and the locale stays
                // null.
                if (field.getName().equals(constant)) { 
                	try {
                        // Passing null works only for static fields; a non-static or non-Locale
                        // field lands in the catch block and is rethrown as
                        // IllegalArgumentException.
                        _locale = (Locale) field.get(null);
                    } catch (Exception e) {
                        throw new IllegalArgumentException("Error locating Locale constant " + constant, e);
                    }
                }
            }
                
        } else {
        	String language = getLanguage();
        	// Locale rejects null parts, so missing parts become empty strings; with all three
        	// empty the result is the root locale.
        	language = (language == null ? "" : language);
        	
            String country = getCountry();
            country = (country == null ? "" : country);
        	
            String variant = getVariant();
            variant = (variant == null ? "" : variant);
            
            _locale = new Locale(language, country, variant);
        }		
	}

    public Locale getLocale() {
    	return _locale;
    }

	public int getId() {
		return _id;
	}

	public String getConstant() {
		return _constant;
	}

	public String getLanguage() {
		return _language;
	}

	public String getCountry() {
		return _country;
	}

	public String getVariant() {
		return _variant;
	}
	
	/**
	 * Returns whether this Locale is outdated (replaced by another).
	 *
	 * @return Whether this Locale has been replaced by another
	 */
	public boolean isOld() {
		// A replacedBy of -1, the default, means not replaced; any value of 0 or more counts as an
		// old locale.
		return getReplacedBy() > -1;
	}
	
	/**
	 * If an old Locale (one that was replaced by another Locale), return the
	 * identifier of the Locale that replaced it.
	 *
	 * @return The id of the Locale that replaced this Locale.
	 */
	public int getReplacedBy() {
		return _replacedBy;
	}
	
	/**
	 * Returns whether OUI supports a Locale such as this.
	 *
	 * @return Whether OUI supports this Locale.
	 */
	public boolean isOuiSupported() {
		return _ouiSupported;
	}
	
	/**
	 * Returns whether this Locale is supported by GDD.
	 *
	 * @return Whether this Locale is supported
	 */
	public boolean isSupported() {
		return _supported;
	}

	public String getLegacyName() {
		return _legacyName;
	}

}
