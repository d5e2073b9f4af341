/*
 * Two tests drive a started FrascatiRuntime root through its "juliac" (RuntimeGenerate) and
 * "runtime" (RuntimeFactory) interfaces. The first compiles a small library into a jar and adds
 * Java sources one at a time. It expects compile to fail before an output directory is set. After
 * setting one, it expects compile and init to run a generated @Init method that calls the library,
 * and the runtime class loader to resolve generated classes. It also expects a broken source to
 * fail with a message naming its file. The second creates primitives and composites by class name,
 * checks that bad names raise InstantiationException, and checks how a domain's frontend content
 * holds its juliac reference.
 */
package org.ow2.frascati.factory.runtime.instance;

import static org.junit.Assert.*;

import juliac.generated.SCAControllerImpl;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.juliac.JuliacException;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.FrascatiDomain;
import org.ow2.frascati.factory.FrascatiRuntime;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerateFcSR;

public class RuntimeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the code into a file under the temporary folder, creating missing parent folders
     * first, and returns the file's path for the compiler or generator.
     */
    String source(String name, String code) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), code.getBytes());
        return f.getPath();
    }

    @Test
    public void compilesAndRunsAnApplication() throws Exception {
        String lib = source("lib/lib/Lib.java", "package lib; public class Lib { public static String hi() { return \"hi\"; } }");
        // The system compiler returns 0 on success; with no -d option it writes Lib.class beside
        // the source in lib/lib, where the jar step reads it.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, lib));
        File jar = new File(tmp.getRoot(), "lib.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The entry name lib/Lib.class matches package lib, so the jar root acts as a
            // classpath root for lib.Lib.
            out.putNextEntry(new ZipEntry("lib/Lib.class"));
            out.write(Files.readAllBytes(new File(tmp.getRoot(), "lib/lib/Lib.class").toPath()));
        }
        Component root = new FrascatiRuntime().newFcInstance();
        Fractal.getLifeCycleController(root).startFc();
        RuntimeGenerate gen = (RuntimeGenerate) root.getFcInterface("juliac");
        gen.addJavaSource(new String[] {source("src/gen/App.java", "package gen; public class App implements Runnable {"
            + " @org.osoa.sca.annotations.Init public void start() { System.setProperty(\"gen\", lib.Lib.hi()); } public void run() {} }")});
        // Compiling before setOutputDir is expected to throw IllegalArgumentException; the sources
        // added so far stay queued for the later compile.
        try {
            gen.compile();
            fail();
        } catch (IllegalArgumentException e) {
        }
        gen.setOutputDir(new File(tmp.getRoot(), "out"));
        gen.addJavaLib(new String[] {jar.getPath()});
        // a library of the runtime's class loader, in a folder whose name has a space
        String l = source("lib dir/lib/L.java", "package lib; public class L {}");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, l));
        ((RuntimeFactory) root.getFcInterface("runtime")).addLibraries(new URL[] {new File(tmp.getRoot(), "lib dir").toURI().toURL()});
        gen.addJavaSource(new String[] {source("src/gen/G.java", "package gen; class G extends lib.L {}")});
        // F is a primitive whose type has one server interface "r" of Runnable and whose content
        // is a new App.
        gen.addJavaSource(new String[] {source("src/gen/F.java", "package gen; public class F extends juliac.generated.scaPrimitive {"
            + " public org.objectweb.fractal.api.Type getFcInstanceType() { return newFcType(new org.objectweb.fractal.julia.type.BasicInterfaceType(\"r\", \"java.lang.Runnable\", false, false, false)); }"
            + " public Object getFcContentDesc() { return null; } public Object newFcContent() { return new App(); } }")});
        gen.compile();
        assertTrue(new File(tmp.getRoot(), "out/gen/App.class").exists());
        // The next assertion expects init to have run App.start, which stores Lib.hi(), "hi", in
        // the gen system property.
        gen.init();
        assertEquals("hi", System.getProperty("gen"));
        assertNotNull(((RuntimeFactory) root.getFcInterface("runtime")).getClassLoader().loadClass("gen.F"));
        // Bad lacks its closing brace, so the next compile must fail with a JuliacException whose
        // message names Bad.java.
        gen.addJavaSource(new String[] {source("src/gen/Bad.java", "package gen; class Bad {")});
        try {
            gen.compile();
            fail();
        } catch (JuliacException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Bad.java"));
        }
    }

    /**
     * Content class for the primitive test: public, static and with an implicit no-argument
     * constructor, so it can be instantiated from its name.
     */
    public static class Hello implements Callable<String> {
        public String call() {
            return "hello";
        }
    }

    @Test
    public void createsPrimitivesOfClassNames() throws Exception {
        Component root = new FrascatiRuntime().newFcInstance();
        Fractal.getLifeCycleController(root).startFc();
        RuntimeFactory rf = (RuntimeFactory) root.getFcInterface("runtime");
        // The three false flags make "c" a single, mandatory server interface with the Callable
        // signature.
        BasicComponentType type = new BasicComponentType(new BasicInterfaceType[] {new BasicInterfaceType("c", Callable.class.getName(), false, false, false)});
        Component c = rf.newFcInstance(type, "scaPrimitive", Hello.class.getName());
        Fractal.getLifeCycleController(c).startFc();
        assertEquals("hello", ((Callable<?>) c.getFcInterface("c")).call());
        // A composite takes no content class, so null is passed and only its content controller is
        // checked.
        assertNotNull(Fractal.getContentController(rf.newFcInstance(type, "scaComposite", null)));
        // One case names a class that does not exist, the other an unknown controller description;
        // both must raise InstantiationException.
        for (Object[] bad : new Object[][] {{"scaPrimitive", "no.Such"}, {"other", Hello.class.getName()}})
            try {
                rf.newFcInstance(type, bad[0], bad[1]);
                fail();
            } catch (InstantiationException e) {
            }
        // Stays null if the domain has no sub-component named frontend, and the lookup below then
        // fails.
        Component frontend = null;
        for (Component s : Fractal.getContentController(new FrascatiDomain().newFcInstance()).getFcSubComponents())
            if (Fractal.getNameController(s).getFcName().equals("frontend"))
                frontend = s;
        // The juliac field is read by reflection; the test expects the reference injected into it
        // to be wrapped in RuntimeGenerateFcSR, not the bare interface.
        Object content = ((SCAControllerImpl) frontend.getFcInterface("component")).getFcContent();
        java.lang.reflect.Field f = content.getClass().getDeclaredField("juliac");
        f.setAccessible(true);
        assertTrue(f.get(content) instanceof RuntimeGenerateFcSR);
    }
}
