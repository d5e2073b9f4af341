/*
 * Builds a component from its subclass's type. newFcInstance gets a context holding one
 * SCAControllerImpl and one SCALifeCycleControllerImpl, makes an interceptor and interfaces for
 * each interface type, and then initialises every controller. Classes for a signature are found by
 * name suffix through the thread context loader and then this class's loader, with
 * ProxyInterceptor or ProxyInterface used when none exists. isFcComposite decides whether the
 * content controller is exposed, whether content reaches the interceptors and whether internal
 * interfaces are made.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * Common part of the "scaComposite" and "scaPrimitive" membranes: the controllers and, for the
 * factories that do not build their interfaces by hand, every business interface of the type.
 */
public abstract class scaMembrane implements Factory
{
	/**
	 * Names under which the single SCAControllerImpl is registered in newFcInitializationContext;
	 * "lifecycle-controller" is not listed because it maps to its own controller.
	 */
	static final String[] CONTROLLERS = {"component", "sca-component-controller", "binding-controller", "content-controller", "super-controller", "name-controller", "sca-intent-controller", "sca-property-controller"};

	abstract boolean isFcComposite();

	/** The component type of these interface types; the factories' getFcInstanceType uses it. */
	protected static Type newFcType(InterfaceType... its)
	{
		try
		{
			return new BasicComponentType(its);
		}
		catch (org.objectweb.fractal.api.factory.InstantiationException ie)
		{
			// Wraps the checked InstantiationException so getFcInstanceType can return the type
			// without declaring it.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}

	public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException
	{
		return null;
	}

	public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
	{
		return newFcInstance(newFcContent());
	}

	public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// The context already maps "component" to the SCAControllerImpl, so the object fetched
		// here is that controller, and it is what the caller gets back as the component.
		InitializationContext initContext = newFcInitializationContext(content);
		Component proxyForCompCtrl = (Component) initContext.interfaces.get("component");
		initContext.type = getFcInstanceType();
		for (InterfaceType it : ((ComponentType) initContext.type).getFcInterfaceTypes())
		{
			Object intercept = newFcInterceptor(it);
			// A primitive passes its content so its server interceptors delegate to it, while a
			// composite passes null and asks for an internal twin. Example: for a composite's
			// "load" server entry, itfs[0] is a server ManagerFcInItf and itfs[1] an internal
			// client ManagerFcOutItf.
			Object[] itfs = newFcInterfaces(proxyForCompCtrl, it, it.getFcItfName(), isFcComposite() ? null : content, isFcComposite(), intercept);
			// Each interceptor joins the controller list so initFcController initialises it too;
			// that is where the intent interceptors build their handler maps.
			initContext.controllers.add(intercept);
			initContext.interfaces.put(it.getFcItfName(), itfs[0]);
			// itfs[1] is null for primitives, so only composites fill internalInterfaces.
			if (itfs[1] != null)
				initContext.internalInterfaces.put(it.getFcItfName(), itfs[1]);
		}
		initFcController(initContext);
		return proxyForCompCtrl;
	}

	/** The project's generated interceptor of the signature where there is one, else the generic one. */
	protected Object newFcInterceptor(InterfaceType it) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		Class<?> c = load(it.getFcItfSignature() + "InterceptorIntent");
		try
		{
			// The generated interceptor needs a public no-argument constructor; the proxy instead
			// gets the signature class from loadFc, which throws if the interface itself cannot be
			// loaded.
			return c != null ? c.getConstructor().newInstance() : new ProxyInterceptor(loadFc(it.getFcItfSignature()));
		}
		catch (ReflectiveOperationException e)
		{
			throw new ChainedInstantiationException(e, null, "cannot create the interceptor of " + it.getFcItfName());
		}
	}

	/**
	 * Builds the external interface of the type (and the internal twin of a composite) over the
	 * interceptor, as the generated composite factories do: In class on the server side, Out class
	 * on the client side, a proxy where the project holds no such class.
	 */
	static Object[] newFcInterfaces(Component owner, InterfaceType it, String name, Object content, boolean composite, Object intercept) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		boolean client = it.isFcClientItf();
		// Only server interceptors get a delegate, and for a composite it is null because
		// newFcInstance passes no content.
		if (!client)
			((Interceptor) intercept).setFcItfDelegate(content);
		Interface itf = newFcInterface(owner, name, new BasicInterfaceType(name, it.getFcItfSignature(), client, it.isFcOptionalItf(), it.isFcCollectionItf()), false, intercept);
		((TinfiComponentInterceptor<?>) intercept).setFcItf(itf);
		// The internal twin flips the client flag, so a server entry gets an internal client
		// interface, and both share the same interceptor.
		Interface internalItf = !composite ? null : newFcInterface(owner, name, new BasicInterfaceType(name, it.getFcItfSignature(), !client, it.isFcOptionalItf(), it.isFcCollectionItf()), true, intercept);
		return new Object[] {itf, internalItf};
	}

	static Interface newFcInterface(Component owner, String name, InterfaceType it, boolean internal, Object intercept) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// The suffix follows the role of the type passed in, so the flipped type given for an
		// internal twin picks the opposite class.
		Class<?> c = load(it.getFcItfSignature() + (it.isFcClientItf() ? "FcOutItf" : "FcInItf"));
		try
		{
			if (c != null)
				return (Interface) c.getConstructor(Component.class, String.class, Type.class, boolean.class, Object.class).newInstance(owner, name, it, internal, intercept);
		}
		catch (ReflectiveOperationException e)
		{
			throw new ChainedInstantiationException(e, null, "cannot create the interface " + name);
		}
		return ProxyInterface.newFcInterface(loadFc(it.getFcItfSignature()), owner, name, it, internal, intercept);
	}

	/** Loads a class through the thread's context class loader, then this one's; null when missing. */
	static Class<?> load(String name)
	{
		// The context loader is tried first, and a null loader is skipped.
		for (ClassLoader cl : new ClassLoader[] {Thread.currentThread().getContextClassLoader(), scaMembrane.class.getClassLoader()})
		{
			try
			{
				// initialize is false, so loading runs no static initialisers; those run when the
				// class is first instantiated.
				if (cl != null)
					return Class.forName(name, false, cl);
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				// try the next one
			}
		}
		return null;
	}

	static Class<?> loadFc(String name) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		Class<?> c = load(name);
		if (c == null)
			throw new ChainedInstantiationException(null, null, "cannot load the interface " + name);
		return c;
	}

	public InitializationContext newFcInitializationContext(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		InitializationContext ic = new InitializationContext();
		ic.create();
		ic.content = content;
		SCAControllerImpl ctrl = new SCAControllerImpl(isFcComposite());
		SCALifeCycleControllerImpl lc = new SCALifeCycleControllerImpl();
		ic.controllers.add(ctrl);
		ic.controllers.add(lc);
		// For a primitive every name except "content-controller" is mapped, which is seven of the
		// eight.
		for (String name : CONTROLLERS)
			if (isFcComposite() || !name.equals("content-controller"))
				ic.interfaces.put(name, ctrl);
		ic.interfaces.put("lifecycle-controller", lc);
		return ic;
	}

	public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		for (Object c : ic.controllers)
			((Controller) c).initFcController(ic);
	}
}
