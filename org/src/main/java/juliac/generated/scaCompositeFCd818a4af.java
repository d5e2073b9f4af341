/*
 * Builds composite components whose type offers three mandatory single server interfaces, juliac,
 * load and runtime, and declares no client interface. newFcInstance gets an initialization context
 * from the inherited helper, clears its content and installs a type of nine control interfaces
 * plus these three. For each of the three it creates an interceptor delegating to the content, an
 * external interface and an internal client-typed twin that share that interceptor. It finishes by
 * calling initFcController.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.factory.core.dispatcher.ManagerFcInItf;
import org.ow2.frascati.factory.core.dispatcher.ManagerFcOutItf;
import org.ow2.frascati.factory.core.dispatcher.ManagerInterceptorIntent;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryFcInItf;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryFcOutItf;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryInterceptorIntent;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerateFcInItf;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerateFcOutItf;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerateInterceptorIntent;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * Each call to newFcInstance produces an independent instance with the same type and no content
 * object.
 */
public class scaCompositeFCd818a4af extends scaComposite implements Factory 
{
	public Type getFcInstanceType() 
	{
		try 
		{
			// Unlike the other composite factory, which also declares load and runtime, this one
			// exposes both as mandatory server interfaces (flags client, optional and collection
			// all false).
			return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false),
				new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
				new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false)});
		}
		catch (org.objectweb.fractal.api.factory.InstantiationException ie)
		{
			// getFcInstanceType declares no checked exception, so a type-construction failure is
			// rethrown wrapped in the juliac runtime exception.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}
	
	public Object getFcControllerDesc()
	{
		return "scaComposite";
	}
	
	public Object getFcContentDesc() 
	{
		return null;
	}
	
	public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException 
	{
		// The composite has no content class, so both this method and getFcContentDesc give null,
		// and newFcInstance() forwards that null.
		return null;
	}
	
	public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
	{
		Object content = newFcContent();
		return newFcInstance(content);
	}
	
	public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		InitializationContext initContext = newFcInitializationContext(content);
		// Clearing the content means controller initialization never receives a content object for
		// this composite.
		initContext.content = null;
		
		// This component interface, taken from the helper-built context, owns every interface made
		// below and is what the method returns.
		Component proxyForCompCtrl = (Component) initContext.interfaces.get("component");
		
		// The full type repeats the three business interfaces from getFcInstanceType after the
		// nine control interfaces, with identical flags.
		initContext.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
			new BasicInterfaceType("sca-component-controller", "org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext", false, false, false),
			new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
			new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
			new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
			new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
			new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
			new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.control.intent.SCABasicIntentController", false, false, false),
			new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.control.property.SCAPropertyController", false, false, false),
			new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false),
			new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false)});
		
		// Each interceptor is registered as a controller and delegated to the content before the
		// external interface is built around it. The interceptor receives the interface
		// afterwards, because the interface constructor takes the interceptor.
		Object juliacIntercept = new RuntimeGenerateInterceptorIntent();
		initContext.controllers.add(juliacIntercept);
		((Interceptor) juliacIntercept).setFcItfDelegate(content);
		Interface juliacItf = new RuntimeGenerateFcInItf(proxyForCompCtrl, "juliac", new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false), false, juliacIntercept);
		initContext.interfaces.put("juliac", juliacItf);
		((TinfiComponentInterceptor) juliacIntercept).setFcItf(juliacItf);
		
		// The internal view flips the client flag to true and passes true for internal, sharing
		// the interceptor created above.
		Interface juliacInternalItf = new RuntimeGenerateFcOutItf(proxyForCompCtrl, "juliac", new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", true, false, false), true, juliacIntercept);
		initContext.internalInterfaces.put("juliac", juliacInternalItf);
		
		// Because load is a server interface here, it uses the In class externally, the Out class
		// internally, and gets a content delegate, in contrast with the other factory.
		Object loadIntercept = new ManagerInterceptorIntent();
		initContext.controllers.add(loadIntercept);
		((Interceptor) loadIntercept).setFcItfDelegate(content);
		Interface loadItf = new ManagerFcInItf(proxyForCompCtrl, "load", new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false), false, loadIntercept);
		initContext.interfaces.put("load", loadItf);
		((TinfiComponentInterceptor) loadIntercept).setFcItf(loadItf);
		
		Interface loadInternalItf = new ManagerFcOutItf(proxyForCompCtrl, "load", new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, false, false), true, loadIntercept);
		initContext.internalInterfaces.put("load", loadInternalItf);
		
		// Runtime is treated the same way as load, with the In class outside, the Out class inside
		// and a content delegate.
		Object runtimeIntercept = new RuntimeFactoryInterceptorIntent();
		initContext.controllers.add(runtimeIntercept);
		((Interceptor) runtimeIntercept).setFcItfDelegate(content);
		Interface runtimeItf = new RuntimeFactoryFcInItf(proxyForCompCtrl, "runtime", new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false), false, runtimeIntercept);
		initContext.interfaces.put("runtime", runtimeItf);
		((TinfiComponentInterceptor) runtimeIntercept).setFcItf(runtimeItf);
		
		Interface runtimeInternalItf = new RuntimeFactoryFcOutItf(proxyForCompCtrl, "runtime", new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false), true, runtimeIntercept);
		initContext.internalInterfaces.put("runtime", runtimeInternalItf);
		
		// The context is passed on only once all three interface pairs and their interceptors are
		// in place.
		initFcController(initContext);
		return proxyForCompCtrl;
	}
}
