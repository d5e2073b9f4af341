/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import org.objectweb.fractal.bf.connectors.JsonRpcPlugin;
import org.objectweb.fractal.bf.connectors.RestPlugin;
import org.objectweb.fractal.bf.connectors.RmiPlugin;
import org.objectweb.fractal.bf.connectors.WsPlugin;

public class PluginResolverSCAImpl implements PluginResolver {
    public Plugin resolve(String pluginId) throws Exception {
        switch (String.valueOf(pluginId)) {
            case "ws": return new WsPlugin();
            case "rmi": return new RmiPlugin();
            case "rest": return new RestPlugin();
            case "jsonrpc": return new JsonRpcPlugin();
            default: throw new IllegalArgumentException("unknown plugin.id " + pluginId);
        }
    }
}
