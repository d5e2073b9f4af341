/*
 * Finds each binding.* element directly under the service and reference elements of a component or
 * composite, and passes it, with its port element and the component, to the binding switch in
 * document order.
 */
package org.ow2.frascati.factory.core.instance.binding;

import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Hands each binding element of a component's services and references to the binding switch.
 */
public class ScaBindingProcessImpl implements ScaBinding {
    @Reference(name = "binding-switch")
    protected ScaBindingProtocol bindingSwitch;

    public void bind(Element component, Component c) throws DomainException {
        // Local names are compared, so other children, such as interface or implementation
        // elements, are skipped.
        for (Element port : ScaAssemblyImpl.children(component, null))
            if (port.getLocalName().equals("service") || port.getLocalName().equals("reference"))
                for (Element b : ScaAssemblyImpl.children(port, null))
                    if (b.getLocalName().startsWith("binding."))
                        bindingSwitch.bind(c, port, b);
    }
}
