// Stand-in for the installer host: the PROD_HOME variable of a component.
package oracle.sysman.oii.oiis;

public class OiisProdHomeVar extends OiisVariable {
    public OiisProdHomeVar(Object value) {
        super("PROD_HOME", value, OiisDataTypes.STRING.getID());
    }
}
