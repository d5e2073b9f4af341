package org.ow2.frascati.factory.core.instance.implementation;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
        public String hello(String name) {
            return "Hello " + name;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String call(Domain d, String composite) throws Exception {
        return ((Hello) d.getComposite(composite).getFcInterface("hello")).hello("x");
    }

    @Test
    public void everyKindServesItsPromotedService() throws Exception {
        TestJars.jar(new File(tmp.getRoot(), "hello.jar"), "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: hello\n"
            + "Bundle-Activator: b.A\nImport-Package: org.osgi.framework, org.ow2.frascati.factory.core.instance.implementation\n",
            "b/A.java", "package b; import org.osgi.framework.*; import org.ow2.frascati.factory.core.instance.implementation.ImplementationsTest.Hello;\n"
            + "public class A implements BundleActivator { public void start(BundleContext c) { c.registerService(Hello.class, n -> \"OSGi \" + n, null); }\n"
            + "public void stop(BundleContext c) {} }");
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            d.addLibraries(new URL[] {tmp.getRoot().toURI().toURL()});
            assertEquals("Hello x", call(d, "impl/fractal"));
            assertEquals("Hello x", call(d, "impl/spring"));
            assertEquals("OSGi x", call(d, "impl/osgi"));
            assertEquals("Hi x", call(d, "impl/script"));
        } finally {
            TestDomains.stop(root);
        }
    }

    @Test
    public void missingBundleGivesDomainException() throws Exception {
        Component root = TestDomains.start();
        try {
            TestDomains.domain(root).getComposite("impl/osgi");
            fail();
        } catch (DomainException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("hello.jar"));
        } finally {
            TestDomains.stop(root);
        }
    }
}
