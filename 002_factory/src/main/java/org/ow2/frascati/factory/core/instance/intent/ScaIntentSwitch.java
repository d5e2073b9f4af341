package org.ow2.frascati.factory.core.instance.intent;

import java.util.Map;
import org.osoa.sca.annotations.Reference;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * TODO
 */
public class ScaIntentSwitch implements ScaIntent {
    @Reference(name = "intents")
    protected Map<String, ScaIntent> intents;

    public void apply(Element element, Component c) throws DomainException {
        // temporary no-op until the intents branch is merged
    }
}
