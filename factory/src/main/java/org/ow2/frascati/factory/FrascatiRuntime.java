/*
 * Builds the whole runtime as one fixed tree of Fractal components and returns its root.
 * newFcInstance0 works in three passes over per-instance fields. It creates each component from
 * its factory class and names it, then nests each one into its parent composite, then binds client
 * interfaces either to a sibling's server interface or to a parent's internal interface. Load
 * requests flow from the root through the assembly factory, dispatcher and manager into the parser
 * and the instance composite, which fans out to interface, implementation, binding, property and
 * intent handlers. Each call overwrites the fields, so after a successful call they describe the
 * latest tree.
 */
package org.ow2.frascati.factory;

import juliac.generated.scaCompositeFC258e9a31;
import juliac.generated.scaCompositeFC292ff823;
import juliac.generated.scaCompositeFC4d0ba1b9;
import juliac.generated.scaCompositeFC5374d7a5;
import juliac.generated.scaCompositeFC5656b695;
import juliac.generated.scaCompositeFC8b357a8c;
import juliac.generated.scaCompositeFCb0c1806c;
import juliac.generated.scaCompositeFCb62;
import juliac.generated.scaCompositeFCbeaa941e;
import juliac.generated.scaCompositeFCd82aa8c9;
import juliac.generated.scaCompositeFCe405a9fb;
import juliac.generated.scaCompositeFCf1c29992;
import juliac.generated.scaCompositeFCf8921bec;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.bf.BindingFactorySCAImplFCscaPrimitiveFC87b6ac73;
import org.objectweb.fractal.bf.PluginResolverSCAImplFCscaPrimitiveFCaed02dab;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.dispatcher.ManagerImplFCscaPrimitiveFC5656b695;
import org.ow2.frascati.factory.core.domain.CompositeDomainImplFCscaPrimitiveFC87201753;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImplFCscaPrimitiveFCd5bb9299;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingJsonRpcFCscaPrimitiveFCb696dc49;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingLocalFCscaPrimitiveFCa5f19e03;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingProcessImplFCscaPrimitiveFCc02351b7;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingRMIFCscaPrimitiveFCb696dc49;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingRestFCscaPrimitiveFCb696dc49;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingSwitchFCscaPrimitiveFCae24852c;
import org.ow2.frascati.factory.core.instance.binding.ScaBindingWsFCscaPrimitiveFCb696dc49;
import org.ow2.frascati.factory.core.instance.component.ScaComponentImplFCscaPrimitiveFCe5b4bed7;
import org.ow2.frascati.factory.core.instance.implementation.ScaCompositeImplFCscaPrimitiveFC2a4bf38b;
import org.ow2.frascati.factory.core.instance.implementation.ScaFractalImplFCscaPrimitiveFC2a9c9894;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementationSwitchFCscaPrimitiveFC7c7e7ac5;
import org.ow2.frascati.factory.core.instance.implementation.ScaJavaImplFCscaPrimitiveFC2a9c9894;
import org.ow2.frascati.factory.core.instance.implementation.ScaOSGIImplFCscaPrimitiveFC2a9c9894;
import org.ow2.frascati.factory.core.instance.implementation.script.ScaScriptImplFCscaPrimitiveFC2a9c9894;
import org.ow2.frascati.factory.core.instance.implementation.spring.ScaSpringImplFCscaPrimitiveFC3d0696d8;
import org.ow2.frascati.factory.core.instance.intent.CacheImplFCscaPrimitiveFCcd6e0de;
import org.ow2.frascati.factory.core.instance.intent.ComponentIntentFCscaPrimitiveFC936d4434;
import org.ow2.frascati.factory.core.instance.intent.ReferenceIntentFCscaPrimitiveFC936d4434;
import org.ow2.frascati.factory.core.instance.intent.ScaIntentSwitchFCscaPrimitiveFCbc2b0871;
import org.ow2.frascati.factory.core.instance.intent.ServiceIntentFCscaPrimitiveFC936d4434;
import org.ow2.frascati.factory.core.instance.interfaces.ScaInterfaceSwitchFCscaPrimitiveFCac594f47;
import org.ow2.frascati.factory.core.instance.interfaces.ScaJavaInterfaceImplFCscaPrimitiveFCf1c29992;
import org.ow2.frascati.factory.core.instance.property.ScaPropertyImplFCscaPrimitiveFCb5ce5df0;
import org.ow2.frascati.factory.core.parser.ParserComponentFCscaPrimitiveFC4b065916;
import org.ow2.frascati.factory.core.parser.util.ModelResolverFCscaPrimitiveFC50b792a1;
import org.ow2.frascati.factory.runtime.instance.RuntimeFCscaPrimitiveFC330c2d58;

