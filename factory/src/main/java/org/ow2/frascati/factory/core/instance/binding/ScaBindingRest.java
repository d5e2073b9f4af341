package org.ow2.frascati.factory.core.instance.binding;

/**
 * Applies the rest binding: JAX-RS annotated interfaces (CXF) at the binding's uri.
 */
public class ScaBindingRest extends ScaBindingRemote {
    public ScaBindingRest() {
        super("rest");
    }
}
