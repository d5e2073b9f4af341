package org.ow2.frascati.factory.core.instance.implementation;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaOSGIImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
