/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.intent;

public interface IntentHandler {
    Object invoke(IntentJoinPoint ijp) throws Throwable;
}
