/*
 * Routes the three CompositeDomain operations through their intent handlers, or calls the delegate
 * directly when a method has none. METHODS fixes the index of each operation (0 addComposite, 1
 * getComposites, 2 removeComposite); initFcController turns it into the handler map, and each
 * operation fetches its own list by that Method. Each operation has its own join-point subclass
 * whose proceed makes the real call once the handler chain is used up, returning null for the void
 * operations.
 */
package org.ow2.frascati.factory.core.domain.api;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Tinfi Intent Interceptor for the CompositeDomain interface.
 */
public class CompositeDomainInterceptorIntent extends TinfiComponentInterceptor<CompositeDomain>
    implements CompositeDomain, Interceptor
{
  /**
   * The order must match the indices used by the operations and the join-point classes; moving an
   * entry would attach handlers to the wrong method.
   */
  private static Method[] METHODS;

  static {
    try {
      METHODS = new Method[] {
          CompositeDomain.class.getMethod("addComposite", org.objectweb.fractal.api.Component.class),
          CompositeDomain.class.getMethod("getComposites"),
          CompositeDomain.class.getMethod("removeComposite", String.class)
      };
    }
    catch(NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<CompositeDomain>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // After the last handler the void call is made and null is returned, so proceed still yields
      // an Object.
      if (index == handlers.size()) {
        ((CompositeDomain) intentTarget).addComposite((org.objectweb.fractal.api.Component) intentMethodArguments[0]);
        return null;
      }
      return super.proceed();
    }
  }

  private static class IntentJoinPointImplForMethod1
    extends IntentJoinPointImpl<CompositeDomain>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        return ((CompositeDomain) intentTarget).getComposites();
      }
      return super.proceed();
    }
  }

  private static class IntentJoinPointImplForMethod2
    extends IntentJoinPointImpl<CompositeDomain>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        ((CompositeDomain) intentTarget).removeComposite((String) intentMethodArguments[0]);
        return null;
      }
      return super.proceed();
    }
  }

  public CompositeDomainInterceptorIntent()
  {
    super();
  }

  public CompositeDomainInterceptorIntent(final Object itfImpl)
  {
    setFcItfDelegate(itfImpl);
  }

  @Override
  public void initFcController(InitializationContext ic)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // Handler lists are keyed by these Method objects, which is why every operation looks them up
    // through METHODS.
    initIntentHandlersMap(METHODS);
    super.initFcController(ic);
  }

  @Override
  public Object clone()
  {
    // The copy keeps the same delegate, so both interceptors forward to the same target.
    CompositeDomainInterceptorIntent clone = new CompositeDomainInterceptorIntent(getFcItfDelegate());
    initFcClone(clone);
    return clone;
  }

  @Override
  public void addComposite(org.objectweb.fractal.api.Component composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // An empty handler list skips creating a join point.
      if (handlers.size() == 0) {
        ((CompositeDomain) impl).addComposite(composite);
        return;
      }
      final IntentJoinPointImplForMethod0 ijp = new IntentJoinPointImplForMethod0();
      // composite goes into the argument array, and IntentJoinPointImplForMethod0 reads it back at
      // index 0.
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[0], new Object[]{ composite });
      ijp.proceed();
      return;
    }
    catch(Throwable t) {
      // DomainException and unchecked exceptions are rethrown unchanged; anything else is wrapped
      // in TinfiRuntimeException.
      if (t instanceof org.ow2.frascati.factory.core.domain.DomainException)
        throw (org.ow2.frascati.factory.core.domain.DomainException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public org.objectweb.fractal.api.Component[] getComposites()
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        return ((CompositeDomain) impl).getComposites();
      }
      final IntentJoinPointImplForMethod1 ijp = new IntentJoinPointImplForMethod1();
      // getComposites takes no arguments, so the array is empty.
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[1], new Object[]{  });
      return (org.objectweb.fractal.api.Component[]) ijp.proceed();
    }
    catch(Throwable t) {
      // getComposites declares no checked exception, so only unchecked ones pass through unchanged
      // and everything else is wrapped.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void removeComposite(String name) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      if (handlers.size() == 0) {
        ((CompositeDomain) impl).removeComposite(name);
        return;
      }
      final IntentJoinPointImplForMethod2 ijp = new IntentJoinPointImplForMethod2();
      // name is the only argument, and IntentJoinPointImplForMethod2 reads it back at index 0.
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[2], new Object[]{ name });
      ijp.proceed();
      return;
    }
    catch(Throwable t) {
      if (t instanceof org.ow2.frascati.factory.core.domain.DomainException)
        throw (org.ow2.frascati.factory.core.domain.DomainException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }
}
