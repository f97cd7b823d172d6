/*
 * Checks the message texts that the queries build from the shared libRes bundle. The message
 * helper runs a getObjectVariableValue query for one variable of home OraHome1 and component
 * oracle.server. It expects the query to fail and returns the exception's text, failing the test
 * if no exception comes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

import oracle.sysman.oii.oiic.OiicGlobalContext;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisVariable;

/** The texts of the shared bundle libRes as the queries fill them in. */
public class QueryTextsTest {

    private static String message(getObjectVariableValue query, String variable) {
        Vector<OiilActionInputElement> in = new Vector<>();
        in.add(new OiilActionInputElement("OracleHomeName", "OraHome1"));
        in.add(new OiilActionInputElement("ToplevelCompName", "oracle.server"));
        in.add(new OiilActionInputElement("SessionContextParamName", variable));
        try {
            query.performQuery(in);
        } catch (OiilQueryException e) {
            return e.getExceptionString();
        }
        // Reached only when performQuery returns normally; the return after it just satisfies the
        // compiler.
        fail("no exception");
        return null;
    }

    @Test
    public void textsNameTheirValuesRightAndKeepTheirApostrophes() {
        // the host's variables of a home's component
        OiicGlobalContext.getGlobalContext().setVarValue("OraHome1", "oracle.server", "S",
                new OiisVariable("S", "text", OiisDataTypes.STRING.getID()));
        // The query is built to expect the NUMBER type, while S is stored as STRING. Asking for S
        // therefore gives the type-mismatch text, and asking for X, which was never set, gives the
        // not-found text.
        getObjectVariableValue asNumber = new getObjectVariableValue(OiisDataTypes.NUMBER.getID());
        assertEquals("The variable S of oracle.server in OraHome1 is of type String, not Number.", message(asNumber, "S"));
        assertEquals("The variable X was not found in OraHome1.", message(asNumber, "X"));
        // The description's apostrophe must come through intact; it is read with an empty input
        // vector.
        assertEquals("Returns a value of the installer's oraparam.ini file.", new getOraparamIniValue().getDescription(new Vector()));
    }
}
