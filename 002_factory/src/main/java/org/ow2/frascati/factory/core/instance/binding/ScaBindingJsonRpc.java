package org.ow2.frascati.factory.core.instance.binding;

import org.objectweb.fractal.bf.BindingFactory;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaBindingJsonRpc implements ScaBindingProtocol {
    @Reference(name = "binding-factory")
    protected BindingFactory bindingFactory;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public void bind(Component c, Element port, Element binding) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
