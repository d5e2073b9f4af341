/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.intent;

import java.lang.reflect.Method;

public interface IntentJoinPoint {
    Object proceed() throws Throwable;
    Method getMethod();
    Object[] getArguments();
}
