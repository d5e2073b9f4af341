/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Reference;

public class BindingFactorySCAImpl implements BindingFactory {
    @Reference(name = "plugin-resolver")
    protected PluginResolver pluginResolver;

    public void export(Component component, String itf, Map<String, Object> hints) throws Exception {
        throw new UnsupportedOperationException("no protocol plugin " + hints.get("plugin.id"));
    }

    public void bind(Component component, String itf, Map<String, Object> hints) throws Exception {
        throw new UnsupportedOperationException("no protocol plugin " + hints.get("plugin.id"));
    }
}