/**
 * Acts as a Fractal factory: newFcInstance returns a fresh root with the type given by
 * getFcInstanceType, while the two descriptor getters are not supported.
 */
public class FrascatiRuntime implements org.objectweb.fractal.api.factory.Factory {
    /**
     * Root composite returned by newFcInstance; each of its five server interfaces declared in
     * getFcInstanceType is bound to a child in newFcInstance0.
     */
    private Component frascatiRuntime;
    
    /**
     * Child of the root that holds instance, dispatcher and parser; it forwards load and
     * domain-management inward and reaches tinfiRuntime and the binding factory through its own
     * runtime and binding-factory clients.
     */
    private Component assemblyFactory;
    
    /**
     * Composite inside assemblyFactory that groups the eight handlers, from assembly to intent.
     */
    private Component instance;
    
    private Component assembly;
    
    private Component component;
    
    private Component interfaces;
    
    private Component interfaceSwitch;
    
    private Component javaInterface;
    
    private Component implementation;
    
    private Component implementationSwitch;
    
    private Component javaImplementation;
    
    private Component compositeImplementation;
    
    private Component fractalImplementation;
    
    private Component springImplementation;
    
    private Component osgiImplementation;
    
    private Component scriptImplementation;
    
    /**
     * Composite inside instance holding domainManager and emptyComposite; both instance and intent
     * send domain-management here.
     */
    private Component domainComponent;
    
    private Component domainManager;
    
    private Component emptyComposite;
    
    /**
     * Composite inside instance whose requests enter at processBinding and reach one of five
     * protocol components through bindingSwitch.
     */
    private Component binding;
    
    private Component processBinding;
    
    private Component bindingSwitch;
    
    private Component localBinding;
    
    private Component webserviceBinding;
    
    private Component rmiBinding;
    
    private Component restBinding;
    
    private Component jsonrpcBinding;
    
    private Component property;
    
    /**
     * Composite inside instance whose three intent kinds share its single cache child.
     */
    private Component intent;
    
    private Component intentSwitch;
    
    private Component cache;
    
    private Component componentIntent;
    
    private Component serviceIntent;
    
    private Component referenceIntent;
    
    /**
     * Composite inside assemblyFactory that passes load to manager; manager reaches parser,
     * instance and the runtime through this composite's internal interfaces.
     */
    private Component dispatcher;
    
    private Component manager;
    
    /**
     * Composite inside assemblyFactory; its model interface goes to resolver, which in turn uses
     * the model component.
     */
    private Component parser;
    
    private Component model;
    
    private Component resolver;
    
    /**
     * Child of the root that serves binding-factory to the root and, through assemblyFactory, to
     * the protocol handlers deep inside instance.
     */
    private Component bindingFactoryComposite;
    
    private Component bindingFactory;
    
    private Component pluginResolverComposite;
    
    private Component pluginResolverCore;
    
    /**
     * Child of the root serving both juliac and runtime; every client named runtime in this tree
     * ends up here after climbing through its parents.
     */
    private Component tinfiRuntime;
    
