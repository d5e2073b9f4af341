package org.ow2.frascati.factory.core.instance.intent;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;

/**
 * TODO
 */
public class CacheImpl implements Cache {
    @Reference(name = "domain-management")
    protected CompositeDomain domainManagement;

    @Reference(name = "loader")
    protected Manager loader;

    public IntentHandler getIntentHandler(String name) throws DomainException {
        throw new UnsupportedOperationException();
    }
}
