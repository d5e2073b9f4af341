package org.ow2.frascati.factory.core.parser.util;

import java.io.File;
import java.net.URL;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.core.parser.Parser;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * Finds a composite (a name on the runtime's class loader, with or without ".composite", a file
 * or a URL) and hands its URL to the model.
 */
public class ModelResolver implements Parser {
    @Reference(name = "resolve")
    protected Parser resolve;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Document parse(String composite) throws DomainException {
        ClassLoader cl = runtime.getClassLoader();
        URL url = cl.getResource(composite + ".composite");
        if (url == null)
            url = cl.getResource(composite);
        try {
            if (url == null && new File(composite).isFile())
                url = new File(composite).toURI().toURL();
            if (url == null)
                url = new URL(composite);
        } catch (Exception e) {
            throw new DomainException("cannot find composite " + composite);
        }
        return resolve.parse(url.toString());
    }
}
