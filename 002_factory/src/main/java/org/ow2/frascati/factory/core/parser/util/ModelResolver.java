package org.ow2.frascati.factory.core.parser.util;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.core.parser.Parser;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * TODO
 */
public class ModelResolver implements Parser {
    @Reference(name = "resolve")
    protected Parser resolve;

    @Reference(name = "runtime")
    protected RuntimeFactory runtime;

    public Document parse(String composite) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
