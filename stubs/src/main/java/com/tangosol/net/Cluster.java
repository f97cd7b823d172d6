// Stand-in for the cache product's cluster: a single in-process member, no sockets.
package com.tangosol.net;

public class Cluster {

    private final Member m_memberLocal = new Member(1);

    public Member getLocalMember() {
        return m_memberLocal;
    }
}
