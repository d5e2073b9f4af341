package org.ow2.frascati.factory.core.instance.component;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.binding.ScaBinding;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementation;
import org.ow2.frascati.factory.core.instance.intent.ScaIntent;
import org.ow2.frascati.factory.core.instance.interfaces.ScaInterface;
import org.ow2.frascati.factory.core.instance.property.ScaProperty;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaComponentImpl implements ScaComponent {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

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
        throw new UnsupportedOperationException();
    }

    public Component createComposite(Element composite, ComponentType type) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
