// Stand-in for the prerequisite checker's rules engine (oracle.sysman.oip.oipc.oipcr), with an example main that runs one rule function: reference host from an XML file, session variables from name=value inputs.
package oracle.sysman.oip.oipc.oipcr;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oip.oipc.oipch.OipchGenericRefHost;
import oracle.sysman.oip.oipc.oipck.OipckKnowledgeSourceException;
import oracle.sysman.oip.oipc.oipck.OipckNoReferenceSpecifiedException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownBuilderException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownKnowledgeSourceException;

public class OipcrRulesEngine implements OipcrIRulesEngine {

    private final OiisVariableOwner sessionContext;

    public OipcrRulesEngine(OiisVariableOwner sessionContext) {
        this.sessionContext = sessionContext;
    }

    public Object getRefKnowledgeSource(String id, String refFile)
        throws OipckUnknownKnowledgeSourceException, OipckNoReferenceSpecifiedException,
               OipckUnknownBuilderException, OipckKnowledgeSourceException {
        if ("sessioncontext".equals(id)) {
            throw new OipckUnknownBuilderException("No reference builder for knowledge source " + id);
        }
        if (!"genrefhost".equals(id)) {
            throw new OipckUnknownKnowledgeSourceException("Unknown knowledge source " + id);
        }
        if (refFile == null) {
            throw new OipckNoReferenceSpecifiedException("No reference file given for " + id);
        }
        try {
            return new OipchGenericRefHost(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(refFile)));
        } catch (Exception e) {
            throw new OipckKnowledgeSourceException("Cannot read reference file " + refFile + ": " + e.getMessage());
        }
    }

    public Object getKnowledgeSource(String id) throws OipckUnknownKnowledgeSourceException {
        if (!"sessioncontext".equals(id)) {
            throw new OipckUnknownKnowledgeSourceException("Unknown knowledge source " + id);
        }
        return sessionContext;
    }

    /** Usage: OipcrRulesEngine <refFile> <class>.<rule method> [variable=value ...] */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: OipcrRulesEngine <refFile> <class>.<rule method> [variable=value ...]");
            System.exit(2);
        }
        final Map<String, OiisVariable> vars = new HashMap<String, OiisVariable>();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            String name = args[i].substring(0, eq);
            vars.put(name, new OiisVariable(name, args[i].substring(eq + 1), OiisDataTypes.STRING.getID()));
        }
        OipcrRulesEngine engine = new OipcrRulesEngine(new OiisVariableOwner() {
            public OiisVariable getVariable(String name) {
                return vars.get(name);
            }
        });
        int dot = args[1].lastIndexOf('.');
        Method rule = Class.forName(args[1].substring(0, dot))
            .getMethod(args[1].substring(dot + 1), OipcrIRulesEngine.class, String.class);
        OipcrIResult result = (OipcrIResult) rule.invoke(null, engine, args[0]);
        System.out.println(result);
        System.exit("PASSED".equals(result.getStatus()) ? 0 : 1);
    }
}
