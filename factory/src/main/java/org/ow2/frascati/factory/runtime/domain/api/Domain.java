package org.ow2.frascati.factory.runtime.domain.api;

import java.net.URL;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * The domain's operations: load composites, list and remove them, extend the class path.
 */
public interface Domain {
    /** Loads the composite of that name, started, and keeps it in the domain. */
    Component getComposite(String name) throws DomainException;

    /** Loads the composite, found with its classes in the given jars or directories. */
    Component getComposite(String name, URL[] urls) throws DomainException;

    /** Loads every deployable composite of the SCA contribution archive of that name or path. */
    Component[] getContribution(String name) throws DomainException;

    Component[] getComposites();

    void removeComposite(String name) throws DomainException;

    /** Later loads find composites and classes in these libraries too. */
    void addLibraries(URL[] urls);

    String[] getCompositesNames();
}
