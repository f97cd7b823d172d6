// Stand-in for the prerequisite checker's knowledge-source errors (oracle.sysman.oip.oipc.oipck).
package oracle.sysman.oip.oipc.oipck;

public class OipckUnknownKnowledgeSourceException extends Exception {

    public OipckUnknownKnowledgeSourceException(String message) {
        super(message);
    }
}
