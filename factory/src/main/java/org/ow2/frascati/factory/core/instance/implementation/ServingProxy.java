package org.ow2.frascati.factory.core.instance.implementation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Makes primitives each of whose services is served by its own object; their content is a proxy over these objects and the Servers that closes them. */
public final class ServingProxy {
    /** The object serving a service, null when none; closing releases what the setup opened. */
    public interface Servers extends AutoCloseable {
        Object serve(Class<?> itf, String name) throws Exception;

        default void close() throws Exception {
        }
    }

    /** Opens what serves the services (a context, an engine...) with the runtime's class loader. */
    public interface Setup {
        Servers open(ClassLoader cl) throws Exception;
    }

    /** The attribute of the component's implementation.KIND child. */
    public static String attribute(Element component, String kind, String name) {
        for (Node n = component.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().endsWith("implementation." + kind))
                return ((Element) n).getAttribute(name);
        return "";
    }

    public static URL resource(ClassLoader cl, String name) throws DomainException {
        URL url = cl.getResource(name);
        if (url == null)
            throw new DomainException("resource not found: " + name);
        return url;
    }

    /** A new primitive of that type served by what setup opens; any failure is a DomainException about what. */
    public static Component newInstance(RuntimeFactory runtime, ComponentType type, String what, Setup setup) throws DomainException {
        ClassLoader cl = runtime.getClassLoader();
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(cl);
        Servers servers = null;
        try {
            servers = setup.open(cl);
            Map<Class<?>, Object> served = new LinkedHashMap<>();
            served.put(Servers.class, servers);
            Map<String, Object> byName = new LinkedHashMap<>();
            for (InterfaceType it : type.getFcInterfaceTypes()) {
                if (it.isFcClientItf())
                    continue;
                Class<?> c = cl.loadClass(it.getFcItfSignature());
                Object o = servers.serve(c, it.getFcItfName());
                if (o == null)
                    throw new DomainException(what + " serves no " + it.getFcItfSignature());
                served.put(c, o);
                byName.put(it.getFcItfName(), o);
            }
            Object content = Proxy.newProxyInstance(cl, served.keySet().toArray(new Class<?>[0]), (p, m, a) -> {
                Object target = served.entrySet().stream().filter(e -> m.getDeclaringClass().isAssignableFrom(e.getKey())).findFirst().get().getValue();
                try {
                    return m.invoke(target, a);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
            Component comp = runtime.newFcInstance(type, "scaPrimitive", content);
            for (Map.Entry<String, Object> e : byName.entrySet())
                ((Interceptor) ((ComponentInterface) comp.getFcInterface(e.getKey())).getFcItfImpl()).setFcItfDelegate(e.getValue());
            return comp;
        } catch (DomainException e) {
            close(servers);
            throw e;
        } catch (Exception e) {
            close(servers);
            Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
            throw new DomainException("cannot build " + what + ": " + c, c);
        } finally {
            t.setContextClassLoader(old);
        }
    }

    /** Closes what the setup of a component that failed had opened. */
    private static void close(Servers servers) {
        try {
            if (servers != null)
                servers.close();
        } catch (Exception e) {
            // the failure of the component is the one reported
        }
    }
}
