/*
 * Manages the domain's composites through the content controller of the component bound as the
 * domain reference: it adds them, lists them, and stops and removes one by name. Failures become
 * DomainException, except when listing.
 */
package org.ow2.frascati.factory.core.domain;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.domain.api.CompositeDomain;

/**
 * Keeps the domain's composites as sub-components of the composite bound to "domain".
 */
public class CompositeDomainImpl implements CompositeDomain {
    @Reference(name = "domain")
    protected Component domain;

    public void addComposite(Component composite) throws DomainException {
        try {
            Fractal.getContentController(domain).addFcSubComponent(composite);
        } catch (Exception e) {
            throw new DomainException("cannot add composite: " + e.getMessage(), e);
        }
    }

    public Component[] getComposites() {
        try {
            // Listing wraps failures in an unchecked exception, so callers need no throws clause;
            // removeComposite catches it and rewraps it.
            return Fractal.getContentController(domain).getFcSubComponents();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the composite of that name and takes it out of the domain. */
    public void removeComposite(String name) throws DomainException {
        try {
            // Only the first composite with that name is handled, and it is stopped before it
            // leaves the content.
            for (Component c : getComposites())
                if (Fractal.getNameController(c).getFcName().equals(name)) {
                    Fractal.getLifeCycleController(c).stopFc();
                    Fractal.getContentController(domain).removeFcSubComponent(c);
                    return;
                }
        } catch (Exception e) {
            throw new DomainException("cannot remove composite " + name + ": " + e.getMessage(), e);
        }
        // This throw is outside the try, so its message is never rewrapped.
        throw new DomainException("no composite " + name + " in the domain");
    }
}
