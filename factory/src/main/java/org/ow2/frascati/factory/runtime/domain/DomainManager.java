/*
 * Implements the domain on top of a composite registry, a loader and the runtime. getComposite
 * loads a composite once and keeps it, getContribution loads every deployable of a contribution
 * jar, and removeComposite withdraws a composite and stops what it serves. The component exports
 * its own domain-frascati interface over RMI when initialised and withdraws it when destroyed. The
 * loaded map and the registry both steer lookups, so a composite is found again under the name it
 * was requested by as well as under its own name.
 */
package org.ow2.frascati.factory.runtime.domain;

import juliac.generated.SCAControllerImpl;
import org.objectweb.fractal.bf.BindingFactory;
import org.osoa.sca.annotations.Context;
import org.osoa.sca.annotations.Destroy;
import org.osoa.sca.annotations.Init;
import org.osoa.sca.annotations.Property;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;
import org.ow2.frascati.factory.core.instance.implementation.ServingProxy;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import org.ow2.frascati.factory.runtime.domain.api.Domain;
import org.ow2.frascati.factory.runtime.domain.api.DomainConfig;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.objectweb.fractal.util.Fractal;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;

/**
 * The domain's operations over the loader, the domain's composites and the runtime's class loader.
 */
public class DomainManager implements Domain, DomainConfig {
    @Reference(name = "domain-management")
    protected CompositeDomain domainManagement;

    @Reference(name = "load")
    protected Manager load;

    @Reference(name = "juliac")
    protected RuntimeGenerate juliac;

    @Reference(name = "binding")
    protected BindingFactory binding;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    @Property
    protected String host;

    @Property
    protected String port;

    @Property
    protected String rmiServiceName;

    @Context
    protected ReconfigurableComponentContext context;

    /** The composite names that the names given to getComposite resolved to. */
    private final Map<String, String> loaded = new ConcurrentHashMap<String, String>();

    /** Serves domain-frascati over RMI at host, port and rmiServiceName. */
    @Init
    public void export() throws Exception {
        binding.export(context.getFcComponent(), "domain-frascati", rmi());
    }

    @Destroy
    public void unexport() throws Exception {
        binding.unexport(context.getFcComponent(), "domain-frascati", rmi());
    }

    private Map<String, Object> rmi() {
        // Map.of rejects null values, so host, port and rmiServiceName must all be set before
        // export or unexport runs.
        return Map.of("plugin.id", "rmi", "hostAddress", host, "port", port, "serviceName", rmiServiceName);
    }

    public Component getComposite(String name) throws DomainException {
        // A name is first mapped to the composite name it produced earlier. For example, a request
        // for "hello" that loaded a composite named "HelloWorld" is found again without reloading.
        Component c = find(loaded.getOrDefault(name, name));
        if (c != null)
            return c;
        c = load.load(name);
        // The mapping is recorded before the duplicate check, so a later request by this name
        // reaches whichever composite bears that name.
        loaded.put(name, name(c));
        Component old = find(name(c));
        // When the domain already holds a composite of that name, the fresh copy is stopped and
        // not added, and the existing composite is returned.
        if (old == null)
            domainManagement.addComposite(c);
        else
            try {
                Fractal.getLifeCycleController(c).stopFc();
            } catch (Exception e) {
                throw new DomainException("cannot stop the copy of " + name + ": " + e, e);
            }
        return old == null ? c : old;
    }

    /** The domain's composite of that name, or null. */
    private Component find(String name) {
        // A linear scan by name over the registry's composites; a name controller failure on any
        // one aborts it with an IllegalStateException.
        for (Component c : getComposites())
            if (name(c).equals(name))
                return c;
        return null;
    }

    public Component getComposite(String name, URL[] urls) throws DomainException {
        // Libraries are added first so the loader can see the composite and its classes.
        addLibraries(urls);
        return getComposite(name);
    }

    public Component[] getContribution(String name) throws DomainException {
        // The archive is looked up on the class loader first, then as a file path, then as a URL.
        URL url = runtime.getClassLoader().getResource(name);
        List<Component> l = new ArrayList<Component>();
        try {
            if (url == null)
                url = new File(name).isFile() ? new File(name).toURI().toURL() : new URL(name);
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            // Reads META-INF/sca-contribution.xml inside the archive through a jar: URL and
            // collects deployable elements of any namespace.
            NodeList ds = f.newDocumentBuilder().parse("jar:" + url + "!/META-INF/sca-contribution.xml").getElementsByTagNameNS("*", "deployable");
            addLibraries(new URL[] {url});
            for (int i = 0; i < ds.getLength(); i++)
                l.add(getComposite(((Element) ds.item(i)).getAttribute("composite").replaceFirst(".*:", "")));
        } catch (DomainException e) {
            // DomainExceptions from loading pass through unchanged; parsing and URL errors are
            // wrapped with the contribution name.
            throw e;
        } catch (Exception e) {
            throw new DomainException("cannot read contribution " + name + ": " + e, e);
        }
        return l.toArray(new Component[0]);
    }

    public Component[] getComposites() {
        return domainManagement.getComposites();
    }

    /** Removes the composite, then stops serving what its bindings exported and closes what its implementations opened. */
    public void removeComposite(String name) throws DomainException {
        // Looked up before removal, because the registry no longer lists the composite afterwards.
        Component c = find(name);
        domainManagement.removeComposite(name);
        try {
            unexport(c);
        } catch (Exception e) {
            throw new DomainException("cannot stop serving " + name + ": " + e, e);
        }
    }

    private void unexport(Component c) throws Exception {
        // Every server interface of the component is unexported with no hints. Then a
        // ServingProxy.Servers content is closed, and each subcomponent is handled the same way.
        // Primitives have no content controller, which ends the recursion.
        for (InterfaceType it : ((ComponentType) c.getFcType()).getFcInterfaceTypes())
            if (!it.isFcClientItf())
                binding.unexport(c, it.getFcItfName(), null);
        Object content = ((SCAControllerImpl) c.getFcInterface("component")).getFcContent();
        if (content instanceof ServingProxy.Servers)
            ((ServingProxy.Servers) content).close();
        try {
            for (Component sub : Fractal.getContentController(c).getFcSubComponents())
                unexport(sub);
        } catch (NoSuchInterfaceException e) {
            // a primitive
        }
    }

    public void addLibraries(URL[] urls) {
        runtime.addLibraries(urls);
    }

    public String[] getCompositesNames() {
        Component[] cs = getComposites();
        String[] names = new String[cs.length];
        for (int i = 0; i < cs.length; i++)
            names[i] = name(cs[i]);
        return names;
    }

    /**
     * Wraps name controller failures in an unchecked exception so that callers such as find and
     * getCompositesNames need not declare them.
     */
    static String name(Component c) {
        try {
            return Fractal.getNameController(c).getFcName();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