    /**
     * Required by the Factory contract; no content descriptor is offered, so every caller gets
     * UnsupportedOperationException.
     */
    public Object getFcContentDesc() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * No controller descriptor is offered either; callers get UnsupportedOperationException.
     */
    public Object getFcControllerDesc() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Every component must exist before it can be nested or bound, and nesting comes before
     * binding so each binding joins components already placed in their parents. Any Fractal API
     * exception escapes to newFcInstance and leaves the fields partly filled.
     */
    private void newFcInstance0() throws Exception {
        // Each step pairs a factory call with a name; names only differ among siblings, which is
        // why java appears both under interfaces and under implementation.
        frascatiRuntime = new scaCompositeFC8b357a8c().newFcInstance();
        Fractal.getNameController(frascatiRuntime).setFcName("org.ow2.frascati.factory.FrascatiRuntime");
        
        assemblyFactory = new scaCompositeFCe405a9fb().newFcInstance();
        Fractal.getNameController(assemblyFactory).setFcName("org.ow2.frascati.factory.AssemblyFactory");
        
        instance = new scaCompositeFC4d0ba1b9().newFcInstance();
        Fractal.getNameController(instance).setFcName("org.ow2.frascati.factory.core.instance.Instance");
        
        assembly = new ScaAssemblyImplFCscaPrimitiveFCd5bb9299().newFcInstance();
        Fractal.getNameController(assembly).setFcName("sca-assembly");
        
        component = new ScaComponentImplFCscaPrimitiveFCe5b4bed7().newFcInstance();
        Fractal.getNameController(component).setFcName("sca-component");
        
        interfaces = new scaCompositeFCf1c29992().newFcInstance();
        Fractal.getNameController(interfaces).setFcName("org.ow2.frascati.factory.core.instance.interfaces.Interfaces");
        
        // This switch is named switch, while the implementation, binding and intent switches are
        // named switcher, so a lookup by name must use the exact string.
        interfaceSwitch = new ScaInterfaceSwitchFCscaPrimitiveFCac594f47().newFcInstance();
        Fractal.getNameController(interfaceSwitch).setFcName("switch");
        
        javaInterface = new ScaJavaInterfaceImplFCscaPrimitiveFCf1c29992().newFcInstance();
        Fractal.getNameController(javaInterface).setFcName("java");
        
        implementation = new scaCompositeFC258e9a31().newFcInstance();
        Fractal.getNameController(implementation).setFcName("org.ow2.frascati.factory.core.instance.implementation.Implementation");
        
        implementationSwitch = new ScaImplementationSwitchFCscaPrimitiveFC7c7e7ac5().newFcInstance();
        Fractal.getNameController(implementationSwitch).setFcName("switcher");
        
        javaImplementation = new ScaJavaImplFCscaPrimitiveFC2a9c9894().newFcInstance();
        Fractal.getNameController(javaImplementation).setFcName("java");
        
        compositeImplementation = new ScaCompositeImplFCscaPrimitiveFC2a4bf38b().newFcInstance();
        Fractal.getNameController(compositeImplementation).setFcName("composite");
        
        fractalImplementation = new ScaFractalImplFCscaPrimitiveFC2a9c9894().newFcInstance();
        Fractal.getNameController(fractalImplementation).setFcName("fractal");
        
        springImplementation = new ScaSpringImplFCscaPrimitiveFC3d0696d8().newFcInstance();
        Fractal.getNameController(springImplementation).setFcName("spring");
        
        osgiImplementation = new ScaOSGIImplFCscaPrimitiveFC2a9c9894().newFcInstance();
        Fractal.getNameController(osgiImplementation).setFcName("osgi");
        
        scriptImplementation = new ScaScriptImplFCscaPrimitiveFC2a9c9894().newFcInstance();
        Fractal.getNameController(scriptImplementation).setFcName("script");
        
        domainComponent = new scaCompositeFCb0c1806c().newFcInstance();
        Fractal.getNameController(domainComponent).setFcName("org.ow2.frascati.factory.core.domain.DomainComponent");
        
        domainManager = new CompositeDomainImplFCscaPrimitiveFC87201753().newFcInstance();
        Fractal.getNameController(domainManager).setFcName("domain-manager");
        
        // domainManager's domain client is later bound to this composite's component interface.
        emptyComposite = new scaCompositeFCb62().newFcInstance();
        Fractal.getNameController(emptyComposite).setFcName("org.ow2.frascati.factory.core.domain.EmptyComposite");
        
        binding = new scaCompositeFC5374d7a5().newFcInstance();
        Fractal.getNameController(binding).setFcName("org.ow2.frascati.factory.core.instance.binding.Binding");
        
        processBinding = new ScaBindingProcessImplFCscaPrimitiveFCc02351b7().newFcInstance();
        Fractal.getNameController(processBinding).setFcName("process");
        
        bindingSwitch = new ScaBindingSwitchFCscaPrimitiveFCae24852c().newFcInstance();
        Fractal.getNameController(bindingSwitch).setFcName("switcher");
        
        localBinding = new ScaBindingLocalFCscaPrimitiveFCa5f19e03().newFcInstance();
        Fractal.getNameController(localBinding).setFcName("local");
        
        webserviceBinding = new ScaBindingWsFCscaPrimitiveFCb696dc49().newFcInstance();
        Fractal.getNameController(webserviceBinding).setFcName("webservice");
        
        rmiBinding = new ScaBindingRMIFCscaPrimitiveFCb696dc49().newFcInstance();
        Fractal.getNameController(rmiBinding).setFcName("rmi");
        
        restBinding = new ScaBindingRestFCscaPrimitiveFCb696dc49().newFcInstance();
        Fractal.getNameController(restBinding).setFcName("rest");
        
        jsonrpcBinding = new ScaBindingJsonRpcFCscaPrimitiveFCb696dc49().newFcInstance();
        Fractal.getNameController(jsonrpcBinding).setFcName("jsonrpc");
        
        property = new ScaPropertyImplFCscaPrimitiveFCb5ce5df0().newFcInstance();
        Fractal.getNameController(property).setFcName("sca-property");
        
        intent = new scaCompositeFCd82aa8c9().newFcInstance();
        Fractal.getNameController(intent).setFcName("org.ow2.frascati.factory.core.instance.intent.Intent");
        
        intentSwitch = new ScaIntentSwitchFCscaPrimitiveFCbc2b0871().newFcInstance();
        Fractal.getNameController(intentSwitch).setFcName("switcher");
        
        cache = new CacheImplFCscaPrimitiveFCcd6e0de().newFcInstance();
        Fractal.getNameController(cache).setFcName("cache");
        
        componentIntent = new ComponentIntentFCscaPrimitiveFC936d4434().newFcInstance();
        Fractal.getNameController(componentIntent).setFcName("component-intent");
        
        serviceIntent = new ServiceIntentFCscaPrimitiveFC936d4434().newFcInstance();
        Fractal.getNameController(serviceIntent).setFcName("service-intent");
        
        referenceIntent = new ReferenceIntentFCscaPrimitiveFC936d4434().newFcInstance();
        Fractal.getNameController(referenceIntent).setFcName("reference-intent");
        
        dispatcher = new scaCompositeFC5656b695().newFcInstance();
        Fractal.getNameController(dispatcher).setFcName("org.ow2.frascati.factory.core.dispatcher.Dispatcher");
        
        manager = new ManagerImplFCscaPrimitiveFC5656b695().newFcInstance();
        Fractal.getNameController(manager).setFcName("manager");
        
        parser = new scaCompositeFC292ff823().newFcInstance();
        Fractal.getNameController(parser).setFcName("org.ow2.frascati.factory.core.parser.Parser");
        
        model = new ParserComponentFCscaPrimitiveFC4b065916().newFcInstance();
        Fractal.getNameController(model).setFcName("model");
        
        resolver = new ModelResolverFCscaPrimitiveFC50b792a1().newFcInstance();
        Fractal.getNameController(resolver).setFcName("resolver");
        
        bindingFactoryComposite = new scaCompositeFCf8921bec().newFcInstance();
        Fractal.getNameController(bindingFactoryComposite).setFcName("org.objectweb.fractal.bf.BindingFactoryComp");
        
        bindingFactory = new BindingFactorySCAImplFCscaPrimitiveFC87b6ac73().newFcInstance();
        Fractal.getNameController(bindingFactory).setFcName("BindingFactory");
        
        pluginResolverComposite = new scaCompositeFCbeaa941e().newFcInstance();
        Fractal.getNameController(pluginResolverComposite).setFcName("org.objectweb.fractal.bf.PluginResolver");
        
        pluginResolverCore = new PluginResolverSCAImplFCscaPrimitiveFCaed02dab().newFcInstance();
        Fractal.getNameController(pluginResolverCore).setFcName("PluginResolverCore");
        
        // Created last and named tinfi; it becomes the root's third child and the end point of all
        // runtime bindings.
        tinfiRuntime = new RuntimeFCscaPrimitiveFC330c2d58().newFcInstance();
        Fractal.getNameController(tinfiRuntime).setFcName("tinfi");
        
        // build the component hierarchy
        Fractal.getContentController(frascatiRuntime).addFcSubComponent(assemblyFactory);
        Fractal.getContentController(frascatiRuntime).addFcSubComponent(bindingFactoryComposite);
        Fractal.getContentController(frascatiRuntime).addFcSubComponent(tinfiRuntime);
        // Deepest path in the tree: root, assemblyFactory, instance, a handler composite such as
        // implementation, then a leaf such as javaImplementation.
        Fractal.getContentController(assemblyFactory).addFcSubComponent(instance);
        Fractal.getContentController(assemblyFactory).addFcSubComponent(dispatcher);
        Fractal.getContentController(assemblyFactory).addFcSubComponent(parser);
        // Eight handlers share instance as parent, so a direct link between two of them, as from
        // intent to domainComponent, stays a sibling binding inside instance.
        Fractal.getContentController(instance).addFcSubComponent(assembly);
        Fractal.getContentController(instance).addFcSubComponent(component);
        Fractal.getContentController(instance).addFcSubComponent(interfaces);
        Fractal.getContentController(instance).addFcSubComponent(implementation);
        Fractal.getContentController(instance).addFcSubComponent(domainComponent);
        Fractal.getContentController(instance).addFcSubComponent(binding);
        Fractal.getContentController(instance).addFcSubComponent(property);
        Fractal.getContentController(instance).addFcSubComponent(intent);
        Fractal.getContentController(interfaces).addFcSubComponent(interfaceSwitch);
        Fractal.getContentController(interfaces).addFcSubComponent(javaInterface);
        Fractal.getContentController(implementation).addFcSubComponent(implementationSwitch);
        Fractal.getContentController(implementation).addFcSubComponent(javaImplementation);
        Fractal.getContentController(implementation).addFcSubComponent(compositeImplementation);
        Fractal.getContentController(implementation).addFcSubComponent(fractalImplementation);
        Fractal.getContentController(implementation).addFcSubComponent(springImplementation);
        Fractal.getContentController(implementation).addFcSubComponent(osgiImplementation);
        Fractal.getContentController(implementation).addFcSubComponent(scriptImplementation);
        Fractal.getContentController(domainComponent).addFcSubComponent(domainManager);
        Fractal.getContentController(domainComponent).addFcSubComponent(emptyComposite);
        Fractal.getContentController(binding).addFcSubComponent(processBinding);
        Fractal.getContentController(binding).addFcSubComponent(bindingSwitch);
        Fractal.getContentController(binding).addFcSubComponent(localBinding);
        Fractal.getContentController(binding).addFcSubComponent(webserviceBinding);
        Fractal.getContentController(binding).addFcSubComponent(rmiBinding);
        Fractal.getContentController(binding).addFcSubComponent(restBinding);
        Fractal.getContentController(binding).addFcSubComponent(jsonrpcBinding);
        Fractal.getContentController(intent).addFcSubComponent(intentSwitch);
        Fractal.getContentController(intent).addFcSubComponent(cache);
        Fractal.getContentController(intent).addFcSubComponent(componentIntent);
        Fractal.getContentController(intent).addFcSubComponent(serviceIntent);
        Fractal.getContentController(intent).addFcSubComponent(referenceIntent);
        Fractal.getContentController(dispatcher).addFcSubComponent(manager);
        Fractal.getContentController(parser).addFcSubComponent(model);
        Fractal.getContentController(parser).addFcSubComponent(resolver);
        Fractal.getContentController(bindingFactoryComposite).addFcSubComponent(bindingFactory);
        Fractal.getContentController(bindingFactoryComposite).addFcSubComponent(pluginResolverComposite);
        Fractal.getContentController(pluginResolverComposite).addFcSubComponent(pluginResolverCore);
        
        // wire the client interfaces
        Fractal.getBindingController(frascatiRuntime).bindFc("load", assemblyFactory.getFcInterface("load"));
        // Both juliac and runtime are exported from tinfiRuntime, so the root's runtime and the
        // runtime every nested component uses lead to the same component.
        Fractal.getBindingController(frascatiRuntime).bindFc("juliac", tinfiRuntime.getFcInterface("juliac"));
        Fractal.getBindingController(frascatiRuntime).bindFc("runtime", tinfiRuntime.getFcInterface("runtime"));
        // The root exports the binding factory under the name binding, while inside the tree it is
        // called binding-factory; renaming the root side means updating getFcInstanceType as well.
        Fractal.getBindingController(frascatiRuntime).bindFc("binding", bindingFactoryComposite.getFcInterface("binding-factory"));
        Fractal.getBindingController(frascatiRuntime).bindFc("domain-management", assemblyFactory.getFcInterface("domain-management"));
        // Load path: the root's load goes to assemblyFactory, then to dispatcher, then to manager,
        // each hop being a composite forwarding its interface to a child, three composites in all.
        Fractal.getBindingController(assemblyFactory).bindFc("load", dispatcher.getFcInterface("load"));
        // domain-management follows a similar chain: assemblyFactory to instance, instance to
        // domainComponent, domainComponent to domainManager.
        Fractal.getBindingController(assemblyFactory).bindFc("domain-management", instance.getFcInterface("domain-management"));
        Fractal.getBindingController(assemblyFactory).bindFc("runtime", tinfiRuntime.getFcInterface("runtime"));
        Fractal.getBindingController(assemblyFactory).bindFc("binding-factory", bindingFactoryComposite.getFcInterface("binding-factory"));
        Fractal.getBindingController(instance).bindFc("assembly", assembly.getFcInterface("assembly"));
        Fractal.getBindingController(instance).bindFc("domain-management", domainComponent.getFcInterface("domain-management"));
        // Bindings here link only siblings or a child and its parent, so instance reaches runtime
        // through assemblyFactory's internal interface. Traced from a leaf: javaImplementation
        // runtime, implementation internal runtime, instance internal runtime, assemblyFactory
        // internal runtime, then tinfiRuntime runtime, passing three composites.
        Fractal.getBindingController(instance).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
        Fractal.getBindingController(instance).bindFc("binding-factory", Fractal.getContentController(assemblyFactory).getFcInternalInterface("binding-factory"));
        // instance's load goes to its sibling dispatcher, closing a loop: implementation and
        // intent, through their loader clients, re-enter the same dispatcher that serves top-level
        // loads.
        Fractal.getBindingController(instance).bindFc("load", dispatcher.getFcInterface("load"));
        // assembly passes components to component, the hub: the next six bindings give it runtime
        // plus one link to each of the five handlers.
        Fractal.getBindingController(assembly).bindFc("components", component.getFcInterface("components"));
        Fractal.getBindingController(component).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
        Fractal.getBindingController(component).bindFc("component-interface", interfaces.getFcInterface("component-interface"));
        Fractal.getBindingController(component).bindFc("implementation", implementation.getFcInterface("implementation"));
        Fractal.getBindingController(component).bindFc("binding", binding.getFcInterface("binding"));
        Fractal.getBindingController(component).bindFc("property", property.getFcInterface("property"));
        Fractal.getBindingController(component).bindFc("intent", intent.getFcInterface("intent"));
        Fractal.getBindingController(interfaces).bindFc("component-interface", interfaceSwitch.getFcInterface("component-interface"));
        Fractal.getBindingController(interfaces).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
        // The switch takes plugins on clients with a plugins- prefix; java is the only interface
        // plugin wired here, so another kind needs a new child of interfaces and a matching
        // plugins- binding.
        Fractal.getBindingController(interfaceSwitch).bindFc("plugins-java", javaInterface.getFcInterface("component-interface"));
        Fractal.getBindingController(javaInterface).bindFc("runtime", Fractal.getContentController(interfaces).getFcInternalInterface("runtime"));
        Fractal.getBindingController(implementation).bindFc("implementation", implementationSwitch.getFcInterface("implementation"));
        // implementation's loader is instance's internal load, which ends at dispatcher;
        // compositeImplementation is the only child bound to it below.
        Fractal.getBindingController(implementation).bindFc("loader", Fractal.getContentController(instance).getFcInternalInterface("load"));
        Fractal.getBindingController(implementation).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
        // Six implementation kinds hang on clients named implementations- plus the kind. Adding
        // one takes four steps like these: create and name it, add it to implementation, bind it
        // here, and bind its runtime to implementation's internal runtime.
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-java", javaImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-composite", compositeImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-fractal", fractalImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-spring", springImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-osgi", osgiImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(implementationSwitch).bindFc("implementations-script", scriptImplementation.getFcInterface("implementation"));
        Fractal.getBindingController(javaImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
        Fractal.getBindingController(compositeImplementation).bindFc("loader", Fractal.getContentController(implementation).getFcInternalInterface("loader"));
        Fractal.getBindingController(fractalImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
        // Spring's client is called generic-factory, yet it is bound to the same internal runtime
        // as the other kinds.
        Fractal.getBindingController(springImplementation).bindFc("generic-factory", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
        Fractal.getBindingController(osgiImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
        Fractal.getBindingController(scriptImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
        Fractal.getBindingController(domainComponent).bindFc("domain-management", domainManager.getFcInterface("domain-management"));
        // domainManager's single client points at emptyComposite's component interface.
        Fractal.getBindingController(domainManager).bindFc("domain", emptyComposite.getFcInterface("component"));
        // A binding request takes two steps before a protocol: binding forwards to processBinding,
        // whose binding-switch client leads to bindingSwitch.
        Fractal.getBindingController(binding).bindFc("binding", processBinding.getFcInterface("binding"));
        Fractal.getBindingController(binding).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
        Fractal.getBindingController(binding).bindFc("binding-factory", Fractal.getContentController(instance).getFcInternalInterface("binding-factory"));
        Fractal.getBindingController(processBinding).bindFc("binding-switch", bindingSwitch.getFcInterface("binding-switch"));
        // Each protocol serves binding-protocol on a bindings- prefixed client of the switch.
        // localBinding receives no runtime or binding-factory binding below, unlike webservice,
        // rmi, rest and jsonrpc.
        Fractal.getBindingController(bindingSwitch).bindFc("bindings-local", localBinding.getFcInterface("binding-protocol"));
        Fractal.getBindingController(bindingSwitch).bindFc("bindings-ws", webserviceBinding.getFcInterface("binding-protocol"));
        Fractal.getBindingController(bindingSwitch).bindFc("bindings-rmi", rmiBinding.getFcInterface("binding-protocol"));
        Fractal.getBindingController(bindingSwitch).bindFc("bindings-rest", restBinding.getFcInterface("binding-protocol"));
        Fractal.getBindingController(bindingSwitch).bindFc("bindings-jsonrpc", jsonrpcBinding.getFcInterface("binding-protocol"));
        // webserviceBinding's binding-factory climbs through binding, instance and assemblyFactory
        // internal interfaces, then crosses to the sibling bindingFactoryComposite and down to
        // bindingFactory; rmi, rest and jsonrpc follow the same path.
        Fractal.getBindingController(webserviceBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
        Fractal.getBindingController(webserviceBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
        Fractal.getBindingController(rmiBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
        Fractal.getBindingController(rmiBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
        Fractal.getBindingController(restBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
        Fractal.getBindingController(restBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
        Fractal.getBindingController(jsonrpcBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
        Fractal.getBindingController(jsonrpcBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
        Fractal.getBindingController(intent).bindFc("intent", intentSwitch.getFcInterface("intent"));
        // intent shares the load path with implementation and is bound directly to its sibling
        // domainComponent for domain-management.
        Fractal.getBindingController(intent).bindFc("loader", Fractal.getContentController(instance).getFcInternalInterface("load"));
        Fractal.getBindingController(intent).bindFc("domain-management", domainComponent.getFcInterface("domain-management"));
        Fractal.getBindingController(intentSwitch).bindFc("intents-component-intent", componentIntent.getFcInterface("intent"));
        Fractal.getBindingController(intentSwitch).bindFc("intents-service-intent", serviceIntent.getFcInterface("intent"));
        Fractal.getBindingController(intentSwitch).bindFc("intents-reference-intent", referenceIntent.getFcInterface("intent"));
        // cache is the only intent child that reaches outside intent, for domain-management and
        // loader, both leaving through intent's internal interfaces.
        Fractal.getBindingController(cache).bindFc("domain-management", Fractal.getContentController(intent).getFcInternalInterface("domain-management"));
        Fractal.getBindingController(cache).bindFc("loader", Fractal.getContentController(intent).getFcInternalInterface("loader"));
        // All three intent kinds are bound to one cache, so whatever it holds is shared among
        // component, service and reference intents.
        Fractal.getBindingController(componentIntent).bindFc("cache", cache.getFcInterface("cache"));
        Fractal.getBindingController(serviceIntent).bindFc("cache", cache.getFcInterface("cache"));
        Fractal.getBindingController(referenceIntent).bindFc("cache", cache.getFcInterface("cache"));
        // dispatcher exports load from manager and offers model, assembly and runtime to it as
        // internal interfaces; manager's three bindings below use exactly those.
        Fractal.getBindingController(dispatcher).bindFc("load", manager.getFcInterface("load"));
        Fractal.getBindingController(dispatcher).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
        Fractal.getBindingController(dispatcher).bindFc("model", parser.getFcInterface("model"));
        Fractal.getBindingController(dispatcher).bindFc("assembly", instance.getFcInterface("assembly"));
        Fractal.getBindingController(manager).bindFc("model", Fractal.getContentController(dispatcher).getFcInternalInterface("model"));
        Fractal.getBindingController(manager).bindFc("assembly", Fractal.getContentController(dispatcher).getFcInternalInterface("assembly"));
        Fractal.getBindingController(manager).bindFc("runtime", Fractal.getContentController(dispatcher).getFcInternalInterface("runtime"));
        // parser exports model from resolver, and resolver's resolve client is bound to the model
        // component, so a model request passes resolver before reaching model.
        Fractal.getBindingController(parser).bindFc("model", resolver.getFcInterface("model"));
        Fractal.getBindingController(parser).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
        Fractal.getBindingController(resolver).bindFc("runtime", Fractal.getContentController(parser).getFcInternalInterface("runtime"));
        Fractal.getBindingController(resolver).bindFc("resolve", model.getFcInterface("model"));
        // bindingFactoryComposite exports bindingFactory, whose plugin-resolver goes to the
        // sibling pluginResolverComposite and from there down to pluginResolverCore.
        Fractal.getBindingController(bindingFactoryComposite).bindFc("binding-factory", bindingFactory.getFcInterface("binding-factory"));
        Fractal.getBindingController(bindingFactory).bindFc("plugin-resolver", pluginResolverComposite.getFcInterface("plugin-resolver"));
        Fractal.getBindingController(pluginResolverComposite).bindFc("plugin-resolver", pluginResolverCore.getFcInterface("plugin-resolver"));
    }
    
    /**
     * Builds a new tree on each call and returns its root.
     */
    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            newFcInstance0();
        } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
            // Instantiation failures pass through as they are.
            throw e;
        } catch (RuntimeException e) {
            // Unchecked exceptions also pass through unwrapped.
            throw e;
        } catch (Exception e) {
            // Any other checked exception from the Fractal API calls is wrapped with no component
            // attached and a message of the cause's class name, a colon and its message; a cause
            // of class X with message m gives "X: m".
            throw new ChainedInstantiationException(e, null,  e.getClass().getName() + ": " + e.getMessage());
        }
        // Reached only when every step succeeded, so a failure never hands back a partly wired
        // root.
        return frascatiRuntime;
    }
    
    /**
     * Declares the root's five server interfaces. Their names must match the names bound on
     * frascatiRuntime in newFcInstance0. The three false flags mark each interface as server-side,
     * mandatory and single in the Fractal type model, so none is optional or a collection.
     */
    public Type getFcInstanceType() {
        // A new type object is built on every call.
        try {
            return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
                    new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false),
                    new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false),
                    new BasicInterfaceType("binding", "org.objectweb.fractal.bf.BindingFactory", false, false, false),
                    new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
            // The constructor declares InstantiationException, which this signature cannot throw,
            // so it is wrapped in an unchecked exception.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
        }
    }
}
