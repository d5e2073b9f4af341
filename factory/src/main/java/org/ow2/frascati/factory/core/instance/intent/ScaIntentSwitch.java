/*
 * Routes intent application for one component element. The component's own requires attribute goes
 * to the "component-intent" plugin, and each service or reference child carrying requires goes to
 * "service-intent" or "reference-intent", always with the same component.
 */
package org.ow2.frascati.factory.core.instance.intent;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Hands a component's required intents to the component plugin, and those of its services and references to theirs.
 */
public class ScaIntentSwitch implements ScaIntent {
    @Reference(name = "intents")
    protected Map<String, ScaIntent> intents;

    public void apply(Element element, Component c) throws DomainException {
        if (element.hasAttribute("requires"))
            intents.get("component-intent").apply(element, c);
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Drops any namespace prefix, so "sca:service" gives "service"; a name without a colon
            // is kept whole, because indexOf returns -1.
            String tag = n.getNodeName().substring(n.getNodeName().indexOf(':') + 1);
            if (n instanceof Element && ((Element) n).hasAttribute("requires") && (tag.equals("service") || tag.equals("reference")))
                intents.get(tag + "-intent").apply((Element) n, c);
        }
    }
}
