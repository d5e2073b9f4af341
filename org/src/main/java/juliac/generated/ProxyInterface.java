/*
 * Backs a dynamic proxy that implements both the business signature and ComponentInterface. Calls
 * declared by Object, Interface or ComponentInterface are answered from the handler's fields; name
 * and impl can change through the setters. Every other call is a business call: it goes to
 * ProxyInterceptor.invoke when impl is one, otherwise to impl by reflection. newFcInterface builds
 * the proxy with the signature's class loader so both interfaces are visible to it.
 */
package juliac.generated;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.ComponentInterface;

/**
 * Interface object of a signature for which the project holds no generated In/Out class: a
 * proxy that hands every business call to its interceptor.
 */
public class ProxyInterface implements InvocationHandler
{
	private final Component owner;
	private String name;
	private final Type type;
	private final boolean internal;
	private Object impl;

	ProxyInterface(Component owner, String name, Type type, boolean internal, Object impl)
	{
		this.owner = owner;
		this.name = name;
		this.type = type;
		this.internal = internal;
		this.impl = impl;
	}

	static Interface newFcInterface(Class<?> signature, Component owner, String name, Type type, boolean internal, Object impl)
	{
		// Bootstrap classes such as java.lang.Runnable report a null loader, so this class's
		// loader is used instead.
		return (Interface) Proxy.newProxyInstance(signature.getClassLoader() != null ? signature.getClassLoader() : ProxyInterface.class.getClassLoader(), new Class<?>[] {signature, ComponentInterface.class}, new ProxyInterface(owner, name, type, internal, impl));
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
	{
		// Only control methods are switched on by name; a business method such as Runnable.run
		// maps to "" and falls through to the call below.
		switch (m.getDeclaringClass() == Object.class || m.getDeclaringClass() == Interface.class || m.getDeclaringClass() == ComponentInterface.class ? m.getName() : "")
		{
			case "getFcItfOwner": return owner;
			case "getFcItfName": return name;
			case "getFcItfType": return type;
			case "isFcInternalItf": return internal;
			case "getFcItfImpl": return impl;
			case "setFcItfImpl": impl = args[0]; return null;
			case "setFcItfName": name = (String) args[0]; return null;
			case "hasFcInterceptor": return true;
			case "updateFcState": return null;
			// Identity equality, with hashCode kept consistent through identityHashCode.
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return "interface " + name + " of " + owner;
			case "": break;
			// Any other control method, for example from ComponentInterface, is refused by name.
			default: throw new UnsupportedOperationException(m.getName());
		}
		// Going through the interceptor lets intent handlers run before the target is reached.
		if (impl instanceof ProxyInterceptor)
			return ((ProxyInterceptor) impl).invoke(m, args);
		try
		{
			return m.invoke(impl, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}
}
