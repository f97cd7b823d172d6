// Stand-in for the prerequisite checker's rule result (oracle.sysman.oip.oipc.oipcr).
package oracle.sysman.oip.oipc.oipcr;

public interface OipcrIResult {

    /** PASSED, FAILED or NOT EXECUTED. */
    String getStatus();
}
