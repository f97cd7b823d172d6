// Stand-in for the ORM grid library's wrapper serializer: the stand-in wrappers are Serializable, so they travel as they are.
package oracle.eclipselink.coherence.integrated.cache;

public class WrapperSerializer {

    public static Object serialize(Object oEntityOrWrapper) {
        return oEntityOrWrapper;
    }

    /** oContext is the object being read (a processor), whose class loader would resolve entity classes. */
    public static Object deserialize(Object oContext, Object oSerialized) {
        return oSerialized;
    }
}
