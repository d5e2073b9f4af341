/*
 * Lets intent handlers run around calls to ScaAssembly.assemble. When no handler is registered for
 * assemble, the call goes straight to the delegate impl. Otherwise a join point is built from the
 * handler list, the component context, the interface, the delegate and the argument, and its
 * proceed reaches the delegate at the end of the chain. initFcController must run before any call,
 * because assemble looks up its handlers in intentHandlersMap under the Method held in METHODS.
 */
package org.ow2.frascati.factory.core.instance.assembly;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Tinfi Intent Interceptor for the ScaAssembly interface.
 */
public class ScaAssemblyInterceptorIntent extends TinfiComponentInterceptor<ScaAssembly>
    implements ScaAssembly, Interceptor
{
  private static Method[] METHODS;

  static {
    try {
      METHODS = new Method[] {
          ScaAssembly.class.getMethod("assemble", org.w3c.dom.Document.class)
      };
    }
    catch(NoSuchMethodException e) {
      // If ScaAssembly stops declaring assemble(Document), the class fails to load with an
      // ExceptionInInitializerError that wraps this exception.
      throw new TinfiRuntimeException(e);
    }
  }

  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<ScaAssembly>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // Once index reaches the number of handlers, the call goes to the target itself with the
      // argument stored at init; before that, the inherited proceed deals with it.
      if (index == handlers.size()) {
        return ((ScaAssembly) intentTarget).assemble((org.w3c.dom.Document) intentMethodArguments[0]);
      }
      return super.proceed();
    }
  }

  public ScaAssemblyInterceptorIntent()
  {
    super();
  }

  public ScaAssemblyInterceptorIntent(final Object itfImpl)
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
    ScaAssemblyInterceptorIntent clone = new ScaAssemblyInterceptorIntent(getFcItfDelegate());
    initFcClone(clone);
    return clone;
  }

  @Override
  public org.objectweb.fractal.api.Component assemble(org.w3c.dom.Document composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // Fast path: no join point is allocated when no handler applies.
      if (handlers.size() == 0) {
        return ((ScaAssembly) impl).assemble(composite);
      }
      final IntentJoinPointImplForMethod0 ijp = new IntentJoinPointImplForMethod0();
      ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, METHODS[0], new Object[]{ composite });
      return (org.objectweb.fractal.api.Component) ijp.proceed();
    }
    catch(Throwable t) {
      // The declared DomainException and any RuntimeException pass through unchanged; any other
      // Throwable, an Error included, comes out wrapped in TinfiRuntimeException.
      if (t instanceof org.ow2.frascati.factory.core.domain.DomainException)
        throw (org.ow2.frascati.factory.core.domain.DomainException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }
}
