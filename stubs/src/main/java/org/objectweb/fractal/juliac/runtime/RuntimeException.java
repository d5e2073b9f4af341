/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.juliac.runtime;

public class RuntimeException extends java.lang.RuntimeException {
    public RuntimeException(Throwable cause) { super(cause); }
}
