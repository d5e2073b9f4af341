/*
 * Each proceed runs the rest of the handler chain and the target once more; the two results are
 * joined with a space.
 */
package org.ow2.frascati.factory.core.instance.intent;

import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPoint;

/** Intent handler proceeding twice, answering both results. */
public class Twice implements IntentHandler {
    public Object invoke(IntentJoinPoint ijp) throws Throwable {
        return ijp.proceed() + " " + ijp.proceed();
    }
}
