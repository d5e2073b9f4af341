/*
 * Picks the plugin for a port's interface kind and delegates to it. The kind comes from the port's
 * interface.* child and defaults to java.
 */
package org.ow2.frascati.factory.core.instance.interfaces;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.type.InterfaceType;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssemblyImpl;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Gives a port's interface type through the plugin of its interface element's kind (java by default).
 */
public class ScaInterfaceSwitch implements ScaInterface {
    @Reference(name = "plugins")
    protected Map<String, ScaInterface> plugins;

    public InterfaceType getInterfaceType(Element port) throws DomainException {
        String kind = "java";
        // The last interface.* child wins: "interface.wsdl" gives "wsdl", because the prefix is
        // ten characters long.
        for (Element e : ScaAssemblyImpl.children(port, null))
            if (e.getLocalName().startsWith("interface."))
                kind = e.getLocalName().substring(10);
        ScaInterface plugin = plugins.get(kind);
        // An unknown kind fails with a DomainException naming both the kind and the port.
        if (plugin == null)
            throw new DomainException("unknown interface kind " + kind + " of " + port.getAttribute("name"));
        return plugin.getInterfaceType(port);
    }
}
