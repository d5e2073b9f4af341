package org.ow2.frascati.factory.core.dispatcher;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssembly;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.core.parser.Parser;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * TODO
 */
public class ManagerImpl implements Manager {
    @Reference(name = "model")
    protected Parser model;

    @Reference(name = "assembly")
    protected ScaAssembly assembly;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component load(String composite) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
