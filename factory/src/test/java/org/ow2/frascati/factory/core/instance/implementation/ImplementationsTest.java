/*
 * Tests load composites with Fractal, Spring, script and OSGi implementations through a started
 * domain and check that each serves its promoted hello service. For the OSGi cases the test
 * builds, at run time, a shared api jar and one bundle jar plus composite per name. It adds their
 * folder and the api jar as domain libraries, then calls the services by reflection because their
 * interface types come from those jars. Removals are checked through HelloImpl's static destroy
 * counter and a system property set by a bundle's stop.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osoa.sca.annotations.Destroy;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.factory.TestDomains;
import org.ow2.frascati.factory.TestJars;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.runtime.domain.api.Domain;

public class ImplementationsTest {
    public interface Hello {
        String hello(String name);
    }

    public static class HelloImpl implements Hello {
        /**
         * Static, so it counts across instances; tests reset it to 0 before each check.
         */
        static int destroyed;

        public String hello(String name) {
            return "Hello " + name;
        }

        @Destroy
        public void close() {
            destroyed++;
        }
    }

    public static class ByeImpl implements Hello {
        public String hello(String name) {
            return "Bye " + name;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Calls hello("x") on the composite's hello service, whose interface may lie outside the test class path. */
    static Object call(Domain d, String composite) throws Exception {
        Object s = d.getComposite(composite).getFcInterface("hello");
        // Takes the first interface of the service object's class and invokes hello through
        // reflection, so no cast to a test-loaded type is needed.
        return s.getClass().getInterfaces()[0].getMethod("hello", String.class).invoke(s, "x");
    }

    @Test
    public void everyKindServesItsPromotedService() throws Exception {
        File dir = tmp.getRoot();
        String itf = "public interface Hello { String hello(String n); }";
        // p.Hello and q.Hello share one shape, and both live in api.jar.
        TestJars.jar(new File(dir, "api.jar"), "p/Hello.java", "package p; " + itf, "q/Hello.java", "package q; " + itf);
        for (String b : new String[] {"a p", "b p", "c q"}) {
            // For a spec like "c q", name is c and pkg is q, so bundles a and b use p while c uses
            // q.
            String name = b.substring(0, 1), pkg = b.substring(2);
            // Each bundle's activator registers a lambda answering its name, a space and the
            // argument, and on stop records its name in the stopped property.
            TestJars.jar(new File(dir, name + ".jar"), "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + name
                + "\nBundle-Activator: b.A\nImport-Package: org.osgi.framework, " + pkg + "\n", pkg + "/Hello.java", "package " + pkg + "; " + itf,
                "b/A.java", "package b; import org.osgi.framework.*; public class A implements BundleActivator {\npublic void start(BundleContext c) { c.registerService("
                + pkg + ".Hello.class, n -> \"" + name + " \" + n, null); }\npublic void stop(BundleContext c) { System.setProperty(\"stopped\", \"" + name + "\"); } }");
            Files.writeString(new File(dir, name + ".composite").toPath(), "<composite xmlns=\"http://www.osoa.org/xmlns/sca/1.0\" name=\"" + name
                + "\"><service name=\"hello\" promote=\"c/hello\"/><component name=\"c\"><service name=\"hello\"><interface.java interface=\"" + pkg
                + ".Hello\"/></service><implementation.osgi bundle=\"" + name + ".jar\"/></component></composite>");
        }
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            // Adds the folder holding the generated composites and bundle jars, and api.jar with
            // the interfaces.
            d.addLibraries(new URL[] {dir.toURI().toURL(), new File(dir, "api.jar").toURI().toURL()});
            assertEquals("Hello x", call(d, "impl/fractal"));
            for (String kind : new String[] {"fractal", "spring"})
                assertEquals("Bye x", ((Hello) d.getComposite("impl/" + kind).getFcInterface("bye")).hello("x"));
            assertEquals("Hello x", call(d, "impl/spring"));
            assertEquals("Hi x", call(d, "impl/script"));
            // each component is served by its own bundle, which sees the interfaces the runtime's class loader holds
            assertEquals("a x", call(d, "a"));
            assertEquals("b x", call(d, "b"));
            assertEquals("c x", call(d, "c"));
            // removing a composite closes what its implementation opened
            HelloImpl.destroyed = 0;
            for (String name : new String[] {"fractal", "spring", "a"})
                d.removeComposite(name);
            // Three removals give two close calls, and removing a stops its bundle.
            assertEquals(2, HelloImpl.destroyed);
            assertEquals("a", System.getProperty("stopped"));
        } finally {
            TestDomains.stop(root);
        }
    }

    @Test
    public void missingBundleGivesDomainException() throws Exception {
        Component root = TestDomains.start();
        try {
            // The impl/osgi composite names a bundle hello.jar that cannot be found, and the
            // message must say so.
            TestDomains.domain(root).getComposite("impl/osgi");
            fail();
        } catch (DomainException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("hello.jar"));
        }
        // a Spring context that cannot serve a service is closed
        Files.writeString(new File(tmp.getRoot(), "run.composite").toPath(), "<composite xmlns=\"http://www.osoa.org/xmlns/sca/1.0\" name=\"run\"><component name=\"c\">"
            + "<service name=\"run\"><interface.java interface=\"java.lang.Runnable\"/></service><implementation.spring location=\"impl/hello.xml\"/></component></composite>");
        HelloImpl.destroyed = 0;
        try {
            // Loading fails because the Spring context serves no Runnable; the one HelloImpl it
            // made is closed.
            TestDomains.domain(root).getComposite(new File(tmp.getRoot(), "run.composite").getPath());
            fail();
        } catch (DomainException e) {
            assertEquals(1, HelloImpl.destroyed);
        } finally {
            TestDomains.stop(root);
        }
    }
}
