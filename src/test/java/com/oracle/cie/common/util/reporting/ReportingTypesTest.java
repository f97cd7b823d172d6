/*
 * Round-trips one message of each kind through the jackson and jaxb reporters and reads the output
 * back with the matching receiver, comparing what a Recorder got with ALL_KINDS. reportAllKinds
 * adds a reporter and reports through the static Reporting facade; receive attaches a receiver to
 * the bytes, registers a Recorder and waits up to ten seconds for the receiver thread to end.
 * Reporters and receivers are global, so stop clears both after every test. Further tests cover
 * indicator escaping, stray text going to the junk stream, and the logging reporter.
 */
package com.oracle.cie.common.util.reporting;

import static org.junit.Assert.*;

import com.oracle.cie.common.util.reporting.messages.Completion;
import com.oracle.cie.common.util.reporting.messages.Initiation;
import com.oracle.cie.common.util.reporting.messages.Message;
import com.oracle.cie.common.util.reporting.messages.Progress;
import com.oracle.cie.common.util.reporting.messages.Report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;

/** The jackson, jaxb and logging reporters, and the receivers reading back what they wrote. */
public class ReportingTypesTest {

    /** Records each message with the name of the received method it came through. */
    static class Recorder implements Recipient {
        /**
         * Each entry starts with the overload's kind word, so the assertions also show which
         * received method each message was dispatched to.
         */
        final List<String> got = new ArrayList<>();
        public void received(Message m) { got.add("message " + m); }
        public void received(Initiation m) { got.add("initiation " + m); }
        public void received(Progress m) { got.add("progress " + m); }
        public void received(Completion m) { got.add("completion " + m); }
        public void received(Report m) { got.add("report " + m); }
    }

    /**
     * Expected entries in report order; the plain hello message has no id, so its text stands
     * alone, while the others print id, a colon and text.
     */
    static final List<String> ALL_KINDS = Arrays.asList("message hello", "initiation op: start",
        "progress op: half", "completion op: done", "report r: two\nlines");

    @After
    public void stop() {
        Reporting.stopAll();
        Receiving.stopAll();
    }

    /** Reports one message of each kind through a reporter of the type on the stream. */
    private static Reporter reportAllKinds(ReporterTypes type, String indicator, PrintStream out) throws Exception {
        Reporter reporter = Reporting.addReporter(type, out);
        reporter.setMessageIndicator(indicator);
        // Reports go to every reporter added so far, which is only this one because stop clears
        // them after each test.
        Reporting.report("hello");
        Reporting.report(new Initiation("op", "start"));
        Reporting.report(new Progress("op", "half"));
        Reporting.report(new Completion("op", "done"));
        Reporting.report(new Report("r", "two\nlines"));
        return reporter;
    }

    /** Reads the bytes with a receiver of the type and returns what a recipient got. */
    private static List<String> receive(ReceiverTypes type, String indicator, byte[] bytes, ByteArrayOutputStream junk) throws Exception {
        // The two-argument addReceiver is used when no indicator is given, matching the reporter
        // run without one in the jaxb test.
        Receiver receiver = indicator == null ? Receiving.addReceiver(type, new ByteArrayInputStream(bytes))
                                              : Receiving.addReceiver(type, new ByteArrayInputStream(bytes), indicator);
        receiver.setJunkOutputStream(junk);
        Recorder recorder = new Recorder();
        receiver.addRecipient(recorder);
        // The receiver reads on its own thread until the input ends; the bounded join keeps a hung
        // reader from stalling the build, and the isAlive check turns a timeout into a failure.
        receiver.getReceiverThread().join(10000);
        assertFalse(receiver.getReceiverThread().isAlive());
        return recorder.got;
    }

