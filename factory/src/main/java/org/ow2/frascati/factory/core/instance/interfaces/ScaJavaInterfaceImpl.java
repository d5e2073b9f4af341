/*
 * Builds a Fractal interface type for a service or reference element. The signature is the
 * interface attribute of the interface.java child, or else it is inferred from the annotations on
 * the enclosing component's implementation.java class, which is loaded through the runtime's class
 * loader.
 */
package org.ow2.frascati.factory.core.instance.interfaces;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.osoa.sca.annotations.Reference;
import org.osoa.sca.annotations.Service;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Interface type of a port from its interface.java element, or else from the @Service or
 * @Reference annotations of the component's Java class; null when neither gives one.
 */
public class ScaJavaInterfaceImpl implements ScaInterface {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public InterfaceType getInterfaceType(Element port) throws DomainException {
        String name = port.getAttribute("name");
        // A reference element becomes a client interface; any other port becomes a server
        // interface.
        boolean client = port.getLocalName().equals("reference");
        String m = port.getAttribute("multiplicity");
        String sig = null;
        // With several interface.java children, the interface attribute of the last one is used.
        for (Element e : ScaAssemblyImpl.children(port, "interface.java"))
            sig = e.getAttribute("interface");
        try {
            // The port's parent is the component element. Its class is loaded only while no
            // signature is known, and a missing class becomes a DomainException.
            for (Element e : ScaAssemblyImpl.children((Element) port.getParentNode(), "implementation.java"))
                if (sig == null)
                    sig = infer(runtime.getClassLoader().loadClass(e.getAttribute("class")), name, client);
        } catch (ClassNotFoundException e) {
            throw new DomainException("cannot load class " + e.getMessage(), e);
        }
        // The multiplicity sets the optional and collection flags: "0..n" gives an optional
        // collection, and "1..1" gives a mandatory single interface.
        return sig == null ? null : new BasicInterfaceType(name, sig, client, m.startsWith("0"), m.endsWith("n"));
    }

    /** The @Service interface of that name (or the only one), or the type of the @Reference of that name. */
    static String infer(Class<?> c, String name, boolean client) {
        // Walks from the class up through its superclasses, stopping before Object, so annotations
        // on a base class also count.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            Service s = c.getAnnotation(Service.class);
            if (!client && s != null) {
                List<Class<?>> l = new ArrayList<Class<?>>(List.of(s.interfaces()));
                if (s.value() != Void.class)
                    l.add(s.value());
                // A sole declared service interface is returned whatever the port name. Otherwise
                // the port name must equal the interface's simple name, for example "Runnable" for
                // java.lang.Runnable.
                for (Class<?> i : l)
                    if (l.size() == 1 || i.getSimpleName().equals(name))
                        return i.getName();
            }
            List<AccessibleObject> l = new ArrayList<AccessibleObject>(List.of(c.getDeclaredFields()));
            l.addAll(List.of(c.getDeclaredMethods()));
            for (AccessibleObject a : l) {
                Reference r = a.getAnnotation(Reference.class);
                // A setter's name loses its leading "set", so setPrinter matches a reference named
                // "printer" (compared ignoring case) when the annotation gives no name. An
                // explicit annotation name must match exactly.
                String n = a instanceof Field ? ((Field) a).getName() : ((Method) a).getName().replaceFirst("^set", "");
                if (client && r != null && (name.equals(r.name()) || name.equalsIgnoreCase(n) && r.name().isEmpty()))
                    return (a instanceof Field ? ((Field) a).getType() : ((Method) a).getParameterTypes()[0]).getName();
            }
        }
        return null;
    }
}
