// Stand-in for the prerequisite checker's knowledge-source errors (oracle.sysman.oip.oipc.oipck).
package oracle.sysman.oip.oipc.oipck;

public class OipckNoReferenceSpecifiedException extends Exception {

    public OipckNoReferenceSpecifiedException(String message) {
        super(message);
    }
}
