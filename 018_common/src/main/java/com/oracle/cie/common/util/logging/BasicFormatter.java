/*
 * Formats each java.util.logging record as one line of time, level name, source class and method,
 * and message, followed by the stack trace of any thrown exception.
 */
package com.oracle.cie.common.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record: time, level, source class and method, message; then any stack trace.
 */
public class BasicFormatter extends Formatter {

    /**
     * SimpleDateFormat keeps state while formatting, which is why format is synchronized.
     */
    private final SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public synchronized String format(LogRecord record) {
        StringBuilder sb = new StringBuilder();
        sb.append(_dateFormat.format(new Date(record.getMillis()))).append(' ');
        // The level is shown by its Log name: FINEST and FINER as TRACE, FINE and CONFIG as DEBUG,
        // and SEVERE as ERROR.
        sb.append(Jdk14LogLevelMapper.mapToLevel(record.getLevel())).append(' ');
        if (record.getSourceClassName() != null) sb.append(record.getSourceClassName());
        if (record.getSourceMethodName() != null) sb.append(' ').append(record.getSourceMethodName());
        // formatMessage fills in the record's parameters before the message is appended.
        sb.append(" - ").append(formatMessage(record)).append(System.lineSeparator());
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }
        return sb.toString();
    }
}
