package org.ow2.frascati.factory.core.parser;

import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * Gives the DOM document of an SCA composite: the resolver takes a composite name, the model the
 * URL the resolver found for it.
 */
public interface Parser {
    Document parse(String composite) throws DomainException;
}
