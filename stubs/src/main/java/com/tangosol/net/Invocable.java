// Stand-in for the cache product's task run by an invocation service.
package com.tangosol.net;

import java.io.Serializable;

public interface Invocable extends Runnable, Serializable {

    void init(InvocationService service);

    Object getResult();
}
