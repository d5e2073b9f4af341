package org.ow2.frascati.factory.core.parser;

import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * TODO
 */
public class ParserComponent implements Parser {

    public Document parse(String composite) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
