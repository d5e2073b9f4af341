/*
 * Turns a parsed composite document into a composite component. It creates the sub-components
 * first and keeps them by name, then resolves the promoted services and references on them to
 * derive the composite's type, which must exist before the composite can be created. The composite
 * is then filled, and four wiring passes run in order: reference targets, wire elements, service
 * promotions and reference promotions. The static helpers resolve "component/interface" paths
 * against the name map.
 */
package org.ow2.frascati.factory.core.instance.assembly;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.component.ScaComponent;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a composite: its components, then the composite typed by its promoted services and
 * references, then the wires (reference targets and wire elements) and the promotions.
 */
public class ScaAssemblyImpl implements ScaAssembly {
    @Reference(name = "components")
    protected ScaComponent components;

    /** The child elements of that local name. */
    public static List<Element> children(Element e, String name) {
        List<Element> l = new ArrayList<Element>();
        // Walks direct children only, in document order; a null name keeps every element, and
        // matching uses the local name, so prefixes are ignored.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
                l.add((Element) n);
        return l;
    }

    public Component assemble(Document composite) throws DomainException {
        Element root = composite.getDocumentElement();
        try {
            // Keyed by the name attribute in document order; a repeated name replaces the earlier
            // component, which is then never added or wired.
            Map<String, Component> comps = new LinkedHashMap<String, Component>();
            for (Element e : children(root, "component"))
                comps.put(e.getAttribute("name"), components.createComponent(e));
            List<InterfaceType> types = new ArrayList<InterfaceType>();
            for (String kind : new String[] {"service", "reference"})
                for (Element e : children(root, kind)) {
                    // Only the first promoted path types the interface; services look up a server
                    // port and references a client one. Example: a service s that promotes A/run
                    // gives a server interface s with run's signature, optionality and collection
                    // flag.
                    InterfaceType t = (InterfaceType) ((Interface) port(comps, e.getAttribute("promote").trim().split("\\s+")[0], kind.equals("reference"))).getFcItfType();
                    types.add(new BasicInterfaceType(e.getAttribute("name"), t.getFcItfSignature(), kind.equals("reference"), t.isFcOptionalItf(), t.isFcCollectionItf()));
                }
            Component c = components.createComposite(root, new BasicComponentType(types.toArray(new InterfaceType[0])));
            for (Component sub : comps.values())
                Fractal.getContentController(c).addFcSubComponent(sub);
            // A reference with no target attribute yields the empty string, which split turns into
            // one empty token, hence the isEmpty test.
            for (Element e : children(root, "component"))
                for (Element r : children(e, "reference"))
                    for (String target : r.getAttribute("target").trim().split("\\s+"))
                        if (!target.isEmpty())
                            wire(comps, e.getAttribute("name") + "/" + r.getAttribute("name"), port(comps, target, false));
            for (Element w : children(root, "wire"))
                wire(comps, w.getAttribute("source"), port(comps, w.getAttribute("target"), false));
            // Binds the composite's own server interface to the promoted sub-component interface.
            for (Element e : children(root, "service"))
                Fractal.getBindingController(c).bindFc(e.getAttribute("name"), port(comps, e.getAttribute("promote").trim(), false));
            // Each path in promote is wired to the composite's internal interface named after the
            // reference element.
            for (Element e : children(root, "reference"))
                for (String p : e.getAttribute("promote").trim().split("\\s+"))
                    wire(comps, p, Fractal.getContentController(c).getFcInternalInterface(e.getAttribute("name")));
            return c;
        } catch (DomainException e) {
            throw e;
        } catch (Exception e) {
            throw new DomainException("cannot assemble composite " + root.getAttribute("name") + ": " + e, e);
        }
    }

    /** The interface "component/name", or the component's first server (or client) interface. */
    static Object port(Map<String, Component> comps, String path, boolean client) throws Exception {
        // Only the first two segments count, so "A/b/c" looks up interface b of A. Without a
        // slash, the first interface whose client flag matches, in type order, is used; for
        // example, port(comps, "A", false) gives A's first server interface.
        String[] p = path.split("/");
        Component c = comp(comps, p[0]);
        if (p.length > 1)
            return c.getFcInterface(p[1]);
        for (InterfaceType t : ((ComponentType) c.getFcType()).getFcInterfaceTypes())
            if (t.isFcClientItf() == client)
                return c.getFcInterface(t.getFcItfName());
        throw new DomainException("no interface for " + path);
    }

    /**
     * Binds the reference "component/name" (or the component's first one) unless a binding already bound it; a collection
     * reference gets one binding per target, named after the target's component (and interface, for a second one there).
     */
    static void wire(Map<String, Component> comps, String source, Object target) throws Exception {
        String[] p = source.split("/");
        Component c = comp(comps, p[0]);
        // A bare component name takes that component's first client interface as the reference.
        String name = p.length > 1 ? p[1] : ((Interface) port(comps, p[0], true)).getFcItfName();
        BindingController bc = Fractal.getBindingController(c);
        // Example: for a collection reference logs, a first target B/out binds as logs-B; a later
        // target B/err finds logs-B held by another interface and becomes logs-B/err.
        if (((InterfaceType) ((Interface) c.getFcInterface(name)).getFcItfType()).isFcCollectionItf()) {
            name += "-" + Fractal.getNameController(((Interface) target).getFcItfOwner()).getFcName();
            Object bound = bc.lookupFc(name);
            if (bound != null && bound != target)
                name += "/" + ((Interface) target).getFcItfName();
        }
        // Binds only a free name, so a pair given both as a target and as a wire element is bound
        // once, and a second target of a single reference is skipped.
        if (bc.lookupFc(name) == null)
            bc.bindFc(name, target);
    }

    static Component comp(Map<String, Component> comps, String name) throws DomainException {
        Component c = comps.get(name);
        if (c == null)
            throw new DomainException("no component " + name);
        return c;
    }
}
