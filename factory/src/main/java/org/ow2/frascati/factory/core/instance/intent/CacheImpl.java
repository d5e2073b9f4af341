/*
 * Maps intent names to IntentHandler objects. A name is first looked for among the domain's
 * composites by Fractal name, else loaded through the loader Manager, and the first server
 * interface of that composite that is an IntentHandler is kept. The handlers map memoizes each
 * name, and the synchronized getIntentHandler keeps lookup and insert under one lock so two
 * callers never load the same intent twice.
 */
package org.ow2.frascati.factory.core.instance.intent;

import java.util.HashMap;
import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;

/**
 * The intent handler served by the composite of the intent's name, taken from the domain or loaded, once per name.
 */
public class CacheImpl implements Cache {
    @Reference(name = "domain-management")
    protected CompositeDomain domainManagement;

    @Reference(name = "loader")
    protected Manager loader;

    /**
     * Only successful lookups are stored; a failure throws before the put, so the next call for
     * that name tries again.
     */
    private final Map<String, IntentHandler> handlers = new HashMap<String, IntentHandler>();

    public synchronized IntentHandler getIntentHandler(String name) throws DomainException {
        IntentHandler h = handlers.get(name);
        if (h == null)
            handlers.put(name, h = handler(name, composite(name)));
        return h;
    }

    /**
     * The domain's composites come first, so an intent composite already in the domain is reused
     * rather than loaded anew.
     */
    private Component composite(String name) throws DomainException {
        try {
            for (Component c : domainManagement.getComposites())
                if (name.equals(Fractal.getNameController(c).getFcName()))
                    return c;
        } catch (NoSuchInterfaceException e) {
            throw new DomainException("cannot name a composite of the domain", e);
        }
        // Reached only when no domain composite carries that name.
        return loader.load(name);
    }

    private static IntentHandler handler(String name, Component c) throws DomainException {
        try {
            // Takes the first server interface in type order whose object is an IntentHandler;
            // client interfaces are skipped.
            for (InterfaceType it : ((ComponentType) c.getFcType()).getFcInterfaceTypes())
                if (!it.isFcClientItf() && c.getFcInterface(it.getFcItfName()) instanceof IntentHandler)
                    return (IntentHandler) c.getFcInterface(it.getFcItfName());
        } catch (NoSuchInterfaceException e) {
            throw new DomainException("no interface " + e.getMessage() + " in the intent " + name, e);
        }
        throw new DomainException("the intent composite " + name + " serves no IntentHandler");
    }
}
