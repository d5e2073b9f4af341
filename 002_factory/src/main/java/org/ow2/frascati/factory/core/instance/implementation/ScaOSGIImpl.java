package org.ow2.frascati.factory.core.instance.implementation;

import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeSet;

import org.apache.felix.framework.FrameworkFactory;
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
 * Components whose services are the OSGi services of a bundle, run in the runtime's embedded framework.
 */
public class ScaOSGIImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    private Framework framework;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        String bundle = ServingProxy.attribute(component, "osgi", "bundle");
        return ServingProxy.newInstance(runtime, type, "OSGi bundle " + bundle, cl -> {
            URL url = ServingProxy.resource(cl, bundle);
            BundleContext bc = framework(type).getBundleContext();
            bc.installBundle(url.toString(), url.openStream()).start();
            return (itf, name) -> {
                ServiceReference<?> ref = bc.getServiceReference(itf.getName());
                return ref == null ? null : bc.getService(ref);
            };
        });
    }

    /** The runtime's framework, started at first use with the packages of these services exported. */
    private synchronized Framework framework(ComponentType type) throws Exception {
        if (framework == null) {
            TreeSet<String> packages = new TreeSet<>();
            for (InterfaceType it : type.getFcInterfaceTypes())
                packages.add(it.getFcItfSignature().substring(0, it.getFcItfSignature().lastIndexOf('.')));
            framework = new FrameworkFactory().newFramework(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString(),
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT, Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, String.join(",", packages)));
            framework.start();
        }
        return framework;
    }

    @Destroy
    public synchronized void stop() throws Exception {
        if (framework != null)
            framework.stop();
        framework = null;
    }
}
