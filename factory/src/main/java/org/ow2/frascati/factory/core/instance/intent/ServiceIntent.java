package org.ow2.frascati.factory.core.instance.intent;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.SCABasicIntentController;
import org.w3c.dom.Element;

/**
 * Adds the handlers of the intents a &lt;service&gt; requires to the component's interface of that name.
 */
public class ServiceIntent extends ComponentIntent {
    @Override
    protected void add(IntentHandler h, Element element, SCABasicIntentController ic) throws NoSuchInterfaceException {
        ic.addFcIntentHandler(h, element.getAttribute("name"));
    }
}
