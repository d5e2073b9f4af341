package org.ow2.frascati.factory;

import java.io.File;
import java.net.URL;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.runtime.domain.api.Domain;

/** Starts a domain, loads the composites named as arguments and runs as a Runnable the service that follows a composite as composite:service. */
public class Main {
    public static void main(String[] args) throws Exception {
        Component root = new FrascatiDomain().newFcInstance();
        Fractal.getLifeCycleController(root).startFc();
        int code = run((Domain) root.getFcInterface("domain"), args);
        if (code != 0)
            System.exit(code);
        // The frontend serves the domain over RMI: stay up until stopped.
        Thread.currentThread().join();
    }

    /** Loads and runs the arguments in the domain; a composite file's classes are found in its folder. Returns the exit code. */
    public static int run(Domain domain, String... args) throws Exception {
        try {
            for (String arg : args) {
                int i = arg.lastIndexOf(':');
                String name = i < 0 ? arg : arg.substring(0, i);
                File f = new File(name);
                Component c = f.isFile() ? domain.getComposite(name, new URL[] {f.getAbsoluteFile().getParentFile().toURI().toURL()}) : domain.getComposite(name);
                System.out.println("Loaded " + name);
                if (i >= 0)
                    ((Runnable) c.getFcInterface(arg.substring(i + 1))).run();
            }
            return 0;
        } catch (Exception | Error e) {
            System.err.println(e instanceof DomainException ? e.getMessage() : e.toString());
            return 1;
        }
    }
}
