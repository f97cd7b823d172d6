// Stand-in for the prerequisite checker's knowledge-source errors (oracle.sysman.oip.oipc.oipck).
package oracle.sysman.oip.oipc.oipck;

public class OipckUnknownBuilderException extends Exception {

    public OipckUnknownBuilderException(String message) {
        super(message);
    }
}
