/*
 * Builds, on each call to newFcInstance, a composite component whose external type offers two
 * server interfaces, assembly and domain-management, and needs two optional client interfaces,
 * load and runtime. The instance method gets a fresh initialization context from the inherited
 * helper and sets the full type, including nine control interfaces. For each business interface it
 * then creates an interceptor, an external interface and an internal interface that share that
 * interceptor. It hands the filled context to initFcController before returning the component
 * interface.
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
import org.ow2.frascati.factory.core.domain.api.CompositeDomainFcInItf;
import org.ow2.frascati.factory.core.domain.api.CompositeDomainFcOutItf;
import org.ow2.frascati.factory.core.domain.api.CompositeDomainInterceptorIntent;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyFcInItf;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyFcOutItf;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyInterceptorIntent;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryFcInItf;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryFcOutItf;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactoryInterceptorIntent;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * Every instance this factory makes is built the same way and carries no content object.
 */
public class scaCompositeFC181e37c0 extends scaComposite implements Factory 
{
	public Type getFcInstanceType() 
	{
		try 
		{
			// The three flags after each signature are client, optional and collection. Here
			// assembly and domain-management are mandatory single server interfaces, while load
			// and runtime are optional single client interfaces.
			return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", false, false, false),
				new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false),
				new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false),
				new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false)});
		}
		catch (org.objectweb.fractal.api.factory.InstantiationException ie)
		{
			// This method declares no checked exception, so a failure while building the type is
			// rethrown wrapped in the juliac runtime exception.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}
	
	public Object getFcControllerDesc()
	{
		// Names the controller configuration the inherited helper uses when it builds each
		// instance's controllers.
		return "scaComposite";
	}
	
	public Object getFcContentDesc() 
	{
		return null;
	}
	
	public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException 
	{
		// Like getFcContentDesc, this returns null because the composite has no content class, so
		// newFcInstance() always passes null content on.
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
		// Clearing the content here means initFcController sees no content object, whatever the
		// caller passed in.
		initContext.content = null;
		
		// The component interface is read from the context that the inherited helper built. It
		// owns every interface created below and is the value returned.
		Component proxyForCompCtrl = (Component) initContext.interfaces.get("component");
		
		// The instance type puts the nine control interfaces before the four business interfaces
		// of getFcInstanceType, and those four keep the same flags.
		initContext.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
			new BasicInterfaceType("sca-component-controller", "org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext", false, false, false),
			new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
			new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
			new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
			new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
			new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
			new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.control.intent.SCABasicIntentController", false, false, false),
			new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.control.property.SCAPropertyController", false, false, false),
			new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", false, false, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false),
			new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false)});
		
		// Each server interface follows the same order: create the interceptor, register it as a
		// controller, set the content as its delegate, and build the external interface around it.
		// Only then does the interceptor receive that interface, because the interface constructor
		// needs the interceptor first.
		Object assemblyIntercept = new ScaAssemblyInterceptorIntent();
		initContext.controllers.add(assemblyIntercept);
		((Interceptor) assemblyIntercept).setFcItfDelegate(content);
		Interface assemblyItf = new ScaAssemblyFcInItf(proxyForCompCtrl, "assembly", new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", false, false, false), false, assemblyIntercept);
		initContext.interfaces.put("assembly", assemblyItf);
		((TinfiComponentInterceptor) assemblyIntercept).setFcItf(assemblyItf);
		
		// The internal twin of a server interface is client-typed (client flag true), is marked
		// internal by its last argument, and reuses the same interceptor object.
		Interface assemblyInternalItf = new ScaAssemblyFcOutItf(proxyForCompCtrl, "assembly", new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", true, false, false), true, assemblyIntercept);
		initContext.internalInterfaces.put("assembly", assemblyInternalItf);
		
		Object domainIntercept = new CompositeDomainInterceptorIntent();
		initContext.controllers.add(domainIntercept);
		((Interceptor) domainIntercept).setFcItfDelegate(content);
		Interface domainItf = new CompositeDomainFcInItf(proxyForCompCtrl, "domain-management", new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false), false, domainIntercept);
		initContext.interfaces.put("domain-management", domainItf);
		((TinfiComponentInterceptor) domainIntercept).setFcItf(domainItf);
		
		Interface domainInternalItf = new CompositeDomainFcOutItf(proxyForCompCtrl, "domain-management", new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", true, false, false), true, domainIntercept);
		initContext.internalInterfaces.put("domain-management", domainInternalItf);
		
		// For the client interfaces no delegate is set on the interceptor. The external side uses
		// the Out class and the internal side the In class, which is the reverse of the server
		// case.
		Object loadIntercept = new ManagerInterceptorIntent();
		initContext.controllers.add(loadIntercept);
		
		Interface loadItf = new ManagerFcOutItf(proxyForCompCtrl, "load", new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false), false, loadIntercept);
		initContext.interfaces.put("load", loadItf);
		((TinfiComponentInterceptor) loadIntercept).setFcItf(loadItf);
		
		// The internal side of a client interface is server-typed (client flag false) but stays
		// optional, matching the external declaration.
		Interface loadInternalItf = new ManagerFcInItf(proxyForCompCtrl, "load", new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, true, false), true, loadIntercept);
		initContext.internalInterfaces.put("load", loadInternalItf);
		
		Object runtimeIntercept = new RuntimeFactoryInterceptorIntent();
		initContext.controllers.add(runtimeIntercept);
		
		Interface runtimeItf = new RuntimeFactoryFcOutItf(proxyForCompCtrl, "runtime", new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false), false, runtimeIntercept);
		initContext.interfaces.put("runtime", runtimeItf);
		((TinfiComponentInterceptor) runtimeIntercept).setFcItf(runtimeItf);
		
		Interface runtimeInternalItf = new RuntimeFactoryFcInItf(proxyForCompCtrl, "runtime", new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, true, false), true, runtimeIntercept);
		initContext.internalInterfaces.put("runtime", runtimeInternalItf);
		
		// This runs only after the type, the controllers and both interface maps are complete, so
		// controller initialization sees all four business interfaces.
		initFcController(initContext);
		return proxyForCompCtrl;
	}
}
