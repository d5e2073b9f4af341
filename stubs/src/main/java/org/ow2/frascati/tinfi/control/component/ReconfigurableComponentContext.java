/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.component;

/** The component context control interface; the membrane's controller stands behind it. */
public interface ReconfigurableComponentContext {
}
