/*
 * Builds the component of an implementation.composite element by handing the composite's name to
 * the loader Manager and returning the composite it loads; the component type passed in is not
 * used.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * A component implemented by another composite: that composite, loaded by name.
 */
public class ScaCompositeImpl implements ScaImplementation {
    @Reference(name = "loader")
    protected Manager loader;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        // The greedy ".*:" removes everything through the last colon, so "ns:Name" becomes "Name",
        // and a name without a colon stays whole.
        return loader.load(ScaAssemblyImpl.children(component, "implementation.composite").get(0).getAttribute("name").replaceFirst(".*:", ""));
    }
}
