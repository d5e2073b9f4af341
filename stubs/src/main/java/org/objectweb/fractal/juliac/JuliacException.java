/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.juliac;

public class JuliacException extends Exception {
    public JuliacException(String message) { super(message); }
    public JuliacException(Throwable cause) { super(cause); }
}
