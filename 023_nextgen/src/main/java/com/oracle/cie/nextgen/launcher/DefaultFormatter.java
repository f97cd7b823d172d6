/*
 * Renders java.util.logging records as one line of timestamp, padded level, thread, source class
 * and message, followed by any stack trace. setMessageFormat can replace the default layout with a
 * pattern built from %-style tokens. format reuses one Date and one argument array across calls,
 * which is why it is synchronized.
 */
package com.oracle.cie.nextgen.launcher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formatter used by the Launcher to format log records. 
 *
 */
public class DefaultFormatter extends Formatter {
    
    /**
     * A source class name such as "[THREAD: worker-1] com.x.Y" yields thread "worker-1" and class
     * "com.x.Y".
     */
    private static final String THREAD_REC_PRFIX = "[THREAD: ";
    private static final String THREAD_REC_SFFIX = "] ";
    
    /**
     * Five spaces; levels shorter than five characters are padded from this.
     */
    private final String FILLER = "     ";
    /** The format pattern. */
    private MessageFormat format =
        new MessageFormat("{0, date,yyyy-MM-dd HH:mm:ss,SSS} {1} [{2}] {3} - {4}");

    /** The date used for the call to format. */
    private Date _date = new Date();

    /** The arguments for the format. */
    private Object[] args = new Object[5];

    /** The line separator. */
    private String lineSeparator = System.getProperty("line.separator");

    public DefaultFormatter() { 
    }

    public DefaultFormatter(String pattern) {
        this();
        if (pattern != null) setMessageFormat(pattern);
    }

    public void setMessageFormat(String pattern) {
        if (pattern != null) {
            // Translates pattern tokens into MessageFormat slots; unknown text is kept and %n is
            // dropped because a line separator is always appended.
            String msgFormat = pattern.replaceAll("%d", "{0, date,yyyy-MM-dd HH:mm:ss,SSS}");
            // Must run before the %p rule, or "%-5p" would become "%-5{1}".
            msgFormat = msgFormat.replaceAll("%-5p", "{1}");
            msgFormat = msgFormat.replaceAll("%p", "{1}");
            msgFormat = msgFormat.replaceAll("%t", "{2}");
            msgFormat = msgFormat.replaceAll("%C", "{3}");
            msgFormat = msgFormat.replaceAll("%m", "{4}");
            msgFormat = msgFormat.replaceAll("%n", "");
            // An empty result keeps the previous format.
            if (msgFormat.length() > 0)
                format = new MessageFormat(msgFormat);
        }
    }

    @Override
    public synchronized String format(LogRecord record) {
        _date.setTime(record.getMillis());
        args[0] = _date;
        String level = record.getLevel().getName();
        String tname = null;
        String cname = record.getSourceClassName(); // may carry a thread name prefix
        if (cname != null && cname.startsWith(THREAD_REC_PRFIX)) {
            // Without the closing marker the prefixed name is used unchanged as the class.
            int sfx = cname.lastIndexOf(THREAD_REC_SFFIX);
            if (sfx >= 0) {
                tname = cname.substring(THREAD_REC_PRFIX.length(), sfx);
                cname = cname.substring(sfx + THREAD_REC_SFFIX.length());
            }
        }
        // "INFO" becomes "INFO " and "SEVERE" stays as is, so levels line up in width five.
        args[1] =  (level == null) ? FILLER : (level.length() >= 5 ? level: (level + FILLER.substring(level.length())));
        // Falls back to the numeric thread ID from the record.
        args[2] = tname != null ? tname : String.valueOf(record.getThreadID());
        args[3] = cname;
        args[4] = formatMessage(record);
        
        StringBuffer sb = new StringBuffer();
        format.format(args, sb, null);
        sb.append(lineSeparator);
        
        // The trace follows the line separator, and an error while printing it is swallowed so the
        // log line is still returned.
        if (record.getThrown() != null) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                sb.append(sw.toString());
            } catch (Exception ex) {
            }
        }
    
        return sb.toString();
    }
}
