// Stand-in for the cache product's serialization helper: null-safe strings, ints and objects over Data streams.
package com.tangosol.util;

import com.tangosol.io.ExternalizableLite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ExternalizableHelper {

    private static final int T_NULL = 0, T_LITE = 1, T_SERIAL = 2;

    public static String readSafeUTF(DataInput in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    /**
     * Writes a flag and then uses writeUTF, so strings longer than 65535 encoded bytes fail; the
     * product's helper writes a packed length instead, so the two formats differ.
     */
    public static void writeSafeUTF(DataOutput out, String s) throws IOException {
        out.writeBoolean(s != null);
        if (s != null)
            out.writeUTF(s);
    }

    public static int readInt(DataInput in) throws IOException {
        return in.readInt();
    }

    /**
     * Writes four fixed bytes, unlike the packed variable-length int that the product's helper
     * writes.
     */
    public static void writeInt(DataOutput out, int n) throws IOException {
        out.writeInt(n);
    }

    public static Object readObject(DataInput in) throws IOException {
        switch (in.readByte()) {
        case T_NULL:
            return null;
        case T_LITE:
            try {
                String sClass = in.readUTF();
                ExternalizableLite o = (ExternalizableLite) Class.forName(sClass, true, loader())
                        .getDeclaredConstructor().newInstance();
                o.readExternal(in);
                return o;
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        default:
            byte[] ab = new byte[in.readInt()];
            in.readFully(ab);
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(ab)) {
                protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    return Class.forName(desc.getName(), false, loader());
                }
            }) {
                return ois.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
    }

    public static void writeObject(DataOutput out, Object o) throws IOException {
        if (o == null) {
            out.writeByte(T_NULL);
        } else if (o instanceof ExternalizableLite) {
            out.writeByte(T_LITE);
            out.writeUTF(o.getClass().getName());
            ((ExternalizableLite) o).writeExternal(out);
        } else {
            if (!(o instanceof Serializable))
                throw new NotSerializableException(o.getClass().getName());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
                oos.writeObject(o);
            }
            out.writeByte(T_SERIAL);
            out.writeInt(bytes.size());
            out.write(bytes.toByteArray());
        }
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl == null ? ExternalizableHelper.class.getClassLoader() : cl;
    }
}
