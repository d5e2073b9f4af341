package org.ow2.frascati.factory.runtime.domain.api;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/*
 *            Intercepta todos los llamados a los métodos de la interface Domain
 *            Agrega la funcionalidad del Intent y Component Context
 */
 
public class DomainInterceptorLCb56bb98SCACCIntent
        extends TinfiComponentInterceptor<Domain> implements Domain, Interceptor {

  /*
   * Life-cycle controller.
   */

  private SCALifeCycleControllerImpl _lc;

  /*
   * Methods.
   */
  
  private static Method[] METHODS;

  static {
    // The order of this array fixes the index each interface method uses: 0 and 1 are the two
    // getComposite overloads, 2 getContribution, 3 getComposites, 4 removeComposite, 5
    // addLibraries, 6 getCompositesNames. Reordering entries would route calls to the wrong
    // handler list.
    try {
      METHODS = new Method[] {
          Domain.class.getMethod("getComposite", new Class[] { String.class }),
          Domain.class.getMethod("getComposite",
              new Class[] { String.class, URL[].class }),
          Domain.class.getMethod("getContribution",
              new Class[] { String.class }),
          Domain.class.getMethod("getComposites", new Class[] {}),
          Domain.class.getMethod("removeComposite",
              new Class[] { String.class }),
          Domain.class.getMethod("addLibraries",
              new Class[] { URL[].class }),
          Domain.class.getMethod("getCompositesNames", new Class[] {}) };
    } catch (NoSuchMethodException e) {
      // A missing Domain method fails class initialisation, so the interceptor can never be loaded
      // against a mismatched interface.
      throw new TinfiRuntimeException(e);
    }
  }
  
  /*
   * Component initialization.
   */
  
 public DomainInterceptorLCb56bb98SCACCIntent() { }

  /**
   * Used by clone so the copy wraps the same delegate.
   */
  public DomainInterceptorLCb56bb98SCACCIntent(Object obj)  {
    setFcItfDelegate(obj);
  }
  
  /*
   * @see org.ow2.frascati.tinfi.TinfiComponentInterceptor#initFcController(org.objectweb.fractal.julia.InitializationContext)
   */
  @Override
  public void initFcController(InitializationContext ic)
		throws org.objectweb.fractal.api.factory.InstantiationException {
	
    // Life-cycle controller initialisation
    Object olc = ic.getInterface("lifecycle-controller");
    // The controller may be returned directly or wrapped by interceptors.
    if (olc instanceof SCALifeCycleControllerImpl)
      _lc = (SCALifeCycleControllerImpl) olc;
    else {
      // Follows the delegate chain through every interceptor layer until a non-interceptor object
      // is reached.
      while (olc instanceof Interceptor)
        olc = ((Interceptor) olc)
               .getFcItfDelegate();
      // After unwrapping every Interceptor delegate, the remaining object must be an
      // SCALifeCycleControllerImpl or this cast throws ClassCastException and initialisation
      // fails.
      _lc = (SCALifeCycleControllerImpl) olc;
    }
    // Intent controller initialisation
    initIntentHandlersMap(METHODS);
    // The handler map is filled from METHODS before the superclass initialisation runs.
    super.initFcController(ic);
  }
  
  /*
   * For Julia interceptor.
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    // The clone shares the same life-cycle controller and delegate. Its intent state is copied by
    // initFcClone.
    DomainInterceptorLCb56bb98SCACCIntent clone =
       new DomainInterceptorLCb56bb98SCACCIntent(getFcItfDelegate());
    clone._lc = this._lc;
    initFcClone(clone);
    return clone;
  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#getComposite(java.lang.String)
   */
  public org.objectweb.fractal.api.Component
    getComposite(String name) throws org.ow2.frascati.factory.core.domain.DomainException {
    
    // Estado 2: componente iniciado
    synchronized(_lc) {
      // The counter is incremented through the controller method only when the state is not 2; in
      // state 2 the field is bumped directly under the same lock. Either way the matching
      // decrement in the finally block must use the same branch rule.
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      // pushFcAndGet must be balanced by releaseFcAndPop in the finally below, even when the call
      // throws.
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[0]);
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
            ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
            Interface myItf = getFcItf();
            // A fresh join point is created per call, so the handler index is not shared between
            // concurrent invocations.
            IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod0();
            // The arguments are boxed in interface order. The inner class reads them back by the
            // same positions.
            myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[0], new Object[] { name });
            // proceed runs each handler in turn and finally the target method, so its result is
            // the value the handlers return.
            return (org.objectweb.fractal.api.Component) myIntentJP.proceed();
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          return impl.getComposite(name);
        } catch (Throwable exc) {
          // Only the exception types the Domain method declares, plus unchecked ones, pass through
          // unchanged. Any other Throwable, including checked ones thrown by an intent handler, is
          // wrapped in TinfiRuntimeException.
          if (exc instanceof org.ow2.frascati.factory.core.domain.DomainException)
            throw (org.ow2.frascati.factory.core.domain.DomainException) exc;
          else
            if (exc instanceof RuntimeException) throw (RuntimeException) exc;
            else
              throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      // This decrement runs on every exit path, including exceptions, so the invocation counter
      // returns to its value before the call. It is guarded by the same _lc monitor as the
      // increment.
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#getComposite(java.lang.String,java.net.URL[])
   */
  public org.objectweb.fractal.api.Component
    getComposite(String name, URL[] urls) throws org.ow2.frascati.factory.core.domain.DomainException {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[1]); 
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
            ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
            Interface myItf = getFcItf();
            IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod1();
            // Argument order matches the ForMethod1 class: index 0 is the String, index 1 the URL
            // array.
            myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[1], new Object[] { name, urls });
            return (org.objectweb.fractal.api.Component) myIntentJP.proceed();
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          return impl.getComposite(name, urls);

        } catch (Throwable exc) {
          if (exc instanceof org.ow2.frascati.factory.core.domain.DomainException)
            throw (org.ow2.frascati.factory.core.domain.DomainException) exc;
          else
            if (exc instanceof RuntimeException) throw (RuntimeException) exc;
            else
              throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#getContribution(java.lang.String)
   */
  public org.objectweb.fractal.api.Component[]
    getContribution(String name) throws org.ow2.frascati.factory.core.domain.DomainException {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[2]);
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
            ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
            Interface myItf = getFcItf();
            IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod2();
            myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[2], new Object[] { name });
            return (org.objectweb.fractal.api.Component[]) myIntentJP.proceed();
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          return impl.getContribution(name);
        } catch (Throwable exc) {
          if (exc instanceof org.ow2.frascati.factory.core.domain.DomainException)
            throw (org.ow2.frascati.factory.core.domain.DomainException) exc;
          else
            if (exc instanceof RuntimeException) throw (RuntimeException) exc;
            else
              throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#getComposites()
   */
  public org.objectweb.fractal.api.Component[]
    getComposites() {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[3]); 
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
            ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
            Interface myItf = getFcItf();
            IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod3();
            myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[3], new Object[] {});
            return (org.objectweb.fractal.api.Component[]) myIntentJP.proceed();
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          return impl.getComposites();
        } catch (Throwable exc) {
          // getComposites declares no checked exception, so anything that is not a
          // RuntimeException is wrapped in TinfiRuntimeException.
          if (exc instanceof RuntimeException) throw (RuntimeException) exc;
          else
            throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#removeComposite(java.lang.String)
   */
  public void
    removeComposite(String name) throws org.ow2.frascati.factory.core.domain.DomainException {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[4]); 
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
              ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
              Interface myItf = getFcItf();
              IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod4();
              myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[4], new Object[] { name });
              // Void methods ignore the null that proceed returns at the end of the chain.
              myIntentJP.proceed();
              return;
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          impl.removeComposite(name);
        } catch (Throwable exc) {
          if (exc instanceof org.ow2.frascati.factory.core.domain.DomainException)
            throw (org.ow2.frascati.factory.core.domain.DomainException) exc;
          else
            if (exc instanceof RuntimeException) throw (RuntimeException) exc;
            else
              throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#addLibraries(java.net.URL[])
   */
  public void
    addLibraries(URL[] urls) {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[5]); 
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
              ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
              Interface myItf = getFcItf();
              IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod5();
              myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[5], new Object[] { urls });
              // Void method: the result of the chain is discarded.
              myIntentJP.proceed();
              return;
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          impl.addLibraries(urls);
        } catch (Throwable exc) {
          // addLibraries declares no checked exception, so anything that is not a RuntimeException
          // is wrapped.
          if (exc instanceof RuntimeException) throw (RuntimeException) exc;
          else
            throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   * Domain interface implementation.
   * @see org.ow2.frascati.factory.runtime.domain.api.Domain#getCompositesNames()
   */
  public String[]
    getCompositesNames() {
    
    synchronized(_lc) {
      if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); }
      else { _lc.fcInvocationCounter ++; }
    }
    try {
      Domain impl = (Domain)
        pushFcAndGet("domain-frascati",
          Domain.class, this);
      try {
        // Lista de Intent Handlers para el método
        List<IntentHandler> intentHandlersList = intentHandlersMap.get(METHODS[6]);
        try {
          // Si hay Intent Handlers para este método, invoca al Joinpoint
          if (intentHandlersList.size() != 0) {
              ReconfigurableComponentContext myCompCtx = getFcCompCtxCtrlItf();
              Interface myItf = getFcItf();
              IntentJoinPointImpl<Domain> myIntentJP = new IntentJoinPointImplForMethod6();
              myIntentJP.init(intentHandlersList, myCompCtx, myItf, impl, METHODS[6], new Object[] {});
              return (String[]) myIntentJP.proceed();
          }
          // Si no hay Intent Handlers para este método, invoca directamente
          return impl.getCompositesNames();
        } catch (Throwable exc) {
          // getCompositesNames declares no checked exception, so anything that is not a
          // RuntimeException is wrapped.
          if (exc instanceof RuntimeException) throw (RuntimeException) exc;
          else
            throw new TinfiRuntimeException(exc);
        }
      } finally { releaseFcAndPop(impl, false); }
    } finally {
      synchronized(_lc) {
        if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); }
        else { _lc.fcInvocationCounter --; }
      }
    }

  }
  
  /*
   *    Clases internas de IntentJoinPointImpl para cada método de Domain
   * se utilizan para sobreescribir el método proceed y mantener acceso
   * al componente base, sus interfaces y componentes.
   */
  /*
   * <b>Inner class IntentJoinPointImplForMethod0 for method(s):</b><br>
   * <i>public org.objectweb.fractal.api.Component getComposite(java.lang.String)</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      // When every handler has run, the index equals the list size and the real target method is
      // called. Otherwise the base class advances to the next handler.
      if (index == handlers.size())
        // Termina la cadena
        return ((Domain) intentTarget).getComposite((String) intentMethodArguments[0]);
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod1 for method(s):</b><br>
   * <i>public org.objectweb.fractal.api.Component getComposite(java.lang.String,java.net.URL[])</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod1
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      // This is the end of the chain for the two-argument overload. Argument positions match the
      // array built in getComposite(String, URL[]).
      if (index == handlers.size())
        // Termina la cadena
        return ((Domain) intentTarget).getComposite((String) intentMethodArguments[0], (URL[]) intentMethodArguments[1]);
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod2 for method(s):</b><br>
   * <i>public org.objectweb.fractal.api.Component[] getContribution(java.lang.String)</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod2
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      if (index == handlers.size())
        // Termina la cadena
        return ((Domain) intentTarget).getContribution((String) intentMethodArguments[0]);
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod3 for method(s):</b><br>
   * <i>public org.objectweb.fractal.api.Component[] getComposites()</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod3
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      if (index == handlers.size())
        // Termina la cadena
        return ((Domain) intentTarget).getComposites();
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod4 for method(s):</b><br>
   * <i>public void removeComposite(java.lang.String)</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod4
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      if (index == handlers.size()) {
        // Termina la cadena
        ((Domain) intentTarget).removeComposite((String) intentMethodArguments[0]);
        // removeComposite is void, so the chain yields null to its callers.
        return null;
      }
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod5 for method(s):</b><br>
   * <i>public void addLibraries(java.net.URL[])</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod5
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      if (index == handlers.size()) {
        // Termina la cadena
        ((Domain) intentTarget).addLibraries((URL[]) intentMethodArguments[0]);
        // addLibraries is void, so the chain yields null.
        return null;
      }
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

  /*
   * <b>Inner class IntentJoinPointImplForMethod6 for method(s):</b><br>
   * <i>public java.lang.String[] getCompositesNames()</i><br>
   *
   */
  private static class IntentJoinPointImplForMethod6
    extends IntentJoinPointImpl<Domain> {
    
    public Object proceed() throws Throwable {
      // This is the end of the chain for getCompositesNames, which takes no arguments.
      if (index == handlers.size())
        // Termina la cadena
        return ((Domain) intentTarget).getCompositesNames();
      else
        // continua la cadena llamando al proceed de la clase base
        return super.proceed();
    }
  }

}
