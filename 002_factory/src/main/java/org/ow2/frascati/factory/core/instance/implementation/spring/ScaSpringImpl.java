package org.ow2.frascati.factory.core.instance.implementation.spring;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementation;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaSpringImpl implements ScaImplementation {
    @Reference(name = "generic-factory")
    protected RuntimeFactory genericFactory;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
