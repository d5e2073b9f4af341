/*
 * Runs Main against the example composite and against failing inputs, capturing standard output to
 * check that the example printed its greeting.
 */
package org.ow2.frascati.factory;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;

public class MainTest {
    /**
     * Service implementation whose run always throws, so the fails composite's r service fails
     * when Main calls it.
     */
    public static class Fails implements Runnable {
        public void run() {
            throw new AssertionError("fails");
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsTheExample() throws Exception {
        File composite = new File(tmp.getRoot(), "hello.composite");
        Files.copy(new File("../examples/hello.composite").toPath(), composite.toPath());
        // Compiles the example class into the same temporary folder as the copied composite; zero
        // is javac's success code.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tmp.getRoot().getPath(), "../examples/Hello.java"));
        Component root = TestDomains.start();
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Autoflush makes output reach b as soon as it is printed.
        System.setOut(new PrintStream(b, true));
        try {
            // The argument is path:service; 0 means the service ran, and 1 covers an unknown
            // composite, an unknown service and a service that throws.
            assertEquals(0, Main.run(TestDomains.domain(root), composite.getPath() + ":hello"));
            assertEquals(1, Main.run(TestDomains.domain(root), "no-such-composite"));
            assertEquals(1, Main.run(TestDomains.domain(root), composite.getPath() + ":no-such-service"));
            File fails = new File(tmp.getRoot(), "fails.composite");
            Files.writeString(fails.toPath(), "<composite xmlns=\"http://www.osoa.org/xmlns/sca/1.0\" name=\"fails\"><service name=\"r\" promote=\"c/r\"/><component name=\"c\">"
                + "<implementation.java class=\"" + Fails.class.getName() + "\"/><service name=\"r\"><interface.java interface=\"java.lang.Runnable\"/></service></component></composite>");
            assertEquals(1, Main.run(TestDomains.domain(root), fails.getPath() + ":r"));
        } finally {
            System.setOut(out);
            TestDomains.stop(root);
        }
        assertTrue(b.toString(), b.toString().contains("Hello from the example composite"));
    }
}
