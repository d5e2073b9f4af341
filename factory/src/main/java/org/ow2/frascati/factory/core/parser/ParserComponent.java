/*
 * Reads the composite at a URI into a DOM document, wrapping any failure in a DomainException that
 * names the URI.
 */
package org.ow2.frascati.factory.core.parser;

import javax.xml.parsers.DocumentBuilderFactory;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.w3c.dom.Document;

/**
 * Parses the SCA composite XML at a URL into a namespace-aware DOM document.
 */
public class ParserComponent implements Parser {

    public Document parse(String composite) throws DomainException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getLocalName return element names without their prefix,
            // which ScaInterfaceSwitch and ScaJavaInterfaceImpl compare against.
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(composite);
        } catch (Exception e) {
            throw new DomainException("cannot parse " + composite + ": " + e.getMessage(), e);
        }
    }
}
