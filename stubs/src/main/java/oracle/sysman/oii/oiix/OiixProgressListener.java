// Stand-in for the installer host: receives progress texts.
package oracle.sysman.oii.oiix;

public interface OiixProgressListener {
    void setStatus(String status);
}
