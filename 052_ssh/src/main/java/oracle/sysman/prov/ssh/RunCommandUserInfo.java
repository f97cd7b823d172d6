package oracle.sysman.prov.ssh;

/**
 * The login secret of a RunCommand or CopyFile: the password, or null when
 * keys are used.
 */
public class RunCommandUserInfo {
    /**
     * Set only in the constructor; there is no setter.
     */
    private String password;

    public RunCommandUserInfo(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
