// Stand-in for the installer host's configuration-manager interface (oracle.sysman.oii.oiif.oiifo.OiifoOCMInterfaceManager): checks the support-site and proxy settings it is given; it never contacts the support site.
package oracle.sysman.oii.oiif.oiifo;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class OiifoOCMInterfaceManager {

    private final boolean silent;
    private OiifoIOCMAlert alertHandler;
    private Map variableMap = new HashMap();

    private OiifoOCMInterfaceManager(boolean silent) {
        this.silent = silent;
    }

    public static OiifoOCMInterfaceManager getInstance(boolean silent) {
        return new OiifoOCMInterfaceManager(silent);
    }

    public void setAlertHandler(OiifoIOCMAlert alertHandler) {
        this.alertHandler = alertHandler;
    }

    public void setVariableMap(Map variableMap) {
        this.variableMap = variableMap;
    }

    public Map getVariableMap() {
        return variableMap;
    }

    /**
     * Checks the settings: nothing is needed when security updates are declined; otherwise a user
     * name, a password when updates come through the support site, a numeric proxy port when a
     * proxy host is set, and a well-formed hub URL when one is set. A failure is shown through the
     * alert handler and gives false.
     */
    public boolean validate(Map vars) {
        if (Boolean.TRUE.equals(vars.get("DECLINE_SECURITY_UPDATES"))) {
            return true;
        }
        String error = null;
        if (isEmpty(vars.get("MYORACLESUPPORT_USERNAME"))) {
            error = "The support user name is not specified.";
        } else if (Boolean.TRUE.equals(vars.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT"))
                   && isEmpty(vars.get("MYORACLESUPPORT_PASSWORD"))) {
            error = "The support password is not specified.";
        } else if (!isEmpty(vars.get("PROXY_HOST")) && !isPort(vars.get("PROXY_PORT"))) {
            error = "The proxy port " + vars.get("PROXY_PORT") + " is not a valid port number.";
        } else if (!isEmpty(vars.get("COLLECTOR_SUPPORTHUB_URL"))) {
            try {
                new URL((String) vars.get("COLLECTOR_SUPPORTHUB_URL"));
            } catch (Exception e) {
                error = "The support hub URL " + vars.get("COLLECTOR_SUPPORTHUB_URL") + " is not valid.";
            }
        }
        if (error != null && alertHandler != null) {
            alertHandler.showAlert("Configuration Manager", error, 0, 1, 1, silent ? 1 : 0);
        }
        return error == null;
    }

    private static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    private static boolean isPort(Object value) {
        try {
            int port = Integer.parseInt(value.toString().trim());
            return port > 0 && port < 65536;
        } catch (Exception e) {
            return false;
        }
    }
}
