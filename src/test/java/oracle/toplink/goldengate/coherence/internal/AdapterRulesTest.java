/*
 * Checks property lookup with typed values and defaults, and the preconverter that trims strings
 * meant for java.sql.Date fields.
 */
package oracle.toplink.goldengate.coherence.internal;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.toplink.goldengate.internal.AdapterPropertiesHandler;
import oracle.toplink.goldengate.internal.OnError;

import org.junit.Test;

public class AdapterRulesTest {

	@Test
	public void propertiesTakeTheirTypeOrDefault() {
		Map<String, Object> properties = new HashMap<String, Object>();
		// An absent on-error property gives Evict, and a null map gives FALSE for
		// reset-references.
		assertEquals(OnError.Evict, AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.on-error", properties));
		assertEquals(Boolean.FALSE, AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.reset-references", null));
		properties.put("toplink.goldengate.on-error", "fail");
		properties.put("toplink.goldengate.scan-for-deleted-reference", "true");
		// Lower-case text becomes the enum constant, and the text true becomes Boolean.TRUE.
		assertEquals(OnError.Fail, AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.on-error", properties));
		assertEquals(Boolean.TRUE, AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.scan-for-deleted-reference", properties));
		try {
			// A value that names no constant raises IllegalArgumentException, and its message
			// quotes that value.
			AdapterPropertiesHandler.getPropertyValueOrDefault("toplink.goldengate.on-error", Collections.<String, Object>singletonMap("toplink.goldengate.on-error", "retry"));
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("retry"));
		}
	}

	@Test
	public void sqlDateStringsAreCutAtTheFirstColon() {
		Preconverter preconverter = Preconverter.getPreconverter(java.sql.Date.class);
		// Everything from the first colon on is dropped.
		assertEquals("2024-01-02 10", preconverter.convert("2024-01-02 10:11:12"));
		// A colon in the first position leaves the string unchanged instead of cutting it to
		// nothing.
		assertEquals(":x", preconverter.convert(":x"));
		assertNull(preconverter.convert(null));
		// A type without preconversion gets null, not a pass-through converter.
		assertNull(Preconverter.getPreconverter(String.class));
	}
}
