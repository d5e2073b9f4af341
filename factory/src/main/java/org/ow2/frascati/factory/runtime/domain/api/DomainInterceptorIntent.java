/*
 * Routes every call on the Domain interface through an optional chain of intent handlers before it
 * reaches the real implementation. A static array caches one reflective Method per Domain
 * operation, and initFcController uses it to key the inherited intentHandlersMap. Each public
 * method looks up its handler list. With no handlers it calls impl directly; otherwise it builds
 * its own join point subclass, loads it with handlers, context, interface, target, Method and
 * boxed arguments, and calls proceed. Failures come back as the declared DomainException, as the
 * same unchecked exception, or wrapped in a TinfiRuntimeException.
 */
package org.ow2.frascati.factory.runtime.domain.api;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Intent interceptor for {@link Domain} component business interface.
 * 
 */
public class DomainInterceptorIntent extends TinfiComponentInterceptor<Domain> implements Domain, Interceptor {

    /**
     * {@link Method} cache.
     */
    private static Method[] METHODS;
    static {
        // Each method is found by name and exact parameter types, which is how the two
        // getComposite overloads get separate entries. The array position is the index each
        // business method uses, so entries 0 to 6 must stay in step with the METHODS[n] lookups
        // below.
        try {
            METHODS = new Method[] {
                    Domain.class.getMethod("getComposite", new Class[] { String.class }),
                    Domain.class.getMethod("getComposite", new Class[] { String.class, URL[].class }),
                    Domain.class.getMethod("getContribution", new Class[] { String.class }),
                    Domain.class.getMethod("getComposites", new Class[] {}),
                    Domain.class.getMethod("removeComposite", new Class[] { String.class }),
                    Domain.class.getMethod("addLibraries", new Class[] { URL[].class }),
                    Domain.class.getMethod("getCompositesNames", new Class[] {})
            };
        } catch (NoSuchMethodException e) {
            // Only a Domain that lacks one of these signatures reaches here. Throwing an unchecked
            // exception from a static initializer makes class initialisation fail, so the
            // interceptor cannot be used at all.
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * Constructor.
     */
    public DomainInterceptorIntent() {
    }

    /**
     * Constructor
     * @param delegate the component targeted by this interceptor
     */
    public DomainInterceptorIntent(Object delegate) {
        // The delegate given here is what clone later reads back through getFcItfDelegate.
        setFcItfDelegate(delegate);
    }

    /**
     * LIFE-CYCLE
     */
    @Override
    public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
        // The handler map is built from the cached Methods before the superclass initialisation
        // runs. Every business method calls get on this map and then size on the result, so each
        // cached Method is expected to have a list, even an empty one.
        initIntentHandlersMap(DomainInterceptorIntent.METHODS);
        super.initFcController(ic);
     }

    @Override
    public Object clone() {
        // The clone gets the same delegate object, not a copy of it, and initFcClone then applies
        // the inherited part of the copy.
        DomainInterceptorIntent clone = new DomainInterceptorIntent(getFcItfDelegate());
        initFcClone(clone);
        return clone;
    }

    /**
     * @see Domain#getComposite(java.lang.String)
     */
    private static class IntentJoinPointImplForMethod0 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            // The chain is finished when index equals the handler count. With two handlers, the
            // real getComposite is called only once index reaches 2; before that, super.proceed
            // handles the next step. The argument is unboxed from the Object array built by the
            // caller.
            if (this.index == this.handlers.size()) {
                return ((Domain)this.intentTarget).getComposite((String)this.intentMethodArguments[0]);
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#getComposite(java.lang.String)
     */
    public Component getComposite(String name) throws DomainException {
        // Entry 0 of the cache is getComposite(String), so this list holds only the intents
        // attached to that overload.
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
        try {
            // An empty list skips building a join point, and the call costs only a map lookup plus
            // a direct call.
            if (handlers.size()==0) {
                /* no intent */            
                return ((Domain)impl).getComposite(name);
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                // A new join point is made on every call, so its position in the chain and its
                // arguments belong to this invocation alone.
                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod0();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[0],
                    new Object[] { name });

                // The join point returns Object, so the value from the handlers or the target is
                // cast back to the declared Component.
                return (Component)ijp.proceed();
            }
        }  catch (Throwable t) {
            // Everything from the chain arrives as Throwable. The declared DomainException and any
            // RuntimeException are rethrown unchanged. Anything else, including an Error or a
            // checked exception raised by a handler, is wrapped so the method signature still
            // holds.
            if (t instanceof DomainException) {
                throw (DomainException)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#getComposite(java.lang.String, java.net.URL[])
     */
    private static class IntentJoinPointImplForMethod1 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                // The arguments are read by position from the array built by getComposite(String,
                // URL[]): index 0 is the name and index 1 is the URL array.
                return ((Domain)this.intentTarget).getComposite((String)this.intentMethodArguments[0],
                                                                (URL[])this.intentMethodArguments[1]);
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#getComposite(java.lang.String, java.net.URL[])
     */
    public Component getComposite(String name,URL[] urls) throws DomainException {
        // Entry 1 of the cache selects the handlers for the two-argument getComposite.
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                return ((Domain)impl).getComposite(name,urls);
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                // This join point subclass calls the two-argument overload at the end of the
                // chain, matching METHODS[1] passed below.
                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod1();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[1],
                    new Object[] { name, urls });

                // The caller receives whatever the last handler or the target produced, cast to
                // Component.
                return (Component)ijp.proceed();
            }
        }  catch (Throwable t) {
            if (t instanceof DomainException) {
                throw (DomainException)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#getContribution(java.lang.String)
     */
    private static class IntentJoinPointImplForMethod2 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                // The target call is reached only after all handlers attached to getContribution
                // have been passed.
                return ((Domain)this.intentTarget).getContribution((String)this.intentMethodArguments[0]);
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#getContribution(java.lang.String)
     */
    public Component[] getContribution(String name) throws DomainException {
        // Entry 2 of the cache is getContribution(String).
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[2]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                return ((Domain)impl).getContribution(name);
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod2();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[2],
                    new Object[] { name });

                // The result is cast to a Component array, the declared return type of
                // getContribution.
                return (Component[])ijp.proceed();
            }
        }  catch (Throwable t) {
            if (t instanceof DomainException) {
                throw (DomainException)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#getComposites()
     */
    private static class IntentJoinPointImplForMethod3 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                // There are no arguments to unbox, because getComposites takes none.
                return ((Domain)this.intentTarget).getComposites();
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#getComposites()
     */
    public Component[] getComposites() {
        // Entry 3 of the cache is getComposites().
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[3]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                return ((Domain)impl).getComposites();
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                // An empty argument array is still passed, so the join point gets a non-null
                // argument array even for a method with no parameters.
                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod3();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[3],
                    new Object[] { });

                return (Component[])ijp.proceed();
            }
        }  catch (Throwable t) {
            // getComposites declares no checked exception, so only a RuntimeException passes
            // through unchanged. Every other Throwable is wrapped.
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#removeComposite(java.lang.String)
     */
    private static class IntentJoinPointImplForMethod4 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                ((Domain)this.intentTarget).removeComposite((String)this.intentMethodArguments[0]);
                // removeComposite returns nothing, so null is returned to satisfy the Object
                // result of proceed.
                return null;
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#removeComposite(java.lang.String)
     */
    public void removeComposite(String name) throws DomainException {
        // Entry 4 of the cache is removeComposite(String).
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[4]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                ((Domain)impl).removeComposite(name);
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod4();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[4],
                    new Object[] { name });

                // The result of proceed is ignored because removeComposite is void. A failure
                // still reaches the translation below.
                ijp.proceed();
                
            }
        }  catch (Throwable t) {
            // removeComposite declares DomainException, so that exception keeps its type, as in
            // the getComposite wrappers.
            if (t instanceof DomainException) {
                throw (DomainException)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#addLibraries(java.net.URL[])
     */
    private static class IntentJoinPointImplForMethod5 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                ((Domain)this.intentTarget).addLibraries((URL[])this.intentMethodArguments[0]);
                // Null stands in for the missing result of the void addLibraries call.
                return null;
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#addLibraries(java.net.URL[])
     */
    public void addLibraries(URL[] libraries) {
        // Entry 5 of the cache is addLibraries(URL[]).
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[5]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                ((Domain)impl).addLibraries(libraries);
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                // The URL array is boxed as the only element of the argument array and read back
                // at index 0 by the join point.
                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod5();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[5],
                    new Object[] { libraries });

                ijp.proceed();
                
            }
        }  catch (Throwable t) {
            // addLibraries declares no checked exception, so only a RuntimeException passes
            // through as it is. Everything else is wrapped.
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

    /**
     * @see Domain#getCompositesNames()
     */
    private static class IntentJoinPointImplForMethod6 extends IntentJoinPointImpl<Domain> {
        @Override
        public Object proceed() throws Throwable {
            if (this.index == this.handlers.size()) {
                // getCompositesNames is called on the target only once every handler in the chain
                // has been passed.
                return ((Domain)this.intentTarget).getCompositesNames();
            }
            return super.proceed();
        }
    }

    /**
     * @see Domain#getCompositesNames()
     */
    public String[] getCompositesNames() {
        // Entry 6, the last one in the cache, is getCompositesNames().
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[6]);
        try {
            if (handlers.size()==0) {
                /* no intent */            
                return ((Domain)impl).getCompositesNames();
            } else {
                /* some intents */
                ReconfigurableComponentContext compctx = getFcCompCtxCtrlItf();
                Interface itf = getFcItf();

                IntentJoinPointImpl<Domain> ijp = new IntentJoinPointImplForMethod6();
                ijp.init(
                    handlers,
                    compctx,
                    itf,
                    impl,
                    METHODS[6],
                    new Object[] { });

                // The result is cast to a String array, the declared return type.
                return (String[])ijp.proceed();
            }
        }  catch (Throwable t) {
            // As with getComposites, no checked exception is declared, so anything that is not a
            // RuntimeException is wrapped in TinfiRuntimeException.
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new TinfiRuntimeException(t);
            }
        }
    }

}
