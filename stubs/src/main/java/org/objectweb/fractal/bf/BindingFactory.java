/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import java.util.Map;

import org.objectweb.fractal.api.Component;

public interface BindingFactory {
    /** Serves the server interface itf of the component over the protocol named by the hint plugin.id. */
    void export(Component component, String itf, Map<String, Object> hints) throws Exception;
    /** Stops serving what export served. */
    void unexport(Component component, String itf, Map<String, Object> hints) throws Exception;
    /** Binds the client interface itf of the component to the remote service the hints name. */
    void bind(Component component, String itf, Map<String, Object> hints) throws Exception;
}
