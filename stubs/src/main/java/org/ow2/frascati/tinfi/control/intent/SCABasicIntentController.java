/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.intent;

import org.objectweb.fractal.api.NoSuchInterfaceException;

public interface SCABasicIntentController {
    /** Adds the handler to every business interface of the component. */
    void addFcIntentHandler(IntentHandler handler);
    void addFcIntentHandler(IntentHandler handler, String itfName) throws NoSuchInterfaceException;
}
