// Stand-in for the prerequisite checker's result detail (oracle.sysman.oip.oipc.oipcr): one checked value and its result.
package oracle.sysman.oip.oipc.oipcr;

public class OipcrResultDetails {

    private final String name;
    private final String value;
    private final OipcrIResult result;

    public OipcrResultDetails(String name, String value, OipcrIResult result) {
        this.name = name;
        this.value = value;
        this.result = result;
    }

    public OipcrIResult getResult() {
        return result;
    }

    public String toString() {
        return (name == null ? "" : name + " ") + value + ": " + result.getStatus();
    }
}
