package org.ow2.frascati.factory.core.instance.binding;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaBindingSwitch implements ScaBindingProtocol {
    @Reference(name = "bindings")
    protected Map<String, ScaBindingProtocol> bindings;

    public void bind(Component c, Element port, Element binding) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
