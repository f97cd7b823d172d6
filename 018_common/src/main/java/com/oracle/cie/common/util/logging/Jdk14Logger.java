/*
 * Binds JdkAbstractLogger to the JDK Logger of the given name, supplying the file handler and
 * formatter it needs.
 */
package com.oracle.cie.common.util.logging;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * The Log API over a plain java.util.logging Logger of the same name.
 */
public class Jdk14Logger extends JdkAbstractLogger {

    public Jdk14Logger(String name) {
        _logger = Logger.getLogger(name);
    }

    /**
     * true makes the handler append to an existing file instead of truncating it; destName is not
     * used.
     */
    protected Handler getFileHandler(String fileName, String destName) throws IOException {
        return new FileHandler(fileName, true);
    }

    /**
     * The pattern is not used: every destination gets the BasicFormatter layout.
     */
    protected Formatter getFormatter(String pattern) {
        return new BasicFormatter();
    }
}
