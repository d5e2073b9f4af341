package org.ow2.frascati.factory.core.instance.interfaces;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaInterfaceSwitch implements ScaInterface {
    @Reference(name = "plugins")
    protected Map<String, ScaInterface> plugins;

    public InterfaceType getInterfaceType(Element port) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
