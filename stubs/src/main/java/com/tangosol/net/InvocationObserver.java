// Stand-in for the cache product's listener of an asynchronous invocation.
package com.tangosol.net;

public interface InvocationObserver {

    void memberCompleted(Member member, Object oResult);

    void memberFailed(Member member, Throwable eFailure);

    void invocationCompleted();
}
