// Stand-in for the prerequisite checker's result (oracle.sysman.oip.oipc.oipcr): passed, failed, or not executed (with its reason), and the details it was made of.
package oracle.sysman.oip.oipc.oipcr;

import java.util.Collections;
import java.util.List;

public class OipcrResult implements OipcrIResult {

    public static final OipcrResult PASSED_RESULT = new OipcrResult("PASSED", Collections.EMPTY_LIST, null);
    public static final OipcrResult FAILED_RESULT = new OipcrResult("FAILED", Collections.EMPTY_LIST, null);
    public static final OipcrResult NOT_EXECUTED_RESULT = new OipcrResult("NOT EXECUTED", Collections.EMPTY_LIST, null);

    private final String status;
    private final List details;
    private final Exception reason;

    private OipcrResult(String status, List details, Exception reason) {
        this.status = status;
        this.details = details;
        this.reason = reason;
    }

    /** Failed if any detail failed, else passed. */
    public OipcrResult(List details) {
        this(passed(details) ? "PASSED" : "FAILED", details, null);
    }

    public static OipcrResult getNotExecutedResult(Exception reason) {
        return new OipcrResult("NOT EXECUTED", Collections.EMPTY_LIST, reason);
    }

    private static boolean passed(List details) {
        for (Object d : details) {
            if ("FAILED".equals(((OipcrResultDetails) d).getResult().getStatus())) {
                return false;
            }
        }
        return true;
    }

    public String getStatus() {
        return status;
    }

    public List getDetails() {
        return details;
    }

    public Exception getReason() {
        return reason;
    }

    public String toString() {
        return status + (reason != null ? ": " + reason.getMessage() : "") + (details.isEmpty() ? "" : " " + details);
    }
}
