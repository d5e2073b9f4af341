package org.ow2.frascati.factory.core.instance.component;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Creates the components of a composite document.
 */
public interface ScaComponent {
    /** The component of a &lt;component&gt; element: interfaces, implementation, properties, intents and bindings. */
    Component createComponent(Element component) throws DomainException;

    /** The (empty) composite component of a &lt;composite&gt; element, of that type. */
    Component createComposite(Element composite, ComponentType type) throws DomainException;
}
