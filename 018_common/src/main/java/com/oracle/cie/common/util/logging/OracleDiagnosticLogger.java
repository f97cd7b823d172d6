/*
 * Creates a java.util.logging logger backed by the ODL logging library, loading each ODL class by
 * reflection so that library is needed only at run time. The constructor stores the ODL logger in
 * the inherited _logger field and wraps any failure in ODLConfigurationException. getFormatter
 * builds one ODL formatter lazily and shares it across all instances. getFileHandler builds a
 * fresh ODL file handler on each call, with its own formatter and UTF-8 encoding.
 */
package com.oracle.cie.common.util.logging;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OracleDiagnosticLogger extends JdkAbstractLogger {
    private static String ENCODING = "UTF-8";
    /**
     * Static and filled lazily by getFormatter. If loading the formatter fails it stays null, so
     * each later call tries again.
     */
    private static Formatter _formatter = null;

    OracleDiagnosticLogger(String name) {
        try {
            Class loggerClass = Class.forName("oracle.core.ojdl.logging.ODLLogger");
            Method method = loggerClass.getMethod("getODLLogger", new Class[] { String.class });
            // The static factory is called reflectively and its result is cast to Logger. A
            // ClassCastException here is therefore caught and rethrown like a missing class.
            _logger = (Logger) method.invoke(loggerClass, new Object[] { new String(name) });
        } catch (Exception e) {
            throw new ODLConfigurationException("ODL logging is not supported", e);
        }
    }


    protected Formatter getFormatter(String pattern) {
        if (_formatter == null) {
            try {
                Class odlFormatterClass =
                    Class.forName("oracle.core.ojdl.logging.ODLFormatter");
                _formatter = (Formatter)odlFormatterClass.newInstance();
            } catch (Exception e) {
                // A load failure is only logged, not thrown, so getFormatter returns null in that
                // case.
                if (_logger != null) {
                    _logger.log(Level.WARNING,
                                "Error occured while loading the class " +
                                "oracle.core.ojdl.logging.ODLFormatter",
                                e);
                }
            }
        }
        return _formatter;
    }


    protected Handler getFileHandler(String fileName, String logFilePath) {
        Handler handler = null;
        try {
            Class odlFormatterClass =
                Class.forName("oracle.core.ojdl.ODL11Formatter");
            Object odlFormatter = odlFormatterClass.newInstance();
            Class odlHandlerClass =
                Class.forName("oracle.core.ojdl.logging.ODLHandler");
            Constructor constructor =
                odlHandlerClass.getConstructor(new Class[] { odlFormatter.getClass().getInterfaces()[0],
                                                            String.class, String.class });
            handler =
                    (Handler)constructor.newInstance(new Object[] { odlFormatter, logFilePath, ENCODING });
        } catch (Exception e) {
            throw new ODLConfigurationException("ODL logging is not supported", e);
        }

        return handler;
    }


}
