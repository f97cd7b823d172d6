// Stand-in for the cache product's base class of invocation tasks.
package com.tangosol.net;

/**
 * Keeps the service given to init and the task's result.
 */
public abstract class AbstractInvocable implements Invocable {

    private transient InvocationService m_service;
    private transient Object m_oResult;

    public void init(InvocationService service) {
        m_service = service;
    }

    public InvocationService getService() {
        return m_service;
    }

    public Object getResult() {
        return m_oResult;
    }

    protected void setResult(Object oResult) {
        m_oResult = oResult;
    }
}
