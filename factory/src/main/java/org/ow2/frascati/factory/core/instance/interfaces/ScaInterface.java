package org.ow2.frascati.factory.core.instance.interfaces;

import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * The interface type of a &lt;service&gt; or &lt;reference&gt; element of a component.
 */
public interface ScaInterface {
    InterfaceType getInterfaceType(Element port) throws DomainException;
}
