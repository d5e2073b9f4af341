package org.ow2.frascati.factory.core.instance.binding;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Applies the &lt;binding.*&gt; elements of a component's services and references.
 */
public interface ScaBinding {
    void bind(Element component, Component c) throws DomainException;
}
