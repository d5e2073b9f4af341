package org.ow2.frascati.factory.core.instance.runtime;

import java.net.URL;

import org.objectweb.fractal.api.factory.GenericFactory;

/**
 * Creates components of the membranes "scaPrimitive" (content: a class name loaded through
 * getClassLoader(), or the content object itself) and "scaComposite".
 */
public interface RuntimeFactory extends GenericFactory {
    ClassLoader getClassLoader();
    /** Adds jars or directories to the class loader. */
    void addLibraries(URL[] urls);
}
