/*
 * Builds the component for a component element and the composite component for a composite
 * element, handing each concern to a bound service. A component's type is derived from its service
 * and reference ports before the implementation service instantiates it. The component is then
 * named and given its properties, intents and bindings, in that order. A composite is obtained
 * from the runtime with a type derived elsewhere and gets only a name, intents and bindings.
 */
package org.ow2.frascati.factory.core.instance.component;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.binding.ScaBinding;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementation;
import org.ow2.frascati.factory.core.instance.intent.ScaIntent;
import org.ow2.frascati.factory.core.instance.interfaces.ScaInterface;
import org.ow2.frascati.factory.core.instance.property.ScaProperty;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import java.util.ArrayList;
import java.util.List;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Creates a component (interface types, implementation, name, properties, intents, bindings)
 * and the composite that holds the components.
 */
public class ScaComponentImpl implements ScaComponent {
    /**
     * Used only when creating composites.
     */
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    /**
     * Turns a service or reference element into an interface type; a null answer leaves that port
     * out of the component's type.
     */
    @Reference(name = "component-interface")
    protected ScaInterface componentInterface;

    @Reference(name = "implementation")
    protected ScaImplementation implementation;

    @Reference(name = "binding")
    protected ScaBinding binding;

    @Reference(name = "property")
    protected ScaProperty property;

    @Reference(name = "intent")
    protected ScaIntent intent;

    public Component createComponent(Element component) throws DomainException {
        String name = component.getAttribute("name");
        List<InterfaceType> l = new ArrayList<InterfaceType>();
        // Only direct service and reference children count, in document order, and that order
        // fixes the order of the component's interfaces.
        for (Element port : ScaAssemblyImpl.children(component, null))
            if (port.getLocalName().equals("service") || port.getLocalName().equals("reference")) {
                InterfaceType t = componentInterface.getInterfaceType(port);
                if (t != null)
                    l.add(t);
            }
        try {
            Component c = implementation.newInstance(component, new BasicComponentType(l.toArray(new InterfaceType[0])));
            // The component is named right after creation, so properties, intents and bindings all
            // act on a named component.
            Fractal.getNameController(c).setFcName(name);
            property.setProperties(component, c);
            intent.apply(component, c);
            binding.bind(component, c);
            return c;
        } catch (InstantiationException | NoSuchInterfaceException e) {
            // Only instantiation and interface-lookup failures are wrapped here; DomainExceptions
            // from the delegated steps pass through unchanged.
            throw new DomainException("cannot create component " + name + ": " + e.getMessage(), e);
        }
    }

    public Component createComposite(Element composite, ComponentType type) throws DomainException {
        try {
            // The runtime is asked for it with scaComposite and null as the last two arguments;
            // unlike a component, a composite gets no properties.
            Component c = runtime.newFcInstance(type, "scaComposite", null);
            Fractal.getNameController(c).setFcName(composite.getAttribute("name"));
            intent.apply(composite, c);
            binding.bind(composite, c);
            return c;
        } catch (InstantiationException | NoSuchInterfaceException e) {
            throw new DomainException("cannot create composite " + composite.getAttribute("name") + ": " + e.getMessage(), e);
        }
    }
}
