// Stand-in for the installer host: vector helpers.
package oracle.sysman.oii.oiix;

import java.util.List;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps {
    /** Index of the input element named o, or else of the element equal to o; -1 if none. */
    public static int vectIndexOf(List v, Object o) {
        if (v == null)
            return -1;
        for (int i = 0; i < v.size(); i++) {
            Object e = v.get(i);
            if (o instanceof String && e instanceof OiilActionInputElement
                    && o.equals(((OiilActionInputElement) e).getName()))
                return i;
            if (e != null && e.equals(o))
                return i;
        }
        return -1;
    }
}
