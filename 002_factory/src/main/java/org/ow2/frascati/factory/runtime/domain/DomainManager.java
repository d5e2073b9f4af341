package org.ow2.frascati.factory.runtime.domain;

import org.objectweb.fractal.bf.BindingFactory;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import org.ow2.frascati.factory.runtime.domain.api.Domain;
import org.ow2.frascati.factory.runtime.domain.api.DomainConfig;
import java.net.URL;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * TODO
 */
public class DomainManager implements Domain, DomainConfig {
    @Reference(name = "domain-management")
    protected CompositeDomain domainManagement;

    @Reference(name = "load")
    protected Manager load;

    @Reference(name = "bralara")
    protected RuntimeGenerate bralara;

    @Reference(name = "binding")
    protected BindingFactory binding;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component getComposite(String name) throws DomainException {
        throw new UnsupportedOperationException();
    }

    public Component getComposite(String name, URL[] urls) throws DomainException {
        throw new UnsupportedOperationException();
    }

    public Component[] getContribution(String name) throws DomainException {
        throw new UnsupportedOperationException();
    }

    public Component[] getComposites() {
        throw new UnsupportedOperationException();
    }

    public void removeComposite(String name) throws DomainException {
        throw new UnsupportedOperationException();
    }

    public void addLibraries(URL[] urls) {
        throw new UnsupportedOperationException();
    }

    public String[] getCompositesNames() {
        throw new UnsupportedOperationException();
    }
}
