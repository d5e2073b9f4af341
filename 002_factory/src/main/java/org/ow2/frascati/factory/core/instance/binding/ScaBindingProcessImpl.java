package org.ow2.frascati.factory.core.instance.binding;

import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaBindingProcessImpl implements ScaBinding {
    @Reference(name = "binding-switch")
    protected ScaBindingProtocol bindingSwitch;

    public void bind(Element component, Component c) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
