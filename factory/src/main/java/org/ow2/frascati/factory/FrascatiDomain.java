/*
 * Assembles a fixed tree of Fractal components and hands back its outermost composite as a new
 * instance. newFcInstance creates every component from its own factory class and names it, then
 * sets three properties on the frontend, nests the components through content controllers and
 * finally wires client interfaces through binding controllers. Creation and naming come first,
 * nesting second and binding last. The fields hold the components of the most recent call and are
 * overwritten by each new one. getFcInstanceType describes the two server interfaces, "domain" and
 * "domain-config", that the returned composite exports from its frontend.
 */
package org.ow2.frascati.factory;

import juliac.generated.scaCompositeFC258e9a31;
import juliac.generated.scaCompositeFC292ff823;
import juliac.generated.scaCompositeFC4d0ba1b9;
import juliac.generated.scaCompositeFC5374d7a5;
import juliac.generated.scaCompositeFC5656b695;
import juliac.generated.scaCompositeFC8b357a8c;
import juliac.generated.scaCompositeFC9f26eec1;
import juliac.generated.scaCompositeFCb0c1806c;
import juliac.generated.scaCompositeFCb62;
import juliac.generated.scaCompositeFCbeaa941e;
import juliac.generated.scaCompositeFCd82aa8c9;
import juliac.generated.scaCompositeFCe405a9fb;
import juliac.generated.scaCompositeFCf1c29992;
import juliac.generated.scaCompositeFCf8921bec;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

/**
 * Fractal Factory whose instances are whole component trees; only newFcInstance and
 * getFcInstanceType do work, the two descriptor methods refuse.
 */
public class FrascatiDomain implements Factory {
   /**
    * Outermost composite; newFcInstance returns it, and every other component ends up nested
    * somewhere beneath it.
    */
   private Component frascatiDomain;
   /**
    * Primitive that holds the "port", "host" and "rmiServiceName" properties and serves the root's
    * exported "domain" and "domain-config" interfaces.
    */
   private Component frontend;
   private Component frascatiRuntime;
   private Component assemblyFactory;
   private Component instance;
   private Component assembly;
   private Component component;
   private Component interfaces;
   /**
    * Switch components such as this one and the implementation, binding and intent switches each
    * reach their plugins through one client interface per plugin.
    */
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
   private Component domainComponent;
   private Component domainManager;
   private Component emptyComposite;
   private Component binding;
   private Component processBinding;
   private Component bindingSwitch;
   private Component localBinding;
   private Component webserviceBinding;
   private Component rmiBinding;
   private Component restBinding;
   private Component jsonrpcBinding;
   private Component property;
   private Component intent;
   private Component intentSwitch;
   /**
    * Single cache instance that the component, service and reference intents are all bound to.
    */
   private Component cache;
   private Component componentIntent;
   private Component serviceIntent;
   private Component referenceIntent;
   private Component dispatcher;
   private Component manager;
   private Component parser;
   private Component model;
   private Component resolver;
   private Component bindingFactoryComp;
   private Component bindingFactory;
   private Component pluginResolverComp;
   private Component pluginResolverCore;
   /**
    * Serves the "juliac" and "runtime" interfaces; every "runtime" chain in the tree ends here.
    */
   private Component tinfi;

   /**
    * No content descriptor is offered; any caller asking for one gets an
    * UnsupportedOperationException.
    */
   public Object getFcContentDesc() {
      throw new UnsupportedOperationException();
   }

   /**
    * Controller descriptors are refused in the same way as the content descriptor.
    */
   public Object getFcControllerDesc() {
      throw new UnsupportedOperationException();
   }

