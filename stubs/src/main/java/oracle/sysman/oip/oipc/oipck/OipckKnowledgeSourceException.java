// Stand-in for the prerequisite checker's knowledge-source errors (oracle.sysman.oip.oipc.oipck).
package oracle.sysman.oip.oipc.oipck;

public class OipckKnowledgeSourceException extends Exception {

    public OipckKnowledgeSourceException(String message) {
        super(message);
    }
}
