/*
 * Describes one log destination: the kind of target, with a name and stream where the kind needs
 * them, plus a pattern and a level that can be set after creation. A destination is built only
 * through the static factories, each of which fixes the kind and the fields that go with it.
 */
package com.oracle.cie.common.util.logging;

import java.io.OutputStream;

/**
 * Where a log writes: a file, stderr, stdout, nowhere, or an output stream.
 */
public class Destination {

    /**
     * The kind of destination, with the code JdkAbstractLogger switches on.
     */
    public enum DestinationType {
        /**
         * Each code is a distinct power of two, so codes can also be combined or tested as bit
         * flags.
         */
        FILE(1), SYSERR(2), SYSOUT(4), NULL(8), STREAM(16);

        private final int _type;

        DestinationType(int type) {
            _type = type;
        }

        public int getType() {
            return _type;
        }
    }

    private final DestinationType _destType;
    private final String _destName;
    private final OutputStream _outputStream;
    /**
     * The pattern and the level stay null until they are set; they are the only mutable fields.
     */
    private String _pattern;
    private String _level;

    /**
     * FILE carries a file name and STREAM a name and a stream, while SYSERR, SYSOUT and NULL carry
     * neither.
     */
    protected Destination(DestinationType type, String name, OutputStream os) {
        _destType = type;
        _destName = name;
        _outputStream = os;
    }

    public static Destination createFileDestination(String fileName) {
        return new Destination(DestinationType.FILE, fileName, null);
    }

    public static Destination createNullDestination() {
        return new Destination(DestinationType.NULL, null, null);
    }

    public static Destination createSystemOutDestination() {
        return new Destination(DestinationType.SYSOUT, null, null);
    }

    public static Destination createSystemErrDestination() {
        return new Destination(DestinationType.SYSERR, null, null);
    }

    /**
     * The name only labels the destination, for example in toString; output goes to os.
     */
    public static Destination createOutputStreamDestination(String name, OutputStream os) {
        return new Destination(DestinationType.STREAM, name, os);
    }

    public DestinationType getDestType() {
        return _destType;
    }

    public String getDestName() {
        return _destName;
    }

    public OutputStream getOutputStream() {
        return _outputStream;
    }

    public String getPattern() {
        return _pattern;
    }

    public void setPattern(String pattern) {
        _pattern = pattern;
    }

    public String getLevel() {
        return _level;
    }

    public void setLevel(String level) {
        _level = level;
    }

    /**
     * For example, a file destination for server.log prints as "FILE:server.log", and a stdout
     * destination prints as "SYSOUT".
     */
    public String toString() {
        return _destType + (_destName == null ? "" : ":" + _destName);
    }
}
