/*
 * Applies the intents an element requires to a component by getting each handler from the shared
 * Cache and adding it through the component's sca-intent-controller.
 */
package org.ow2.frascati.factory.core.instance.intent;

import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.SCABasicIntentController;
import org.w3c.dom.Element;

/**
 * Adds the handlers of the intents an element requires to every business interface of the component.
 */
public class ComponentIntent implements ScaIntent {
    @Reference(name = "cache")
    protected Cache cache;

    public void apply(Element element, Component c) throws DomainException {
        // requires is whitespace-separated and trimmed first, e.g. " a  b " gives a and b.
        for (String name : element.getAttribute("requires").trim().split("\\s+")) {
            try {
                // A component without an sca-intent-controller interface stops at the first name
                // with a DomainException.
                add(cache.getIntentHandler(name), element, (SCABasicIntentController) c.getFcInterface("sca-intent-controller"));
            } catch (NoSuchInterfaceException e) {
                throw new DomainException("no interface " + e.getMessage() + " for the intent " + name, e);
            }
        }
    }

    /**
     * Subclasses may override this to use the element; here it is unused and the handler goes to
     * the controller as a whole.
     */
    protected void add(IntentHandler h, Element element, SCABasicIntentController ic) throws NoSuchInterfaceException {
        ic.addFcIntentHandler(h);
    }
}
