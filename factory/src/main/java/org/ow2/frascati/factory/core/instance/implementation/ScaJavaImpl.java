/*
 * Creates the component of an implementation.java element by asking the runtime factory for an
 * scaPrimitive of the given type, passing the element's class attribute as content.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Creates a primitive component whose content is an instance of the implementation.java class.
 */
public class ScaJavaImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        String cls = ScaAssemblyImpl.children(component, "implementation.java").get(0).getAttribute("class");
        try {
            // The content argument is the class name string itself, whereas ServingProxy passes a
            // ready proxy object.
            return runtime.newFcInstance(type, "scaPrimitive", cls);
        } catch (InstantiationException e) {
            // The instantiation failure becomes a DomainException naming both component and class,
            // with the cause kept.
            throw new DomainException("cannot create component " + component.getAttribute("name") + " of class " + cls + ": " + e.getMessage(), e);
        }
    }
}
