/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

public interface PluginResolver {
    /** The protocol plugin of that id. */
    Plugin resolve(String pluginId) throws Exception;
}
