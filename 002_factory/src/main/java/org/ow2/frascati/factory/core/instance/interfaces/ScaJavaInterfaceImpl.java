package org.ow2.frascati.factory.core.instance.interfaces;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaJavaInterfaceImpl implements ScaInterface {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public InterfaceType getInterfaceType(Element port) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
