/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi;

public class TinfiRuntimeException extends RuntimeException {
    public TinfiRuntimeException(Throwable cause) { super(cause); }
}
