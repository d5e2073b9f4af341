/*
 * Runs each Manager.load call through the intent handlers registered for it, or calls the delegate
 * directly when there are none. The static METHODS table names the one intercepted method;
 * initFcController builds the handler map from it before the superclass initialises, and load
 * looks up its handlers by that Method. When handlers exist, a join point walks them, and its
 * proceed makes the target call once the last handler has been passed.
 */
package org.ow2.frascati.factory.core.dispatcher;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Tinfi Intent Interceptor for the Manager interface.
 */
public class ManagerInterceptorIntent extends TinfiComponentInterceptor<Manager>
    implements Manager, Interceptor
{
  /**
   * Index 0 is load, and both the join-point class and load use that index.
   */
  private static Method[] METHODS;

  static {
    try {
      METHODS = new Method[] {
          Manager.class.getMethod("load", String.class)
      };
    }
    catch(NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<Manager>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // index reaching handlers.size() means every handler has run, so the real call is made;
      // otherwise the superclass passes control to the next handler.
      if (index == handlers.size()) {
        return ((Manager) intentTarget).load((String) intentMethodArguments[0]);
      }
      return super.proceed();
    }
  }

  public ManagerInterceptorIntent()
  {
    super();
  }

  public ManagerInterceptorIntent(final Object itfImpl)
  {
    setFcItfDelegate(itfImpl);
  }

  @Override
  public void initFcController(InitializationContext ic)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    initIntentHandlersMap(METHODS);
    super.initFcController(ic);
  }

  @Override
  public Object clone()
  {
    // The clone is built over the same delegate, so both interceptors forward to the same target.
    ManagerInterceptorIntent clone = new ManagerInterceptorIntent(getFcItfDelegate());
    initFcClone(clone);
    return clone;
  }

  @Override
  public org.objectweb.fractal.api.Component load(String composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        // Fast path with no handlers: no join point is created.
        return ((Manager) impl).load(composite);
      }
      final IntentJoinPointImplForMethod0 ijp = new IntentJoinPointImplForMethod0();
      // The join point gets the handlers, the component context, this interceptor's interface, the
      // target impl, the Method and the argument array.
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[0], new Object[]{ composite });
      return (org.objectweb.fractal.api.Component) ijp.proceed();
    }
    catch(Throwable t) {
      // DomainException and unchecked exceptions are rethrown unchanged; any other Throwable, such
      // as a checked exception raised by a handler, is wrapped in TinfiRuntimeException.
      if (t instanceof org.ow2.frascati.factory.core.domain.DomainException)
        throw (org.ow2.frascati.factory.core.domain.DomainException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }
}
