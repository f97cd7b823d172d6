// Stand-in for the prerequisite checker's rules engine contract (oracle.sysman.oip.oipc.oipcr): the knowledge sources a rule function asks for.
package oracle.sysman.oip.oipc.oipcr;

import oracle.sysman.oip.oipc.oipck.OipckKnowledgeSourceException;
import oracle.sysman.oip.oipc.oipck.OipckNoReferenceSpecifiedException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownBuilderException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownKnowledgeSourceException;

public interface OipcrIRulesEngine {

    /** A knowledge source built from a reference file, e.g. "genrefhost". */
    Object getRefKnowledgeSource(String id, String refFile)
        throws OipckUnknownKnowledgeSourceException, OipckNoReferenceSpecifiedException,
               OipckUnknownBuilderException, OipckKnowledgeSourceException;

    /** A knowledge source of the running session, e.g. "sessioncontext". */
    Object getKnowledgeSource(String id) throws OipckUnknownKnowledgeSourceException;
}
