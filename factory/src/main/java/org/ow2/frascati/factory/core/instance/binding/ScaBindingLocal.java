package org.ow2.frascati.factory.core.instance.binding;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * The local binding: components of one runtime call each other directly, nothing to do.
 */
public class ScaBindingLocal implements ScaBindingProtocol {

    public void bind(Component c, Element port, Element binding) throws DomainException {
    }
}
