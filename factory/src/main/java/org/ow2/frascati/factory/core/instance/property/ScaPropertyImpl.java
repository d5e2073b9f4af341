/*
 * Copies each property child of a component element onto the component's SCA property controller,
 * using the name attribute as the key and the trimmed text content as the value.
 */
package org.ow2.frascati.factory.core.instance.property;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.ow2.frascati.tinfi.control.property.SCAPropertyController;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Sets a component's property elements through its property controller.
 */
public class ScaPropertyImpl implements ScaProperty {

    public void setProperties(Element component, Component c) throws DomainException {
        // The first failing property stops the loop. A missing controller or a rejected value
        // becomes a DomainException naming the property and the component.
        for (Element p : ScaAssemblyImpl.children(component, "property"))
            try {
                ((SCAPropertyController) c.getFcInterface("sca-property-controller")).setValue(p.getAttribute("name"), p.getTextContent().trim());
            } catch (NoSuchInterfaceException | IllegalArgumentException e) {
                throw new DomainException("cannot set property " + p.getAttribute("name") + " of " + component.getAttribute("name") + ": " + e.getMessage(), e);
            }
    }
}
