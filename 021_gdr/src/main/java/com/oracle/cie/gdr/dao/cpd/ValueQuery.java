package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.variables.VariableQueryParam;

import java.util.Collections;
import java.util.List;

/**
 * The variable query that computes a variable's value, by name.
 */
public class ValueQuery
{
    private final String _name;

    public ValueQuery(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public List<? extends VariableQueryParam> getParams()
    {
        // Always empty, so a query named by a variable carries no parameters.
        return Collections.<VariableQueryParam>emptyList();
    }
}
