package oracle.toplink.goldengate.coherence.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.persistence.internal.helper.ClassConstants;

/*
 * Preconverters adjust string values of a given target type before they are converted.
 */
public abstract class Preconverter {
	/**
	 * Only java.sql.Date has a preconverter; other types get null from getPreconverter.
	 */
	static Map<Class, Preconverter> preconvertersByType = new HashMap<Class, Preconverter>(1, 2f) {{
		put(ClassConstants.SQLDATE, new ToSqlDate());
	}};

	public static Preconverter getPreconverter(Class type) {
		return preconvertersByType.get(type);
	}
	
	public Object convert(String in) {
		// Null input passes through as null; subclasses only see non-null strings.
		if(in != null) {
			return convertNonNull(in);
		}
		return null;
	}

	public abstract Object convertNonNull(String in);
	
	public static class ToSqlDate extends Preconverter {
		@Override
		public Object convertNonNull(String in) {
			// keep only the part before the first ':'
			int ind = in.indexOf(":");
			// A ':' at position 0 is not cut, so such input is returned unchanged.
			if(ind > 0){
				return in.substring(0, ind);
			}
			return in;
		}
	}
}
