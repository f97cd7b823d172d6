// Stand-in for the installer host: text substitution on install variables.
package oracle.sysman.oii.oiis;

public class OiisIdentifierOps {
    public static String replaceAll(String s, String from, String to) {
        return s == null || from == null || from.isEmpty() ? s : s.replace(from, to);
    }

    /** Writes the value of each text variable of ctx that occurs in s as %NAME%, longest values first. */
    public static String parameterizeString(String s, OiisCompContext ctx) {
        java.util.List<OiisVariable> vars = new java.util.ArrayList<>(ctx.getVariables());
        vars.sort((a, b) -> len(b) - len(a));
        for (OiisVariable v : vars)
            if (len(v) > 1)
                s = replaceAll(s, (String) v.getValue(), "%" + v.getName() + "%");
        return s;
    }

    private static int len(OiisVariable v) {
        return v.getValue() instanceof String ? ((String) v.getValue()).length() : 0;
    }
}
