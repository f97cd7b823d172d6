// Stand-in for the installer host: the progress listener the host hands to actions.
package oracle.sysman.oii.oiif.oiifr;

import oracle.sysman.oii.oiix.OiixProgressListener;

public class OiifrProgressActionListener implements OiixProgressListener {
    /** Prints each status on standard output. */
    public void setStatus(String status) {
        System.out.println("progress: " + status);
    }
}
