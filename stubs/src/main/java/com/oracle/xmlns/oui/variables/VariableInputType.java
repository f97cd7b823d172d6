// Stand-in for the installer host's variables-schema type of a variable's input (a JAXB enum there); it keeps the schema value it is given.
package com.oracle.xmlns.oui.variables;

/**
 * The input type of an installer variable, by its schema value.
 */
public final class VariableInputType {
    private final String _value;

    private VariableInputType(String value) {
        _value = value;
    }

    public static VariableInputType fromValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("null");
        }
        return new VariableInputType(value);
    }

    public String toString() {
        return _value;
    }
}
