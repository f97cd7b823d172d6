/*
 * Reads a small bundle document through BundleHelper with schema validation, checks the typed
 * fields it maps to, then writes the result back out and reads it again. A second test removes a
 * required element and expects refusal only when validation is on.
 */
package oracle.opatch.system.bundle;

import oracle.opatch.system.bundle.jaxb.Bundle;
import oracle.opatch.system.bundle.jaxb.BundleType;
import oracle.opatch.system.bundle.jaxb.TargetTypes;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.junit.Test;

import static org.junit.Assert.*;

public class BundleHelperXmlTest {

    static final String BUNDLE =
        "<bundle xmlns='http://www.oracle.com/schema/opatch/Bundle' type='GI_BUNDLE'>"
        + "<fvalue value='1' function='min'><minimum_opatch_version>12.2.0.1.5</minimum_opatch_version></fvalue>"
        + "<automation hash='abc' oplan-version='12'/>"
        + "<entities><entity location='/p1'><target type='crs'/><target type='sidb'/></entity></entities>"
        + "</bundle>";

    @Test
    public void bundleIsReadValidatedAndWrittenBack() throws Exception {
        Bundle b = BundleHelper.getInstance().readBundle(BUNDLE, true);
        assertEquals(BundleType.GI_BUNDLE, b.getType());
        assertEquals("12.2.0.1.5", b.getFvalue().getMinimumOpatchVersion());
        assertEquals(TargetTypes.SIDB, b.getEntities().getEntity().get(0).getTarget().get(1).getType());

        StringWriter out = new StringWriter();
        // Marshals with a context built over the whole jaxb package, then reads the output again
        // with validation on, so the written form must itself be schema-valid and keep the entity
        // location.
        Marshaller m = JAXBContext.newInstance("oracle.opatch.system.bundle.jaxb").createMarshaller();
        m.marshal(b, out);
        Bundle again = BundleHelper.getInstance().readBundle(out.toString(), true);
        assertEquals("/p1", again.getEntities().getEntity().get(0).getLocation());
    }

    @Test
    public void invalidBundleIsRefusedOnlyWhenValidating() throws Exception {
        // Strips the whole entities element; the fixture has exactly one, so the greedy pattern
        // removes only that.
        String noEntities = BUNDLE.replaceAll("<entities>.*</entities>", "");
        try {
            BundleHelper.getInstance().readBundle(noEntities, true);
            fail();
        } catch (BundleXMLValidationException expected) {
        }
        // Without validation the same text is accepted and simply yields no entities.
        assertNull(BundleHelper.getInstance().readBundle(noEntities, false).getEntities());
    }
}
