package org.ow2.frascati.factory.runtime.domain;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Property;
import org.osoa.sca.annotations.Reference;
import org.osoa.sca.annotations.Service;
import org.ow2.frascati.factory.TestDomains;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.runtime.domain.api.Domain;

public class DomainManagerTest {
    public interface Hello {
        String hello(String s);
    }

    public static class Server implements Hello {
        @Property
        String prefix;

        public String hello(String s) {
            return prefix + s;
        }
    }

    @Service(Hello.class)
    public static class Client implements Hello {
        @Reference
        Hello server;

        public String hello(String s) {
            return "[" + server.hello(s) + "]";
        }
    }

    static String call(Component c) throws Exception {
        return ((Hello) c.getFcInterface("hello")).hello("x");
    }

    @Test
    public void loadsListsAndRemovesComposites() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            Component c = d.getComposite("loading/hello");
            assertEquals("[Hi-x]", call(c));
            assertSame(c, d.getComposite("loading/hello"));
            assertEquals("[[Hi-x]]", call(d.getComposite("loading/outer.composite")));
            assertEquals(Arrays.asList("hello", "outer"), Arrays.asList(d.getCompositesNames()));
            d.removeComposite("hello");
            assertEquals(Arrays.asList("outer"), Arrays.asList(d.getCompositesNames()));
            assertEquals(1, d.getComposites().length);
        } finally {
            TestDomains.stop(root);
        }
    }

    @Test
    public void unknownCompositeOrClassFails() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            for (String name : new String[] {"loading/none", "loading/bad"})
                try {
                    d.getComposite(name);
                    fail(name);
                } catch (DomainException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains(name.equals("loading/none") ? "cannot find" : "no.Such"));
                }
        } finally {
            TestDomains.stop(root);
        }
    }
}
