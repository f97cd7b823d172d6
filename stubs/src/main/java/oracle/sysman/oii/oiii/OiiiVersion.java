// Stand-in for the installer host: a dotted version number.
package oracle.sysman.oii.oiii;

public class OiiiVersion {
    private final String m_ver;
    private final int[] m_parts;

    public OiiiVersion(String ver) {
        m_ver = ver.trim();
        String[] s = m_ver.split("\\.");
        m_parts = new int[s.length];
        for (int i = 0; i < s.length; i++)
            m_parts[i] = Integer.parseInt(s[i]);
    }

    /** True if ver is dot-separated numbers. */
    public static boolean validate(String ver) {
        return ver != null && ver.trim().matches("\\d+(\\.\\d+)*");
    }

    private int compareTo(OiiiVersion o) {
        for (int i = 0; i < Math.max(m_parts.length, o.m_parts.length); i++) {
            int a = i < m_parts.length ? m_parts[i] : 0, b = i < o.m_parts.length ? o.m_parts[i] : 0;
            if (a != b)
                return a < b ? -1 : 1;
        }
        return 0;
    }

    public boolean laterThan(OiiiVersion o) {
        return compareTo(o) > 0;
    }

    public boolean equals(Object o) {
        return o instanceof OiiiVersion && compareTo((OiiiVersion) o) == 0;
    }

    public int hashCode() {
        int h = 0, n = m_parts.length;
        while (n > 0 && m_parts[n - 1] == 0)
            n--;
        for (int i = 0; i < n; i++)
            h = h * 31 + m_parts[i];
        return h;
    }

    public String getVerString() {
        return m_ver;
    }

    public String toString() {
        return m_ver;
    }
}
