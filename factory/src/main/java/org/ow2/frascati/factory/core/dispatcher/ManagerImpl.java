/*
 * Turns a composite name into a started component: the parser yields the document, the assembly
 * builds the component from it, and its lifecycle controller starts it. All three steps run with
 * the runtime's class loader as the thread's context class loader, and the previous loader is put
 * back in every case.
 */
package org.ow2.frascati.factory.core.dispatcher;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssembly;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.core.parser.Parser;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * Loads a composite: parses it, assembles it under the runtime's class loader, and starts it.
 */
public class ManagerImpl implements Manager {
    @Reference(name = "model")
    protected Parser model;

    @Reference(name = "assembly")
    protected ScaAssembly assembly;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component load(String composite) throws DomainException {
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        // Swapped in before parsing, so any lookup through the context loader during parse,
        // assembly and start sees the runtime's classes.
        t.setContextClassLoader(runtime.getClassLoader());
        try {
            Component c = assembly.assemble(model.parse(composite));
            Fractal.getLifeCycleController(c).startFc();
            return c;
        } catch (IllegalLifeCycleException | NoSuchInterfaceException e) {
            // Only start and interface-lookup failures are wrapped here; other exceptions pass
            // through unchanged.
            throw new DomainException("cannot start composite " + composite + ": " + e.getMessage(), e);
        } finally {
            t.setContextClassLoader(old);
        }
    }
}
