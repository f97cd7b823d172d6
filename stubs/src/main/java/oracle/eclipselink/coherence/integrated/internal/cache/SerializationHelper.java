// Stand-in for the ORM grid library's serialization of EclipseLink attribute accessors: class, attribute and method names.
package oracle.eclipselink.coherence.integrated.internal.cache;

import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.util.ExternalizableHelper;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.eclipse.persistence.internal.descriptors.MethodAttributeAccessor;
import org.eclipse.persistence.mappings.AttributeAccessor;

public class SerializationHelper {

    public static void writeAttributeAccessor(DataOutput out, AttributeAccessor accessor) throws IOException {
        for (String s : describe(accessor))
            ExternalizableHelper.writeSafeUTF(out, s);
    }

    public static AttributeAccessor readAttributeAccessor(DataInput in) throws IOException {
        return build(ExternalizableHelper.readSafeUTF(in), ExternalizableHelper.readSafeUTF(in),
                ExternalizableHelper.readSafeUTF(in), ExternalizableHelper.readSafeUTF(in));
    }

    public static void writeAttributeAccessor(PofWriter out, AttributeAccessor accessor) throws IOException {
        String[] as = describe(accessor);
        for (int i = 0; i < as.length; i++)
            out.writeObject(i, as[i]);
    }

    public static AttributeAccessor readAttributeAccessor(PofReader in) throws IOException {
        return build((String) in.readObject(0), (String) in.readObject(1), (String) in.readObject(2), (String) in.readObject(3));
    }

    private static String[] describe(AttributeAccessor accessor) {
        boolean fMethods = accessor instanceof MethodAttributeAccessor;
        return new String[] {accessor.getClass().getName(), accessor.getAttributeName(),
                fMethods ? ((MethodAttributeAccessor) accessor).getGetMethodName() : null,
                fMethods ? ((MethodAttributeAccessor) accessor).getSetMethodName() : null};
    }

    /** The accessor is left uninitialized; it is initialized against the class of the object it is used on. */
    private static AttributeAccessor build(String sClass, String sAttribute, String sGet, String sSet) throws IOException {
        try {
            AttributeAccessor accessor = (AttributeAccessor) Class.forName(sClass).getDeclaredConstructor().newInstance();
            accessor.setAttributeName(sAttribute);
            if (accessor instanceof MethodAttributeAccessor) {
                ((MethodAttributeAccessor) accessor).setGetMethodName(sGet);
                ((MethodAttributeAccessor) accessor).setSetMethodName(sSet);
            }
            return accessor;
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
