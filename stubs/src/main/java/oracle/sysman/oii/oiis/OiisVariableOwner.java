// Stand-in for the installer host: whatever holds install variables by name (a session context).
package oracle.sysman.oii.oiis;

public interface OiisVariableOwner {
    /** The variable of that name, or null. */
    OiisVariable getVariable(String name);
}
