/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.osoa.sca.annotations.Destroy;
import org.osoa.sca.annotations.Init;
import org.osoa.sca.annotations.Reference;

public class BindingFactorySCAImpl implements BindingFactory {
    @Reference(name = "plugin-resolver")
    protected PluginResolver pluginResolver;

    /** The servers of each exported interface, by hints. */
    private final Map<Object, Map<Map<String, Object>, AutoCloseable>> exported = new HashMap<>();

    public synchronized void export(Component component, String itf, Map<String, Object> hints) throws Exception {
        Object service = component.getFcInterface(itf), id = hints.get("plugin.id");
        Plugin plugin = pluginResolver.resolve((String) id);
        Map<Map<String, Object>, AutoCloseable> servers = exported.computeIfAbsent(service, k -> new HashMap<>());
        AutoCloseable old = servers.remove(hints);
        if (old != null)
            old.close();
        servers.put(new HashMap<>(hints), plugin.export(service, signature(service), hints));
    }

    public synchronized void unexport(Component component, String itf, Map<String, Object> hints) throws Exception {
        close(exported.remove(component.getFcInterface(itf)));
    }

    public void bind(Component component, String itf, Map<String, Object> hints) throws Exception {
        Plugin plugin = pluginResolver.resolve((String) hints.get("plugin.id"));
        Fractal.getBindingController(component).bindFc(itf, plugin.bind(signature(component.getFcInterface(itf)), hints));
    }

    /** Stops every export still served, to serve it again when started again. */
    @Destroy
    public synchronized void stop() throws Exception {
        for (Map<Map<String, Object>, AutoCloseable> servers : exported.values()) {
            close(servers);
            servers.replaceAll((hints, server) -> null);
        }
    }

    @Init
    public synchronized void restart() throws Exception {
        for (Map.Entry<Object, Map<Map<String, Object>, AutoCloseable>> e : exported.entrySet())
            for (Map.Entry<Map<String, Object>, AutoCloseable> server : e.getValue().entrySet())
                if (server.getValue() == null)
                    server.setValue(pluginResolver.resolve((String) server.getKey().get("plugin.id")).export(e.getKey(), signature(e.getKey()), server.getKey()));
    }

    private static void close(Map<Map<String, Object>, AutoCloseable> servers) throws Exception {
        if (servers != null)
            for (AutoCloseable server : servers.values())
                if (server != null)
                    server.close();
    }

    private static Class<?> signature(Object itf) throws ClassNotFoundException {
        String sig = ((InterfaceType) ((Interface) itf).getFcItfType()).getFcItfSignature();
        return Class.forName(sig, false, itf.getClass().getClassLoader());
    }
}
