package org.ow2.frascati.factory.core.instance.binding;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Applies one &lt;binding.*&gt; element of a &lt;service&gt; or &lt;reference&gt; (port) of the component.
 */
public interface ScaBindingProtocol {
    void bind(Component c, Element port, Element binding) throws DomainException;
}
