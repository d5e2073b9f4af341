package org.ow2.frascati.factory.core.domain;

/**
 * A composite that cannot be found, built or managed in the domain.
 */
public class DomainException extends Exception {
    public DomainException(String message) { super(message); }
    public DomainException(String message, Throwable cause) { super(message, cause); }
}
