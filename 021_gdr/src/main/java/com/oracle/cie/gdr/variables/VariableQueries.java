package com.oracle.cie.gdr.variables;

import java.util.Set;

/**
 * A provider of variable queries, registered in
 * META-INF/services/com.oracle.cie.gdr.variables.VariableQueries.
 */
public interface VariableQueries
{
    /**
     * A provider may contribute several queries, each told apart by getName.
     */
    Set<VariableQuery> getVariableQueries();
}
