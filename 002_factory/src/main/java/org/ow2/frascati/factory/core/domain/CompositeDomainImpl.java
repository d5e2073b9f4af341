package org.ow2.frascati.factory.core.domain;

import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;

/**
 * TODO
 */
public class CompositeDomainImpl implements CompositeDomain {
    @Reference(name = "domain")
    protected Component domain;

    public void addComposite(Component composite) throws DomainException {
        throw new UnsupportedOperationException();
    }

    public Component[] getComposites() {
        throw new UnsupportedOperationException();
    }

    public void removeComposite(String name) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