   /**
    * Builds the complete tree into the fields and lets any failure escape as a plain Exception for
    * newFcInstance to translate. Each call makes fresh components, so two calls give two
    * independent trees, and the fields keep only the second.
    */
   private void newFcInstance0() throws Exception {

      // instantiate components

      frascatiDomain = new scaCompositeFC9f26eec1().newFcInstance();
      // Several children reuse a name ("java", "switcher"), but each under a different parent, so
      // names stay distinct within every composite.
      Fractal.getNameController(frascatiDomain).setFcName("org.ow2.frascati.factory.FrascatiDomain");

      frontend = new org.ow2.frascati.factory.runtime.domain.DomainManagerFCscaPrimitiveFC76f8f6a5().newFcInstance();
      // The property controller is looked up by name for each of the three values, and every value
      // is given as a string, so the port is "1099" and not a number.
      Fractal.getNameController(frontend).setFcName("frontend");
      ((org.ow2.frascati.tinfi.control.property.SCAPropertyController)frontend.getFcInterface("sca-property-controller")).setValue("port", "1099");
      ((org.ow2.frascati.tinfi.control.property.SCAPropertyController)frontend.getFcInterface("sca-property-controller")).setValue("host", "localhost");
      ((org.ow2.frascati.tinfi.control.property.SCAPropertyController)frontend.getFcInterface("sca-property-controller")).setValue("rmiServiceName", "frascati");

      // Composite that will contain the assembly factory, the binding factory composite and tinfi.
      frascatiRuntime = new scaCompositeFC8b357a8c().newFcInstance();
      Fractal.getNameController(frascatiRuntime).setFcName("org.ow2.frascati.factory.FrascatiRuntime");

      assemblyFactory = new scaCompositeFCe405a9fb().newFcInstance();
      Fractal.getNameController(assemblyFactory).setFcName("org.ow2.frascati.factory.AssemblyFactory");

      // Composite holding the eight parts that turn a parsed assembly into components; it also
      // offers "assembly" and "domain-management" to its siblings.
      instance = new scaCompositeFC4d0ba1b9().newFcInstance();
      Fractal.getNameController(instance).setFcName("org.ow2.frascati.factory.core.instance.Instance");

      // Its "components" client is later bound to the sca-component primitive, which does the
      // per-component work.
      assembly = new org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImplFCscaPrimitiveFCd5bb9299().newFcInstance();
      Fractal.getNameController(assembly).setFcName("sca-assembly");

      // Fans out to six helpers: interfaces, implementation, binding, property, intent and the
      // runtime.
      component = new org.ow2.frascati.factory.core.instance.component.ScaComponentImplFCscaPrimitiveFCe5b4bed7().newFcInstance();
      Fractal.getNameController(component).setFcName("sca-component");

      interfaces = new scaCompositeFCf1c29992().newFcInstance();
      Fractal.getNameController(interfaces).setFcName("org.ow2.frascati.factory.core.instance.interfaces.Interfaces");

      interfaceSwitch = new org.ow2.frascati.factory.core.instance.interfaces.ScaInterfaceSwitchFCscaPrimitiveFCac594f47().newFcInstance();
      Fractal.getNameController(interfaceSwitch).setFcName("switch");

      javaInterface = new org.ow2.frascati.factory.core.instance.interfaces.ScaJavaInterfaceImplFCscaPrimitiveFCf1c29992().newFcInstance();
      Fractal.getNameController(javaInterface).setFcName("java");

      // Composite holding the implementation switch and the six implementation kinds it chooses
      // among.
      implementation = new scaCompositeFC258e9a31().newFcInstance();
      Fractal.getNameController(implementation).setFcName("org.ow2.frascati.factory.core.instance.implementation.Implementation");

      implementationSwitch = new org.ow2.frascati.factory.core.instance.implementation.ScaImplementationSwitchFCscaPrimitiveFC7c7e7ac5().newFcInstance();
      Fractal.getNameController(implementationSwitch).setFcName("switcher");

      javaImplementation = new org.ow2.frascati.factory.core.instance.implementation.ScaJavaImplFCscaPrimitiveFC2a9c9894().newFcInstance();
      Fractal.getNameController(javaImplementation).setFcName("java");

      compositeImplementation = new org.ow2.frascati.factory.core.instance.implementation.ScaCompositeImplFCscaPrimitiveFC2a4bf38b().newFcInstance();
      Fractal.getNameController(compositeImplementation).setFcName("composite");

      fractalImplementation = new org.ow2.frascati.factory.core.instance.implementation.ScaFractalImplFCscaPrimitiveFC2a9c9894().newFcInstance();
      Fractal.getNameController(fractalImplementation).setFcName("fractal");

      springImplementation = new org.ow2.frascati.factory.core.instance.implementation.spring.ScaSpringImplFCscaPrimitiveFC3d0696d8().newFcInstance();
      Fractal.getNameController(springImplementation).setFcName("spring");

      osgiImplementation = new org.ow2.frascati.factory.core.instance.implementation.ScaOSGIImplFCscaPrimitiveFC2a9c9894().newFcInstance();
      Fractal.getNameController(osgiImplementation).setFcName("osgi");

      scriptImplementation = new org.ow2.frascati.factory.core.instance.implementation.script.ScaScriptImplFCscaPrimitiveFC2a9c9894().newFcInstance();
      Fractal.getNameController(scriptImplementation).setFcName("script");

      // Holds the domain manager and an empty composite; the manager's "domain" client is wired to
      // that composite's "component" interface.
      domainComponent = new scaCompositeFCb0c1806c().newFcInstance();
      Fractal.getNameController(domainComponent).setFcName("org.ow2.frascati.factory.core.domain.DomainComponent");

      domainManager = new org.ow2.frascati.factory.core.domain.CompositeDomainImplFCscaPrimitiveFC87201753().newFcInstance();
      Fractal.getNameController(domainManager).setFcName("domain-manager");

      emptyComposite = new scaCompositeFCb62().newFcInstance();
      Fractal.getNameController(emptyComposite).setFcName("org.ow2.frascati.factory.core.domain.EmptyComposite");

      // Composite holding the process step, the binding switch and the five protocol plugins.
      binding = new scaCompositeFC5374d7a5().newFcInstance();
      Fractal.getNameController(binding).setFcName("org.ow2.frascati.factory.core.instance.binding.Binding");

      processBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingProcessImplFCscaPrimitiveFCc02351b7().newFcInstance();
      Fractal.getNameController(processBinding).setFcName("process");

      bindingSwitch = new org.ow2.frascati.factory.core.instance.binding.ScaBindingSwitchFCscaPrimitiveFCae24852c().newFcInstance();
      Fractal.getNameController(bindingSwitch).setFcName("switcher");

      localBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingLocalFCscaPrimitiveFCa5f19e03().newFcInstance();
      Fractal.getNameController(localBinding).setFcName("local");

      webserviceBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingWsFCscaPrimitiveFCb696dc49().newFcInstance();
      Fractal.getNameController(webserviceBinding).setFcName("webservice");

      rmiBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingRMIFCscaPrimitiveFCb696dc49().newFcInstance();
      Fractal.getNameController(rmiBinding).setFcName("rmi");

      restBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingRestFCscaPrimitiveFCb696dc49().newFcInstance();
      Fractal.getNameController(restBinding).setFcName("rest");

      jsonrpcBinding = new org.ow2.frascati.factory.core.instance.binding.ScaBindingJsonRpcFCscaPrimitiveFCb696dc49().newFcInstance();
      Fractal.getNameController(jsonrpcBinding).setFcName("jsonrpc");

      property = new org.ow2.frascati.factory.core.instance.property.ScaPropertyImplFCscaPrimitiveFCb5ce5df0().newFcInstance();
      Fractal.getNameController(property).setFcName("sca-property");

      // Composite holding the intent switch, the shared cache and the three intent kinds.
      intent = new scaCompositeFCd82aa8c9().newFcInstance();
      Fractal.getNameController(intent).setFcName("org.ow2.frascati.factory.core.instance.intent.Intent");

      intentSwitch = new org.ow2.frascati.factory.core.instance.intent.ScaIntentSwitchFCscaPrimitiveFCbc2b0871().newFcInstance();
      Fractal.getNameController(intentSwitch).setFcName("switcher");

      cache = new org.ow2.frascati.factory.core.instance.intent.CacheImplFCscaPrimitiveFCcd6e0de().newFcInstance();
      Fractal.getNameController(cache).setFcName("cache");

      componentIntent = new org.ow2.frascati.factory.core.instance.intent.ComponentIntentFCscaPrimitiveFC936d4434().newFcInstance();
      Fractal.getNameController(componentIntent).setFcName("component-intent");

      serviceIntent = new org.ow2.frascati.factory.core.instance.intent.ServiceIntentFCscaPrimitiveFC936d4434().newFcInstance();
      Fractal.getNameController(serviceIntent).setFcName("service-intent");

      referenceIntent = new org.ow2.frascati.factory.core.instance.intent.ReferenceIntentFCscaPrimitiveFC936d4434().newFcInstance();
      Fractal.getNameController(referenceIntent).setFcName("reference-intent");

      // Wraps the manager, which receives every "load" request that reaches the dispatcher.
      dispatcher = new scaCompositeFC5656b695().newFcInstance();
      Fractal.getNameController(dispatcher).setFcName("org.ow2.frascati.factory.core.dispatcher.Dispatcher");

      manager = new org.ow2.frascati.factory.core.dispatcher.ManagerImplFCscaPrimitiveFC5656b695().newFcInstance();
      Fractal.getNameController(manager).setFcName("manager");

      // Wraps the model and resolver primitives; requests on the parser's "model" interface reach
      // the resolver first.
      parser = new scaCompositeFC292ff823().newFcInstance();
      Fractal.getNameController(parser).setFcName("org.ow2.frascati.factory.core.parser.Parser");

      model = new org.ow2.frascati.factory.core.parser.ParserComponentFCscaPrimitiveFC4b065916().newFcInstance();
      Fractal.getNameController(model).setFcName("model");

      resolver = new org.ow2.frascati.factory.core.parser.util.ModelResolverFCscaPrimitiveFC50b792a1().newFcInstance();
      Fractal.getNameController(resolver).setFcName("resolver");

      // Composite holding the binding factory and, one level further down, the plugin resolver
      // composite.
      bindingFactoryComp = new scaCompositeFCf8921bec().newFcInstance();
      Fractal.getNameController(bindingFactoryComp).setFcName("org.objectweb.fractal.bf.BindingFactoryComp");

      bindingFactory = new org.objectweb.fractal.bf.BindingFactorySCAImplFCscaPrimitiveFC87b6ac73().newFcInstance();
      Fractal.getNameController(bindingFactory).setFcName("BindingFactory");

      // Nested inside the binding factory composite, not directly inside the runtime, and itself
      // wraps the plugin resolver core.
      pluginResolverComp = new scaCompositeFCbeaa941e().newFcInstance();
      Fractal.getNameController(pluginResolverComp).setFcName("org.objectweb.fractal.bf.PluginResolver");

      pluginResolverCore = new org.objectweb.fractal.bf.PluginResolverSCAImplFCscaPrimitiveFCaed02dab().newFcInstance();
      Fractal.getNameController(pluginResolverCore).setFcName("PluginResolverCore");

      // Sits next to the assembly factory inside the runtime composite so both can be bound to it
      // directly.
      tinfi = new org.ow2.frascati.factory.runtime.instance.RuntimeFCscaPrimitiveFC330c2d58().newFcInstance();
      Fractal.getNameController(tinfi).setFcName("tinfi");

 
      // sup/sub bindings
      Fractal.getContentController(frascatiDomain).addFcSubComponent(frontend);
      // The root holds only the frontend and the runtime composite; everything else sits at least
      // two levels below the root.
      Fractal.getContentController(frascatiDomain).addFcSubComponent(frascatiRuntime);
      Fractal.getContentController(frascatiRuntime).addFcSubComponent(assemblyFactory);
      Fractal.getContentController(frascatiRuntime).addFcSubComponent(bindingFactoryComp);
      Fractal.getContentController(frascatiRuntime).addFcSubComponent(tinfi);
      // The assembly factory groups the instance, dispatcher and parser composites, which are
      // bound to one another as siblings further down.
      Fractal.getContentController(assemblyFactory).addFcSubComponent(instance);
      Fractal.getContentController(assemblyFactory).addFcSubComponent(dispatcher);
      Fractal.getContentController(assemblyFactory).addFcSubComponent(parser);
      // The instance composite takes eight children, the largest group in the tree; each child
      // gets its runtime and loader through the instance's internal interfaces.
      Fractal.getContentController(instance).addFcSubComponent(assembly);
      Fractal.getContentController(instance).addFcSubComponent(component);
      Fractal.getContentController(instance).addFcSubComponent(interfaces);
      Fractal.getContentController(instance).addFcSubComponent(implementation);
      Fractal.getContentController(instance).addFcSubComponent(domainComponent);
      Fractal.getContentController(instance).addFcSubComponent(binding);
      Fractal.getContentController(instance).addFcSubComponent(property);
      Fractal.getContentController(instance).addFcSubComponent(intent);
      // Each small composite here holds its switch plus the plugins that switch is later bound to;
      // a new plugin needs both a nesting line and a switch binding.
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
      // The binding factory and the plugin resolver composite are siblings, so the factory's
      // "plugin-resolver" client can be bound straight to that composite.
      Fractal.getContentController(bindingFactoryComp).addFcSubComponent(bindingFactory);
      Fractal.getContentController(bindingFactoryComp).addFcSubComponent(pluginResolverComp);
      Fractal.getContentController(pluginResolverComp).addFcSubComponent(pluginResolverCore);

      // external bindings
      Fractal.getBindingController(frascatiDomain).bindFc("domain", frontend.getFcInterface("domain-frascati"));
      // Binding a composite's own name forwards its external server interface inward; the root's
      // "domain" goes to the frontend's "domain-frascati" and "domain-config" to the frontend's
      // "domain-config", matching the type returned by getFcInstanceType.
      Fractal.getBindingController(frascatiDomain).bindFc("domain-config", frontend.getFcInterface("domain-config"));

      // component bindings
      Fractal.getBindingController(frontend).bindFc("domain-management", frascatiRuntime.getFcInterface("domain-management"));
      // All five frontend clients point at same-named interfaces of the runtime composite, which
      // forwards each one inward by the bindings that follow.
      Fractal.getBindingController(frontend).bindFc("load", frascatiRuntime.getFcInterface("load"));
      Fractal.getBindingController(frontend).bindFc("juliac", frascatiRuntime.getFcInterface("juliac"));
      Fractal.getBindingController(frontend).bindFc("binding", frascatiRuntime.getFcInterface("binding"));
      Fractal.getBindingController(frontend).bindFc("runtime", frascatiRuntime.getFcInterface("runtime"));
      // A "load" call from the frontend passes runtime composite, assembly factory, dispatcher and
      // ends in the manager, so any of these five bindings missing leaves loading unconnected.
      Fractal.getBindingController(frascatiRuntime).bindFc("load", assemblyFactory.getFcInterface("load"));
      Fractal.getBindingController(frascatiRuntime).bindFc("juliac", tinfi.getFcInterface("juliac"));
      Fractal.getBindingController(frascatiRuntime).bindFc("runtime", tinfi.getFcInterface("runtime"));
      // The frontend's "binding" arrives at the binding factory composite's "binding-factory"
      // interface, so the names differ between the two ends.
      Fractal.getBindingController(frascatiRuntime).bindFc("binding", bindingFactoryComp.getFcInterface("binding-factory"));
      Fractal.getBindingController(frascatiRuntime).bindFc("domain-management", assemblyFactory.getFcInterface("domain-management"));
      Fractal.getBindingController(assemblyFactory).bindFc("load", dispatcher.getFcInterface("load"));
      // Domain management flows assembly factory, instance, domain component and then the domain
      // manager, which works against the empty composite.
      Fractal.getBindingController(assemblyFactory).bindFc("domain-management", instance.getFcInterface("domain-management"));
      // The assembly factory reaches tinfi directly as a sibling; its own children get "runtime"
      // only through the assembly factory's internal interface.
      Fractal.getBindingController(assemblyFactory).bindFc("runtime", tinfi.getFcInterface("runtime"));
      Fractal.getBindingController(assemblyFactory).bindFc("binding-factory", bindingFactoryComp.getFcInterface("binding-factory"));
      Fractal.getBindingController(instance).bindFc("assembly", assembly.getFcInterface("assembly"));
      Fractal.getBindingController(instance).bindFc("domain-management", domainComponent.getFcInterface("domain-management"));
      // A child reaches its parent's client interface through the parent's content controller;
      // getFcInternalInterface returns the inside face of that same interface.
      Fractal.getBindingController(instance).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
      Fractal.getBindingController(instance).bindFc("binding-factory", Fractal.getContentController(assemblyFactory).getFcInternalInterface("binding-factory"));
      // Instance and dispatcher are siblings, so the instance's internal "load" leads back into
      // the dispatcher; the implementation and intent composites use that path as their "loader".
      Fractal.getBindingController(instance).bindFc("load", dispatcher.getFcInterface("load"));
      // The assembly primitive delegates to the sca-component primitive, which in turn reaches all
      // six per-component helpers bound just below.
      Fractal.getBindingController(assembly).bindFc("components", component.getFcInterface("components"));
      // The runtime chain for a deep plugin is long: javaImplementation to implementation, to
      // instance, to assembly factory, to tinfi, with each hop passing through a composite's
      // internal interface.
      Fractal.getBindingController(component).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
      Fractal.getBindingController(component).bindFc("component-interface", interfaces.getFcInterface("component-interface"));
      Fractal.getBindingController(component).bindFc("implementation", implementation.getFcInterface("implementation"));
      Fractal.getBindingController(component).bindFc("binding", binding.getFcInterface("binding"));
      Fractal.getBindingController(component).bindFc("property", property.getFcInterface("property"));
      Fractal.getBindingController(component).bindFc("intent", intent.getFcInterface("intent"));
      // The interfaces composite has one plugin, bound under "plugins-java" to the Java interface
      // primitive.
      Fractal.getBindingController(interfaces).bindFc("component-interface", interfaceSwitch.getFcInterface("component-interface"));
      Fractal.getBindingController(interfaces).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
      Fractal.getBindingController(interfaceSwitch).bindFc("plugins-java", javaInterface.getFcInterface("component-interface"));
      Fractal.getBindingController(javaInterface).bindFc("runtime", Fractal.getContentController(interfaces).getFcInternalInterface("runtime"));
      // The implementation composite forwards its "implementation" server to the switch and takes
      // "loader" and "runtime" from the instance.
      Fractal.getBindingController(implementation).bindFc("implementation", implementationSwitch.getFcInterface("implementation"));
      Fractal.getBindingController(implementation).bindFc("loader", Fractal.getContentController(instance).getFcInternalInterface("load"));
      Fractal.getBindingController(implementation).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
      // The switch's clients follow the pattern "implementations-" plus a kind name, and each is
      // bound to that plugin's "implementation" interface.
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-java", javaImplementation.getFcInterface("implementation"));
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-composite", compositeImplementation.getFcInterface("implementation"));
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-fractal", fractalImplementation.getFcInterface("implementation"));
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-spring", springImplementation.getFcInterface("implementation"));
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-osgi", osgiImplementation.getFcInterface("implementation"));
      Fractal.getBindingController(implementationSwitch).bindFc("implementations-script", scriptImplementation.getFcInterface("implementation"));
      // Each plugin imports only what it uses from the implementation composite: most take
      // "runtime", the composite plugin takes only "loader".
      Fractal.getBindingController(javaImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
      Fractal.getBindingController(compositeImplementation).bindFc("loader", Fractal.getContentController(implementation).getFcInternalInterface("loader"));
      Fractal.getBindingController(fractalImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
      // The Spring plugin's client is named "generic-factory" yet is bound to the same internal
      // "runtime" interface as its siblings.
      Fractal.getBindingController(springImplementation).bindFc("generic-factory", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
      Fractal.getBindingController(osgiImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
      Fractal.getBindingController(scriptImplementation).bindFc("runtime", Fractal.getContentController(implementation).getFcInternalInterface("runtime"));
      // The domain component forwards "domain-management" to its manager, which holds the empty
      // composite as its "domain".
      Fractal.getBindingController(domainComponent).bindFc("domain-management", domainManager.getFcInterface("domain-management"));
      Fractal.getBindingController(domainManager).bindFc("domain", emptyComposite.getFcInterface("component"));
      // A binding request enters the process primitive, which passes it to the switch, which holds
      // one client per protocol.
      Fractal.getBindingController(binding).bindFc("binding", processBinding.getFcInterface("binding"));
      Fractal.getBindingController(binding).bindFc("runtime", Fractal.getContentController(instance).getFcInternalInterface("runtime"));
      Fractal.getBindingController(binding).bindFc("binding-factory", Fractal.getContentController(instance).getFcInternalInterface("binding-factory"));
      Fractal.getBindingController(processBinding).bindFc("binding-switch", bindingSwitch.getFcInterface("binding-switch"));
      // Protocol clients are named "bindings-" plus a protocol name; each is bound to that
      // plugin's "binding-protocol" interface.
      Fractal.getBindingController(bindingSwitch).bindFc("bindings-local", localBinding.getFcInterface("binding-protocol"));
      Fractal.getBindingController(bindingSwitch).bindFc("bindings-ws", webserviceBinding.getFcInterface("binding-protocol"));
      Fractal.getBindingController(bindingSwitch).bindFc("bindings-rmi", rmiBinding.getFcInterface("binding-protocol"));
      Fractal.getBindingController(bindingSwitch).bindFc("bindings-rest", restBinding.getFcInterface("binding-protocol"));
      Fractal.getBindingController(bindingSwitch).bindFc("bindings-jsonrpc", jsonrpcBinding.getFcInterface("binding-protocol"));
      // Only the four remote protocols get "binding-factory" and "runtime"; the local plugin
      // receives neither of these here.
      Fractal.getBindingController(webserviceBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
      Fractal.getBindingController(webserviceBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
      // The binding-factory chain runs rmi plugin, binding composite, instance, assembly factory
      // and then the binding factory composite, which forwards to the binding factory and its
      // plugin resolver.
      Fractal.getBindingController(rmiBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
      Fractal.getBindingController(rmiBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
      Fractal.getBindingController(restBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
      Fractal.getBindingController(restBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
      Fractal.getBindingController(jsonrpcBinding).bindFc("binding-factory", Fractal.getContentController(binding).getFcInternalInterface("binding-factory"));
      Fractal.getBindingController(jsonrpcBinding).bindFc("runtime", Fractal.getContentController(binding).getFcInternalInterface("runtime"));
      // The intent composite forwards "intent" to its switch and gets "loader" from the instance
      // and "domain-management" from its sibling, the domain component.
      Fractal.getBindingController(intent).bindFc("intent", intentSwitch.getFcInterface("intent"));
      Fractal.getBindingController(intent).bindFc("loader", Fractal.getContentController(instance).getFcInternalInterface("load"));
      Fractal.getBindingController(intent).bindFc("domain-management", domainComponent.getFcInterface("domain-management"));
      // Switch clients follow "intents-" plus a kind; three kinds are wired: component, service
      // and reference intents.
      Fractal.getBindingController(intentSwitch).bindFc("intents-component-intent", componentIntent.getFcInterface("intent"));
      Fractal.getBindingController(intentSwitch).bindFc("intents-service-intent", serviceIntent.getFcInterface("intent"));
      Fractal.getBindingController(intentSwitch).bindFc("intents-reference-intent", referenceIntent.getFcInterface("intent"));
      // The cache takes both of its dependencies from the intent composite's internal interfaces,
      // so it sees the same loader and domain manager as the composite.
      Fractal.getBindingController(cache).bindFc("domain-management", Fractal.getContentController(intent).getFcInternalInterface("domain-management"));
      Fractal.getBindingController(cache).bindFc("loader", Fractal.getContentController(intent).getFcInternalInterface("loader"));
      // All three intent kinds are bound to one cache interface, so they read and fill one cache.
      Fractal.getBindingController(componentIntent).bindFc("cache", cache.getFcInterface("cache"));
      Fractal.getBindingController(serviceIntent).bindFc("cache", cache.getFcInterface("cache"));
      Fractal.getBindingController(referenceIntent).bindFc("cache", cache.getFcInterface("cache"));
      // The dispatcher forwards "load" to the manager, gets "runtime" from its parent, and reaches
      // the parser's "model" and the instance's "assembly" as siblings.
      Fractal.getBindingController(dispatcher).bindFc("load", manager.getFcInterface("load"));
      Fractal.getBindingController(dispatcher).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
      Fractal.getBindingController(dispatcher).bindFc("model", parser.getFcInterface("model"));
      Fractal.getBindingController(dispatcher).bindFc("assembly", instance.getFcInterface("assembly"));
      // The manager sees model, assembly and runtime only through the dispatcher's internal
      // interfaces, which lead to the parser, the instance and tinfi.
      Fractal.getBindingController(manager).bindFc("model", Fractal.getContentController(dispatcher).getFcInternalInterface("model"));
      Fractal.getBindingController(manager).bindFc("assembly", Fractal.getContentController(dispatcher).getFcInternalInterface("assembly"));
      Fractal.getBindingController(manager).bindFc("runtime", Fractal.getContentController(dispatcher).getFcInternalInterface("runtime"));
      // The parser's "model" server is forwarded to the resolver, and the resolver's "resolve"
      // client is bound to the model primitive, so the model is reached only through the resolver.
      Fractal.getBindingController(parser).bindFc("model", resolver.getFcInterface("model"));
      Fractal.getBindingController(parser).bindFc("runtime", Fractal.getContentController(assemblyFactory).getFcInternalInterface("runtime"));
      Fractal.getBindingController(resolver).bindFc("runtime", Fractal.getContentController(parser).getFcInternalInterface("runtime"));
      Fractal.getBindingController(resolver).bindFc("resolve", model.getFcInterface("model"));
      // The composite forwards its "binding-factory" server to the binding factory primitive.
      Fractal.getBindingController(bindingFactoryComp).bindFc("binding-factory", bindingFactory.getFcInterface("binding-factory"));
      Fractal.getBindingController(bindingFactory).bindFc("plugin-resolver", pluginResolverComp.getFcInterface("plugin-resolver"));
      // Two hops complete the resolver path: bindingFactory to pluginResolverComp, then
      // pluginResolverComp inward to pluginResolverCore.
      Fractal.getBindingController(pluginResolverComp).bindFc("plugin-resolver", pluginResolverCore.getFcInterface("plugin-resolver"));

   }
  
   /**
    * Returns the root only after every create, nest and bind step has succeeded, and calls no
    * life-cycle method on it.
    */
   public Component newFcInstance() throws InstantiationException {
      try {
         newFcInstance0();
      } catch (InstantiationException ie) {
         // InstantiationException and RuntimeException are caught before Exception, so they pass
         // through unchanged instead of being wrapped.
         throw ie;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception e) {
         // Other checked failures are wrapped with the text "class: message"; a
         // NoSuchInterfaceException with message "load" gives
         // "org.objectweb.fractal.api.NoSuchInterfaceException: load", and a null message ends in
         // ": null".
         throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, null, e.getClass().getName()+": "+e.getMessage());
      }
      return frascatiDomain;
   }
   
   /**
    * Builds a new type on each call with two interfaces; the three false flags make each one a
    * server, mandatory and single rather than a collection.
    */
   public Type getFcInstanceType() {
      try {
      return new BasicComponentType(
               new InterfaceType[] {
                     new BasicInterfaceType("domain", "org.ow2.frascati.factory.runtime.domain.api.Domain", false, false, false),
                     new BasicInterfaceType("domain-config", "org.ow2.frascati.factory.runtime.domain.api.DomainConfig", false, false, false)
               });
      } catch (InstantiationException ie) {
         // BasicComponentType declares a checked InstantiationException that this method cannot
         // pass on, so it is rethrown unchecked.
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
   }
   
}
