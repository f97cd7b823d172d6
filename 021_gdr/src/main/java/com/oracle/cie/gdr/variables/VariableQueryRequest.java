package com.oracle.cie.gdr.variables;

import com.oracle.cie.gdr.installation.InstallerWrapper;

import java.util.List;

/**
 * A request to compute a variable's value through a named variable query.
 */
public interface VariableQueryRequest
{
    /**
     * Must equal the getName of the VariableQuery that is to compute the value.
     */
    String getVariableQueryName();

    List<? extends VariableQueryParam> getVariableQueryParams();

    /** The variable's own value, for the query to fall back on. */
    Object getDefaultValue();

    InstallerWrapper getInstallerWrapper();
}
