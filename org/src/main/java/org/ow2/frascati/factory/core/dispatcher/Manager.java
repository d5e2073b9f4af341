package org.ow2.frascati.factory.core.dispatcher;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * Loads a composite by name: parses it, assembles it and returns it started.
 */
public interface Manager {
    Component load(String composite) throws DomainException;
}
