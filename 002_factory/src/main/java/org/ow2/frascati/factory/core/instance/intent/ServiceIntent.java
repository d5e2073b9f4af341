package org.ow2.frascati.factory.core.instance.intent;

import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ServiceIntent implements ScaIntent {
    @Reference(name = "cache")
    protected Cache cache;

    public void apply(Element element, Component c) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
