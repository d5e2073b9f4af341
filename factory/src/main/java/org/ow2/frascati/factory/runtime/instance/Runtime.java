/*
 * Serves as both the component factory and the generated-application builder over one shared class
 * loader. newFcInstance builds scaComposite or scaPrimitive components from a type and a content
 * description. compile runs the system Java compiler over the added sources, and init loads the
 * compiled classes and starts each component factory it finds. The addJavaLib jars are used both
 * on the compile class path and in the loader. compile needs setOutputDir and addJavaSource first,
 * and init reads what compile wrote.
 */
package org.ow2.frascati.factory.runtime.instance;

import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import juliac.generated.scaComposite;
import juliac.generated.scaPrimitive;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.juliac.JuliacException;
import org.objectweb.fractal.util.Fractal;

/**
 * Creates components of the two membranes with the runtime's class loader, and compiles and runs generated applications.
 */
public class Runtime implements RuntimeFactory, RuntimeGenerate {
    /** The runtime's class loader, which libraries extend. */
    public static class Loader extends URLClassLoader {
        /**
         * Starts empty, with the thread's context class loader at construction time as its parent;
         * URLs are added later.
         */
        public Loader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        /**
         * Widens URLClassLoader's protected addURL so the runtime can extend the loader after
         * creation.
         */
        public void addURL(URL url) {
            super.addURL(url);
        }
    }

    private final Loader loader = new Loader(Thread.currentThread().getContextClassLoader());
    private final List<String> libs = new ArrayList<String>(), sources = new ArrayList<String>();
    private File outputDir;

    public Component newFcInstance(final Type type, Object controllerDesc, final Object contentDesc) throws InstantiationException {
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        // The runtime's loader is the context class loader during instantiation and is restored in
        // finally, even on failure.
        Thread.currentThread().setContextClassLoader(loader);
        try {
            // A composite has no content, so the anonymous factory only supplies the requested
            // type.
            if ("scaComposite".equals(controllerDesc))
                return new scaComposite() {
                    public Type getFcInstanceType() {
                        return type;
                    }
                }.newFcInstance((Object) null);
            if (!"scaPrimitive".equals(controllerDesc))
                throw new ChainedInstantiationException(null, null, "unknown controller description " + controllerDesc);
            // Content may be a class name, loaded by the runtime's loader; a Class, instantiated
            // through its public no-argument constructor; or any other object, used as the content
            // itself.
            Object content = contentDesc;
            if (content instanceof String)
                content = loader.loadClass((String) content);
            if (content instanceof Class)
                content = ((Class<?>) content).getConstructor().newInstance();
            return new scaPrimitive() {
                public Type getFcInstanceType() {
                    return type;
                }

                public Object getFcContentDesc() {
                    return contentDesc;
                }
            }.newFcInstance(content);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Reflection and linkage failures, such as a missing class or constructor, become a
            // ChainedInstantiationException naming the description.
            throw new ChainedInstantiationException(e, null, "cannot create the content " + contentDesc + ": " + e);
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    public void addLibraries(URL[] urls) {
        for (URL u : urls)
            loader.addURL(u);
    }

    public void setOutputDir(File dir) {
        outputDir = dir;
    }

    public File getOutputDir() {
        return outputDir;
    }

    public void addJavaLib(String[] jars) {
        libs.addAll(Arrays.asList(jars));
    }

    public void addJavaSource(String[] sources) {
        this.sources.addAll(Arrays.asList(sources));
    }

    public void compile() throws IOException, JuliacException {
        if (outputDir == null || sources.isEmpty())
            throw new IllegalArgumentException("no output directory or no sources");
        outputDir.mkdirs();
        // The class path is the addJavaLib jars, then the URLs of every URLClassLoader from the
        // runtime's loader up its parent chain, then the JVM's own class path.
        List<String> cp = new ArrayList<String>(libs);
        for (ClassLoader cl = loader; cl != null; cl = cl.getParent())
            if (cl instanceof URLClassLoader)
                for (URL u : ((URLClassLoader) cl).getURLs())
                    cp.add(path(u));
        cp.add(System.getProperty("java.class.path"));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> d = new DiagnosticCollector<JavaFileObject>();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(d, null, null)) {
            List<String> opts = Arrays.asList("-d", outputDir.getPath(), "-cp", String.join(File.pathSeparator, cp));
            // A failed compilation throws a JuliacException carrying all collected diagnostics;
            // the file manager is closed either way.
            if (!javac.getTask(null, fm, d, opts, null, fm.getJavaFileObjectsFromStrings(sources)).call())
                throw new JuliacException("compilation failed: " + d.getDiagnostics());
        }
    }

    /** The file of a library URL, encoded or not. */
    private static String path(URL u) {
        try {
            // File(URI) decodes escapes such as %20. URLs that are not valid URIs, or not file
            // URLs, fall back to the raw path.
            return new File(u.toURI()).getPath();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return u.getPath();
        }
    }

    public void init() throws IOException, ClassNotFoundException {
        // Compiled classes and library jars join the runtime's loader so that later components and
        // loads can use them.
        loader.addURL(outputDir.toURI().toURL());
        for (String jar : libs)
            loader.addURL(new File(jar).toURI().toURL());
        List<Path> files;
        try (Stream<Path> s = Files.walk(outputDir.toPath())) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            for (Path p : files) {
                // The class name comes from the relative path: "a/b/C.class" gives "a.b.C.class",
                // and dropping its last six characters gives "a.b.C".
                String name = outputDir.toPath().relativize(p).toString().replace(File.separatorChar, '.');
                Class<?> c = loader.loadClass(name.substring(0, name.length() - 6));
                // Only concrete Factory implementations are instantiated. Each one's component is
                // created and started in the order Files.walk returned them.
                if (Factory.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers()))
                    Fractal.getLifeCycleController(((Factory) c.getConstructor().newInstance()).newFcInstance()).startFc();
            }
        } catch (ClassNotFoundException e) {
            // A missing class propagates as it is; other failures become an IOException.
            throw e;
        } catch (ReflectiveOperationException | InstantiationException | NoSuchInterfaceException | IllegalLifeCycleException e) {
            throw new IOException("cannot run the generated application: " + e, e);
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
    }
}
