package org.ow2.frascati.factory.core.instance.intent;

import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;

/**
 * The intent handler served by the intent composite of that name, loaded once.
 */
public interface Cache {
    IntentHandler getIntentHandler(String name) throws DomainException;
}
