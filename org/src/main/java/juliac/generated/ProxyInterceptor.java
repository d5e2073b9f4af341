/*
 * Runs intent handlers around calls on an interface whose signature is known only as a Class, then
 * reaches the target by reflection. initFcController fills the inherited handler map from the
 * signature's public methods before the superclass sets up the rest. invoke takes the Method a
 * proxy received, calls impl directly when that method has no handlers, and otherwise starts a
 * join point over them. clone gives each copy the same signature and delegate, which
 * SCAControllerImpl relies on when it creates collection members.
 */
package juliac.generated;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPointImpl;

/**
 * Interceptor of a signature for which the project holds no generated one: the same intent
 * dispatch, by reflection.
 */
public class ProxyInterceptor extends TinfiComponentInterceptor<Object> implements Interceptor
{
	private final Class<?> signature;

	public ProxyInterceptor(Class<?> signature)
	{
		this.signature = signature;
	}

	private static class IntentJoinPointImplForMethod extends IntentJoinPointImpl<Object>
	{
		@Override
		public Object proceed() throws Throwable
		{
			// Once the inherited index has passed every handler, the chain ends with the target
			// call instead of a further handler.
			if (index == handlers.size())
				return call(method, intentTarget, intentMethodArguments);
			return super.proceed();
		}
	}

	/**
	 * Unwraps InvocationTargetException so callers see the method's own exception; a null target
	 * fails with a message naming the method.
	 */
	static Object call(Method m, Object target, Object[] args) throws Throwable
	{
		if (target == null)
			throw new NullPointerException("no target for " + m);
		try
		{
			return m.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	@Override
	public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// Keyed by the signature's Method objects, the same ones ProxyInterface later passes to
		// invoke, so the lookup in invoke matches.
		initIntentHandlersMap(signature.getMethods());
		super.initFcController(ic);
	}

	@Override
	public Object clone()
	{
		ProxyInterceptor clone = new ProxyInterceptor(signature);
		// The clone shares the delegate; rebinding one copy through setFcItfDelegate leaves the
		// other unchanged.
		clone.setFcItfDelegate(getFcItfDelegate());
		initFcClone(clone);
		return clone;
	}

	public Object invoke(Method m, Object[] args) throws Throwable
	{
		List<IntentHandler> handlers = intentHandlersMap.get(m);
		if (handlers == null || handlers.size() == 0)
			return call(m, impl, args);
		IntentJoinPointImplForMethod ijp = new IntentJoinPointImplForMethod();
		ijp.init(handlers, getFcCompCtxCtrlItf(), getFcItf(), impl, m, args);
		return ijp.proceed();
	}
}
