/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

public class PluginResolverSCAImpl implements PluginResolver {
    public Object resolve(String pluginId) throws Exception {
        throw new IllegalArgumentException("unknown plugin.id " + pluginId);
    }
}
