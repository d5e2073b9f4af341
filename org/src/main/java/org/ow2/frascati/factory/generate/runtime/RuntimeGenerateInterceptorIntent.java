/*
 * Routes each RuntimeGenerate call either straight to the implementation object or through the
 * intent handlers registered for that method. The static METHODS array holds one Method per
 * operation. Its index ties together the key used to look up handlers in intentHandlersMap, the
 * matching IntentJoinPointImplForMethodN class, and the Method handed to that join point. When
 * handlers exist, a business method packs its arguments into an Object array, builds the join
 * point and calls proceed. The join point invokes the real method only once its index reaches the
 * end of the handler list. Checked exceptions are rethrown when the interface method declares them
 * and wrapped otherwise.
 */
package org.ow2.frascati.factory.generate.runtime;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.juliac.JuliacException;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Tinfi Intent Interceptor for the RuntimeGenerate component.
 */
public class RuntimeGenerateInterceptorIntent extends TinfiComponentInterceptor<RuntimeGenerate>
    implements RuntimeGenerate, Interceptor
{

  // --------------------------------------------------------------------------
  // Class variables
  // --------------------------------------------------------------------------

  /* Array for storing Method objects
   * for the component business interface */
  private static Method[] METHODS;

  // Static block for initialising Methods
  static {
    // Each lookup uses the name and exact parameter types, so a changed or removed signature fails
    // here rather than at call time.
    try {
      // Order matters: position i must match IntentJoinPointImplForMethod i and the METHODS[i]
      // used by the corresponding business method below.
      METHODS = new Method[] {
          RuntimeGenerate.class.getMethod("compile"),
          RuntimeGenerate.class.getMethod("init"),
          RuntimeGenerate.class.getMethod("setOutputDir", File.class),
          RuntimeGenerate.class.getMethod("getOutputDir"),
          RuntimeGenerate.class.getMethod("addJavaLib", String[].class),
          RuntimeGenerate.class.getMethod("addJavaSource", String[].class)
      };
    }
    catch(NoSuchMethodException e) {
      // Throwing from a static initializer makes class initialisation fail with
      // ExceptionInInitializerError, so no instance can exist with an incomplete METHODS array.
      throw new TinfiRuntimeException(e);
    }
  }

  // --------------------------------------------------------------------------
  // Internal classes used to dispatch overloaded functional interface methods 
  // --------------------------------------------------------------------------

  
    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#compile(...) method.
   */
  private static class IntentJoinPointImplForMethod0
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    /**
     * index and handlers are inherited from IntentJoinPointImpl; this override only adds the final
     * step of the chain.
     */
    @Override
    public Object proceed()
      throws Throwable
    {
      // True only when index equals the handler count, e.g. with two handlers the target runs when
      // index is 2; any smaller index defers to the base class.
      if (index == handlers.size()) {
        ((RuntimeGenerate) intentTarget).compile();
        // compile returns void, so the chain yields null.
        return null;
      }
      return super.proceed();
    }
  }

    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#init(...) method.
   */
  private static class IntentJoinPointImplForMethod1
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // Same end-of-chain test as for compile; init takes no arguments, so intentMethodArguments
      // is not read.
      if (index == handlers.size()) {
        ((RuntimeGenerate) intentTarget).init();
        return null;
      }
      return super.proceed();
    }
  }

    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#setOutputDir(...) method.
   */
  private static class IntentJoinPointImplForMethod2
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // The cast relies on setOutputDir placing dir as the only element of the arguments array
      // given to init.
      if (index == handlers.size()) {
        ((RuntimeGenerate) intentTarget).setOutputDir((File) intentMethodArguments[0]);
        return null;
      }
      return super.proceed();
    }
  }

    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#getOutputDir(...) method.
   */
  private static class IntentJoinPointImplForMethod3
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      if (index == handlers.size()) {
        // Unlike the void methods, the target's File result is returned, so it travels back
        // through the chain to getOutputDir below.
        return ((RuntimeGenerate) intentTarget).getOutputDir();
      }
      return super.proceed();
    }
  }

    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#addJavaLib(...) method.
   */
  private static class IntentJoinPointImplForMethod4
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // The String[] cast matches the single-element array built in addJavaLib.
      if (index == handlers.size()) {
        ((RuntimeGenerate) intentTarget).addJavaLib((String[]) intentMethodArguments[0]);
        return null;
      }
      return super.proceed();
    }
  }

    
	/**
   * Internal class representing IntentJoinPoint class
   * for invoking the RuntimeGenerate#addJavaSource(...) method.
   */
  private static class IntentJoinPointImplForMethod5
    extends IntentJoinPointImpl<RuntimeGenerate>
  {
    @Override
    public Object proceed()
      throws Throwable
    {
      // Mirrors addJavaLib: the single argument is the sources array built in addJavaSource.
      if (index == handlers.size()) {
        ((RuntimeGenerate) intentTarget).addJavaSource((String[]) intentMethodArguments[0]);
        return null;
      }
      return super.proceed();
    }
  }

  // --------------------------------------------------------------------------
  // Constructor
  // --------------------------------------------------------------------------
  
  /**
   * Default constructor.
   */
  public RuntimeGenerateInterceptorIntent()
  {
    // Leaves the delegate unset; the other constructor shows how it is supplied through
    // setFcItfDelegate.
    super();
  }
  
  /**
   * Constructor.
   */
  public RuntimeGenerateInterceptorIntent(final Object itfImpl)
  {
    // Used by clone, so the copy forwards to the same implementation object.
    setFcItfDelegate(itfImpl);
  }

  // --------------------------------------------------------------------------
  // Implementation of the Interceptor interface
  // --------------------------------------------------------------------------
  
  /**
   * @see org.objectweb.fractal.julia.Interceptor#initFcController(org.objectweb.fractal.julia.InitializationContext)
   */
  @Override
  public void initFcController(InitializationContext ic)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
	// Registers METHODS with the handler map before the superclass initialisation runs; the
	// business methods later look up their handlers by these same Method objects.
	initIntentHandlersMap(METHODS);
    super.initFcController(ic);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone()
  {
	// The copy shares the original's delegate rather than getting a new one; initFcClone then
	// receives the copy to finish setting it up.
	RuntimeGenerateInterceptorIntent clone = new RuntimeGenerateInterceptorIntent(getFcItfDelegate());
	initFcClone(clone);
	return clone;
  }

  // --------------------------------------------------------------------------
  // Implementation of the RuntimeGenerate interface
  // --------------------------------------------------------------------------

  @Override
  public void compile()
      throws IOException, IllegalArgumentException, JuliacException
  {
    // The key must be METHODS[0], the same Method object passed to initIntentHandlersMap in
    // initFcController, or the lookup will not match compile's handlers.
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
    	// Fast path: with no handlers, call the implementation directly and skip creating a join
    	// point.
    	if (handlers.size() == 0) {
    		((RuntimeGenerate) impl).compile();
    		return;
    	}
    	// The component context and interface go into the join point together with impl and the
    	// Method being called.
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod0 ijp = new IntentJoinPointImplForMethod0();
    	// The empty Object array matches compile's zero parameters; IntentJoinPointImplForMethod0
    	// never reads it.
    	ijp.init(handlers, compctx, itf, impl, METHODS[0], new Object[]{ });
    	ijp.proceed();
        return;
    }
    catch(Throwable t) {
      // Checked exceptions declared by compile keep their type, as do all RuntimeExceptions;
      // IllegalArgumentException is tested first but would pass through the RuntimeException case
      // anyway.
      if (t instanceof IOException)
        throw (IOException) t;
      if (t instanceof IllegalArgumentException)
        throw (IllegalArgumentException) t;
      if (t instanceof JuliacException)
        throw (JuliacException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      // Anything else, such as an Error or an undeclared checked exception raised by a handler, is
      // wrapped in TinfiRuntimeException.
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void init()
      throws IOException, ClassNotFoundException
  {
    // Same pattern as compile, keyed by METHODS[1] and using IntentJoinPointImplForMethod1.
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
    	if (handlers.size() == 0) {
    		((RuntimeGenerate) impl).init();
    		return;
    	}
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod1 ijp = new IntentJoinPointImplForMethod1();
    	ijp.init(handlers, compctx, itf, impl, METHODS[1], new Object[]{ });
    	ijp.proceed();
        return;
    }
    catch(Throwable t) {
      if (t instanceof IOException)
        throw (IOException) t;
      // ClassNotFoundException is checked, so it must be listed explicitly to keep its type.
      if (t instanceof ClassNotFoundException)
        throw (ClassNotFoundException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void setOutputDir(File dir)
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
    	if (handlers.size() == 0) {
    		((RuntimeGenerate) impl).setOutputDir(dir);
    		return;
    	}
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod2 ijp = new IntentJoinPointImplForMethod2();
    	// dir becomes intentMethodArguments[0] for IntentJoinPointImplForMethod2; the array order
    	// must follow the parameter order.
    	ijp.init(handlers, compctx, itf, impl, METHODS[2], new Object[]{ dir });
    	ijp.proceed();
        return;
    }
    catch(Throwable t) {
      // setOutputDir declares no checked exceptions, so only RuntimeExceptions keep their type and
      // every other Throwable is wrapped.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public File getOutputDir()
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
    	if (handlers.size() == 0) {
    		// The implementation's value, null included, is returned as is.
    		return ((RuntimeGenerate) impl).getOutputDir();
    	}
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod3 ijp = new IntentJoinPointImplForMethod3();
    	ijp.init(handlers, compctx, itf, impl, METHODS[3], new Object[]{ });
    	// The result of the whole chain is cast to File; a non-File value from a handler raises
    	// ClassCastException, which the catch below rethrows unchanged as a RuntimeException.
    	return (File) ijp.proceed();
    }
    catch(Throwable t) {
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void addJavaLib(String[] libs)
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try {
    	if (handlers.size() == 0) {
    		((RuntimeGenerate) impl).addJavaLib(libs);
    		return;
    	}
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod4 ijp = new IntentJoinPointImplForMethod4();
    	// libs is stored as one element, so the String[] stays a single argument instead of being
    	// spread into separate ones.
    	ijp.init(handlers, compctx, itf, impl, METHODS[4], new Object[]{ libs });
    	ijp.proceed();
        return;
    }
    catch(Throwable t) {
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void addJavaSource(String[] sources)
  {
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
    try {
    	if (handlers.size() == 0) {
    		((RuntimeGenerate) impl).addJavaSource(sources);
    		return;
    	}
    	final ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
    	final Interface itf = getFcItf();
    	final IntentJoinPointImplForMethod5 ijp = new IntentJoinPointImplForMethod5();
    	// As in addJavaLib, sources becomes the single argument read back by
    	// IntentJoinPointImplForMethod5.
    	ijp.init(handlers, compctx, itf, impl, METHODS[5], new Object[]{ sources });
    	ijp.proceed();
        return;
    }
    catch(Throwable t) {
      // Like the other methods without checked exceptions, non-runtime Throwables are wrapped in
      // TinfiRuntimeException.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw new TinfiRuntimeException(t);
    }
  }

}
