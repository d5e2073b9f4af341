package org.ow2.frascati.factory.core.instance.intent;

import java.util.ArrayList;
import java.util.List;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.IntentJoinPoint;

/** Intent handler recording the argument of each call and appending "!" to its result. */
public class Recorder implements IntentHandler {
    static int made;
    static final List<Object> calls = new ArrayList<Object>();

    public Recorder() {
        made++;
    }

    public Object invoke(IntentJoinPoint ijp) throws Throwable {
        calls.add(ijp.getArguments()[0]);
        return ijp.proceed() + "!";
    }
}
