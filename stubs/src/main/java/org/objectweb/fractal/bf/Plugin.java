/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf;

import java.util.Map;

/** A protocol: serves an object, or makes a client of a remote service. */
public interface Plugin {
    /** Serves the service under the signature itf; closing the result stops it. */
    AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) throws Exception;
    /** A client of the remote service, of signature itf. */
    Object bind(Class<?> itf, Map<String, Object> hints) throws Exception;
}
