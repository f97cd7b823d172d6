// Stand-in for the cache product's invocation service interface.
package com.tangosol.net;

import java.util.Set;

public interface InvocationService extends Service {

    /** Runs the task on each member of the set; the observer (may be null) hears of each result. */
    void execute(Invocable task, Set setMembers, InvocationObserver observer);
}
