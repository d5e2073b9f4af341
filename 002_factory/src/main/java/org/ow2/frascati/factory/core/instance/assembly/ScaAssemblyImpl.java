package org.ow2.frascati.factory.core.instance.assembly;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.component.ScaComponent;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * TODO
 */
public class ScaAssemblyImpl implements ScaAssembly {
    @Reference(name = "components")
    protected ScaComponent components;

    public Component assemble(Document composite) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
