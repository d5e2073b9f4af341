package org.ow2.frascati.factory.runtime.instance;

import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerate;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.juliac.JuliacException;

/**
 * TODO
 */
public class Runtime implements RuntimeFactory, RuntimeGenerate {

    public Component newFcInstance(Type type, Object controllerDesc, Object contentDesc) throws InstantiationException {
        throw new UnsupportedOperationException();
    }

    public ClassLoader getClassLoader() {
        throw new UnsupportedOperationException();
    }

    public void addLibraries(URL[] urls) {
        throw new UnsupportedOperationException();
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
