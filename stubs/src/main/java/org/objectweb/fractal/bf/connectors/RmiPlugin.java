/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf.connectors;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.fractal.bf.Plugin;

/** The JDK's RMI: a registry at the hints hostAddress and port names the service serviceName. */
public class RmiPlugin implements Plugin {
    /** Carries the calls to one served object. */
    public interface Invoker extends Remote {
        Object invoke(String method, Object[] args) throws Exception;
    }

    /** One factory per address: a port exported again is served on the connections clients kept to it. */
    private static final Map<InetAddress, RMIServerSocketFactory> SOCKETS = new ConcurrentHashMap<>();

    /** The registries created here, by address, until the last service in them is closed. */
    private static final Map<InetSocketAddress, Registry> REGISTRIES = new ConcurrentHashMap<>();

    private static String key(Method m) {
        return m.getName() + Arrays.toString(m.getParameterTypes());
    }

    public AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) throws Exception {
        String host = (String) hints.get("hostAddress"), name = (String) hints.get("serviceName");
        InetAddress address = InetAddress.getByName(host);
        RMIServerSocketFactory sockets = SOCKETS.computeIfAbsent(address, a -> p -> new ServerSocket(p, 50, a));
        if (System.getProperty("java.rmi.server.hostname") == null)
            System.setProperty("java.rmi.server.hostname", host);
        // a port held by what does not answer as a registry fails in seconds, not the default minute
        if (System.getProperty("sun.rmi.transport.tcp.handshakeTimeout") == null)
            System.setProperty("sun.rmi.transport.tcp.handshakeTimeout", "5000");
        InetSocketAddress at = new InetSocketAddress(address, port(hints));
        Registry registry;
        try {
            registry = LocateRegistry.createRegistry(port(hints), null, sockets);
            REGISTRIES.put(at, registry);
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
        try {
            registry.rebind(name, stub);
        } catch (Exception e) {
            UnicastRemoteObject.unexportObject(invoker, true);
            throw e;
        }
        Registry r = registry;
        return () -> {
            if (Arrays.asList(r.list()).contains(name) && stub.equals(r.lookup(name)))
                r.unbind(name);
            UnicastRemoteObject.unexportObject(invoker, true);
            Registry c = REGISTRIES.get(at);
            if (c != null && c.list().length == 0 && REGISTRIES.remove(at, c)) {
                UnicastRemoteObject.unexportObject(c, true);
                // the port is free once the registry's accept thread has seen the close
                for (int i = 0; i < 100; i++, Thread.sleep(10))
                    try (ServerSocket s = sockets.createServerSocket(port(hints))) {
                        break;
                    } catch (IOException e) {
                        // still held
                    }
            }
        };
    }

    public Object bind(Class<?> itf, Map<String, Object> hints) throws Exception {
        Registry registry = LocateRegistry.getRegistry((String) hints.get("hostAddress"), port(hints));
        String name = (String) hints.get("serviceName");
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf},
            (proxy, m, args) -> m.getDeclaringClass() != Object.class ? ((Invoker) registry.lookup(name)).invoke(key(m), args)
                : m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "rmi " + name);
    }

    private static int port(Map<String, Object> hints) {
        return Integer.parseInt(String.valueOf(hints.get("port")));
    }
}
