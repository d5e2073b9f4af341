/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;

/** Base of the interceptors: a delegate, the interface it serves and the intent handlers of each method. */
public abstract class TinfiComponentInterceptor<T> implements Interceptor {
    protected Object impl;
    protected Map<Method, List<IntentHandler>> intentHandlersMap = new HashMap<Method, List<IntentHandler>>();
    private Interface itf;
    private ReconfigurableComponentContext compctx;

    public abstract Object clone();

    public void setFcItfDelegate(Object delegate) { impl = delegate; }

    public Object getFcItfDelegate() { return impl; }

    public void setFcItf(Interface itf) { this.itf = itf; }

    public Interface getFcItf() { return itf; }

    protected void initIntentHandlersMap(Method[] methods) {
        for (Method m : methods) intentHandlersMap.put(m, new ArrayList<IntentHandler>());
    }

    public void addFcIntentHandler(IntentHandler handler) {
        for (List<IntentHandler> l : intentHandlersMap.values()) l.add(handler);
    }

    public void initFcController(InitializationContext ic) throws InstantiationException {
        compctx = (ReconfigurableComponentContext) ic.getInterface("sca-component-controller");
    }

    protected void initFcClone(TinfiComponentInterceptor<T> clone) {
        clone.itf = itf;
        clone.compctx = compctx;
        for (Map.Entry<Method, List<IntentHandler>> e : intentHandlersMap.entrySet())
            clone.intentHandlersMap.put(e.getKey(), new ArrayList<IntentHandler>(e.getValue()));
    }

    protected ReconfigurableComponentContext getFcCompCtxCtrlItf() { return compctx; }

    /** Returns the content that serves the call. */
    protected Object pushFcAndGet(String name, Class<?> cl, Object itf) { return impl; }

    /**
     * Does nothing in this stub, whereas Tinfi's interceptor releases here the content that
     * pushFcAndGet handed out; in this stub that content is impl, whatever the arguments.
     */
    protected void releaseFcAndPop(Object content, boolean b) { }
}
