package org.ow2.frascati.factory.core.instance.binding;

/**
 * Applies the rmi binding: the JDK's RMI at the binding's host, port and serviceName.
 */
public class ScaBindingRMI extends ScaBindingRemote {
    public ScaBindingRMI() {
        super("rmi");
    }
}
