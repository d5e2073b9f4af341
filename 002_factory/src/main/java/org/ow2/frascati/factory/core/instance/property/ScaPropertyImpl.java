package org.ow2.frascati.factory.core.instance.property;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaPropertyImpl implements ScaProperty {

    public void setProperties(Element component, Component c) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