    @Test
    public void jacksonMessagesOfEachKindComeBackInOrder() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        reportAllKinds(ReporterTypes.jackson, "X", new PrintStream(out, true));
        // With indicator X each jackson message is written as ~X followed by its JSON, as the
        // PROGRESS sample shows.
        assertTrue(out.toString(), out.toString().contains("~X{\"type\":\"PROGRESS\",\"id\":\"op\",\"text\":\"half\"}"));
        assertEquals(ALL_KINDS, receive(ReceiverTypes.jackson, "X", out.toByteArray(), null));
    }

    @Test
    public void jaxbMessagesOfEachKindComeBackInOrderWithoutIndicator() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        reportAllKinds(ReporterTypes.jaxb, null, new PrintStream(out, true));
        // Without an indicator, jaxb writes each message as an XML element named after its kind.
        assertTrue(out.toString(), out.toString().contains("<progress><id>op</id><text>half</text></progress>"));
        assertEquals(ALL_KINDS, receive(ReceiverTypes.jaxb, null, out.toByteArray(), null));
    }

    @Test
    public void indicatorTextInsideAMessageIsEscapedAndComesBackWhole() throws Exception {
        // The text holds the indicator sequence, a lone ~ on its own line and an ampersand, and
        // the id holds a ~, so both marker and XML escaping are exercised.
        String tricky = "a ~X b\n~\n&c";
        Progress progress = new Progress("op~1", tricky);
        for (ReporterTypes type : new ReporterTypes[] {ReporterTypes.jackson, ReporterTypes.jaxb}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Reporter reporter = Reporting.addReporter(type, out);
            reporter.setMessageIndicator("X");
            Reporting.report(progress);
            // Removes this reporter so the next pass of the loop reports only to its own new one.
            Reporting.stop(reporter);
            // Escaping must apply to the written form only, leaving the Progress object's text
            // unchanged.
            assertEquals(tricky, progress.getText());
            // The raw ~X b of the text must not appear in the output, or a receiver could take it
            // for the start of a message.
            assertFalse(out.toString(), out.toString().contains("~X b"));
            ByteArrayOutputStream junk = new ByteArrayOutputStream();
            assertEquals(Arrays.asList("progress op~1: " + tricky),
                         receive(ReceiverTypes.valueOf(type.name()), "X", out.toByteArray(), junk));
            // Nothing is left over as junk, so the escaped text was taken back whole as part of
            // the message.
            assertEquals("", junk.toString());
        }
    }

    @Test
    public void otherTextBetweenMessagesGoesToTheJunkStream() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream print = new PrintStream(out, true);
        Reporting.addReporter(ReporterTypes.jackson, print).setMessageIndicator("X");
        print.println("before");
        Reporting.report(new Initiation("op", "start"));
        print.println("between");
        print.println();
        print.print("no line end");
        Reporting.report(new Completion("op", "done"));
        print.println("after");
        final boolean[] closed = {false};
        // close is overridden to record the call, since a ByteArrayOutputStream gives no other
        // sign of being closed.
        ByteArrayOutputStream junk = new ByteArrayOutputStream() {
            @Override public void close() { closed[0] = true; }
        };
        assertEquals(Arrays.asList("initiation op: start", "completion op: done"),
                     receive(ReceiverTypes.jackson, "X", out.toByteArray(), junk));
        String n = System.lineSeparator();
        // Every line outside a message, the empty one included, ends with the platform line
        // separator in the junk, and no line end also gets one where the next message starts after
        // it.
        assertEquals("before" + n + "between" + n + n + "no line end" + n + "after" + n, junk.toString());
        // not kept open, so the junk stream is closed when the input ends
        assertTrue(closed[0]);
    }

    @Test
    public void loggingReporterLogsEachMessage() throws Exception {
        // Listens on the logger named after the logging reporter class and captures each record's
        // level and message.
        Logger logger = Logger.getLogger("com.oracle.cie.common.util.reporting.logging.LoggingReporter");
        final List<String> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { records.add(r.getLevel() + " " + r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        logger.addHandler(handler);
        logger.setLevel(Level.ALL);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The reporter's level is lowered to ALL after the five messages, so the TRACE report
            // that follows also gets through.
            reportAllKinds(ReporterTypes.logging, null, new PrintStream(out, true)).setReportLevel(ReportLevel.ALL);
            Reporting.report(ReportLevel.TRACE, "detail");
            // INFO reports are logged at INFO and the TRACE report at FINE, while nothing at all
            // reaches the print stream.
            assertEquals(Arrays.asList("INFO hello", "INFO op: start", "INFO op: half", "INFO op: done",
                                       "INFO r: two\nlines", "FINE detail"), records);
            assertEquals("", out.toString());
        } finally {
            // The handler is removed and the level reset so that global logger state does not
            // carry over into other tests.
            logger.removeHandler(handler);
            logger.setLevel(null);
        }
    }
}
