/*
 * Builds components for implementation.script elements through ServingProxy: the script is read as
 * UTF-8 through the runtime's class loader and evaluated once by the engine registered for its
 * extension, and each service is the engine's view of the script's top-level functions as that
 * interface.
 */
package org.ow2.frascati.factory.core.instance.implementation.script;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementation;
import org.ow2.frascati.factory.core.instance.implementation.ServingProxy;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Element;

/**
 * Components whose services are implemented by a script, run by the engine of its file extension.
 */
public class ScaScriptImpl implements ScaImplementation {
    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        String script = ServingProxy.attribute(component, "script", "script");
        return ServingProxy.newInstance(runtime, type, "script " + script, cl -> {
            // The extension is what follows the last dot, e.g. calc.js gives js; with no dot,
            // lastIndexOf gives -1 and the whole name is used.
            ScriptEngine engine = new ScriptEngineManager(cl).getEngineByExtension(script.substring(script.lastIndexOf('.') + 1));
            if (engine == null)
                throw new DomainException("no script engine for " + script);
            // A missing resource is a DomainException from ServingProxy.resource; the reader is
            // closed once evaluation ends.
            try (Reader r = new InputStreamReader(ServingProxy.resource(cl, script).openStream(), StandardCharsets.UTF_8)) {
                engine.eval(r);
            }
            // The service name is unused; getInterface returns null when the script lacks the
            // interface's functions, which ServingProxy then reports, and the default close does
            // nothing.
            return (itf, name) -> ((Invocable) engine).getInterface(itf);
        });
    }
}
