/*
 * Shared body of the remote protocols: each subclass fixes a plugin id, and bind turns one binding
 * element into a hints map for the binding factory. A service port is exported, and any other
 * port, normally a reference, is bound.
 */
package org.ow2.frascati.factory.core.instance.binding;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.bf.BindingFactory;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NamedNodeMap;

/**
 * A remote binding: exports a service, or binds a reference, through the binding factory with the
 * plugin of this protocol and the binding element's attributes as hints (host becomes hostAddress).
 */
public abstract class ScaBindingRemote implements ScaBindingProtocol {
    @Reference(name = "binding-factory")
    protected BindingFactory bindingFactory;

    /**
     * Set once by the subclass constructor, for example to rmi or ws.
     */
    private final String pluginId;

    protected ScaBindingRemote(String pluginId) {
        this.pluginId = pluginId;
    }

    public void bind(Component c, Element port, Element binding) throws DomainException {
        Map<String, Object> hints = new HashMap<>();
        hints.put("plugin.id", pluginId);
        NamedNodeMap attributes = binding.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            // Attributes are added after plugin.id, so an attribute with that name replaces it.
            // Example: binding.rmi with host h and port 5000 gives plugin.id rmi, hostAddress h
            // and port 5000.
            hints.put(a.getNodeName().equals("host") ? "hostAddress" : a.getNodeName(), a.getNodeValue());
        }
        String name = port.getAttribute("name");
        try {
            if ("service".equals(port.getLocalName()))
                bindingFactory.export(c, name, hints);
            else
                bindingFactory.bind(c, name, hints);
        } catch (Exception e) {
            // Any failure is wrapped with the binding kind, the port kind and the port name.
            throw new DomainException("cannot apply " + binding.getLocalName() + " to " + port.getLocalName() + " " + name + ": " + e, e);
        }
    }
}
