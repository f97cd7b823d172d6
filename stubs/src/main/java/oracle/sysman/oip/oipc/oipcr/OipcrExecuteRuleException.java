// Stand-in for the prerequisite checker's rule error (oracle.sysman.oip.oipc.oipcr): a rule could not be run; an id and a message.
package oracle.sysman.oip.oipc.oipcr;

public class OipcrExecuteRuleException extends Exception {

    private final String id;

    public OipcrExecuteRuleException(String id, String message) {
        super(message);
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
