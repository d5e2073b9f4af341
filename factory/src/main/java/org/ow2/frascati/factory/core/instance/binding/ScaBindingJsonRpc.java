package org.ow2.frascati.factory.core.instance.binding;

/**
 * Applies the jsonrpc binding: JSON-RPC over HTTP at the binding's uri.
 */
public class ScaBindingJsonRpc extends ScaBindingRemote {
    public ScaBindingJsonRpc() {
        super("jsonrpc");
    }
}
