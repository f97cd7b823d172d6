package com.oracle.cie.gdr.variables;

/**
 * A parameter handed to a variable query.
 */
public interface VariableQueryParam
{
}
