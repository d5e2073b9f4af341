package org.ow2.frascati.factory.core.instance.binding;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Hands a binding to the plugin of its kind; binding.sca and unknown kinds go to the local one.
 */
public class ScaBindingSwitch implements ScaBindingProtocol {
    @Reference(name = "bindings")
    protected Map<String, ScaBindingProtocol> bindings;

    public void bind(Component c, Element port, Element binding) throws DomainException {
        String kind = binding.getLocalName().substring(8);
        bindings.getOrDefault(kind, bindings.get("local")).bind(c, port, binding);
    }
}
