/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf.connectors;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.bf.Plugin;

/** The JDK's RMI: a registry at the hints hostAddress and port names the service serviceName. */
public class RmiPlugin implements Plugin {
    /** Carries the calls to one served object. */
    public interface Invoker extends Remote {
        Object invoke(String method, Object[] args) throws Exception;
    }

    private static String key(Method m) {
        return m.getName() + Arrays.toString(m.getParameterTypes());
    }

    public AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) throws Exception {
        String host = (String) hints.get("hostAddress"), name = (String) hints.get("serviceName");
        InetAddress address = InetAddress.getByName(host);
        RMIServerSocketFactory sockets = p -> new ServerSocket(p, 50, address);
        if (System.getProperty("java.rmi.server.hostname") == null)
            System.setProperty("java.rmi.server.hostname", host);
        Registry created = null, registry;
        try {
            registry = created = LocateRegistry.createRegistry(port(hints), null, sockets);
        } catch (ExportException e) {
            registry = LocateRegistry.getRegistry(host, port(hints));
        }
        Map<String, Method> methods = new HashMap<>();
        for (Method m : itf.getMethods())
            methods.put(key(m), m);
        Invoker invoker = (method, args) -> {
            try {
                return methods.get(method).invoke(service, args);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        };
        Remote stub = UnicastRemoteObject.exportObject(invoker, 0, null, sockets);
        registry.rebind(name, stub);
        Registry r = registry, c = created;
        return () -> {
            if (Arrays.asList(r.list()).contains(name) && stub.equals(r.lookup(name)))
                r.unbind(name);
            UnicastRemoteObject.unexportObject(invoker, true);
            if (c != null && c.list().length == 0)
                UnicastRemoteObject.unexportObject(c, true);
        };
    }

    public Object bind(Class<?> itf, Map<String, Object> hints) throws Exception {
        Registry registry = LocateRegistry.getRegistry((String) hints.get("hostAddress"), port(hints));
        String name = (String) hints.get("serviceName");
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf},
            (proxy, m, args) -> ((Invoker) registry.lookup(name)).invoke(key(m), args));
    }

    private static int port(Map<String, Object> hints) {
        return Integer.parseInt(String.valueOf(hints.get("port")));
    }
}
