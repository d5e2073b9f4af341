package org.ow2.frascati.factory.runtime.domain.api;

/**
 * The domain's configuration service, served by the frontend beside Domain.
 */
public interface DomainConfig {
}
