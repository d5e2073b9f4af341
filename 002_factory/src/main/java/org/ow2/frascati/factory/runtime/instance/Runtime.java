package org.ow2.frascati.factory.runtime.instance;

import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import bralara.generated.scaComposite;
import bralara.generated.scaPrimitive;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.juliac.JuliacException;

/**
 * Creates components of the two membranes with the runtime's class loader, and compiles and runs generated applications.
 */
public class Runtime implements RuntimeFactory, RuntimeGenerate {
    /** The runtime's class loader, which libraries extend. */
    public static class Loader extends URLClassLoader {
        public Loader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        public void addURL(URL url) {
            super.addURL(url);
        }
    }

    private final Loader loader = new Loader(Thread.currentThread().getContextClassLoader());

    public Component newFcInstance(final Type type, Object controllerDesc, final Object contentDesc) throws InstantiationException {
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            if ("scaComposite".equals(controllerDesc))
                return new scaComposite() {
                    public Type getFcInstanceType() {
                        return type;
                    }
                }.newFcInstance((Object) null);
            if (!"scaPrimitive".equals(controllerDesc))
                throw new ChainedInstantiationException(null, null, "unknown controller description " + controllerDesc);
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
        throw new UnsupportedOperationException();
    }

    public File getOutputDir() {
        throw new UnsupportedOperationException();
    }

    public void addJavaLib(String[] jars) {
        throw new UnsupportedOperationException();
    }

    public void addJavaSource(String[] sources) {
        throw new UnsupportedOperationException();
    }

    public void compile() throws IOException, JuliacException {
        throw new UnsupportedOperationException();
    }

    public void init() throws IOException, ClassNotFoundException {
        throw new UnsupportedOperationException();
    }
}
