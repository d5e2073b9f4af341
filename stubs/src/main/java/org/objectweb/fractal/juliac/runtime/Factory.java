/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.juliac.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;

public interface Factory extends org.objectweb.fractal.api.factory.Factory {
    Component newFcInstance(Object content) throws InstantiationException;
}
