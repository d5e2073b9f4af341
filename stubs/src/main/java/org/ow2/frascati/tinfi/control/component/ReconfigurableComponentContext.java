/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.component;

import org.objectweb.fractal.api.Component;

/** The component context, injected into the content's @Context fields. */
public interface ReconfigurableComponentContext {
    Component getFcComponent();
}
