package oracle.toplink.goldengate.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the adapter properties, from system properties or from a properties map, and converts them to
 * their types; an absent property gives its default.
 */
public class AdapterPropertiesHandler {

	/**
	 * Every known property needs a non-null default here, because convert treats a missing entry
	 * as an unknown name and throws.
	 */
	static final Map<String, Object> defaults = new HashMap<String, Object>();
	static {
		defaults.put("toplink.goldengate.on-error", OnError.Evict);
		defaults.put("toplink.goldengate.validate-mappings", Boolean.FALSE);
		defaults.put("toplink.goldengate.scan-for-deleted-reference", Boolean.FALSE);
		defaults.put("toplink.goldengate.reset-references", Boolean.FALSE);
		defaults.put("eclipselink.coherence.use-native-toplink-pk-classes", Boolean.FALSE);
	}

	public static Object getSystemPropertyValueOrDefault(String name) {
		return convert(name, System.getProperty(name));
	}

	public static Object getPropertyValueOrDefault(String name, Map<String, Object> properties) {
		return convert(name, properties == null ? null : properties.get(name));
	}

	/** A String value is parsed to the type of the default; OnError names ignore case. */
	static Object convert(String name, Object value) {
		Object defaultValue = defaults.get(name);
		if (defaultValue == null) {
			throw new IllegalArgumentException("Unknown property " + name);
		}
		if (value == null) {
			return defaultValue;
		}
		// A non-String value, such as Boolean.TRUE from a map, is returned as is and is not
		// checked against the default's type.
		if (!(value instanceof String)) {
			return value;
		}
		// Surrounding blanks are dropped, so " evict " still matches Evict.
		String s = ((String) value).trim();
		if (defaultValue instanceof OnError) {
			for (OnError onError : OnError.values()) {
				if (onError.name().equalsIgnoreCase(s)) {
					return onError;
				}
			}
			throw new IllegalArgumentException(name + " = " + s + " is not one of Ignore, Fail, Evict, Refresh");
		}
		// Only "true" in any case gives true; any other text, e.g. "yes", gives false rather than
		// an error.
		return Boolean.valueOf(s);
	}
}
