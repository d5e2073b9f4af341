/*
 * Lets intent handlers run around the three RuntimeFactory operations. Each method looks up the
 * handler list kept under its Method in METHODS and calls the delegate impl directly when that
 * list is empty. Otherwise it runs the call through its own join point class, whose proceed
 * reaches the delegate when index equals the handler count. initFcController must have run first,
 * because it sets up intentHandlersMap.
 */
package org.ow2.frascati.factory.core.instance.runtime;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Tinfi Intent Interceptor for the RuntimeFactory interface.
 */
public class RuntimeFactoryInterceptorIntent extends TinfiComponentInterceptor<RuntimeFactory>
    implements RuntimeFactory, Interceptor
{
  /**
   * The positions matter: entries 0, 1 and 2 are newFcInstance, getClassLoader and addLibraries.
   * They match IntentJoinPointImplForMethod0, 1 and 2 and the lookups below, so reordering one
   * without the others mixes up the handler lists.
   */
  private static Method[] METHODS;

  static {
    try {
      METHODS = new Method[] {
          RuntimeFactory.class.getMethod("newFcInstance", org.objectweb.fractal.api.Type.class, Object.class, Object.class),
          RuntimeFactory.class.getMethod("getClassLoader"),
          RuntimeFactory.class.getMethod("addLibraries", java.net.URL[].class)
      };
    }
    catch(NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<RuntimeFactory>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        // The stored arguments come back in call order: for newFcInstance(t, "scaPrimitive", c),
        // init stored {t, "scaPrimitive", c}, so index 0 is the type and index 2 the content.
        return ((RuntimeFactory) intentTarget).newFcInstance((org.objectweb.fractal.api.Type) intentMethodArguments[0], (Object) intentMethodArguments[1], (Object) intentMethodArguments[2]);
      }
      return super.proceed();
    }
  }

  private static class IntentJoinPointImplForMethod1
    extends IntentJoinPointImpl<RuntimeFactory>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        return ((RuntimeFactory) intentTarget).getClassLoader();
      }
      return super.proceed();
    }
  }

  private static class IntentJoinPointImplForMethod2
    extends IntentJoinPointImpl<RuntimeFactory>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        ((RuntimeFactory) intentTarget).addLibraries((java.net.URL[]) intentMethodArguments[0]);
        // addLibraries is void, so the join point yields null.
        return null;
      }
      return super.proceed();
    }
  }

  public RuntimeFactoryInterceptorIntent()
  {
    super();
  }

  public RuntimeFactoryInterceptorIntent(final Object itfImpl)
  {
    setFcItfDelegate(itfImpl);
  }

  @Override
  public void initFcController(InitializationContext ic)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // Done before anything else so that each method finds an entry for its Method; without one,
    // handlers is null and the first call fails with a NullPointerException.
    initIntentHandlersMap(METHODS);
    super.initFcController(ic);
  }

  @Override
  public Object clone()
  {
    // The copy keeps the same delegate; the rest of the interceptor's state is passed on by
    // initFcClone.
    RuntimeFactoryInterceptorIntent clone = new RuntimeFactoryInterceptorIntent(getFcItfDelegate());
    initFcClone(clone);
    return clone;
  }

  @Override
  public org.objectweb.fractal.api.Component newFcInstance(org.objectweb.fractal.api.Type type, Object controllerDesc, Object contentDesc) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        return ((RuntimeFactory) impl).newFcInstance(type, controllerDesc, contentDesc);
      }
      final IntentJoinPointImplForMethod0 ijp = new IntentJoinPointImplForMethod0();
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[0], new Object[]{ type, controllerDesc, contentDesc });
      // A handler that returns something other than a Component makes this cast throw
      // ClassCastException, which the catch lets through as a RuntimeException.
      return (org.objectweb.fractal.api.Component) ijp.proceed();
    }
    catch(Throwable t) {
      // InstantiationException and RuntimeException pass through unchanged; any other Throwable,
      // an Error included, is wrapped in TinfiRuntimeException.
      if (t instanceof org.objectweb.fractal.api.factory.InstantiationException)
        throw (org.objectweb.fractal.api.factory.InstantiationException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public ClassLoader getClassLoader()
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        return ((RuntimeFactory) impl).getClassLoader();
      }
      final IntentJoinPointImplForMethod1 ijp = new IntentJoinPointImplForMethod1();
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[1], new Object[]{  });
      return (ClassLoader) ijp.proceed();
    }
    catch(Throwable t) {
      // getClassLoader declares no checked exception, so a checked Throwable from a handler, or an
      // Error, is wrapped; runtime exceptions pass through.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void addLibraries(java.net.URL[] urls)
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      if (handlers.size() == 0) {
        ((RuntimeFactory) impl).addLibraries(urls);
        return;
      }
      final IntentJoinPointImplForMethod2 ijp = new IntentJoinPointImplForMethod2();
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[2], new Object[]{ urls });
      ijp.proceed();
      return;
    }
    catch(Throwable t) {
      // Same rule as getClassLoader: only a RuntimeException passes through unwrapped.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }
}
