/*
 * Builds components for implementation.osgi elements through ServingProxy: each component gets a
 * fresh Felix framework exporting its interfaces' packages, installs and starts the named bundle
 * read from the runtime's class loader, and serves each service by the OSGi service registered
 * under the interface's class name. The frameworks list is shared state guarded by this object's
 * lock: framework() adds to it, a component's close removes and stops its own, and the @Destroy
 * method stops whatever remains.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.felix.framework.FrameworkFactory;
import org.apache.felix.framework.util.FelixConstants;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osoa.sca.annotations.Destroy;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Components whose services are the OSGi services of a bundle, each run in an embedded framework of its own.
 */
public class ScaOSGIImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    /**
     * Frameworks still running, one per component not yet closed.
     */
    private final List<Framework> frameworks = new ArrayList<>();

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        String bundle = ServingProxy.attribute(component, "osgi", "bundle");
        return ServingProxy.newInstance(runtime, type, "OSGi bundle " + bundle, cl -> {
            URL url = ServingProxy.resource(cl, bundle);
            // This same map object goes into the framework configuration and is filled after
            // install, mapping the new bundle to cl.
            Map<Bundle, ClassLoader> loaders = new HashMap<>();
            Framework framework = framework(type, loaders);
            BundleContext bc = framework.getBundleContext();
            // Installed from the resource's stream, with its URL string as location.
            Bundle b = bc.installBundle(url.toString(), url.openStream());
            loaders.put(b, cl);
            b.start();
            return new ServingProxy.Servers() {
                public Object serve(Class<?> itf, String name) {
                    // Looks up by interface class name alone; with nothing registered it yields
                    // null, which ServingProxy reports as serving no such interface.
                    ServiceReference<?> ref = bc.getServiceReference(itf.getName());
                    return ref == null ? null : bc.getService(ref);
                }

                public void close() throws Exception {
                    // Removed under the lock, so the @Destroy stop does not stop this framework a
                    // second time.
                    synchronized (ScaOSGIImpl.this) {
                        frameworks.remove(framework);
                    }
                    framework.stop();
                    // A timeout of 0 waits without limit until the framework has stopped.
                    framework.waitForStop(0);
                }
            };
        });
    }

    /** A started framework exporting the packages of these services, whose bundles load classes from the loaders they map to first. */
    private synchronized Framework framework(ComponentType type, Map<Bundle, ClassLoader> loaders) throws Exception {
        TreeSet<String> packages = new TreeSet<>();
        for (InterfaceType it : type.getFcInterfaceTypes())
            packages.add(it.getFcItfSignature().substring(0, it.getFcItfSignature().lastIndexOf('.')));
        // Fresh temporary storage, cleaned on first init; the interface packages become extra
        // system packages so the bundle and the host share one copy of the interface classes.
        Map<String, Object> config = Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString(), FelixConstants.BOOT_CLASSLOADERS_PROP, loaders,
            Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT, Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, String.join(",", packages));
        @SuppressWarnings({"rawtypes", "unchecked"})
        Framework framework = new FrameworkFactory().newFramework((Map) config);
        // Added before start, so a framework that fails to start is still in the list for stop().
        frameworks.add(framework);
        framework.start();
        return framework;
    }

    @Destroy
    public synchronized void stop() throws Exception {
        // Stops each remaining framework without waiting for it to finish.
        for (Framework framework : frameworks)
            framework.stop();
        frameworks.clear();
    }
}
