/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.osoa.sca.annotations.Destroy;
import org.osoa.sca.annotations.Reference;

public class BindingFactorySCAImpl implements BindingFactory {
    @Reference(name = "plugin-resolver")
    protected PluginResolver pluginResolver;

    private final Map<Object, AutoCloseable> exported = new HashMap<>();

    public void export(Component component, String itf, Map<String, Object> hints) throws Exception {
        Object service = component.getFcInterface(itf);
        Plugin plugin = pluginResolver.resolve((String) hints.get("plugin.id"));
        unexport(component, itf, hints);
        exported.put(service, plugin.export(service, signature(service), hints));
    }

    public void unexport(Component component, String itf, Map<String, Object> hints) throws Exception {
        AutoCloseable server = exported.remove(component.getFcInterface(itf));
        if (server != null)
            server.close();
    }

    public void bind(Component component, String itf, Map<String, Object> hints) throws Exception {
        Plugin plugin = pluginResolver.resolve((String) hints.get("plugin.id"));
        Fractal.getBindingController(component).bindFc(itf, plugin.bind(signature(component.getFcInterface(itf)), hints));
    }

    /** Stops every export still served. */
    @Destroy
    public void stop() throws Exception {
        for (AutoCloseable server : exported.values())
            server.close();
        exported.clear();
    }

    private static Class<?> signature(Object itf) throws ClassNotFoundException {
        String sig = ((InterfaceType) ((Interface) itf).getFcItfType()).getFcItfSignature();
        return Class.forName(sig, false, itf.getClass().getClassLoader());
    }
}
