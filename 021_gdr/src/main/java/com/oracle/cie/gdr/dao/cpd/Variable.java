package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.xml.cpd.VariableType;

/**
 * A variable of a component definition. A definition that names a class is computed by the
 * variable query of that name. Its string form is its value, as object stores substitute it.
 */
public class Variable
{
    private final VariableType _variable;

    public Variable(VariableType variable)
    {
        _variable = variable;
    }

    public Variable(String name, String value)
    {
        _variable = new VariableType();
        _variable.setName(name);
        _variable.setValue(value);
    }

    public String getName()
    {
        return _variable.getName();
    }

    public String getValue()
    {
        return _variable.getValue();
    }

    /** @return the query computing the value, or null for a plain value */
    public ValueQuery getValueQuery()
    {
        // Any class attribute makes the value computed. getValue still returns the plain value
        // attribute.
        return _variable.getClazz() == null ? null : new ValueQuery(_variable.getClazz());
    }

    @Override
    public String toString()
    {
        // A null value prints as an empty string, so substitution never inserts "null".
        return getValue() == null ? "" : getValue();
    }
}
