/*
 * Tests VariableResolverService in two roles: substituting variables in text, and resolving
 * computed variables through VariableQueries implementations registered in META-INF/services.
 * UpperQueries supplies the one query used here, and a variable names its query in the class field
 * of its VariableType.
 */
package com.oracle.cie.gdr.services;

import com.oracle.cie.gdr.dao.cpd.Variable;
import com.oracle.cie.gdr.installation.InstallerWrapper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.variables.VariableQueries;
import com.oracle.cie.gdr.variables.VariableQuery;
import com.oracle.cie.gdr.variables.VariableQueryRequest;
import com.oracle.cie.gdr.xml.cpd.VariableType;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.*;

public class GdrVariableResolverTest {

    /** Registered in the test's META-INF/services: one query, "upper", upper-casing the default value. */
    public static class UpperQueries implements VariableQueries {
        public Set<VariableQuery> getVariableQueries() {
            return Collections.<VariableQuery>singleton(new VariableQuery() {
                public String getName() {
                    return "upper";
                }

                // String.valueOf turns a null default into the text "null" instead of throwing.
                public Object query(VariableQueryRequest request) {
                    return String.valueOf(request.getDefaultValue()).toUpperCase();
                }
            });
        }
    }

    /**
     * The class field names the query to run, and value is what the query receives as its default:
     * "abc" with upper resolves to "ABC".
     */
    static Variable computed(String name, String value, String query) {
        VariableType t = new VariableType();
        t.setName(name);
        t.setValue(value);
        t.setClazz(query);
        return new Variable(t);
    }

    @Test
    public void substitutesVariablesAndQueriesThroughTheServiceFile() throws Exception {
        // Both %NAME% and ${NAME} are replaced from the global map, while an unknown name such as
        // %TEST_UNSET% is left exactly as written.
        VariableResolverService vrs = VariableResolverService.getVariableResolverService(Collections.singletonMap("TEST_HOME", "/oh"));
        assertEquals("/oh/lib and /oh, %TEST_UNSET%", vrs.substitute("%TEST_HOME%/lib and ${TEST_HOME}, %TEST_UNSET%"));
        // A value set under a namespace replaces the global one when that namespace is passed to
        // substitute.
        vrs.set("override-ns", "TEST_HOME", "/other");
        assertEquals("a namespace overrides the global value", "/other", vrs.substitute("override-ns", "%TEST_HOME%"));

        // A variable with no query returns its value unchanged, and an unregistered query name
        // must raise GdrException. The installer argument is null in every call.
        assertEquals("ABC", vrs.resolveVariableValue(computed("v", "abc", "upper"), (InstallerWrapper)null));
        assertEquals("plain", vrs.resolveVariableValue(new Variable("v", "plain"), (InstallerWrapper)null));
        try {
            vrs.resolveVariableValue(computed("v", "abc", "nosuch"), (InstallerWrapper)null);
            fail();
        } catch (GdrException expected) {
        }
    }
}
