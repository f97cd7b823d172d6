package com.oracle.cie.common.util;

import java.text.MessageFormat;

/**
 * A published (numbered) message: prefix and code, type, name, text, cause and action, read
 * from a resource bundle by ResourceBundleManager. The parameters fill the placeholders of the
 * text and the cause.
 */
public class PublishedMessage {

    public enum Type { TRACE, NOTIFICATION, WARNING, ERROR, FAULT }

    private final String _prefix;
    private final String _code;
    private final Type _type;
    private final String _name;
    private final String _text;
    private final String _cause;
    private final String _action;
    /**
     * Not final, because it is set after construction. Null or empty leaves the text and the cause
     * unformatted.
     */
    private Object[] _params;

    public PublishedMessage(String prefix, String code, Type type, String name, String text,
                            String cause, String action) {
        _prefix = prefix;
        _code = code;
        _type = type;
        _name = name;
        _text = text;
        _cause = cause;
        _action = action;
    }

    public void setParams(Object[] params) {
        _params = params;
    }

    public Type getType() {
        return _type;
    }

    public String getMessageText() {
        return substitute(_text);
    }

    public String getSubstitutedCause() {
        return substitute(_cause);
    }

    /**
     * Formats the whole message with a MessageFormat pattern whose arguments are {0} id
     * (prefix-code, e.g. "CIE-20001"), {1} name, {2} text, {3} cause and {4} action.
     */
    public String getFullMessage(String pattern) {
        // A null prefix gives the bare code. A null code gives "null".
        String id = (_prefix == null ? "" : _prefix + "-") + _code;
        // The pattern goes through MessageFormat too, so any literal single quotes in it must be
        // doubled.
        return MessageFormat.format(pattern, id, _name, getMessageText(), getSubstitutedCause(), _action);
    }

    private String substitute(String s) {
        // Without parameters the string is returned raw, so quotes and braces in it are not read
        // as MessageFormat syntax.
        if (s == null || _params == null || _params.length == 0) return s;
        return MessageFormat.format(s, _params);
    }
}
