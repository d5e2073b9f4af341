/*
 * Builds components from a Fractal ADL definition named by an implementation.fractal element.
 * Through ServingProxy.newInstance it loads Fractal ADL in a class loader of its own, creates and
 * starts the definition's component, and serves each service by that component's server interface
 * of the same name. The ADL factory gets a bootstrap proxy that turns type and instance requests
 * back into this runtime's factory, so the inner components are made by the same runtime. Closing
 * stops the component and then closes the separate loader.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.adl.Factory;
import org.objectweb.fractal.adl.FactoryFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.GenericFactory;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.api.type.TypeFactory;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Components whose services are the server interfaces of a Fractal ADL definition built with the runtime.
 */
public class ScaFractalImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        // An element with no implementation.fractal child yields an empty definition name.
        String definition = ServingProxy.attribute(component, "fractal", "definition");
        return ServingProxy.newInstance(runtime, type, "Fractal definition " + definition, cl -> {
            ClassLoader adl = adlLoader(cl);
            Map<Object, Object> context = new HashMap<>();
            context.put("classloader", adl);
            context.put("bootstrap", bootstrap());
            // Reflection on classes loaded through adl is needed because adl defines its own
            // Fractal ADL classes, which are distinct types from the FactoryFactory and Factory
            // this class was compiled against.
            Object factory = adl.loadClass(FactoryFactory.class.getName()).getMethod("getFactory", String.class).invoke(null, FactoryFactory.FRACTAL_BACKEND);
            Component c = (Component) adl.loadClass(Factory.class.getName()).getMethod("newComponent", String.class, Map.class).invoke(factory, definition, context);
            // Started before serving, so calls through the returned interfaces reach a running
            // component.
            Fractal.getLifeCycleController(c).startFc();
            return new ServingProxy.Servers() {
                public Object serve(Class<?> itf, String name) throws Exception {
                    // Only the name is used: each service maps to the ADL component's server
                    // interface of that name.
                    return c.getFcInterface(name);
                }

                public void close() throws Exception {
                    // The component is stopped before adl is closed, since its code was loaded
                    // through adl.
                    Fractal.getLifeCycleController(c).stopFc();
                    ((URLClassLoader) adl).close();
                }
            };
        });
    }

    /** A loader of Fractal ADL and its ASM 3 (older than Nashorn's) apart, seeing the rest through cl. */
    private static ClassLoader adlLoader(ClassLoader cl) throws Exception {
        // Each resource URL inside a jar has a path such as
        // file:/x.jar!/org/objectweb/asm/ClassAdapter.class, cut before "!/" to file:/x.jar.
        List<URL> jars = new ArrayList<>();
        for (String r : new String[] {"org/objectweb/fractal/adl/", "org/objectweb/fractal/task/", "org/objectweb/asm/ClassAdapter.class"})
            for (URL u : Collections.list(cl.getResources(r)))
                jars.add(new URL(u.getPath().substring(0, u.getPath().indexOf("!/"))));
        // The parent is cl, so every class outside the three prefixes resolves as the runtime
        // resolves it.
        return new URLClassLoader(jars.toArray(new URL[0]), cl) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes under these prefixes are loaded child-first from the found jars only,
                // with no fallback to cl, so an ASM elsewhere on cl's path is never picked up.
                if (!name.startsWith("org.objectweb.fractal.adl.") && !name.startsWith("org.objectweb.fractal.task.") && !name.startsWith("org.objectweb.asm."))
                    return super.loadClass(name, resolve);
                // Reuses a class this loader has already defined, since defining the same name
                // twice raises a LinkageError.
                Class<?> c = findLoadedClass(name);
                return c != null ? c : findClass(name);
            }
        };
    }

    /** A bootstrap component whose type and generic factories make the runtime's components. */
    private Component bootstrap() {
        // One proxy plays Component, TypeFactory and GenericFactory, so getFcInterface returns the
        // proxy itself whatever name is asked.
        return (Component) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Component.class, TypeFactory.class, GenericFactory.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getFcInterface":
                    return p;
                case "createFcItfType":
                    return new BasicInterfaceType((String) a[0], (String) a[1], (Boolean) a[2], (Boolean) a[3], (Boolean) a[4]);
                case "createFcType":
                    return new BasicComponentType((InterfaceType[]) a[0]);
                case "newFcInstance":
                    // The controller description is taken as is or, when an array, as its second
                    // item; e.g. {x, "composite"} and "composite" both select scaComposite,
                    // anything else scaPrimitive, with a[2] as content.
                    Object desc = a[1] instanceof Object[] ? ((Object[]) a[1])[1] : a[1];
                    return runtime.newFcInstance((Type) a[0], "composite".equals(desc) ? "scaComposite" : "scaPrimitive", a[2]);
                default:
                    // Every other method, other Component methods included, fails at once.
                    throw new UnsupportedOperationException(m.getName());
            }
        });
    }
}
