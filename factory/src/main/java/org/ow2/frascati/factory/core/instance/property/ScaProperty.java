package org.ow2.frascati.factory.core.instance.property;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Sets the &lt;property&gt; values of a component element on the component.
 */
public interface ScaProperty {
    void setProperties(Element component, Component c) throws DomainException;
}
