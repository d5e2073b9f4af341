package org.ow2.frascati.factory.core.instance.implementation;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaImplementationSwitch implements ScaImplementation {
    @Reference(name = "implementations")
    protected Map<String, ScaImplementation> implementations;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
