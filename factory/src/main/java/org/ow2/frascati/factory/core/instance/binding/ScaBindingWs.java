package org.ow2.frascati.factory.core.instance.binding;

/**
 * Applies the ws binding: SOAP web services (CXF JAX-WS) at the binding's uri.
 */
public class ScaBindingWs extends ScaBindingRemote {
    public ScaBindingWs() {
        super("ws");
    }
}
