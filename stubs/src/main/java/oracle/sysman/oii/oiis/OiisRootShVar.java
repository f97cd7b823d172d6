// Stand-in for the installer host: the ROOTSH_STATUS variable.
package oracle.sysman.oii.oiis;

public class OiisRootShVar extends OiisVariable {
    public OiisRootShVar(String name) {
        super(name, null, OiisDataTypes.NUMBER.getID());
    }

    /** The value the variable keeps for a requested root.sh status (1 after, 3 before the configuration). */
    public int getRootShStatusValue(int status) {
        return status;
    }
}
