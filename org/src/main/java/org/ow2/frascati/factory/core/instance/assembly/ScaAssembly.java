package org.ow2.frascati.factory.core.instance.assembly;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * Builds the composite component that an SCA composite document describes (not started).
 */
public interface ScaAssembly {
    Component assemble(Document composite) throws DomainException;
}
