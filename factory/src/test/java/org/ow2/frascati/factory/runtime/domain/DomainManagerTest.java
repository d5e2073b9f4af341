/*
 * Tests load composites into a started domain by name, by path with class path URLs, from added
 * libraries and from contribution archives. They then call the promoted services and check names,
 * caching and removal. Nested classes supply the implementations: Server prefixes its argument,
 * Client wraps its server's answer in brackets, Many joins every bound server, and Counted and
 * Recounted count @Init calls in a static field. Jars are built at test time with TestJars, so
 * each composite has its own Function class.
 */
package org.ow2.frascati.factory.runtime.domain;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.function.Function;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Init;
import org.osoa.sca.annotations.Property;
import org.osoa.sca.annotations.Reference;
import org.osoa.sca.annotations.Service;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.TestDomains;
import org.ow2.frascati.factory.TestJars;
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

    public static class Counted extends Client {
        static int inits;

        @Init
        public void init() {
            inits++;
        }
    }

    /**
     * Recounted overrides init; the test expects one call per instance, not one for each annotated
     * level.
     */
    public static class Recounted extends Counted {
        @Init
        @Override
        public void init() {
            inits++;
        }
    }

    public static class Many implements Hello {
        @Reference
        Map<String, Hello> servers;

        public String hello(String s) {
            // Copying into a TreeMap orders the servers by key, so the joined answer does not
            // depend on map order.
            return new TreeMap<>(servers).values().stream().map(h -> h.hello(s)).collect(Collectors.joining(","));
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
            // Client wraps Server's Hi-x in brackets.
            assertEquals("[Hi-x]", call(c));
            // Asking again for the same name returns the same component, not a new one.
            assertSame(c, d.getComposite("loading/hello"));
            // A name with the .composite suffix is accepted too, and outer adds a second pair of
            // brackets.
            assertEquals("[[Hi-x]]", call(d.getComposite("loading/outer.composite")));
            assertEquals(Arrays.asList("hello", "outer"), Arrays.asList(d.getCompositesNames()));
            // Removal takes the short name listed by getCompositesNames, not the loading path.
            d.removeComposite("hello");
            assertEquals(Arrays.asList("outer"), Arrays.asList(d.getCompositesNames()));
            assertEquals(1, d.getComposites().length);
            // a name that is also a folder, a reference with two targets, a wire and promotions naming no port, an overridden @Init
            File dir = tmp.newFolder("many");
            // A folder named like the composite sits beside multi.composite.
            new File(dir, "multi").mkdir();
            // The property element is left open; each use appends its value and the closing tag.
            String server = "<implementation.java class='" + Server.class.getName() + "'/><service name='hello'><INTERFACE/></service><property name='prefix'>";
            // INTERFACE/ is replaced at the end by the Hello interface.java element. The servers
            // target names s1 with no port plus two ports of s2, so three servers answer.
            Files.writeString(new File(dir, "multi.composite").toPath(), ("<composite xmlns='http://www.osoa.org/xmlns/sca/1.0' name='many'>"
                + "<service name='hello' promote='many'/><service name='client' promote='client'/><component name='many'><implementation.java class='" + Many.class.getName()
                + "'/><service name='hello-controller'><INTERFACE/></service><reference name='servers' multiplicity='1..n' target='s1 s2/hello s2/hello2'><INTERFACE/></reference></component>"
                + "<component name='s1'>" + server + "1</property></component><component name='s2'><service name='hello2'><INTERFACE/></service>" + server + "2</property></component><component name='client'><implementation.java class='"
                + Recounted.class.getName() + "'/><service name='hello'/><reference name='server'/></component><wire source='client' target='s1'/></composite>")
                .replace("INTERFACE/", "interface.java interface='" + Hello.class.getName() + "'/"));
            Component m = d.getComposite("multi", new URL[] {dir.toURI().toURL()});
            // s1 gives 1x, and each of s2's two services gives 2x.
            assertEquals("1x,2x,2x", call(m));
            // The wire names no ports and links client to s1.
            assertEquals("[1x]", ((Hello) m.getFcInterface("client")).hello("x"));
            // Cached under the loading name multi, though the composite is called many.
            assertSame(m, d.getComposite("multi"));
            // One init call for the one Recounted instance.
            assertEquals(1, Counted.inits);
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
                    // A missing file says cannot find, and loading/bad names the missing class
                    // no.Such.
                    assertTrue(e.getMessage(), e.getMessage().contains(name.equals("loading/none") ? "cannot find" : "no.Such"));
                }
        } finally {
            TestDomains.stop(root);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A jar holding, for each name, the composite of that name and its class lib.NAME, a Function answering NAME + argument. */
    URL jar(String jar, String contribution, String... names) throws Exception {
        // Four entries per name, source and composite, plus two for the contribution; names A and
        // B with a contribution give 10 entries, with the descriptor at index 8.
        String[] e = new String[names.length * 4 + (contribution == null ? 0 : 2)];
        for (int i = 0; i < names.length; i++) {
            String n = names[i];
            // Class lib.N answers N followed by its argument, and the composite promotes c's
            // Function service as f.
            System.arraycopy(new String[] {"lib/" + n + ".java", "package lib; public class " + n + " implements java.util.function.Function<String, String> { public String apply(String s) { return \"" + n + "\" + s; } }",
                n + ".composite", "<composite xmlns='http://www.osoa.org/xmlns/sca/1.0' name='" + n + "'><service name='f' promote='c/f'/><component name='c'><implementation.java class='lib." + n + "'/>"
                    + "<service name='f'><interface.java interface='java.util.function.Function'/></service></component></composite>"}, 0, e, i * 4, 4);
        }
        if (contribution != null)
            System.arraycopy(new String[] {"META-INF/sca-contribution.xml", contribution}, 0, e, names.length * 4, 2);
        return TestJars.jar(new File(tmp.getRoot(), jar), e);
    }

    @SuppressWarnings("unchecked")
    static Object apply(Component c) throws Exception {
        return ((Function<String, String>) c.getFcInterface("f")).apply("x");
    }

    @Test
    public void loadsFromLibraries() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            // one is passed with the load, while two becomes a domain library before Two is asked
            // for by name.
            URL one = jar("one.jar", null, "One"), two = jar("two.jar", null, "Two");
            assertEquals("Onex", apply(d.getComposite("One", new URL[] {one})));
            d.addLibraries(new URL[] {two});
            assertEquals("Twox", apply(d.getComposite("Two")));
        } finally {
            TestDomains.stop(root);
        }
    }

    @Test
    public void loadsContributions() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            // The descriptor lists deployables A and B, qualified in namespace urn:s.
            URL c = jar("c.zip", "<contribution xmlns='http://www.osoa.org/xmlns/sca/1.0' xmlns:s='urn:s'><deployable composite='s:A'/><deployable composite='s:B'/></contribution>", "A", "B");
            // Components come back in deployable order and already started.
            Component[] cs = d.getContribution(c.getPath());
            assertEquals("Ax", apply(cs[0]));
            assertEquals("Bx", apply(cs[1]));
            assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(cs[1]).getFcState());
            assertEquals(Arrays.asList("A", "B"), Arrays.asList(d.getCompositesNames()));
            // A jar without sca-contribution.xml and a missing file both fail the same way.
            for (String name : new String[] {jar("none.jar", null, "N").getPath(), "no/such.zip"})
                try {
                    d.getContribution(name);
                    fail(name);
                } catch (DomainException e) {
                    assertTrue(e.getMessage(), e.getMessage().startsWith("cannot read contribution"));
                }
            // The failed contributions leave the domain with A and B only.
            assertEquals(2, d.getComposites().length);
        } finally {
            TestDomains.stop(root);
        }
    }
}
