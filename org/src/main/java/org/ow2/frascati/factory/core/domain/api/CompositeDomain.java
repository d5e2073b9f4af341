package org.ow2.frascati.factory.core.domain.api;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * The composites of the domain, each known by its name.
 */
public interface CompositeDomain {
    void addComposite(Component composite) throws DomainException;
    Component[] getComposites();
    void removeComposite(String name) throws DomainException;
}
