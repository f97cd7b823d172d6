// Stand-in for the installer host's configuration-manager alert callback (oracle.sysman.oii.oiif.oiifo.OiifoIOCMAlert).
package oracle.sysman.oii.oiif.oiifo;

public interface OiifoIOCMAlert {

    /** Shows an alert; returns the choice made (1 or 2). */
    int showAlert(String title, String message, int alertType, int userChoices, int defaultChoice, int severity);
}
