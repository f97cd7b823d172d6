// Stand-in for the installer host: fills placeholders (such as %1% or %fileName%) in a text.
package oracle.sysman.oii.oiix;

public class OiixInstantiateString {
    public static String processString(String s, String[] vars, String[] vals) {
        if (s == null || vars == null)
            return s;
        for (int i = 0; i < vars.length && i < vals.length; i++)
            if (vars[i] != null)
                s = s.replace(vars[i], vals[i] == null ? "null" : vals[i]);
        return s;
    }
}
