/*
 * Loads the country code map from the ISO-3166 resource and checks lookups from letter code to
 * number and name, number back to code, list size, and refusal of unknown codes.
 */
package oracle.sysman.ccr.collector.countryCodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ISO-3166 country code map shipped as a resource. */
public class CcrCountryCodeMapTest {
    @Test
    public void codesMapBothWaysAndUnknownIsRefused() throws Exception {
        // Set before getInstance so the map is built from the shipped resource.
        System.setProperty(CountryCodeMap.USE_ISO3166_RESOURCE_PROP, "true");
        CountryCodeMap map = CountryCodeMap.getInstance();
        // Lowercase "us" is accepted and maps to 840.
        CountryCode us = map.getCountryCode("us");
        assertEquals(840, us.getValue());
        assertEquals("United States", us.getLongName());
        assertEquals("DE", map.getCountryCode(276));
        assertTrue(map.getCountryCodesList().length > 240);
        // Neither the unused number 999 nor the letters QQ may resolve; each must throw
        // NoSuchCountryCodeException.
        try {
            map.getCountryCode(999);
            throw new AssertionError("999 is no country code");
        } catch (NoSuchCountryCodeException expected) {
        }
        try {
            map.getCountryCode("QQ");
            throw new AssertionError("QQ is no country");
        } catch (NoSuchCountryCodeException expected) {
        }
    }
}
