package com.oracle.cie.gdr.variables;

import com.oracle.cie.gdr.utils.GdrException;

/**
 * Computes variable values; found by its name.
 */
public interface VariableQuery
{
    /**
     * The name requests use to select this query.
     */
    String getName();

    Object query(VariableQueryRequest request) throws GdrException;
}
