/*
 * Checks that a console reporter on a byte stream writes reported messages with a level prefix and
 * drops those below its level. stop removes every reporter after each test, so later tests start
 * without them.
 */
package com.oracle.cie.common.util.reporting;

import static org.junit.Assert.*;

import com.oracle.cie.common.util.reporting.messages.Message;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;

public class ReportingTest {

    @After
    public void stop() {
        Reporting.stopAll();
    }

    @Test
    public void consoleReporterPrintsReportedMessages() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Reporting.addReporter(ReporterTypes.console, out);
        Message m = Reporting.report(ReportLevel.INFO, "id1", "half~way");
        // The message's own text joins id and text with a colon, without the level prefix.
        assertEquals("id1: half~way", m.toString());
        assertTrue(out.toString(), out.toString().contains("[INFO] id1: half~way"));
        // TRACE is below the default INFO level, so it is not written
        Reporting.report(ReportLevel.TRACE, "hidden");
        assertFalse(out.toString().contains("hidden"));
    }
}
