package org.ow2.frascati.factory.core.instance.implementation;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Creates the component of a &lt;component&gt; element from its &lt;implementation.*&gt; child.
 */
public interface ScaImplementation {
    Component newInstance(Element component, ComponentType type) throws DomainException;
}
