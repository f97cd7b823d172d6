/*
 * Checks that ResourceBundle lookup on the PrkhMsg base name picks the German and both Chinese
 * subclasses by locale, and that a German entry is stored as a string array whose first element is
 * the text.
 */
package oracle.ops.mgmt.has.resource;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class PrkhMsgTest {

    @Test
    public void bundlesLoadByLocale() {
        String base = "oracle.ops.mgmt.has.resource.PrkhMsg";
        ResourceBundle de = ResourceBundle.getBundle(base, Locale.GERMANY);
        assertEquals(PrkhMsg_de.class, de.getClass());
        assertEquals("Interner HASContext-Fehler", ((String[]) de.getObject("1001"))[0]);
        assertEquals(PrkhMsg_zh_TW.class, ResourceBundle.getBundle(base, Locale.TRADITIONAL_CHINESE).getClass());
        assertEquals(PrkhMsg_zh_CN.class, ResourceBundle.getBundle(base, Locale.SIMPLIFIED_CHINESE).getClass());
    }
}
