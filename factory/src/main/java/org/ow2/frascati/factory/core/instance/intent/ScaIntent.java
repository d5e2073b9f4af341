package org.ow2.frascati.factory.core.instance.intent;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Applies the intents that a &lt;component&gt; element, or its &lt;service&gt; and &lt;reference&gt; children, require.
 */
public interface ScaIntent {
    void apply(Element element, Component c) throws DomainException;
}
