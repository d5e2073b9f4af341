/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.intent;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;

/** Walks the handler chain; subclasses call the target once index == handlers.size(). */
public class IntentJoinPointImpl<T> implements IntentJoinPoint {
    protected List<IntentHandler> handlers;
    protected int index;
    protected Object intentTarget;
    protected Object[] intentMethodArguments;
    protected Method method;

    public void init(List<IntentHandler> handlers, ReconfigurableComponentContext compctx, Interface itf, Object target, Method method, Object[] args) {
        this.handlers = handlers;
        this.intentTarget = target;
        this.method = method;
        this.intentMethodArguments = args;
    }

    /** The next handler's turn; a handler that proceeds again runs the rest of the chain again. */
    public Object proceed() throws Throwable {
        int i = index++;
        try {
            return handlers.get(i).invoke(this);
        } finally {
            index = i;
        }
    }

    public Method getMethod() { return method; }

    public Object[] getArguments() { return intentMethodArguments; }
}
