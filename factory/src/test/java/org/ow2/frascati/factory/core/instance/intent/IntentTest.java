/*
 * Loads the intents composite and checks where intent handlers run, from each interface's result
 * and from the arguments Recorder saw. Recorder's static counters are reset first because they
 * outlast a test.
 */
package org.ow2.frascati.factory.core.instance.intent;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.TestDomains;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.runtime.domain.api.Domain;

public class IntentTest {
    static String call(Component c, String itf, String arg) throws Exception {
        return ((Echo) c.getFcInterface(itf)).echo(arg);
    }

    @Test
    public void handlerSeesTheCallsOfComponentServiceAndReference() throws Exception {
        Component root = TestDomains.start();
        try {
            Recorder.made = 0;
            Recorder.calls.clear();
            Component c = TestDomains.domain(root).getComposite("intents");
            // Loading the composite makes exactly one Recorder.
            assertEquals(1, Recorder.made);
            assertEquals("1s!", call(c, "s", "1"));
            assertEquals("2rt!", call(c, "r", "2"));
            assertEquals("3t", call(c, "t", "3"));
            // Two trailing ! and the recorded 4 and 4k show that Recorder ran twice on this path.
            assertEquals("4kt!!", call(c, "k", "4"));
            // a handler that proceeds twice runs the handlers after it twice
            assertEquals("5w! 5w!", call(c, "w", "5"));
            // Only intercepted calls are recorded, with their first argument, in call order; t's
            // call is absent.
            assertEquals(List.of("1", "2r", "4", "4k", "5", "5"), Recorder.calls);
        } finally {
            TestDomains.stop(root);
        }
    }

    @Test
    public void intentIsTakenFromTheDomainOrFails() throws Exception {
        Component root = TestDomains.start();
        try {
            Recorder.made = 0;
            Domain d = TestDomains.domain(root);
            d.getComposite("rec");
            d.getComposite("intents");
            // Loading rec first still leaves one Recorder, so intents reuses the handler the
            // domain already holds.
            assertEquals(1, Recorder.made);
            try {
                d.getComposite("badintent");
                fail();
            } catch (DomainException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("nothere"));
            }
        } finally {
            TestDomains.stop(root);
        }
    }
}
