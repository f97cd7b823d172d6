/*
 * Expects the factory to create the implementation class by its full name, then to return that
 * same instance on the next call instead of a new one.
 */
package oracle.sysman.nextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NextGenAutoUpdatesFactoryTest {

    @Test
    public void loadsTheImplementationByNameOnce() {
        NextGenAutoUpdates updates = NextGenAutoUpdatesFactory.getNextGenAutoUpdates();
        assertEquals("oracle.sysman.nextgen.impl.NextGenAutoUpdatesImpl", updates.getClass().getName());
        assertSame(updates, NextGenAutoUpdatesFactory.getNextGenAutoUpdates());
    }
}
