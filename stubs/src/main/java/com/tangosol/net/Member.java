// Stand-in for the cache product's cluster member: this process is the only member.
package com.tangosol.net;

public class Member {

    private final int m_nId;

    public Member(int nId) {
        m_nId = nId;
    }

    public int getId() {
        return m_nId;
    }

    public String toString() {
        return "Member{Id=" + m_nId + ", " + ProcessHandle.current().pid() + "@localhost}";
    }
}
