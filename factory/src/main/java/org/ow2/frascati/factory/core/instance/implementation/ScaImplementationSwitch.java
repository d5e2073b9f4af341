/*
 * Dispatches component creation on the first implementation.* child of a component element: the
 * rest of that child's local name picks a plugin from the implementations map, and the plugin
 * builds the component.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Creates a component through the plugin of its implementation element's kind.
 */
public class ScaImplementationSwitch implements ScaImplementation {
    @Reference(name = "implementations")
    protected Map<String, ScaImplementation> implementations;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        for (Element e : ScaAssemblyImpl.children(component, null))
            if (e.getLocalName().startsWith("implementation.")) {
                // substring(15) drops the 15 characters of "implementation.", so
                // implementation.java looks up key java; an unknown kind, or a component with no
                // such child, is a DomainException naming the component.
                ScaImplementation plugin = implementations.get(e.getLocalName().substring(15));
                if (plugin == null)
                    throw new DomainException("unknown implementation " + e.getLocalName() + " of component " + component.getAttribute("name"));
                return plugin.newInstance(component, type);
            }
        throw new DomainException("no implementation for component " + component.getAttribute("name"));
    }
}
